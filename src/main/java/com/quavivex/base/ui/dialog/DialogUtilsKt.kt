/*
 * Provides Activity helpers that inspect the shared dialog container under android.R.id.content:
 * one dismisses the topmost dialog view, and the other reports whether any BaseViewDialog is
 * attached there. Both find dialogs through the view_dialog_instance tag that BaseViewDialog sets
 * on its layout.
 */
@file:JvmName("DialogUtilsKt")

package com.quavivex.base.ui.dialog

import android.app.Activity
import android.view.ViewGroup
import com.quavivex.base.R
import com.quavivex.base.ui.dialog.binding.ViewBindingDialog
import com.quavivex.base.ui.dialog.layout.ViewDialog

/**
 * 关闭顶层Dialog
 * @return 是否成功关闭了Dialog
 */
fun Activity.dismissTopDialog(): Boolean {
    val contentView = findViewById<ViewGroup>(android.R.id.content)!!
    val container = contentView.findViewById<ViewGroup>(R.id.view_dialog_container)

    // 如果没有容器或容器为空，返回false
    if (container == null || container.childCount <= 0) {
        return false
    }

    // Only the last child, which is drawn on top, is checked. If it is not a ViewDialog or
    // ViewBindingDialog, the result is false even when lower children are dialogs.
    val topView = container.getChildAt(container.childCount - 1)
    val dialog = topView.getTag(R.id.view_dialog_instance)
    when (dialog) {
        is ViewDialog -> {
            dialog.dismiss()
            return true
        }

        is ViewBindingDialog<*> -> {
            dialog.dismiss()
            return true
        }

        else -> return false
    }
}


@JvmName("dismissTopDialogOf")
fun dismissTopDialog(activity: Activity): Boolean = activity.dismissTopDialog()

// 总是检查Activity内容视图中的Dialog容器，container参数不参与查找
fun Activity.hasDialogInContainer(container: ViewGroup?): Boolean {
    val contentView = findViewById<ViewGroup>(android.R.id.content)!!
    return contentView.findViewById<ViewGroup>(R.id.view_dialog_container)?.let {
        // Scans from the top child down and returns true at the first child tagged with a
        // BaseViewDialog.
        for (i in it.childCount - 1 downTo 0) {
            if (it.getChildAt(i).getTag(R.id.view_dialog_instance) is BaseViewDialog) return@hasDialogInContainer true
        }
        false
    } ?: false
}
