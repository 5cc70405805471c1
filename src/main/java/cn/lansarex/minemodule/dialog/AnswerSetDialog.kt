/*
 * Centered dialog that shows three answer settings from the given AnswerConfig as switches, offers
 * a cancel button that only dismisses, and has a set button that opens AnswerSetActivity and then
 * dismisses. The switches only show the model's values; nothing here reads them back or writes to
 * the model.
 */
package cn.lansarex.minemodule.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import cn.lansarex.commlib.model.AnswerConfig
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.viewModels.AnswerSetVm
import cn.lansarex.minemodule.views.AnswerSetActivity
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class AnswerSetDialog(private val model: AnswerConfig) : CenterViewDialog(R.layout.dialog_answer_dialog) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        // The switches mirror freeTry, freeMatch and freeWelfare when the view is created.
        dialogView.findViewById<Switch>(R.id.switchTryChat).isChecked = model.freeTry
        dialogView.findViewById<Switch>(R.id.switchMatchCard).isChecked = model.freeMatch
        dialogView.findViewById<Switch>(R.id.switchWelfare).isChecked = model.freeWelfare
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        dialogView.findViewById<TextView>(R.id.tvGoSet).setOnClickListener { onGoSetClick(activity, it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onGoSetClick(activity: Activity, view: View) {
        // A view model is created and given onCreate(null) before the settings screen starts.
        val baseVm = AnswerSetVm()
        baseVm.onCreate(null)
        activity.startActivity(Intent(activity, AnswerSetActivity::class.java))

        dismiss()
    }
}
