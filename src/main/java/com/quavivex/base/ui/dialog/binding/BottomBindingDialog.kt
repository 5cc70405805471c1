/*
 * Slides the content up from below the parent while the group's background fades in, and reverses
 * both to hide, all over 200 ms in parallel; the group's fade signals that showing has ended, and
 * the content's slide signals that hiding has ended.
 */
package com.quavivex.base.ui.dialog.binding

import android.view.Gravity
import android.view.View
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.quavivex.base.ext.doOnEnd

abstract class BottomBindingDialog<V : ViewBinding>(@StyleRes themeRes: Int = 0) : ViewBindingDialog<V>(themeRes, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) {

    override fun animateShow(group: View, view: View, parentHeight: Int, onAnimEnd: () -> Unit) {
        view.translationY = parentHeight.toFloat()
        view.animate().translationY(0f).setDuration(200L).start()
        group.setBackgroundColor(backgroundColor)
        group.alpha = 0f
        group.animate().alpha(1f).setDuration(200L).doOnEnd {
            onAnimEnd()
            // View.animate() returns the same animator for a view, so clearing the listener keeps
            // the later hide fade on group from calling the show callback again.
            it.setListener(null)
        }.start()
    }

    override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
        view.animate().translationY(view.height.toFloat()).setDuration(200L).doOnEnd {
            onAnimEnd()
        }.start()
        group.animate().alpha(0f).setDuration(200L).start()
    }
}
