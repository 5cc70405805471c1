/*
 * Anchors the dialog at bottom-center and animates it as a sheet that slides up from below while
 * the backdrop fades in. Hiding reverses both over 200 ms.
 */
package com.quavivex.base.ui.dialog.layout

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.quavivex.base.ext.doOnAnimEnd

abstract class BottomViewDialog(
  @StyleRes layoutRes: Int = 0,
  @LayoutRes layoutId: Int
) : ViewDialog(layoutRes, layoutId, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL) {

  /**
   * The sheet starts `startOffset` pixels below its resting place and glides to 0. `onAnimEnd`
   * fires only when the backdrop fade finishes.
   */
  override fun animateShow(group: View, view: View, startOffset: Int, onAnimEnd: () -> Unit) {
    view.translationY = startOffset.toFloat()
    view.animate().translationY(0f).setDuration(200L).start()
    group.setBackgroundColor(backgroundColor)
    group.alpha = 0f
    group.animate().alpha(1f).setDuration(200L).apply {
      doOnAnimEnd {
        onAnimEnd()
        // `animate()` hands back the same animator for a view, so the listener is cleared here to
        // keep it from firing again on the hide fade.
        group.animate().setListener(null)
      }
      start()
    }
  }

  override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
    // Sliding down by the view's own height moves it just out of its bottom-aligned spot.
    // Completion follows this slide, not the fade.
    view.animate().translationY(view.height.toFloat()).setDuration(200L).apply {
      doOnAnimEnd { onAnimEnd() }
      start()
    }
    group.animate().alpha(0f).setDuration(200L).start()
  }

  /**
   * Defaults to false.
   */
  open fun isKeyboardAware(): Boolean = false
}
