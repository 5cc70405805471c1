/*
 * Lets fragments react to hidden changes through onHiddenChanged2, a no-op by default, while
 * dispatchHiddenChanged forwards a hidden value down to every child fragment implementing the
 * interface.
 */
package com.quavivex.base.feature

import androidx.fragment.app.FragmentManager

/**
 * 用于相应 hidden 变化
 */

interface HiddenChangeListener {
    fun getHost(): Any?
    fun getChildFragmentManager(): FragmentManager
    
    fun onHiddenChanged2(hidden: Boolean) {}
    
    fun dispatchHiddenChanged(hidden: Boolean) {
        if (getHost() == null) return
        for (fragment in getChildFragmentManager().fragments) {
            if (fragment is HiddenChangeListener) {
                fragment.dispatchHiddenChanged(hidden)
            }
        }
    }
}
