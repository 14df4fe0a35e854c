/*
 * Draws a fixed light ring and, over it, an orange arc for progress; setting progress clamps the
 * value and redraws.
 */
package com.jallenia.sign_utils.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆形进度条：[progress]（0..100）画成从顶部顺时针的圆弧
 */
class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0
        set(value) {
            // Out-of-range values are clamped: 150 draws a full ring and -5 draws none.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 8 * resources.displayMetrics.density
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        // Inset by half the stroke, so the 8 dp stroke is not cut off at the view's edges.
        rect.set(half, half, width - half, height - half)
        paint.color = Color.parseColor("#FFE0B2")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FF5601")
        // Starts at -90 degrees, the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a
        // quarter turn clockwise.
        canvas.drawArc(rect, -90f, 360f * progress / 100, false, paint)
    }
}
