/*
 * Shows a timed hint built from a CustomMessageHintModel. The view rebuilds its HTML text once a
 * second, with a live countdown, until displaySeconds have passed since showTime, and then hides
 * itself. showTime must be an elapsedRealtime value. show reads the duration and starts the loop,
 * and a click restarts it.
 */
package cn.lansarex.call.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.lansarex.commlib.model.CustomMessageHintModel
import com.quavivex.base.ext.appendColoredText
import com.quavivex.base.ext.appendImage
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.launch
import com.quavivex.base.ext.onThrottledClick
import com.quavivex.base.ui.html.HtmlImageGetter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class CallTipTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The colour applied to the countdown seconds.
     */
    private val textColor = Color.parseColor("#FFFFBC22")
    private var displaySeconds = 0
    private var job: Job? = null

    fun show(model: CustomMessageHintModel, showTime: Long) {
        try {
            // The first body of type 5 supplies the duration in seconds; a missing body or null
            // text gives 5, and non-numeric text gives 5 through the catch.
            displaySeconds = model.msgBody.firstOrNull {
                it.type == 5
            }?.text?.trim()?.toInt() ?: run { 5 }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            displaySeconds = 5
        }
        // For example, with displaySeconds 10 and showTime 12s ago, 12000 > 10000, so the tip
        // hides without starting a loop.
        if (SystemClock.elapsedRealtime() - showTime > displaySeconds * 1000) {
            // 如果超过时间，就隐藏
            this.visibility = GONE
            return
        }

        // Cancelling the previous job stops the countdown of a tip shown earlier on this view.
        job?.cancel()

        this.visibility = View.VISIBLE
        // The countdown loop starts when the tip is shown and restarts when the view is clicked.
        startTextLoop(model, showTime)
        // Because the countdown is measured from showTime, a click does not reset it; it only
        // rebuilds the text at once.
        this.onThrottledClick { startTextLoop(model, showTime) }
    }

    private fun startTextLoop(model: CustomMessageHintModel, showTime: Long) {
        job?.cancel()
        // Each tick starts a fresh coroutine and stores it in job, so a later cancel stops
        // whichever tick is pending.
        job = launch {
            val text = buildText(model, showTime)
            val imgGetter = HtmlImageGetter(
                text,
                this@CallTipTextView,
                false,
                dpToPxRounded(20)
            )
            // Image tags from appendImage are loaded by HtmlImageGetter at 20dp.
            val spanned = Html.fromHtml(text, imgGetter, null)
            this@CallTipTextView.text = spanned
            delay(1000)
            if (SystemClock.elapsedRealtime() - showTime < displaySeconds * 1000) {
                startTextLoop(model, showTime)
            } else {
                this@CallTipTextView.visibility = GONE
            }
        }
    }

    private fun buildText(model: CustomMessageHintModel, showTime: Long): String {
        val builder = StringBuilder()
        for (bodyDto in model.msgBody) {
            when (bodyDto.type) {
                1 -> builder.append(bodyDto.text)
                4 -> {
                    builder.appendImage(bodyDto.url)
                }

                5 -> {
                    try {
                        // For example, with text "10" and 3.4s elapsed, 10000 - 3400 = 6600, and
                        // integer division shows "6s". Each type-5 entry counts from its own text,
                        // not from displaySeconds.
                        val duTime = bodyDto.text.trim().toInt() * 1000 -
                                (SystemClock.elapsedRealtime() - showTime)
                        val seconds = duTime / 1000
                        builder.appendColoredText(textColor, "${seconds}s")
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    // Other types are appended as raw text, in the same way as type 1, and are
                    // parsed as HTML by fromHtml.
                    builder.append(bodyDto.text)
                }
            }
        }
        return builder.toString()
    }


}
