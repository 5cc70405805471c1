/*
 * One item owns an overlay view and moves it between activities. show creates the view once, with
 * a context wrapper whose base is switched to the current activity, and re-parents the same view
 * into each activity's content frame. hide removes it only from the given activity. detach, called
 * by FloatingWindowManager, removes it wherever it is and drops the view, so the next show builds
 * a new one. Visibility changes go to three hooks and teardown to four, each in a fixed order.
 */
package com.quavivex.base.ui.floating

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 应用内悬浮窗：以 tag 区分，由 FloatingWindowManager 挂到当前 Activity 的内容布局上
 *
 * 视图在第一次显示时由 createView 创建，之后随 Activity 切换移动到新的页面。是否在某个 Activity 上显示：
 * canShow 为 true，且排除类判断（shouldShow、matchesActivity、shouldSkipActivity、isCallScreen、canShowOn，
 * 返回 true 表示悬浮窗所代表的页面，在其上隐藏）都为 false。
 */
abstract class FloatingWindowItem(val tag: String) {

    /**
     * Null before the first show and after detach; it is kept across activities, so view state
     * survives page changes.
     */
    private var contentView: View? = null

    /**
     * The view's context wrapper; its base is pointed at whichever activity currently shows the
     * view.
     */
    private var viewContext: MutableContextWrapper? = null

    abstract fun createView(context: Context): View

    /**
     * 悬浮窗在内容布局中的位置和大小，null 时为包裹内容、左上角
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams? = null

    open fun canShow(activity: Activity): Boolean = true

    open fun shouldShow(activity: Activity): Boolean = false

    open fun matchesActivity(activity: Activity): Boolean = false

    open fun shouldSkipActivity(activity: Activity): Boolean = false

    open fun isCallScreen(activity: Activity): Boolean = false

    open fun canShowOn(activity: Activity): Boolean = false

    fun isShowableOn(activity: Activity): Boolean {
        // Example: if matchesActivity returns true for one activity, the item is removed there and
        // shown on every other activity, as long as canShow is true.
        return canShow(activity) && !shouldShow(activity) && !matchesActivity(activity) &&
            !shouldSkipActivity(activity) && !isCallScreen(activity) && !canShowOn(activity)
    }

    /**
     * 显示状态变化：挂上可见的页面为 true，从页面移除为 false
     */
    open fun onVisibilityChanged(visible: Boolean) {}

    open fun onShowChanged(show: Boolean) {}

    open fun onFloatVisibilityChanged(visible: Boolean) {}

    /**
     * 悬浮窗被移除后依次调用 onDetached、onDetach、onDestroy、release
     */
    open fun onDetached() {}

    open fun onDetach() {}

    open fun onDestroy() {}

    open fun release() {}

    fun getContentView(): View? = contentView

    fun currentView(): View? = contentView

    fun getView(): View? = contentView

    /**
     * 挂到 activity 的内容布局上；已在该页面上时不变
     */
    fun show(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The view is created only on the first show, with the wrapper as its context, so it is
        // not bound to the first activity.
        val view = contentView ?: createView(object : MutableContextWrapper(activity) {
            // The activity's own inflater would give inflated views the activity as their context.
            override fun getSystemService(name: String): Any? =
                if (name == Context.LAYOUT_INFLATER_SERVICE) LayoutInflater.from(baseContext).cloneInContext(this)
                else super.getSystemService(name)
        }.also { viewContext = it }).also { contentView = it }
        // Runs on every show, including right after creation, so context lookups from the view
        // resolve to the activity now showing it.
        viewContext?.baseContext = activity
        // Already in this content frame: nothing changes and no visibility hooks fire.
        if (view.parent === content) return
        (view.parent as? ViewGroup)?.removeView(view)
        // Layout params are rebuilt on each attach.
        val params = createLayoutParams() ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Added last, so it is drawn above the activity's existing content.
        content.addView(view, params)
        // Fires on every move to a new activity; removal from the previous parent just above does
        // not dispatch false.
        dispatchVisibility(true)
    }

    /**
     * 从 activity 的内容布局上移除
     */
    fun hide(activity: Activity) {
        val view = contentView ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Only removes the view from this activity's content frame, so hiding on an activity that
        // no longer holds it does nothing.
        if (view.parent != null && view.parent === content) {
            content.removeView(view)
            dispatchVisibility(false)
        }
    }

    internal fun detach() {
        val view = contentView
        // Removes the view from whatever parent holds it, not from a particular activity.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
            dispatchVisibility(false)
        }
        // With the view cleared, a later show builds a new one through createView.
        contentView = null
        viewContext = null
        onDetached()
        onDetach()
        onDestroy()
        release()
    }

    private fun dispatchVisibility(visible: Boolean) {
        onVisibilityChanged(visible)
        onShowChanged(visible)
        onFloatVisibilityChanged(visible)
    }
}
