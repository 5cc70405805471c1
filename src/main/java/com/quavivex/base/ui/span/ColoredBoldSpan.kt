/*
 * Character style that gives text a fixed color and bold weight.
 */
package com.quavivex.base.ui.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * 指定颜色的粗体文字
 */
class ColoredBoldSpan(private val color: Int) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.color = color
        tp.typeface = Typeface.create(tp.typeface, Typeface.BOLD)
        // Fake bold also thickens fonts that have no real bold face.
        tp.isFakeBoldText = true
    }
}
