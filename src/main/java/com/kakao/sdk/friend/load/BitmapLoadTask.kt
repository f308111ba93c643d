/*
 * Downloads one image synchronously on whatever thread runs it, decodes it into a Bitmap, stores
 * it in CacheHolder under its url, and passes the outcome to downloader.handler as a
 * DecodingResult that carries the caller's callback. A decoded bitmap is posted with what 1. An
 * IOException or a non-successful response is posted with what 2 and an error text, so the
 * callback runs on the handler's side rather than in this task.
 */
package com.kakao.sdk.friend.load

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.kakao.sdk.friend.image.CacheHolder
import com.kakao.sdk.friend.image.ImageDownloader
import com.kakao.sdk.friend.result.DecodingResult
import java.io.IOException

/**
 * 이미지 로드 태스크
 */
internal class BitmapLoadTask(
    private val imageUrl: String,
    private val downloader: ImageDownloader,
    private val callback: (Bitmap) -> Unit
) : Runnable {

    override fun run() {
        val response = try {
            downloader.api.getImage(imageUrl).execute()
        } catch (e: IOException) {
            downloader.handler.sendMessage(downloader.handler.obtainMessage(2, DecodingResult(null, e.message, callback)))
            return
        }
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // use closes the response body once the stream is decoded, even if decoding
                // throws.
                val bitmap = body.use { BitmapFactory.decodeStream(it.byteStream()) }
                val result = DecodingResult(bitmap, null, callback)
                if (CacheHolder.get(imageUrl) != bitmap) {
                    CacheHolder.put(imageUrl, bitmap)
                }
                downloader.handler.sendMessage(
                    downloader.handler.obtainMessage(
                        1,
                        result
                    )
                )
            }
        } else {
            downloader.handler.sendMessage(
                downloader.handler.obtainMessage(
                    2,
                    DecodingResult(null, response.message(), callback)
                )
            )
        }
    }
}
