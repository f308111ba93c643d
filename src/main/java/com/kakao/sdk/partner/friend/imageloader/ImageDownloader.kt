/*
 * Downloads images through Retrofit on an OkHttp client whose HTTP cache lives in
 * ImageLoader.diskCache, decodes them into bitmaps and stores them through ImageLoader.saveCache.
 * It reports back by sending IMAGE_DOWNLOAD_COMPLETE or IMAGE_DOWNLOAD_FAIL messages to the
 * handler given at construction. The two downloadImage overloads block the calling thread on
 * execute(). downloadMultipleImage enqueues its calls and joins them with a shared counter before
 * sending one result.
 */
package com.kakao.sdk.partner.friend.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.widget.ImageView
import com.kakao.sdk.partner.friend.imageloader.Constants.BASE_URL
import com.kakao.sdk.partner.friend.imageloader.Constants.IMAGE_DOWNLOAD_COMPLETE
import com.kakao.sdk.partner.friend.imageloader.Constants.IMAGE_DOWNLOAD_FAIL
import com.kakao.sdk.partner.friend.imageloader.model.DecodingResult
import com.kakao.sdk.partner.friend.imageloader.model.DownloadResult
import com.kakao.sdk.partner.friend.imageloader.model.MultiDecodingResult
import com.kakao.sdk.partner.friend.imageloader.network.ImageDownloadService
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit

class ImageDownloader(private val mainThreadHandler: Handler) {

    /**
     * Although lazy, this is forced as soon as api below is built during construction, so the disk
     * cache directory and its computed size are read then.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            cache(Cache(ImageLoader.diskCache, calculateDiskCacheSize(ImageLoader.diskCache)))
        }.build()
    }

    private val api: ImageDownloadService = Retrofit.Builder()
            .client(client)
            .baseUrl(BASE_URL)
            .build()
            .create(ImageDownloadService::class.java)

    /**
     * An IOException becomes a FAIL message with the exception text, and an unsuccessful response
     * becomes a FAIL message with the HTTP status message. Each message carries the target and url
     * to the handler.
     */
    fun downloadImage(target: ImageView, imageUrl: String) {
        val apiResult = try {
            api.downloadImage(imageUrl).execute()
        } catch (e: IOException) {
            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_FAIL, DownloadResult(null, e.message, target, imageUrl)))
            return
        }
        if (apiResult.isSuccessful) {
            // use closes the body after decoding. A successful response with a null body sends no
            // message at all.
            apiResult.body()?.use { body ->
                val bitmap = BitmapFactory.decodeStream(body.byteStream())
                val result = DownloadResult(bitmap, null, target, imageUrl)
                // The bitmap is saved through ImageLoader before the COMPLETE message is sent, so
                // a lookup made after delivery finds it through loadCache.
                if (ImageLoader.loadCache(imageUrl) != bitmap) {
                    ImageLoader.saveCache(imageUrl, bitmap)
                }

                mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_COMPLETE, result))
            }
        } else {
            val result = DownloadResult(null, apiResult.message(), target, imageUrl)
            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_FAIL, result))
        }
    }

    /**
     * Same flow as the view overload, but each result carries the caller's callback instead of a
     * target, with a null bitmap on failure.
     */
    fun downloadImage(imageUrl: String, callback: (Bitmap?) -> Unit) {
        val apiResult = try {
            api.downloadImage(imageUrl).execute()
        } catch (e: IOException) {
            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_FAIL, DecodingResult(null, e.message, callback)))
            return
        }
        if (apiResult.isSuccessful) {
            apiResult.body()?.use { body ->
                val bitmap = BitmapFactory.decodeStream(body.byteStream())
                val result = DecodingResult(bitmap, null, callback)
                if (ImageLoader.loadCache(imageUrl) != bitmap) {
                    ImageLoader.saveCache(imageUrl, bitmap)
                }
                mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_COMPLETE, result))
            }
        } else {
            val result = DecodingResult(null, apiResult.message(), callback)
            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_FAIL, result))
        }
    }

    /**
     * Cache hits and null urls are counted on the calling thread and uncached urls are enqueued.
     * Whichever url brings count to imageUrls.size sends the single message. Example: for three
     * urls (one null, one cached, one uncached), the first two bring count to 2, and the download
     * callback brings it to 3 and sends the list. An empty list sends nothing, because count is
     * never incremented.
     */
    fun downloadMultipleImage(imageUrls: List<String?>, callback: (List<Bitmap>) -> Unit) {

        // Counts handled urls; the result is sent once every url has been handled
        val count = AtomicInteger(0)
        // Synchronized because bitmaps are added both from this loop and from enqueue callbacks.
        // Downloaded bitmaps arrive in completion order, not url order, and null or failed urls
        // add no entry.
        val bitmaps : MutableList<Bitmap> = Collections.synchronizedList(ArrayList<Bitmap>())

        imageUrls.forEach { url ->
            if (url == null) {
                if (count.incrementAndGet() == imageUrls.size) {
                    sendMultiDecodingResult(bitmaps, callback)
                }
            } else {
                ImageLoader.loadCache(url)?.let { bitmap ->
                    bitmaps.add(bitmap)

                    if (count.incrementAndGet() == imageUrls.size) {
                        sendMultiDecodingResult(bitmaps, callback)
                    }
                } ?: run {
                    // Unlike the single-url overloads, this call is asynchronous, so the loop
                    // returns before the downloads finish.
                    api.downloadImage(url).enqueue(object : retrofit2.Callback<ResponseBody> {
                        override fun onResponse(call: retrofit2.Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                response.body()?.use { body ->
                                    val bitmap = BitmapFactory.decodeStream(body.byteStream())
                                    bitmaps.add(bitmap)

                                    if (ImageLoader.loadCache(url) != bitmap) {
                                        ImageLoader.saveCache(url, bitmap)
                                    }
                                }
                            }
                            // Counted after the success check so failed responses still advance
                            // the count, and the last url sends the result.
                            if (count.incrementAndGet() == imageUrls.size) {
                                sendMultiDecodingResult(bitmaps, callback)
                            }
                        }

                        // A transport failure sends a message only when it is the last url
                        // counted, and then it sends FAIL with no bitmaps even if other urls
                        // succeeded. Otherwise it only advances the count.
                        override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                            if (count.incrementAndGet() == imageUrls.size) {
                                val result = MultiDecodingResult(null, t.message, callback)
                                mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_FAIL, result))
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Wraps the collected bitmaps and the callback in a COMPLETE message for the handler.
     */
    private fun sendMultiDecodingResult(bitmaps : MutableList<Bitmap>, callback: (List<Bitmap>) -> Unit) {
        val result = MultiDecodingResult(bitmaps, null, callback)
        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(IMAGE_DOWNLOAD_COMPLETE, result))
    }

}
