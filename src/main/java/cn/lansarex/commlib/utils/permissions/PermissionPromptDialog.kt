/*
 * Shows a centered dialog that lists each recognized requested permission as a row with an icon,
 * title and reason, and records whether the user chose to grant. onDialogViewCreated fills the
 * content container with rows through addPermissionItem and wires the grant and close buttons.
 * Both buttons dismiss the dialog. Only the grant button sets the flag exposed by getClickListener
 * and then runs onClick. Callers read that flag after dismissal to tell a grant tap from a close.
 */
package cn.lansarex.commlib.utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.lansarex.commlib.R
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

class PermissionPromptDialog(
    private val permissions: Array<String>,
    private val onClick: () -> Unit
) : CenterViewDialog(0, R.layout.comm_permission_dialog) {
    /**
     * Stays false until the grant button is tapped, and nothing resets it afterwards, so one
     * instance records a single decision.
     */
    private var clickListener = false

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        val llContent = dialogView.findViewById<LinearLayout>(R.id.llContent)
        val tvGrant = dialogView.findViewById<TextView>(R.id.tvGrant)
        val ivClose: ImageView = dialogView.findViewById(R.id.ivClose)

        // 为按钮设置触摸反馈效果
        tvGrant.setOnTouchListener(TouchFeedbackListener())

        // Rows follow the order of the permissions array, and a duplicate entry adds a duplicate
        // row. A permission with no branch below adds no row, so an array holding only unlisted
        // permissions shows an empty list.
        permissions.forEach {
            when (it) {
                Manifest.permission.ACCESS_FINE_LOCATION -> addPermissionItem(
                    activity,
                    llContent,
                    R.mipmap.comm_permission_location,
                    "地理位置",
                    "为你推荐附近的朋友"
                )
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> addPermissionItem(
                    activity,
                    llContent,
                    R.mipmap.comm_permission_storage,
                    "存储",
                    "可在应用内清除缓存"
                )
                Manifest.permission.CAMERA -> addPermissionItem(
                    activity,
                    llContent,
                    R.mipmap.comm_permission_camera,
                    "摄像头",
                    "用户拍照与视频聊天"
                )
                Manifest.permission.RECORD_AUDIO -> addPermissionItem(
                    activity,
                    llContent,
                    R.mipmap.comm_permission_audio,
                    "麦克风",
                    "打开麦克风与用户聊天"
                )
                Manifest.permission.READ_PHONE_STATE -> addPermissionItem(
                    activity,
                    llContent,
                    R.mipmap.comm_permission_phone,
                    "手机",
                    "可收到应用内的消息及相关信息"
                )
                Manifest.permission.REQUEST_INSTALL_PACKAGES -> addPermissionItem(
                    activity,
                    llContent,
                    R.mipmap.comm_permission_install,
                    "安装文件权限",
                    "安装新版本"
                )
            }
        }

        // Listeners are set after all rows are added, so the list is complete before either button
        // can be used.
        tvGrant.setOnClickListener { onGrantClick(it) }
        ivClose.setOnClickListener { onCloseClick(it) }
    }


    /**
     * Read-only view of the grant flag, meaningful once the dialog has been dismissed.
     */
    val getClickListener: Boolean
        get() = this.clickListener

    /**
     * The flag is set before dismissing, so any dismiss listener that reads it sees true even if
     * it runs inside dismissWithoutAnimation. onClick runs only after the dismiss call returns.
     */
    private fun onGrantClick(view: View) {
        this.clickListener = true
        dismissWithoutAnimation()
        onClick.invoke()
    }

    /**
     * Dismisses without touching the flag, so observers see false.
     */
    private fun onCloseClick(it: View) {
        dismissWithoutAnimation()
    }


    private fun addPermissionItem(
        context: Context,
        group: ViewGroup,
        @DrawableRes iconId: Int,
        title: String,
        desc: String
    ) {
        // Inflated with the container as parent but attachToRoot false, so the row takes the
        // container's layout params and is attached explicitly by addView below.
        val view = LayoutInflater.from(context).inflate(R.layout.comm_permission_dialog_item, group, false)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)

        ivIcon.setImageResource(iconId)
        tvTitle.text = title
        tvDesc.text = desc
        group.addView(view)
    }
}
