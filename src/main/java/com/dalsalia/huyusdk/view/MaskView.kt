/*
 * Lays out children like a ConstraintLayout but never consumes touches on itself.
 */
package com.dalsalia.huyusdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false after super means the rest of the gesture is not delivered here, so no
        // click completes on this view.
        super.onTouchEvent(event)
        //屏蔽点击事件,不可点击
        return false
    }
}
