/*
 * Pops the dialog in by scaling its view from 60% to full size while fading the backdrop, and
 * reverses this on hide. The layout-fullscreen state is read when the view is created.
 * Keyboard-driven shifting is registered only if that state is set and `clickListener` returns
 * true, and it is reset in `onDismissed` under the same condition. Style, layout and gravity are
 * passed as zero.
 */
package com.quavivex.base.ui.dialog.layout

import android.app.Activity
import android.view.View
import com.quavivex.base.ext.KeyboardUtils
import com.quavivex.base.ext.doOnAnimEnd

open class ScaleCenterViewDialog protected constructor(): ViewDialog(0, 0, 0) {

  private var fullscreen: Boolean = false

  override fun onDialogViewCreated(activity: Activity, dialogView: View) {
    super.onDialogViewCreated(activity, dialogView)
    fullscreen = activity.window.decorView.systemUiVisibility and
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
  }

  override fun animateShow(group: View, view: View, startOffset: Int, onAnimEnd: () -> Unit) {
    // Scaling leaves layout untouched, so the view keeps its position while it grows.
    view.scaleX = 0.6f
    view.scaleY = 0.6f
    view.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
    group.setBackgroundColor(backgroundColor)
    group.alpha = 0f
    group.animate().alpha(1f).setDuration(200L).apply {
      doOnAnimEnd {
        onAnimEnd()
        group.animate().setListener(null)
      }
      start()
    }

    if (clickListener && fullscreen) {
      // Lifts the view by half the keyboard height. The interpolator is not reset here, so it
      // stays whatever the animator last used.
      KeyboardUtils.adjustForKeyboard(group, fullscreen) { height ->
        view.animate().translationY(-height / 2f).setDuration(150L).start()
      }
    }
  }

  override fun onDismissed(animated: Boolean) {
    super.onDismissed(animated)
    if (clickListener && fullscreen) {
      dialogLayout?.let { KeyboardUtils.resetTranslation(it) }
    }
  }

  override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
    // `onAnimEnd` follows the shrink back to 60%, and the backdrop fades in parallel over the same
    // 200 ms.
    view.animate().scaleX(0.6f).scaleY(0.6f).setDuration(200L).apply {
      doOnAnimEnd { onAnimEnd() }
      start()
    }
    group.animate().alpha(0f).setDuration(200L).start()
  }

  /**
   * Defaults to false. When overridden to true, it turns on the keyboard adjustment described
   * above.
   */
  open val clickListener: Boolean get() = false

}
