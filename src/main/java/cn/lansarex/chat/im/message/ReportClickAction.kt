/*
 * Opens a report dialog aimed at the current chat's id, shown through the activity's fragment
 * manager.
 */
package cn.lansarex.chat.im.message

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.lansarex.commlib.widgets.dialog.report.ReportDialog

class ReportClickAction(private val fragment: MessageFragment) : (View) -> Unit {

    override fun invoke(view: View) = ReportDialog.ReportDialogBuilder(fragment.context)
        .setType(1)
        .setSource(1)
        .setTargetId(fragment.viewModel.chatInfo?.id)
        .build().show((fragment.context as AppCompatActivity).supportFragmentManager, "ReportDialog")
}
