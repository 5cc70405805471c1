/*
 * Clickable span that only turns off the underline; skipping super keeps the paint's existing text
 * color.
 */
package com.quavivex.base.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 列表中第 position 条消息里的可点击文字，保持文字原样（不变色、无下划线）
 */
abstract class BaseClickSpan(private val position: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
