/*
 * A text view that runs a countdown. startCountDown disables it and, once per second, shows the
 * given text with the seconds left in parentheses. When the countdown ends, it restores the text,
 * re-enables the view and calls the callback with true. The running and paused flags let the
 * countdown stop when the view leaves the window and start again when it returns.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ResendView(context: Context, attributes: AttributeSet) : AppCompatTextView(context, attributes) {

    private var countDownTimer: CountDownTimer? = null

    private var running = false

    private var paused = false

    override fun callOnClick(): Boolean {
        return super.callOnClick()?.let {
            it
        } ?: false
    }

    /**
     * 开始倒计时
     */
    fun startCountDown(text: String?, second: Int, back: (Boolean) -> Unit) {
        // Cancels any earlier countdown so that only one timer updates the label.
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        // For example, 60 seconds gives 60000 ms with one tick per 1000 ms; the label shows whole
        // seconds left.
        countDownTimer = object : CountDownTimer((second * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@ResendView.text = "$text(${millisUntilFinished / 1000})"
            }

            override fun onFinish() {
                running = false
                back.invoke(true)
                this@ResendView.text = text
                isEnabled = true
                isClickable = true
            }
        }
        startTimer()
    }


    /**
     * Disables the view even when no timer has been created.
     */
    fun startTimer() {
        isEnabled = false
        isClickable = false
        running = true
        paused = false
        countDownTimer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (paused) {
            paused = false
            // CountDownTimer.start runs the full duration again, so the countdown restarts rather
            // than resuming.
            countDownTimer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        if (running) {
            countDownTimer?.cancel()
            paused = true
        }
        super.onDetachedFromWindow()
    }

}
