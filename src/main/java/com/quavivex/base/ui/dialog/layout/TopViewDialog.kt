/*
 * Anchors the dialog at top-center and mirrors the bottom sheet. The view drops in from above as
 * the backdrop fades in, and on hide it slides up out of view while fading, both over 200 ms.
 */
package com.quavivex.base.ui.dialog.layout

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.quavivex.base.ext.doOnAnimEnd

abstract class TopViewDialog(
  @StyleRes layoutRes: Int,
  @LayoutRes layoutId: Int
) : ViewDialog(layoutRes, layoutId, Gravity.TOP or Gravity.CENTER_HORIZONTAL) {

  constructor(@LayoutRes layoutId: Int) : this(0, layoutId)


  override fun animateShow(group: View, view: View, startOffset: Int, onAnimEnd: () -> Unit) {
    // The offset is negated so the view starts above its resting spot. For example, a
    // `startOffset` of 300 starts it at -300 px.
    view.translationY = -startOffset.toFloat()
    view.animate().translationY(0f).setDuration(200L).start()
    group.setBackgroundColor(backgroundColor)
    group.alpha = 0f
    group.animate().alpha(1f).setDuration(200L).apply {
      doOnAnimEnd {
        onAnimEnd()
        // Clears the listener after the callback so that later fades on this animator do not call
        // `onAnimEnd` again.
        group.animate().setListener(null)
      }
      start()
    }
  }

  override fun animateHide(group: View, view: View, onAnimEnd: () -> Unit) {
    // Moving up by the view's own height takes it off the top edge, and completion follows this
    // slide.
    view.animate().translationY(-view.height.toFloat()).setDuration(200L).apply {
      doOnAnimEnd { onAnimEnd() }
      start()
    }
    group.animate().alpha(0f).setDuration(200L).start()
  }
}
