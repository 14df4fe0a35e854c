/*
 * The check state lives in isChecked, and every change, from a tap or from code, goes through
 * setChecked. setChecked ignores a call that would not change the state, redraws, and then tells
 * the listener: onCheckedChanged on every change, and onChecked only on a change to checked.
 * onDraw picks the colour and the fill style from isChecked.
 */
package com.jallenia.wallpaper.view.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A round check box: a ring when unchecked, a filled dot when checked. A tap toggles it.
 */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnCheckedChangeListener {
        /** Called when the box becomes checked. */
        fun onChecked()

        fun onCheckedChanged(checkBox: SmoothCheckBox, checked: Boolean)
    }

    /**
     * The stroke is 3 dp, turned into pixels with the display density.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * resources.displayMetrics.density }
    private var listener: OnCheckedChangeListener? = null

    var isChecked = false
        private set

    init {
        setOnClickListener { setChecked(!isChecked, true) }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        // The early return keeps the listener from hearing a call that changes nothing.
        if (checked == isChecked) return
        isChecked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
        if (checked) listener?.onChecked()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke width is taken off the radius so the ring stays inside the view: in a 48 × 40
        // px view with a 3 px stroke, the radius is 17 px.
        val radius = minOf(width, height) / 2f - paint.strokeWidth
        paint.color = if (isChecked) Color.parseColor("#FF1E00") else Color.GRAY
        paint.style = if (isChecked) Paint.Style.FILL else Paint.Style.STROKE
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
