/*
 * End callbacks for ViewPropertyAnimator and Animator that skip canceled runs. A
 * ViewPropertyAnimator is shared by its view and holds a single listener, so doOnEnd there
 * replaces any earlier listener and clears it on end. The Animator version adds a listener and
 * leaves the others in place. The remaining helpers are aliases plus visibility setup.
 */
package com.quavivex.base.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * 动画正常结束时回调（取消不回调），回调参数为本动画。监听设置在 View 共用的动画器上，结束时即清除，只回调一次。
 */
fun ViewPropertyAnimator.doOnEnd(action: (ViewPropertyAnimator) -> Unit): ViewPropertyAnimator {
    val propertyAnimator = this
    // setListener replaces the view animator's current listener rather than adding one.
    return setListener(object : AnimatorListenerAdapter() {
        private var canceled = false

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            // The listener is cleared before action runs, so a listener that action sets for a
            // follow-up animation is not wiped afterward.
            propertyAnimator.setListener(null)
            // Android calls onAnimationEnd after onAnimationCancel, so this flag is what filters
            // out canceled runs.
            if (!canceled) action(propertyAnimator)
        }
    })
}

fun ViewPropertyAnimator.doOnAnimEnd(action: (ViewPropertyAnimator) -> Unit): ViewPropertyAnimator = doOnEnd(action)

fun ViewPropertyAnimator.onEnd(action: (ViewPropertyAnimator) -> Unit): ViewPropertyAnimator = doOnEnd(action)

fun ViewPropertyAnimator.onAnimationEnd(action: (ViewPropertyAnimator) -> Unit): ViewPropertyAnimator = doOnEnd(action)

/**
 * 清除动画器上的监听，避免前一个动画的结束回调在本次动画结束时再次触发
 */
fun ViewPropertyAnimator.clearListener(): ViewPropertyAnimator = setListener(null)

/**
 * 有回调时设置结束回调，否则清除监听
 */
fun ViewPropertyAnimator.setUpAnimator(action: ((ViewPropertyAnimator) -> Unit)? = null): ViewPropertyAnimator =
    if (action == null) clearListener() else doOnEnd(action)

/**
 * 动画正常结束时回调（取消不回调）
 */
fun <T : Animator> T.doOnEnd(action: (T) -> Unit): T {
    val animator = this
    // The listener is added and never removed, so it stays on the animator for later runs as well.
    addListener(object : AnimatorListenerAdapter() {
        private var canceled = false

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!canceled) action(animator)
        }
    })
    return this
}

fun <T : Animator> T.onEnd(action: (T) -> Unit): T = doOnEnd(action)

fun <T : Animator> T.onAnimEnd(action: (T) -> Unit): T = doOnEnd(action)

/**
 * 视图有尺寸后设为可见并执行入场动画
 */
fun <T : View> T.slideIn(action: (T) -> Unit) {
    // The view is made visible first so layout can give it a size; afterLayout then runs action.
    visibility = View.VISIBLE
    afterLayout(action)
}

fun <T : View> T.animateWith(action: (T) -> Unit) = slideIn(action)

/**
 * 播放结束后隐藏视图
 */
fun hideOnFinish(view: View) {
    // Sets GONE immediately; it does not wait for any animation.
    view.visibility = View.GONE
}
