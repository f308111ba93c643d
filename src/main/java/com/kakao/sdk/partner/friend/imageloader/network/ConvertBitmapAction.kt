/*
 * Wraps a single-url download as a Runnable so it can run later.
 */
package com.kakao.sdk.partner.friend.imageloader.network

import android.graphics.Bitmap

import com.kakao.sdk.partner.friend.imageloader.ImageDownloader

class ConvertBitmapAction(
        private val imageUrl: String,
        private val downloader: ImageDownloader,
        private val callback: (Bitmap?) -> Unit
) : Runnable {
    /**
     * Delegates to the downloader with the url and callback, adding no state or error handling.
     */
    override fun run() = downloader.downloadImage(imageUrl, callback)
}
