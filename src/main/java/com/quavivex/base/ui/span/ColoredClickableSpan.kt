/*
 * Clickable span drawn in its own color without an underline; subclasses supply onClick.
 */
package com.quavivex.base.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 可点击的彩色文字，不带下划线
 */
abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
