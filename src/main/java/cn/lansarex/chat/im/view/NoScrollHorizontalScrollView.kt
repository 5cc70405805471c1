/*
 * A HorizontalScrollView that ignores touches: both handlers return false, so users cannot drag it
 * and events go back to its parent.
 */
package cn.lansarex.chat.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * 禁止滚动的HorizontalScrollView
 *
 */
class NoScrollHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
