/*
 * ViewPager whose touch handling catches IllegalArgumentException thrown by the base class.
 */
package com.quavivex.base.ui.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 忽略多指缩放时 ViewPager 抛出的 pointerIndex 越界异常（如内嵌可缩放图片时）
 */
class CatchTouchViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // The event is treated as not intercepted, so children keep receiving it.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // The event is reported as not handled.
            false
        }
    }
}
