/*
 * A lazily made singleton hands out ActionCreator requests. Work they submit runs on the thread
 * pool, and results come back as IMAGE_DOWNLOAD_COMPLETE messages to a main-looper Handler that
 * draws or calls back. The memory cache and disk folder live in the companion and are set only by
 * get, so loadCache, saveCache and diskCache throw if used before the first get.
 */
package com.kakao.sdk.partner.friend.imageloader

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.LruCache
import android.widget.ImageView
import com.kakao.sdk.partner.friend.imageloader.Constants.IMAGE_DOWNLOAD_COMPLETE
import com.kakao.sdk.partner.friend.imageloader.model.DecodingResult
import com.kakao.sdk.partner.friend.imageloader.model.DownloadResult
import com.kakao.sdk.partner.friend.imageloader.model.MultiDecodingResult
import java.io.File
import java.util.concurrent.Executors

/**
 * Loads profile images from their URLs into image views or bitmaps: downloads run on a small thread pool, the
 * results come back on the main thread; bitmaps are kept in a memory cache, responses in OkHttp's disk cache.
 */
class ImageLoader private constructor() {
    /**
     * At most three actions run at once; the rest wait in the pool's unbounded queue.
     */
    private val executor = Executors.newFixedThreadPool(3)
    private val downloader = ImageDownloader(mainThreadHandler)

    /** Loads the image at [imageUrl] (null: only the placeholder). */
    fun load(imageUrl: String?): ActionCreator = ActionCreator(this, listOf(imageUrl), downloader)

    /** Loads the images at [imageUrls], for [ActionCreator.toMultiBitmap]. */
    fun load(imageUrls: List<String?>): ActionCreator = ActionCreator(this, imageUrls, downloader)

    /** Runs [action] off the main thread. */
    fun submit(action: Runnable) {
        executor.execute(action)
    }

    companion object {
        /**
         * Set under get's lock. Later get calls return it and ignore their context, so the caches
         * keep the sizes worked out on the first call.
         */
        private var instance: ImageLoader? = null
        private lateinit var memoryCache: LruCache<String, Bitmap>

        /** The folder of the HTTP response cache. */
        lateinit var diskCache: File
            private set

        private val mainThreadHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what != IMAGE_DOWNLOAD_COMPLETE) return
                // A single image is drawn only while the view's tag still equals its URL, so a
                // view rebound to another image is left alone. A null bitmap draws nothing and
                // skips the decode callbacks.
                when (val result = msg.obj) {
                    is DownloadResult -> result.bitmap?.takeIf { result.target.tag == result.imageUrl }?.let { drawBitmap(result.target, it) }
                    is DecodingResult -> result.bitmap?.let { result.callback(it) }
                    is MultiDecodingResult -> result.bitmaps?.let { result.callback(it) }
                }
            }
        }

        /** The loader, made with its caches on first use. */
        @Synchronized
        fun get(context: Context): ImageLoader = instance ?: run {
            // Measured in bytes, since sizeOf returns byteCount: a 256 MB memory class gives 256 ×
            // 1024 × 1024 / 8 = 33,554,432 bytes, or 32 MB of bitmaps.
            memoryCache = object : LruCache<String, Bitmap>(context.calculateMemoryCacheSize()) {
                override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
            }
            diskCache = File(context.cacheDir, "kakao-sdk-picker-images").apply { mkdirs() }
            ImageLoader().also { instance = it }
        }

        fun loadCache(imageUrl: String): Bitmap? = memoryCache.get(imageUrl)

        fun saveCache(imageUrl: String, bitmap: Bitmap) {
            memoryCache.put(imageUrl, bitmap)
        }

        fun drawBitmap(target: ImageView, bitmap: Bitmap) = target.setImageBitmap(bitmap)

        /**
         * Calls back at once on the caller's thread and never with null, despite the nullable
         * parameter.
         */
        fun getBitmap(bitmap: Bitmap, callback: (Bitmap?) -> Unit) = callback(bitmap)
    }
}

/** An eighth of the app's memory class, in bytes. */
internal fun Context.calculateMemoryCacheSize(): Int =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass * 1024 * 1024 / 8

/** 2% of the free space of [dir], within 5 and 50 MB. */
internal fun calculateDiskCacheSize(dir: File): Long =
    (dir.usableSpace / 50).coerceIn(Constants.MIN_DISK_CACHE_SIZE, Constants.MAX_DISK_CACHE_SIZE)
