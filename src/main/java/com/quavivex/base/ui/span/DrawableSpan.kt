/*
 * Replacement span that draws a drawable whose bounds must start at 0, 0: its width is
 * bounds.right and its height is bounds.bottom.
 */
package com.quavivex.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * 用图片替换文字，图片需已设置 bounds；verticalAlignment 为 1 时与文字垂直居中，否则底部对齐基线
 */
class DrawableSpan(private val drawable: Drawable, private val verticalAlignment: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return drawable.bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        val height = drawable.bounds.bottom
        val transY = if (verticalAlignment == 1) {
            val fm = paint.fontMetricsInt
            // Example: baseline 100, ascent -28, descent 8 and height 30 give a top of 100 - 10 -
            // 15 = 75.
            y + (fm.descent + fm.ascent) / 2 - height / 2
        } else {
            y - height
        }
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        // save and restore undo the translate for later drawing.
        canvas.restore()
    }
}
