/*
 * Fills the match dialog once its view exists: the current user's avatar from UserManager, the
 * partner's avatar, and the description formatted with the partner's name.
 */
package cn.lansarex.commlib.widgets.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.R
import cn.lansarex.commlib.manager.UserManager
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

/**
 * 颜值配对成功: both avatars and the partner's name. "聊一聊" closes the dialog and runs onChat.
 */
class NewMatchSuccessDialog(
    private val avatar: String?,
    private val nickName: String?,
    private val onChat: () -> Unit
) : CenterViewDialog(R.layout.dialog_new_match_success) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        dialogView.findViewById<ImageView>(R.id.ivMineAvatar).loadImage(UserManager.getInstance().avatar)
        dialogView.findViewById<ImageView>(R.id.ivUserAvatar).loadImage(avatar)
        // A null nickname is formatted in as an empty string.
        dialogView.findViewById<TextView>(R.id.tvMatchDesc).text =
            activity.getString(R.string.new_match_success_desc, nickName ?: "")
        // The dialog is dismissed before onChat runs, so it is already closing when the caller's
        // chat action starts.
        dialogView.findViewById<View>(R.id.tvChat).setOnClickListener {
            dismiss()
            onChat()
        }
        dialogView.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
