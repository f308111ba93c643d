/*
 * Composes one to four profile bitmaps into a single 110 by 110 ARGB image. Each bitmap is placed
 * in its own slot, clipped to a squircle path, and drawn over a shadow with a thin border.
 * makeProfileImage picks each slot's rect and shape from the image count and index, then stores
 * the result in an LruCache keyed by id. The cache is created only inside getCacheImage, so that
 * must run before makeProfileImage, whose put needs the cache. The three Paint fields are shared
 * and reconfigured on every call.
 */
package com.kakao.sdk.partner.friend.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.LruCache

import com.kakao.sdk.partner.friend.imageloader.calculateMemoryCacheSize
import com.kakao.sdk.partner.friend.view.SquircleUtils

import kotlin.math.min

object ChatProfileImageMaker {

    /**
     * Sized by calculateMemoryCacheSize on first use; clearCacheImage does nothing while it is
     * still uninitialized.
     */
    private lateinit var memoryCache: LruCache<Long, Bitmap>

    val width = 110
    val height = 110

    private val shadowPaint = Paint()
    private val borderPaint = Paint()
    private val bitmapPaint = Paint()

    fun getCacheImage(context: Context, id: Long): Bitmap? {
        if (!::memoryCache.isInitialized) {
            memoryCache = LruCache<Long, Bitmap>(context.calculateMemoryCacheSize())
        }
        return memoryCache.get(id)
    }

    fun clearCacheImage() {
        if (::memoryCache.isInitialized) {
            memoryCache.evictAll()
        }
    }

    fun makeProfileImage(context: Context, id: Long, profileImages: List<Bitmap?>): Bitmap {
        val borderWidth = 0f
        val innerPadding = 1

        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        var pattern: Path
        var drawRect: Rect

        shadowPaint.color = Color.parseColor("#4a000000")
        shadowPaint.isAntiAlias = true
        borderPaint.color = Color.parseColor("#0c000000")
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = true
        pattern = Path()
        // dipToPixel truncates, so 0.5 dp gives 1 px at density 2 and 0 px at density 1.
        borderPaint.strokeWidth = (context.dipToPixel(0.5f)).toFloat()

        for (i in profileImages.indices) {
            canvas.save()
            drawRect = decideDrawableSize(profileImages.size, i)

            // Moves the origin to the slot corner plus the 1 px padding, so the path and shader
            // below work in slot-local coordinates.
            canvas.translate((drawRect.left + innerPadding).toFloat(), (drawRect.top + innerPadding).toFloat())

            // set path
            pattern.set(SquircleUtils.getSquircleProfilePath(getProfileChildType(profileImages.size, i)))
            // Fits the path to the slot minus 1 px padding on each side; with borderWidth 0 the
            // border terms are zero, so a 68 px slot gives 66 by 66.
            SquircleUtils.makeScale(pattern, drawRect.width() - context.dipToPixelToFloat(borderWidth) - innerPadding.toFloat() * 2, drawRect.height() - context.dipToPixelToFloat(borderWidth) - innerPadding.toFloat() * 2, context.dipToPixelToFloat(borderWidth / 2))

            // draw shadow
            canvas.save()
            // The shadow is the same path shifted 1 px down, drawn before the bitmap so only its
            // lower edge shows.
            canvas.translate(0f, 1f)
            canvas.drawPath(pattern, shadowPaint)
            canvas.restore()

            // draw scaling bitmap
            val matrix = Matrix()
            // Both axes use the slot width over 110 for uniform scaling, e.g. 68/110 ≈ 0.62 for
            // two images.
            matrix.postScale((drawRect.width().toFloat()) / (width).toFloat(), (drawRect.width().toFloat()) / (width).toFloat())
            val bitmap = profileImages[i]
            // A null entry keeps its slot and shadow but gets no image or border.
            bitmap?.let {
                val shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                shader.setLocalMatrix(matrix)
                bitmapPaint.shader = shader
                canvas.drawPath(pattern, bitmapPaint)

                // draw border shadow
                canvas.drawPath(pattern, borderPaint)
            }
            canvas.restore()
        }
        memoryCache.put(id, bm)
        return bm
    }

    private fun Context.dipToPixel(dip: Float): Int = (dip * this.getDensity()).toInt()
    private fun Context.getDensity(): Float = this.resources.displayMetrics.density
    private fun Context.dipToPixelToFloat(dip: Float): Float = dip * this.getDensity()

    /**
     * Only two and three images vary the SquircleUtils shape by index; every other count uses 0.
     */
    private fun getProfileChildType(imageCount: Int, index: Int): Int {
        return when (imageCount) {
            1 -> 0
            2 -> if (index == 0) {
                1
            } else {
                0
            }
            3 -> when (index) {
                0 -> 0
                1 -> 2
                else -> 3
            }
            4 -> 0
            else -> 0
        }
    }

    /**
     * With integer division, two images give 68 px, three give 57 px and four give 52 px; any
     * other count fills the whole image.
     */
    private fun getChildSize(imageCount: Int): Int {
        return when (imageCount) {
            2 -> min(width, height) * 30 / 48
            3 -> min(width, height) * 25 / 48
            4 -> min(width, height) * 23 / 48
            else -> min(width, height)
        }
    }

    /**
     * Three images put one slot centred on top, with margin (110-57)/2 = 26, and two in the bottom
     * corners. A count outside 1 to 4 yields an empty Rect.
     */
    private fun decideDrawableSize(imageCount: Int, index: Int): Rect {
        val childSize = getChildSize(imageCount)
        var rect = Rect()
        when (imageCount) {
            1 -> rect = Rect(0, 0, width, height)
            2 -> if (index == 0) {
                rect = Rect(0, 0, childSize, childSize)
            } else {
                rect = Rect(width - childSize, height - childSize, width, height)
            }
            3 -> {
                val margin = (width - childSize) / 2
                rect = when (index) {
                    0 -> Rect(margin, 0, margin + childSize, childSize)
                    1 -> Rect(0, height - childSize, childSize, height)
                    else -> Rect(width - childSize, height - childSize, width, height)
                }
            }
            4 -> rect = when (index) {
                0 -> Rect(0, 0, childSize, childSize)
                1 -> Rect(width - childSize, 0, width, childSize)
                2 -> Rect(0, height - childSize, childSize, height)
                else -> Rect(width - childSize, height - childSize, width, height)
            }
        }
        return rect
    }
}
