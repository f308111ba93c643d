/*
 * Builds the shape on each call as a 64-point polygon in a unit box; makeScale then stretches that
 * path in place to a view's size.
 */
package com.kakao.sdk.partner.friend.view

import android.graphics.Matrix
import android.graphics.Path
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * The squircle (a superellipse, |x|^4 + |y|^4 = 1) that profile images are cut to.
 */
object SquircleUtils {
    private const val STEPS = 64

    /**
     * The squircle in a 1 x 1 box. Every child type of a merged chat image takes the same shape.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSquircleProfilePath(childType: Int): Path = Path().apply {
        for (i in 0 until STEPS) {
            val t = 2 * Math.PI * i / STEPS
            // superellipse takes the signed square root, so |x|^4 + |y|^4 = cos²t + sin²t = 1. At
            // t = 45°, 0.707 becomes 0.841, so x ≈ 0.92 in the box.
            val x = 0.5f + 0.5f * superellipse(cos(t))
            val y = 0.5f + 0.5f * superellipse(sin(t))
            if (i == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }

    /**
     * Scales [path] (in a 1 x 1 box) to [width] x [height] and moves it by [offset] on both axes.
     */
    fun makeScale(path: Path, width: Float, height: Float, offset: Float) {
        // The scale applies first and the move after it, so the offset is in pixels, not box
        // units.
        path.transform(Matrix().apply {
            setScale(width, height)
            postTranslate(offset, offset)
        })
    }

    private fun superellipse(value: Double): Float = (sign(value) * abs(value).pow(0.5)).toFloat()
}
