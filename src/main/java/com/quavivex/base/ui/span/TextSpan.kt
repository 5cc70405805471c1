/*
 * Replacement span that draws its text with its own color, pixel size and optional bold, using a
 * private TextPaint copied from the line's paint. measure and drawPiece are the open hooks used by
 * CompositeSpan and subclasses. getSize and draw pass the span's substring to them.
 */
package com.quavivex.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.text.TextPaint
import android.text.style.ReplacementSpan

/**
 * 以指定颜色、字号（像素）绘制的文字，右侧留 spman 像素；设置 maxWidth 后超出部分以省略号结尾
 */
open class TextSpan @JvmOverloads constructor(
    protected val color: Int,
    protected val textSize: Float,
    protected val spman: Int = 0,
    protected val bold: Boolean = false
) : ReplacementSpan() {

    /**
     * A value of 0 or less means no limit.
     */
    private var maxWidth = 0

    protected val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun setMaxWidth(maxWidth: Int): TextSpan {
        this.maxWidth = maxWidth
        return this
    }

    protected fun preparePaint(paint: Paint) {
        // Copies the line's paint first so its other settings carry over, then overrides size,
        // color and typeface.
        textPaint.set(paint)
        textPaint.textSize = textSize
        textPaint.color = color
        textPaint.typeface = if (bold) Typeface.create(paint.typeface, Typeface.BOLD) else paint.typeface
    }

    /**
     * 实际绘制的文字，超宽时截断
     */
    protected fun displayText(text: CharSequence): CharSequence {
        if (maxWidth <= 0) return text
        return TextUtils.ellipsize(text, textPaint, maxWidth.toFloat(), TextUtils.TruncateAt.END)
    }

    /**
     * 本段占用的宽度（含右侧留白）
     */
    open fun measure(paint: Paint, text: CharSequence): Float {
        preparePaint(paint)
        val shown = displayText(text)
        // spman widens the reserved space but not the drawn text.
        return textPaint.measureText(shown, 0, shown.length) + spman
    }

    /**
     * 以 y 为基线、x 为左边绘制
     */
    open fun drawPiece(canvas: Canvas, text: CharSequence, x: Float, y: Float, paint: Paint) {
        preparePaint(paint)
        val shown = displayText(text)
        canvas.drawText(shown, 0, shown.length, x, y, textPaint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Rounded up so the fractional text width is never clipped; for example, 52.3 becomes 53.
        return Math.ceil(measure(paint, text.subSequence(start, end)).toDouble()).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        drawPiece(canvas, text.subSequence(start, end), x, y.toFloat(), paint)
    }
}
