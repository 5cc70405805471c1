/*
 * Builds styled text by appending into one SpannableStringBuilder. Each append returns this so
 * calls chain, and text exposes the builder itself rather than a copy.
 */
package cn.lansarex.commlib.model.chatRoom

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.appendSpan

class SpanBuilder(val flags: Int = 0) {
    private val builder = SpannableStringBuilder()
    val text: CharSequence get() = builder

    fun append(charSequence: CharSequence): SpanBuilder {
        builder.append(charSequence)
        return this
    }


    fun appendStyled(text: String, color: Int): SpanBuilder {
        builder.appendColor(color, text)
        return this
    }

    /**
     * Attaches the click span to userName through the appendSpan extension.
     */
    fun appendClickable(userName: String, clickableSpan: ClickableSpan): SpanBuilder {
        builder.appendSpan(clickableSpan, userName)
        return this
    }
}
