/*
 * Null-tolerant view extensions for visibility switches and queries, click binding with an
 * optional global throttle, and callbacks that wait for layout, the next draw or attachment to a
 * window. Many functions are aliases with identical bodies or direct forwards. The one-shot
 * callbacks remove their own listener before running the action, so each fires at most once per
 * registration.
 */
package com.quavivex.base.ext

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.quavivex.base.util.ClickThrottle

/**
 * 默认的防重复点击间隔（毫秒）
 */
private const val SAFE_CLICK_INTERVAL = 500L

// ---------------------------------------------------------------- 显示与隐藏

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.showView() {
    this?.visibility = View.VISIBLE
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.hideView() {
    this?.visibility = View.GONE
}

fun View?.setGone() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * true 显示，false 隐藏（GONE）
 */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View?.setViewVisible(visible: Boolean) = setVisible(visible)

fun View?.visibleOrGone(visible: Boolean) = setVisible(visible)

fun View?.setVisibleWhen(visible: Boolean) = setVisible(visible)

/**
 * A null view counts as not visible; INVISIBLE and GONE both give false.
 */
fun View?.isVisible(): Boolean = this?.visibility == View.VISIBLE

fun View?.isViewVisible(): Boolean = this?.visibility == View.VISIBLE

fun View?.isShowing(): Boolean = this?.visibility == View.VISIBLE

@get:JvmName("isShowingValue")
val View.isShowing: Boolean
    get() = visibility == View.VISIBLE

fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

/**
 * Does nothing when the view has no parent or its parent is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.detach() = removeFromParent()

// ---------------------------------------------------------------- 点击

/**
 * 普通点击
 */
fun View?.onClick(action: (View) -> Unit) {
    this?.setOnClickListener { action(it) }
}

fun View?.setClickListener(action: (View) -> Unit) = onClick(action)

fun View?.setOnClick(action: (View) -> Unit) = onClick(action)

fun View?.setClickHandler(action: (View) -> Unit) = onClick(action)

fun View?.setClickAction(action: (View) -> Unit) = onClick(action)

fun View?.onViewClick(action: (View) -> Unit) = onClick(action)

/**
 * 防重复点击：与上一次被放行的点击（全局，见 ClickThrottle）相隔不足 500ms 的点击被忽略
 */
fun View?.setOnSafeClick(action: (View) -> Unit) {
    this?.setOnClickListener {
        if (ClickThrottle.isAllowed(SAFE_CLICK_INTERVAL)) action(it)
    }
}

fun View?.setSafeClick(action: (View) -> Unit) = setOnSafeClick(action)

fun View?.setOnSafeClickListener(action: (View) -> Unit) = setOnSafeClick(action)

fun View?.onSingleClick(action: (View) -> Unit) = setOnSafeClick(action)

fun View?.setSingleClickAction(action: (View) -> Unit) = setOnSafeClick(action)

fun View?.setDebouncedClick(action: (View) -> Unit) = setOnSafeClick(action)

fun View?.onThrottledClick(action: (View) -> Unit) = setOnSafeClick(action)

// ---------------------------------------------------------------- 布局时机

/**
 * 视图已有尺寸时立即回调，否则在下一次布局完成后回调一次
 */
fun <T : View> T.afterLayout(action: (T) -> Unit) {
    // isLaidOut alone is not enough, because a laid-out view can still be 0 by 0; such a view
    // waits for the next global layout instead.
    if (isLaidOut && width > 0 && height > 0) {
        action(this)
        return
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // viewTreeObserver is read from the view again because the observer held before
            // attachment can be replaced. Removal comes first so the action runs once even if it
            // triggers another layout. The action runs then even if the size is still 0.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action(this@afterLayout)
        }
    })
}

fun <T : View> T.onLaidOut(action: (T) -> Unit) = afterLayout(action)

fun <T : View> T.onLayout(action: (T) -> Unit) = afterLayout(action)

fun <T : View> T.onViewReady(action: (T) -> Unit) = afterLayout(action)

/**
 * A null receiver drops the action without ever calling it.
 */
fun <T : View> T?.await(action: (T) -> Unit) {
    this?.afterLayout(action)
}

/**
 * 下一次绘制前回调一次
 */
fun <T : View> T.doOnPreDraw(action: (T) -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            action(this@doOnPreDraw)
            // Returning true lets the pending draw go ahead; false would cancel this frame.
            return true
        }
    })
}

/**
 * 已在窗口上时立即回调，否则在挂到窗口时回调一次
 */
fun <T : View> T.onAttached(action: (T) -> Unit) {
    if (isAttachedToWindow) {
        action(this)
        return
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removed before acting so a later detach and re-attach does not run the action again.
            removeOnAttachStateChangeListener(this)
            action(this@onAttached)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    })
}

// ---------------------------------------------------------------- 查找

/**
 * 深度优先查找第一个指定类型的子视图（包括自身）
 */
fun <T : View> View.findViewOfType(clazz: Class<T>): T? {
    // Pre-order depth-first search: the view itself, then each child subtree in index order.
    // Example: if child 0 holds a TextView and child 1 is a TextView, the one inside child 0 is
    // returned.
    if (clazz.isInstance(this)) return clazz.cast(this)
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findViewOfType(clazz)?.let { return it }
        }
    }
    return null
}

/**
 * 列表中 position 处的条目视图，不在屏幕上时为 null
 */
fun findViewAt(recyclerView: RecyclerView, position: Int): View? =
    recyclerView.layoutManager?.findViewByPosition(position)

/**
 * 视图已有宽度时立即执行，否则在布局完成后执行一次
 */
fun View.whenWidthKnown(action: () -> Unit) {
    // Only width is checked here, while afterLayout also waits for a non-zero height, so a view
    // with width but a height of 0 runs the action immediately.
    if (width > 0) action() else afterLayout { action() }
}

fun View.whenHeightKnown(action: () -> Unit) = whenWidthKnown(action)
