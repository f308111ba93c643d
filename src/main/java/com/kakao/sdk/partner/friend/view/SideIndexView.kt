/*
 * Draws the index letters itself in equal vertical slices and maps touches back to a slice.
 * Setting indexes redraws, and the list stays empty until the owner sets it.
 */
package com.kakao.sdk.partner.friend.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The side index of the friend list: the first letters of the names, top to bottom; touching one calls
 * [onIndexSelected] with it.
 */
class SideIndexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var indexes: List<String> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    var onIndexSelected: ((String) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // 11 sp, scaled by the user's font size.
        textSize = 11 * resources.displayMetrics.scaledDensity
        color = TextView(context).currentTextColor
    }

    override fun onDraw(canvas: Canvas) {
        if (indexes.isEmpty()) return
        // E.g. height 300 with 3 letters gives slices of 100, with baselines at 50 + textSize / 2,
        // 150 + textSize / 2 and so on.
        val step = height.toFloat() / indexes.size
        indexes.forEachIndexed { i, index -> canvas.drawText(index, width / 2f, step * i + (step + paint.textSize) / 2, paint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexes.isEmpty()) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Same slicing: y 150 of 300 with 3 letters gives 1, and coerceIn keeps drags above or
            // below the view on the first or last letter.
            val i = (event.y / height * indexes.size).toInt().coerceIn(0, indexes.size - 1)
            onIndexSelected?.invoke(indexes[i])
        }
        // Consuming DOWN keeps the MOVE events coming.
        return true
    }
}
