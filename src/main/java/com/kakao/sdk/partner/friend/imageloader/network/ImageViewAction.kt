/*
 * Wraps loading a url into a given ImageView as a Runnable.
 */
package com.kakao.sdk.partner.friend.imageloader.network

import android.widget.ImageView

import com.kakao.sdk.partner.friend.imageloader.ImageDownloader

class ImageViewAction(
        private val target: ImageView,
        private val imageUrl: String,
        private val downloader: ImageDownloader
) : Runnable {
    /**
     * No callback here; the downloader receives the target view itself.
     */
    override fun run() = downloader.downloadImage(target, imageUrl)
}
