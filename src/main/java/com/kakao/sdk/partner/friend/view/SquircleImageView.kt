/*
 * Builds a fresh unit squircle on every draw and scales it to the view's size. The canvas is
 * clipped to it between save and restore, so only the image drawing is cut.
 */
package com.kakao.sdk.partner.friend.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that shows its image cut to a squircle.
 */
class SquircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        val path = SquircleUtils.getSquircleProfilePath(0)
        SquircleUtils.makeScale(path, width.toFloat(), height.toFloat(), 0f)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
