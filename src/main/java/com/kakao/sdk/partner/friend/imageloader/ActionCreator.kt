/*
 * Builds an image request for one or more urls and dispatches it from the main thread. On a cache
 * hit the bitmap is served at once; otherwise an action holding the url, the downloader and the
 * target or callback is submitted to the loader. Call placeHolder before into, toBitmap or
 * toMultiBitmap; only into reads it.
 */
package com.kakao.sdk.partner.friend.imageloader

import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.kakao.sdk.partner.friend.imageloader.Constants.NO_PLACEHOLDER
import com.kakao.sdk.partner.friend.imageloader.network.ConvertBitmapAction
import com.kakao.sdk.partner.friend.imageloader.network.ConvertMultiBitmapAction
import com.kakao.sdk.partner.friend.imageloader.network.ImageViewAction

class ActionCreator(private val loader: ImageLoader, private val imageUrls: List<String?>, private val downloader: ImageDownloader) {

    /**
     * Stays NO_PLACEHOLDER (0) until set, so into skips drawing a placeholder by default.
     */
    private var placeHolder: Int = NO_PLACEHOLDER

    fun placeHolder(resourceId: Int): ActionCreator {
        this.placeHolder = resourceId
        return this

    }

    fun into(target: ImageView) {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Method call should happen from the main thread." }
        // The target is tagged with its url: a download finished after the view was reused for another url isn't drawn.
        target.tag = imageUrls[0]
        if (placeHolder != NO_PLACEHOLDER) {
            target.setImageDrawable(ContextCompat.getDrawable(target.context, placeHolder))
        }

        // Only the first url is used. If it is null, the view keeps just its tag and placeholder,
        // and nothing is loaded or submitted.
        imageUrls[0]?.let { url ->
            ImageLoader.loadCache(url)?.let {
                ImageLoader.drawBitmap(target, it)
            } ?: loader.submit(ImageViewAction(target, url, downloader))
        }
    }

    fun toBitmap(callback: (Bitmap?) -> Unit) {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Method call should happen from the main thread." }
        // A null first url returns without ever invoking the callback.
        imageUrls[0]?.let { url ->
            ImageLoader.loadCache(url)?.let {
                ImageLoader.getBitmap(it, callback)
            } ?: loader.submit(ConvertBitmapAction(url, downloader, callback))
        }
    }

    fun toMultiBitmap(callback: (List<Bitmap>) -> Unit) {
        check(Looper.getMainLooper().thread === Thread.currentThread()) { "Method call should happen from the main thread." }
        imageUrls?.let { urls ->
            loader.submit(ConvertMultiBitmapAction(urls, downloader, callback))
        }
    }
}
