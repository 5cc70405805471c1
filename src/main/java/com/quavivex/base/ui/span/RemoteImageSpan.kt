/*
 * Replacement span that starts a Glide bitmap load when constructed. When the bitmap arrives it is
 * stored, and the TextView text is reassigned so the line is measured again with the bitmap's
 * width. Until then the span reserves a blank height × height square.
 */
package com.quavivex.base.ui.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 网络图片：高 height 像素、宽按原图比例，与字号 textSize 的文字垂直居中；加载完成后刷新 view
 */
class RemoteImageSpan(
    private val view: TextView,
    url: String,
    private val height: Int,
    private val textSize: Float
) : ReplacementSpan() {

    private var bitmap: Bitmap? = null
    private val rect = RectF()

    init {
        Glide.with(view).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
                view.text = view.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
            }
        })
    }

    private fun width(): Int {
        val b = bitmap ?: return height
        // Example: height 40 and a 120 × 60 bitmap give 80.
        return if (b.height > 0) height * b.width / b.height else height
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = width()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = bitmap ?: return
        val size = paint.textSize
        // Font metrics are read at this span's textSize, then the paint's size is restored,
        // because the paint is shared with the rest of the line.
        paint.textSize = textSize
        val fm = paint.fontMetrics
        paint.textSize = size
        val drawTop = y + (fm.ascent + fm.descent) / 2 - height / 2f
        rect.set(x, drawTop, x + width(), drawTop + height)
        canvas.drawBitmap(b, null, rect, paint)
    }
}
