/*
 * Builds an action-sheet list at the bottom of the screen from text/action pairs queued through
 * chained builder calls. When the content view is attached, `onDialogViewCreated` turns the queued
 * options into rows, in the order they were added. A divider goes between adjacent rows, and an
 * optional cancel row is set apart by a taller gap. Options must be added before the dialog view
 * is created, because the list is read only once, at that point.
 */
package com.quavivex.base.ui.dialog.layout

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quavivex.base.R
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.setSafeClick
import com.quavivex.base.ext.spToPx

class BottomOptionDialog : BottomViewDialog(layoutId = R.layout.base_bottom_option_dialog) {

  /**
   * Order is preserved and duplicates are kept. A null action makes a row that only dismisses the
   * dialog.
   */
  private val options = mutableListOf<Pair<String, ((View) -> Unit)?>>()
  /**
   * When true, a gap and a cancel row are appended after the last option.
   */
  private var showCancel: Boolean = true

  fun addOption(text: String, action: ((View) -> Unit)?): BottomOptionDialog {
    options.add(Pair(text, action))
    return this
  }

  fun setShowCancel(boolean: Boolean): BottomOptionDialog {
    showCancel = boolean
    return this
  }

  override fun onDialogViewCreated(activity: Activity, dialogView: View) {
    val llOptions = dialogView.findViewById<LinearLayout>(R.id.llOptions)!!
    // The divider check lets only rows after the first get a separator above them. For example,
    // three options yield two dividers, placed before the second and third rows.
    options.forEachIndexed { idx, (title, action) ->
      if (idx > 0 && options.size >= 2) {
        llOptions.addView(
          View(activity).apply {
            setBackgroundColor(Color.parseColor("#FFF1F1F1"))
          },
          ViewGroup.LayoutParams.MATCH_PARENT,
          0.5f.spToPx()
        )
      }
      llOptions.addView(
        TextView(activity).apply {
          textSize = 15.0f
          setTextColor(Color.parseColor("#333333"))
          text = title
          gravity = Gravity.CENTER
          // The dialog is dismissed before the action runs, and the action receives the clicked
          // row view.
          setSafeClick {
            dismissWithAnimation(false)
            action?.invoke(it)
          }
          // The first row gets its own background resource, and every later row shares the plain
          // one.
          if (idx == 0) {
            setBackgroundResource(R.drawable.base_ripple_transparent_top_radius_10)
          } else {
            setBackgroundResource(R.drawable.base_ripple_transparent_rect)
          }
        },
        ViewGroup.LayoutParams.MATCH_PARENT, 55.dpToPxRounded()
      )
    }
    // The cancel block is independent of the options list, so with zero options and `showCancel`
    // true only the gap and the cancel row appear.
    if (showCancel) {
      llOptions.addView(
        View(activity).apply {
          setBackgroundColor(Color.parseColor("#FFF1F1F1"))
        },
        ViewGroup.LayoutParams.MATCH_PARENT,
        7.dpToPxRounded()
      )

      llOptions.addView(
        TextView(activity).apply {
          textSize = 15.0f
          setTextColor(Color.parseColor("#333333"))
          text = "取消"
          gravity = Gravity.CENTER
          // Unlike option rows, cancel passes true to `dismissWithAnimation` and runs no caller
          // action.
          setSafeClick {
            dismissWithAnimation(true)
          }
          setBackgroundResource(R.drawable.base_ripple_transparent_rect)
        },
        ViewGroup.LayoutParams.MATCH_PARENT, 55.dpToPxRounded()
      )
    }
  }
}
