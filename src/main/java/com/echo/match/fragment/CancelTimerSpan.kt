/*
 * Styles clickable text in the light yellow colour color_FFF3AA, underlined and anti-aliased. A
 * tap cancels the fragment's tipTimer and hides the given TextView, so the countdown stops before
 * it reaches zero.
 */
package com.echo.match.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.echo.match.R
import com.quavivex.base.activity.AppContextHolder

class CancelTimerSpan(
    private val fragment: CallMatchFragment,
    private val view: TextView?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The timer is cancelled before the view is hidden, so no later tick can redraw it.
        fragment.tipTimer?.cancel()
        view?.visibility = View.GONE
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = AppContextHolder.getContext().resources.getColor(R.color.color_FFF3AA)
        ds.isUnderlineText = true
        ds.isAntiAlias = true
    }
}
