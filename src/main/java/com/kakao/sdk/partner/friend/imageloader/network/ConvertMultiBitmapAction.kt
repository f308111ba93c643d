/*
 * Wraps a multi-url download as a Runnable; the url list may contain nulls.
 */
package com.kakao.sdk.partner.friend.imageloader.network

import android.graphics.Bitmap

import com.kakao.sdk.partner.friend.imageloader.ImageDownloader

class ConvertMultiBitmapAction(
        private val imageUrls: List<String?>,
        private val downloader: ImageDownloader,
        private val callback: (List<Bitmap>) -> Unit
) : Runnable {
    /**
     * Hands the list and callback to the downloader as they were given.
     */
    override fun run() = downloader.downloadMultipleImage(imageUrls, callback)
}
