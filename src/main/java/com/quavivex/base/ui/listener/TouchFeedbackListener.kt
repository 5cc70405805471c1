/*
 * Touch listener that dims the view to alpha 0.6 on press and restores full opacity on release or
 * cancel.
 */
package com.quavivex.base.ui.listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * 按压反馈：按下时视图半透明（alpha 0.6），抬起或取消时恢复。不消费事件，点击照常触发。
 */
class TouchFeedbackListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        // Returning false lets the view's own touch handling run, so clicks still fire.
        return false
    }
}
