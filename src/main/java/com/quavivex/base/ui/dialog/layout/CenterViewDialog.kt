/*
 * Centers the dialog and, on show, raises it from the bottom edge with a small upward overshoot
 * before it settles. The backdrop fades in at the same time. The fullscreen state is captured when
 * the view is created. Only when that flag is set and `isSoftInputAware()` returns true does the
 * dialog register to shift with the keyboard. That registration is undone on dismissal.
 */
package com.quavivex.base.ui.dialog.layout

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.quavivex.base.ext.KeyboardUtils
import com.quavivex.base.ext.doOnAnimEnd
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ui.anim.CubicBezierInterpolator

open class CenterViewDialog(
  @StyleRes layoutRes: Int,
  @LayoutRes layoutId: Int
) : ViewDialog(layoutRes, layoutId, Gravity.CENTER) {

  constructor(@LayoutRes layoutId: Int) : this(0, layoutId)

  private var fullscreen: Boolean = false

  override fun onDialogViewCreated(activity: Activity, dialogView: View) {
    super.onDialogViewCreated(activity, dialogView)
    // True only when the decor view has the layout-fullscreen flag set. This gates both the
    // keyboard shift and its reset.
    fullscreen = activity.window.decorView.systemUiVisibility and
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
  }

  override fun animateShow(group: View, view: View, startOffset: Int, onAnimEnd: () -> Unit) {
    // The start offset puts the view's top at the group's bottom edge. For example, a group height
    // of 2000 with `view.top` 800 starts it 1200 px lower. The `startOffset` argument is not used
    // here.
    view.translationY = (group.height - view.top).toFloat()
    // overshoot slightly upward, then settle back to the resting position
    view.animate().translationY(-15.dpToPxFloat())
      .setInterpolator(CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f, 250L))
      .apply {
        doOnAnimEnd {
          // The second leg clears the listener first, so this end callback does not fire again
          // once the settle finishes.
          view.animate()
            .translationY(0f)
            .setListener(null)
            .setDuration(200L)
            .start()
        }
      }
      .setDuration(200L).start()
    group.setBackgroundColor(backgroundColor)
    group.alpha = 0f
    group.animate().alpha(1f).setDuration(200L).apply {
      doOnAnimEnd {
        onAnimEnd()
        group.animate().setListener(null)
      }
      start()
    }

    // The view is raised by half the reported keyboard height, for example -400 px for 800. The
    // interpolator is reset to null so the bezier curve from the show animation does not carry
    // over.
    if (isSoftInputAware() && fullscreen) {
      KeyboardUtils.adjustForKeyboard(group, fullscreen) { height ->
        view.animate().setInterpolator(null).translationY(-height / 2f).setDuration(150L).start()
      }
    }
  }

  override fun onDismissed(animated: Boolean) {
    super.onDismissed(animated)
    if (isSoftInputAware() && fullscreen) {
      // Clears any keyboard-driven translation on the dialog layout, so a later show starts
      // without it.
      dialogLayout?.let { KeyboardUtils.resetTranslation(it) }
    }
  }

  override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
    // Falls back to the same offset used at show time, faster at 150 ms, with the interpolator
    // reset to null.
    view.animate().translationY((group.height - view.top).toFloat()).setInterpolator(null)
      .setDuration(150L).apply {
        doOnAnimEnd { onAnimEnd() }
        start()
      }
    group.animate().alpha(0f).setDuration(150L).start()
  }

  /**
   * Defaults to false, which leaves out all keyboard handling.
   */
  open fun isSoftInputAware(): Boolean = false
}
