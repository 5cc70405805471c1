/*
 * SimpleViewStub that registers a global layout listener on attach and calls onGlobalFirstLayout
 * once, on the first layout pass. It also offers a main-thread coroutine scope that is created on
 * first use.
 */
package com.quavivex.base.ui.stub

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 在窗口第一次完成布局后回调 onGlobalFirstLayout 的占位视图
 *
 * scope 在主线程运行，从窗口移除时取消。
 */
abstract class AutoInflateViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleViewStub(context, attrs, defStyleAttr) {

    private var scopeInstance: CoroutineScope? = null
    private var laidOut = false

    /**
     * Created on demand; on detach it is cancelled and dropped, so a later access makes a new
     * scope.
     */
    protected val scope: CoroutineScope
        get() = scopeInstance ?: MainScope().also { scopeInstance = it }

    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself at once, so later layout passes do not call it.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!laidOut) {
                // laidOut limits the callback to one call, even across detach and reattach.
                laidOut = true
                onGlobalFirstLayout()
            }
        }
    }

    abstract fun onGlobalFirstLayout()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!laidOut) viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        scopeInstance?.cancel()
        scopeInstance = null
    }
}
