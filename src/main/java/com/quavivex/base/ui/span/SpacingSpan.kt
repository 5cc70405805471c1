/*
 * Replacement span that takes space pixels of width and draws nothing, leaving a gap in the text.
 */
package com.quavivex.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * 占 space 像素宽的空白
 */
class SpacingSpan(private val space: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = space

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
    }
}
