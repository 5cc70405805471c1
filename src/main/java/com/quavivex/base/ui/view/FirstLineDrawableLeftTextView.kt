/*
 * Before each draw, resets the left compound drawable's bounds so it centres on the first text
 * line rather than on the whole text block, then lets TextView draw as usual.
 */
package com.quavivex.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 左侧图标与第一行文字垂直居中对齐（TextView 默认与整段文字居中）
 */
class FirstLineDrawableLeftTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawablesRelative[0] ?: compoundDrawables[0]
        if (left != null && lineCount > 1) {
            val drawableHeight = left.intrinsicHeight
            val vspace = height - compoundPaddingTop - compoundPaddingBottom
            val firstLineHeight = layout.getLineBottom(0) - layout.getLineTop(0)
            val offset = (firstLineHeight - vspace) / 2
            left.setBounds(0, offset, left.intrinsicWidth, offset + drawableHeight)
        }
        super.onDraw(canvas)
    }
}
