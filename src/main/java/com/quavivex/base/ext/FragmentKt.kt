/*
 * Visibility and liveness checks for Fragments.
 */
package com.quavivex.base.ext

import androidx.fragment.app.Fragment

/**
 * 对用户可见：已 resumed、未隐藏、视图存在，且父 Fragment（如有）也可见
 */
fun Fragment.isFragmentVisible(): Boolean {
    if (!isResumed || isHidden || view == null) return false
    // Walks up the parents recursively; a fragment with no parent ends the chain with true.
    return parentFragment?.isFragmentVisible() ?: true
}

val Fragment.isSupportVisible: Boolean
    get() = isFragmentVisible()

/**
 * 已添加到宿主且未移除、视图存在
 */
fun Fragment.isFragmentAlive(): Boolean = isAdded && !isRemoving && !isDetached && view != null

/**
 * Same as isFragmentAlive.
 */
fun isReady(fragment: Fragment): Boolean = fragment.isFragmentAlive()
