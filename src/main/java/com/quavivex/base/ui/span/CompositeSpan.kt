/*
 * Replacement span that lays out an ordered list of pieces from left to right with spacing between
 * them. Each piece is text drawn by a TextSpan or a drawable scaled to textSize height. Both
 * getSize and draw recompute widths through layoutWidths. When maxWidth is set, layoutWidths
 * shrinks shrink-marked pieces from the first onward until the total fits.
 */
package com.quavivex.base.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * 把多段文字（各自一个 TextSpan/TagSpan）和图片横排在一个 span 里，段与段之间留 spacing 像素
 *
 * getText() 返回所占的文字，整体宽度不超过 maxWidth（大于 0 时），超出时截断标记了 shrink 的文字段。
 */
class CompositeSpan(
    private val textSize: Float,
    private val spacing: Int = 0,
    private val maxWidth: Int = 0
) : ReplacementSpan() {

    private class Piece(val text: String, val span: TextSpan?, val drawable: Drawable?, val margin: Int, val shrink: Boolean)

    private val pieces = ArrayList<Piece>()

    fun addText(text: String, span: TextSpan, shrink: Boolean = false): CompositeSpan {
        pieces.add(Piece(text, span, null, 0, shrink))
        return this
    }

    /**
     * 图片高度与字号相同，左侧留 margin 像素
     */
    fun addDrawable(drawable: Drawable?, margin: Int): CompositeSpan {
        if (drawable != null) pieces.add(Piece("", null, drawable, margin, false))
        return this
    }

    /**
     * Drawable pieces, whose text is empty, appear as a single space.
     */
    fun getText(): String = pieces.joinToString("") { it.text.ifEmpty { " " } }

    private fun drawableWidth(piece: Piece): Float {
        val drawable = piece.drawable ?: return 0f
        // Example: textSize 30 and a 40 × 20 drawable give 60, plus margin.
        val width = if (drawable.intrinsicHeight > 0) textSize * drawable.intrinsicWidth / drawable.intrinsicHeight else textSize
        return width + piece.margin
    }

    private fun layoutWidths(paint: Paint): FloatArray {
        val widths = FloatArray(pieces.size) { i ->
            val piece = pieces[i]
            piece.span?.measure(paint, piece.text) ?: drawableWidth(piece)
        }
        if (maxWidth > 0) {
            // Spacing is counted only between pieces: n pieces add n - 1 gaps.
            val total = widths.sum() + spacing * (pieces.size - 1).coerceAtLeast(0)
            var overflow = total - maxWidth
            if (overflow > 0) {
                for (i in pieces.indices) {
                    if (pieces[i].shrink && overflow > 0) {
                        val cut = minOf(overflow, widths[i])
                        // Example: maxWidth 200, widths 80 and 150 and spacing 10 give overflow
                        // 40, so a shrink second piece gets max width 110. The limit stays on the
                        // span, so later measures use the cut width.
                        pieces[i].span?.setMaxWidth((widths[i] - cut).toInt().coerceAtLeast(1))
                        widths[i] -= cut
                        overflow -= cut
                    }
                }
            }
        }
        return widths
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val widths = layoutWidths(paint)
        return Math.ceil((widths.sum() + spacing * (pieces.size - 1).coerceAtLeast(0)).toDouble()).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val widths = layoutWidths(paint)
        var left = x
        pieces.forEachIndexed { i, piece ->
            val span = piece.span
            if (span != null) {
                span.drawPiece(canvas, piece.text, left, y.toFloat(), paint)
            } else {
                piece.drawable?.let { drawable ->
                    val fm = paint.fontMetrics
                    // Centers the drawable on the middle of the font's ascent and descent around
                    // baseline y.
                    val drawTop = y + (fm.ascent + fm.descent) / 2 - textSize / 2
                    val drawLeft = left + piece.margin
                    // The right edge comes from the computed width, so the margin stays blank on
                    // the left.
                    drawable.setBounds(drawLeft.toInt(), drawTop.toInt(), (left + widths[i]).toInt(), (drawTop + textSize).toInt())
                    drawable.draw(canvas)
                }
            }
            left += widths[i] + spacing
        }
    }
}
