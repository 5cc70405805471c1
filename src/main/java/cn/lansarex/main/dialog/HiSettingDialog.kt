/*
 * A centered dialog that cannot be cancelled, where the close icon only dismisses and the setting
 * text dismisses and then opens the say-hello screen through ARouter.
 */
package cn.lansarex.main.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.main.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class HiSettingDialog : CenterViewDialog(0, R.layout.dialog_hi_setting) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        // Back and outside taps do not close it, so the user leaves through one of the two views
        // below.
        setCancelable(false)

        dialogView.findViewById<ImageView>(R.id.ivClose).setOnSafeClick {
            dismiss()
        }

        dialogView.findViewById<TextView>(R.id.tvSetting).apply {
            // Gives press feedback on touch; taps are still handled by setOnSafeClick.
            setOnTouchListener(TouchFeedbackListener())
            this.setOnSafeClick {
                dismiss()
                ARouter.getInstance().build("/minemodule/SayHelloActivity").navigation()
            }
        }
    }
}
