/*
 * Inflates the dialog's content from a layout resource. After attachment, it hands the created
 * view to `onDialogViewCreated` so subclasses can set it up.
 */
package com.quavivex.base.ui.dialog.layout

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.quavivex.base.ui.dialog.BaseViewDialog

abstract class ViewDialog(
  @StyleRes layoutRes: Int,
  @LayoutRes private val layoutId: Int,
  gravity: Int
) : BaseViewDialog(layoutRes, gravity) {

  override fun createView(context: Context, viewGroup: ViewGroup): View {
    // Attach-to-root is false: the inflated view uses the group's layout params but is not added
    // to it here.
    return LayoutInflater.from(context).inflate(layoutId, viewGroup, false)
  }

  override fun onAttach(activity: Activity) {
    // A null `contentView` silently skips the hook.
    contentView?.let {
      onDialogViewCreated(activity, it)
    }
  }

  open fun onDialogViewCreated(activity: Activity, dialogView: View) {

  }
}
