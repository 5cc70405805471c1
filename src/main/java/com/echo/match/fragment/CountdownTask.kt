/*
 * A timer tick that counts shared seconds down by one, then rebuilds the view's text on the UI
 * thread. The text is the message, then the spacer, then a countdown label. The label carries the
 * clickable span. At zero the tick cancels the fragment's tipTimer and hides the view.
 */
package com.echo.match.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import java.util.TimerTask

class CountdownTask(
    private val seconds: Ref.IntRef,
    private val fragment: CallMatchFragment,
    private val text: Ref.ObjectRef<String?>,
    private val blankText: Ref.ObjectRef<String?>,
    private val clickableSpan: ClickableSpan,
    private val view: TextView?
) : TimerTask() {
    override fun run() {
        // Ref holders let the creator and each tick share one counter and one pair of strings.
        seconds.element -= 1
        // The value is read off the timer thread, so the UI shows the count for this tick.
        val remaining = seconds.element
        fragment.activity?.runOnUiThread {
            val contentStr = buildString {
                append(text.element)
                append(blankText.element)
                append("好的 (")
                append(remaining)
                append("s)")
            }
            val contentSpan = SpannableString(contentStr)
            // The span starts after the message and the spacer. For example, "abc" plus "  " gives
            // start 5. blankText must be non-null here.
            val start = (text.element?.length ?: 0) + blankText.element!!.length
            contentSpan.setSpan(
                clickableSpan,
                start,
                contentSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view?.text = contentSpan
            if (remaining == 0) {
                fragment.tipTimer?.cancel()
                view?.visibility = View.GONE
            }
        }
    }
}
