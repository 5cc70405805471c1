/*
 * Supplies drawables for img tags when Html text is built for textView. getDrawable returns a
 * blank placeholder of size × size at once, then Glide loads the url as a bitmap. When the bitmap
 * arrives it fills and resizes the placeholder. Reassigning the TextView text then makes it lay
 * out again with the new bounds.
 */
package com.quavivex.base.ui.html

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Html 中 <img> 的网络图片：先占 size × size 的位置，加载完成后换成图片并刷新 textView
 *
 * keepRatio 为 true 时图片高为 size、宽按原图比例；否则为 size × size 的正方形。source 为所在的 Html 文本，
 * 图片加载完成时用它重新生成文字。
 */
class HtmlImageGetter(
    private val source: String?,
    private val textView: TextView,
    private val keepRatio: Boolean,
    private val size: Int
) : Html.ImageGetter {

    /**
     * Object handed to Html before the bitmap exists; it draws nothing until drawable is set, and
     * alpha and color filters are ignored.
     */
    private class UrlDrawable : Drawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {}

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }

    override fun getDrawable(url: String?): Drawable {
        val urlDrawable = UrlDrawable()
        urlDrawable.setBounds(0, 0, size, size)
        // An empty or null url gives only the blank square, and no request starts.
        if (url.isNullOrEmpty()) return urlDrawable
        Glide.with(textView).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Example: size 48 and a 200 × 100 bitmap give width 48 * 200 / 100 = 96; a
                // zero-height bitmap keeps a square.
                val width = if (keepRatio && resource.height > 0) size * resource.width / resource.height else size
                val drawable = BitmapDrawable(textView.resources, resource)
                drawable.setBounds(0, 0, width, size)
                urlDrawable.drawable = drawable
                // The outer bounds must change too, because the span measures the object returned
                // earlier, not the inner drawable.
                urlDrawable.setBounds(0, 0, width, size)
                if (source != null && textView.text.isNotEmpty()) {
                    textView.invalidate()
                    textView.text = textView.text
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return urlDrawable
    }
}
