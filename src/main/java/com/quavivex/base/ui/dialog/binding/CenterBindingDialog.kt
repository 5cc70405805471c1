/*
 * Pops the content up from the group's bottom edge with a brief overshoot, and fades in the
 * backdrop. The fullscreen flag comes from the host window once the binding is ready. That flag
 * and isFullscreenAllowed together decide two things: whether animateShow listens for keyboard
 * offsets, and whether onDismissed hides the keyboard. Hiding slides the content back down over
 * 150 ms.
 */
package com.quavivex.base.ui.dialog.binding

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.quavivex.base.ext.doOnEnd
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.KeyboardUtils
import com.quavivex.base.ui.anim.CubicBezierInterpolator

open class CenterBindingDialog<V : ViewBinding>(@StyleRes themeRes: Int = 0) : ViewBindingDialog<V>(themeRes, Gravity.CENTER) {

    private var fullscreen = false

    override fun onBindingReady(activity: Activity, binding: V) {
        super.onBindingReady(activity, binding)
        fullscreen = activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun animateShow(group: View, view: View, parentHeight: Int, onAnimEnd: () -> Unit) {
        // The start offset puts the content's top at the group's bottom edge; e.g. a group height
        // of 1000 and view.top of 400 start it 600 px lower.
        view.translationY = (group.height - view.top).toFloat()
        // overshoot slightly upwards, then settle back at the center
        view.animate()
            .translationY(-15.dpToPxFloat())
            .setInterpolator(
                CubicBezierInterpolator(
                    0.25f,
                    0.1f,
                    0.25f,
                    1f,
                    250L
                )
            )
            .doOnEnd {
                // Running this second step from the end callback makes the settle follow the
                // overshoot; clearing the listener stops the settle's own end from restarting it.
                it.translationY(0f).setListener(null).setDuration(200L).start()
            }.setDuration(200L).start()
        group.setBackgroundColor(backgroundColor)
        group.alpha = 0f
        group.animate().alpha(1f).setDuration(200L).doOnEnd {
            onAnimEnd()
            it.setListener(null)
        }.start()

        if (isFullscreenAllowed() && fullscreen) {
            // move the dialog up by half of the keyboard offset
            KeyboardUtils.listenKeyboardOffset(
                group,
                fullscreen
            ) {
                // setInterpolator(null) drops the bezier curve left on this shared animator; e.g.
                // an offset of 600 px moves the content to -300.
                view.animate().setInterpolator(null).translationY(-it / 2f).setDuration(150L).start()
            }
        }
    }

    override fun onDismissed(fromKey: Boolean) {
        super.onDismissed(fromKey)
        if (isFullscreenAllowed() && fullscreen) {
            dialogLayout?.run { KeyboardUtils.hideKeyboard(this) }
        }
    }

    override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
        view.animate().translationY((group.height - view.top).toFloat()).setInterpolator(null).setDuration(150L).doOnEnd {
            onAnimEnd()
        }.start()
        group.animate().alpha(0f).setDuration(150L).start()
    }

    /**
     * With the default false, no keyboard listening or keyboard hiding happens, whatever the
     * window flags are.
     */
    open fun isFullscreenAllowed() = false
}
