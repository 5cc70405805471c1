/*
 * Fills the upgrade dialog layout from an AppVersionModel and, on the install button, starts the
 * system package installer for the APK at apkPath. The forced flag governs three things together:
 * whether the dialog can be cancelled, whether the close icon shows, and whether the dialog stays
 * open after the installer starts.
 */
package com.quavivex.module_upgrade_apk.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import cn.lansarex.commlib.model.app.AppVersionModel
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.gone
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import com.quavivex.module_upgrade_apk.R
import java.io.File

/**
 * 安装包已下载好时的弹窗：显示版本信息，点击安装打开系统安装页。强制更新时不能关闭
 */
class InstallApkDialog(
    private val apkPath: String,
    private val versionModel: AppVersionModel,
    private val upgradeStatus: Int?
) : CenterViewDialog(R.layout.upgrade_apk_dialog) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        isCancelable = !versionModel.forced

        dialogView.findViewById<TextView>(R.id.tvVersion).text = versionModel.appVersion
        dialogView.findViewById<TextView>(R.id.tvReward).text = versionModel.title
        val close = dialogView.findViewById<ImageView>(R.id.ivClose)
        val install = dialogView.findViewById<TextView>(R.id.tvUpgrade)
        // The install label replaces whatever text the layout gives this button.
        install.setText(R.string.upgrade_install_now)
        if (versionModel.forced) {
            close.gone()
        }
        close.setOnClickListener { dismissWithAnimation(true) }
        install.setOnClickListener { onInstallClick(activity) }
    }

    private fun onInstallClick(activity: Activity) {
        val file = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(
                activity,
                AppContextHolder.getContext().packageName + ".provider",
                file
            )
            // The read grant lets the installer open the content URI; NEW_TASK runs it in its own
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        activity.startActivity(intent)
        // A forced upgrade keeps the dialog, so returning without installing asks again.
        if (!versionModel.forced) {
            dismissWithAnimation()
        }
    }
}
