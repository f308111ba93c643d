/*
 * Runs the same synchronous download, decode and cache steps as the bitmap task, but addresses the
 * result to an ImageView. The outcome reaches downloader.handler as a DownloadResult holding the
 * target view, with what 1 on success and what 2 plus an error message on an IOException or a
 * non-successful response.
 */
package com.kakao.sdk.friend.load

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.kakao.sdk.friend.image.CacheHolder
import com.kakao.sdk.friend.image.ImageDownloader
import com.kakao.sdk.friend.result.DownloadResult
import java.io.IOException

/**
 * 대상 이미지뷰 로드 태스크
 */
internal class ImageViewLoadTask(
    private val target: ImageView,
    private val imageUrl: String,
    private val downloader: ImageDownloader
) : Runnable {

    override fun run() {
        val response = try {
            downloader.api.getImage(imageUrl).execute()
        } catch (e: IOException) {
            downloader.handler.sendMessage(downloader.handler.obtainMessage(2, DownloadResult(null, e.message, target)))
            // The early return is needed because the try expression has no response to yield when
            // execute throws.
            return
        }
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val bitmap = body.use { BitmapFactory.decodeStream(it.byteStream()) }
                val result = DownloadResult(bitmap, null, target)
                if (CacheHolder.get(imageUrl) != bitmap) {
                    CacheHolder.put(imageUrl, bitmap)
                }
                downloader.handler.sendMessage(downloader.handler.obtainMessage(1, result))
            }
        } else {
            downloader.handler.sendMessage(
                downloader.handler.obtainMessage(
                    2,
                    DownloadResult(null, response.message(), target)
                )
            )
        }
    }


}
