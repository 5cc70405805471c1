/*
 * Calls onHiddenChanged2 on a listener that is also a Fragment whenever its visibility differs
 * from the last check; lastVisible starts false, so a first visible check reports hidden=false.
 */
package com.quavivex.base.feature

import androidx.fragment.app.Fragment
import com.quavivex.base.ext.isFragmentVisible

class FragmentVisibilityNotifier(private val hiddenListener: HiddenChangeListener) {
    private val fragment = hiddenListener as? Fragment
    private var lastVisible = false
    
    fun notifyIfChanged() {
        val isVisible = fragment?.isFragmentVisible()
        if (isVisible != null && isVisible != lastVisible) {
            hiddenListener.onHiddenChanged2(!isVisible)
            lastVisible = isVisible
        }
    }
}
