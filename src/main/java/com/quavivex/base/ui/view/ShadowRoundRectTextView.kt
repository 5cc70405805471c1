/*
 * Paints a white pill with a soft shadow behind the text, inset from the view's edges by the
 * shadow radius, then draws the text on top.
 */
package com.quavivex.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavivex.base.ext.dpToPxFloat

/**
 * 白底圆角（高度的一半）、带淡阴影的文字标签；阴影所需的空间由内边距留出
 */
class ShadowRoundRectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shadowRadius = dpToPxFloat(3)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(shadowRadius, 0f, shadowRadius / 3, Color.parseColor("#33000000"))
    }
    private val rect = RectF()

    init {
        // Shadow layers on shapes are not drawn by hardware acceleration before API 28, hence the
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        // Half the inset height gives fully round ends: a 40px-high view with a 9px shadow radius
        // gives a 22px rect and a corner radius of 11.
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
        super.onDraw(canvas)
    }
}
