/*
 * TextSpan subclass that draws its text inside a rounded box built from paddings, an optional fill
 * and border, and an optional icon left of the text. Setters return this for chaining. measure and
 * drawPiece use the same width sum, so the box matches the reserved space.
 */
package com.quavivex.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * 圆角框里的小标签：可带左侧图标、边框和底色，文字居中
 */
class TagSpan(color: Int, textSize: Float) : TextSpan(color, textSize) {

    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0
    private var radius = 0f
    private var borderWidth = 0
    private var borderColor = 0
    /**
     * Zero for fillColor or borderColor means that part is not drawn.
     */
    private var fillColor = 0
    private var icon: Drawable? = null
    private var iconPadding = 0
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int): TagSpan {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        return this
    }

    fun setBorder(radius: Float, width: Int, borderColor: Int, fillColor: Int): TagSpan {
        this.radius = radius
        this.borderWidth = width
        this.borderColor = borderColor
        this.fillColor = fillColor
        return this
    }

    /**
     * 文字左侧的图标，高度与文字相同，和文字相距 padding
     */
    fun setIcon(drawable: Drawable?, padding: Int): TagSpan {
        icon = drawable
        iconPadding = padding
        return this
    }

    private fun iconWidth(): Float {
        val drawable = icon ?: return 0f
        val height = textPaint.textSize
        // The icon height equals the text size; example: text size 24 and a 20 × 20 icon give 24,
        // plus iconPadding.
        val width = if (drawable.intrinsicHeight > 0) height * drawable.intrinsicWidth / drawable.intrinsicHeight else height
        return width + iconPadding
    }

    override fun measure(paint: Paint, text: CharSequence): Float {
        preparePaint(paint)
        // Example: paddings of 8 and 8, an icon of 28 and text of 50 give 94; TextSpan's ellipsis
        // and spman are not applied here.
        return paddingLeft + iconWidth() + textPaint.measureText(text, 0, text.length) + paddingRight
    }

    override fun drawPiece(canvas: Canvas, text: CharSequence, x: Float, y: Float, paint: Paint) {
        preparePaint(paint)
        val fm = textPaint.fontMetrics
        val width = measure(paint, text)
        // The box spans the font ascent to descent around baseline y, widened by the vertical
        // paddings.
        rect.set(x, y + fm.ascent - paddingTop, x + width, y + fm.descent + paddingBottom)
        if (fillColor != 0) {
            boxPaint.style = Paint.Style.FILL
            boxPaint.color = fillColor
            canvas.drawRoundRect(rect, radius, radius, boxPaint)
        }
        // The border is drawn after the fill so it stays on top.
        if (borderWidth > 0 && borderColor != 0) {
            boxPaint.style = Paint.Style.STROKE
            boxPaint.strokeWidth = borderWidth.toFloat()
            boxPaint.color = borderColor
            canvas.drawRoundRect(rect, radius, radius, boxPaint)
        }
        var left = x + paddingLeft
        icon?.let { drawable ->
            val iconHeight = textPaint.textSize
            // Subtracting iconPadding recovers the icon's drawn width.
            val iconW = iconWidth() - iconPadding
            val top = y + (fm.ascent + fm.descent) / 2 - iconHeight / 2
            drawable.setBounds(left.toInt(), top.toInt(), (left + iconW).toInt(), (top + iconHeight).toInt())
            drawable.draw(canvas)
            left += iconW + iconPadding
        }
        // The text starts after the left padding and the icon, if any.
        canvas.drawText(text, 0, text.length, left, y, textPaint)
    }
}
