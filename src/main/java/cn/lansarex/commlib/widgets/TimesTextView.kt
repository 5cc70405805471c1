/*
 * Counts down seconds in a text view: startCountdown replaces any running timer with a one-second
 * CountDownTimer and calls startTimer, which makes the view unclickable and starts it, and
 * detaching from the window cancels it.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TimesTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    interface CountdownFinishListener {

        fun onFinish2()
    }

    fun startCountdown(time: Int, listener: CountdownFinishListener?) {
        // Cancel the old timer first so two countdowns don't both write to the same text.
        timer?.cancel()
        timer = null
        timer = object : CountDownTimer((time * 1000).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 9400 ms left shows 9 followed by a double quote.
                text = (millisUntilFinished / 1000).toString() + "\""
            }

            override fun onFinish() {
                listener?.onFinish2()
            }
        }
        startTimer()
    }

    /**
     * 开始倒计时
     */
    fun startTimer() {
        timer?.let {
            this.isEnabled = false
            this.isClickable = false
            it.start()
        }
    }

    /**
     * 取消倒计时
     */
    fun cancelTimer() {
        timer?.let {
            it.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
