/*
 * Gathers bitmaps for a list of urls and reports them once through downloader.sendResults. A
 * shared AtomicInteger counts finished urls. Null urls count without adding a bitmap, and cached
 * urls add their cached bitmap at once. Uncached urls are enqueued with a MultiImageCallback that
 * receives the same counter, list, callback and ref.
 */
package com.kakao.sdk.friend.load

import android.graphics.Bitmap
import com.kakao.sdk.friend.image.CacheHolder
import com.kakao.sdk.friend.image.ImageDownloader
import com.kakao.sdk.friend.image.MultiImageCallback
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * 다중 이미지 로드 태스크
 */
internal class MultiImageLoadTask(
    private val imageUrls: List<String?>,
    private val downloader: ImageDownloader,
    private val callback: (List<Bitmap>) -> Unit
) : Runnable {

    override fun run() {
        val callbackRef = Ref.ObjectRef<MultiImageCallback?>()
        val counter = AtomicInteger(0)
        // Synchronized because the same list is handed to every MultiImageCallback.
        val bitmaps = Collections.synchronizedList(ArrayList<Bitmap>())
        imageUrls.forEach { imageUrl ->
            if (imageUrl == null) {
                // Whoever raises the counter to imageUrls.size sends the results. For [null,
                // cachedUrl] the counter goes 1 then 2, so sendResults runs inside this loop.
                if (counter.incrementAndGet() == imageUrls.size) {
                    downloader.sendResults(bitmaps, this.callback)
                }
            } else {
                if (CacheHolder.get(imageUrl) == null) {
                    downloader.api.getImage(imageUrl).enqueue(
                        MultiImageCallback(
                            counter,
                            bitmaps,
                            imageUrl,
                            imageUrls,
                            downloader,
                            this.callback,
                            callbackRef
                        )
                    )
                } else {
                    bitmaps.add(CacheHolder.get(imageUrl))
                    if (counter.incrementAndGet() == imageUrls.size) {
                        downloader.sendResults(bitmaps, this.callback)
                    }
                }
            }
        }
    }
}
