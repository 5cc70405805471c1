/*
 * A centered dialog that collects a text note: the EditText hint comes from the constructor,
 * Cancel calls onCancel and closes, and Close passes the typed text to onCloseVoiceCall only when
 * the field is not empty.
 */
package cn.lansarex.minemodule.dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.minemodule.R
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.KeyboardUtils
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class SoundRecordingDialog(
    private var hint: String?,
    private val onCancel: () -> Unit,
    private val onCloseVoiceCall: (String) -> Unit
) : CenterViewDialog(R.layout.dialog_sound_recording) {


    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        val et = dialogView.findViewById<EditText>(R.id.EdDesc)
        // A null hint leaves the field with no hint text.
        et.hint = hint
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvClose = dialogView.findViewById<TextView>(R.id.tvClose)
        tvCancel.setOnClickListener {
            onCancel()
            // The keyboard is hidden through the field before dismiss(), on both the cancel and
            // the submit path.
            KeyboardUtils.hideKeyboard(et, AppContextHolder.getContext())
            dismiss()
        }
        tvClose.setOnClickListener {
            // Empty text keeps the dialog open and only shows a toast prompt; whitespace-only text
            // is not empty, so it is submitted as typed.
            if (et.text.toString().isNotEmpty()){
                onCloseVoiceCall(et.text.toString())
                KeyboardUtils.hideKeyboard(et, AppContextHolder.getContext())
                dismiss()
            }else{
                ToastUtils.show("请输入语音备注")
            }
        }

    }


}
