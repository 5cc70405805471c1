/*
 * Pages a ViewPager forward on a timer using a main-looper Handler. Each delayed message advances
 * one page and schedules the next, so the timer keeps itself going. Touch, window attach and
 * detach, and visibility changes start or stop that same message stream. Starting always clears
 * any pending message first, so repeated starts never stack timers.
 */
package com.quavivex.base.ui.pager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可以自动播放的ViewPager，同时也支持设置延迟时间
 */
class AutoPlayViewPager : ViewPager {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Read each time a tick is scheduled, so a change applies from the next scheduled tick rather
     * than to one already pending.
     */
    var autoPlayDelay = 3000L

    @SuppressLint("HandlerLeak")
    val autoPlayHandler = AutoPlayHandler(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A press pauses auto-play for the whole gesture. Lifting, cancelling or touching outside
        // restarts the full delay from zero.
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 当手指按下的时候停止自动播放
                stopAutoPlay()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // 当手指松开时，重新开始自动播放
                startAutoPlay()
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Pauses while the view or any ancestor is hidden and resumes with a fresh delay once shown
     * again.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            startAutoPlay()
            return
        }

        stopAutoPlay()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoPlay()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoPlay()
    }

    /**
     * 停止自动播放
     */
    private fun stopAutoPlay() {
        autoPlayHandler.removeMessages(0)
    }

    /**
     * 开始自动播放
     */
    private fun startAutoPlay() {
        autoPlayHandler.removeMessages(0)
        autoPlayHandler.sendEmptyMessageDelayed(0, autoPlayDelay)
    }

    /**
     * 显示下一页
     */
    private fun goToNextPage() {
        // Does nothing without an adapter. On the last page it stays put, but the handler still
        // reschedules, so the timer keeps running.
        val itemCount = adapter?.count ?: return
        if (currentItem + 1 < itemCount) {
            currentItem++
        }
    }

    /**
     * 用静态内部类，防止产生Lint警告
     */
    class AutoPlayHandler(pager: AutoPlayViewPager) :
        Handler(Looper.getMainLooper()) {

        private val pager: AutoPlayViewPager = pager

        /**
         * Moving the page before rescheduling means each tick moves at most one page, with
         * autoPlayDelay between moves.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            pager.goToNextPage()
            pager.startAutoPlay()
        }
    }
}
