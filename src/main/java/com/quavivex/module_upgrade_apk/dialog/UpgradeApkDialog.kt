/*
 * Shows an app-upgrade prompt built from an AppVersionModel and drives an APK download through an
 * IUpgradeApkService found by ARouter. The view setup fills in the version, the title and a
 * bulleted description, then wires the close and upgrade buttons. Tapping upgrade checks the
 * install permission, switches from the info group to the download group and registers the dialog
 * as the service's download listener. Progress and finish callbacks are posted onto the dialog's
 * main coroutine scope. Dismissal detaches the listener and cancels that scope, so callbacks that
 * arrive later do not touch the views.
 */
package com.quavivex.module_upgrade_apk.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.event.MicEvent
import cn.lansarex.commlib.model.app.AppVersionModel
import cn.lansarex.gates.upgradeapk.IUpgradeApkService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.util.InstallPermissionChecker
import com.quavivex.base.dialog.ResultFragment
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxFloat
import com.quavivex.base.ext.formatSize
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.setDrawableLeft
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.visible
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.dialog.layout.CenterViewDialog
import com.quavivex.base.ui.view.FirstLineDrawableLeftTextView
import com.quavivex.module_upgrade_apk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UpgradeApkDialog(private val versionModel: AppVersionModel, private val upgradeStatus: Int?) :
    CenterViewDialog(R.layout.upgrade_apk_dialog),
    IUpgradeApkService.ApkDownloadListener,
    CoroutineScope by MainScope() {

    /**
     * Kept from onDialogViewCreated so the upgrade tap can reach a FragmentActivity and open the
     * install-permission settings screen.
     */
    private var activity: Activity? = null
    /**
     * Looked up on the first getService() call and may be null, so every service call in this
     * class is null-safe and silently skipped without a service.
     */
    private val upgradeService by lazy<IUpgradeApkService?> {
        ARouter.getInstance().navigation(IUpgradeApkService::class.java)
    }
    /**
     * Read once at construction from the application context; onProgress appends animated dots to
     * it.
     */
    private val downloadingStr = AppContextHolder.StringResUtils.getContext()
        .getString(R.string.upgrade_downloading)
    private var close: ImageView? = null
    private var descLayout: LinearLayout? = null
    private var rewardList: RecyclerView? = null
    private var upgrade: TextView? = null
    // 应用版本信息
    private var groupDisplay: Group? = null
    // 下载中UI
    private var tvDownloading: TextView? = null
    private var progressBar: ContentLoadingProgressBar? = null
    private var tvSize: TextView? = null
    private var tvProgress: TextView? = null

    /**
     * Download-progress views; only this group or groupDisplay is visible at a time.
     */
    private var groupDownload: Group? = null

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)


        val isForce = versionModel.forced
        // A forced update cannot be cancelled with back or outside taps; the close button is then
        // handled in dispatchClick.
        isCancelable = !isForce

        this.activity= activity

        dialogView.findViewById<TextView>(R.id.tvVersion).setText(versionModel.appVersion)
        dialogView.findViewById<TextView>(R.id.tvReward).text = versionModel.title
        close = dialogView.findViewById<ImageView>(R.id.ivClose)
        descLayout = dialogView.findViewById<LinearLayout>(R.id.llDesc)
        rewardList = dialogView.findViewById<RecyclerView>(R.id.rvReward)
        upgrade = dialogView.findViewById<TextView>(R.id.tvUpgrade)

        groupDisplay = dialogView.findViewById<Group>(R.id.groupDisplay)
        tvDownloading = dialogView.findViewById<TextView>(R.id.tvDownloading)
        progressBar = dialogView.findViewById<ContentLoadingProgressBar>(R.id.pbDownload)
        tvSize = dialogView.findViewById<TextView>(R.id.tvDownloadSize)
        tvProgress = dialogView.findViewById<TextView>(R.id.tvProgress)
        groupDownload = dialogView.findViewById<Group>(R.id.groupDownload)

        val descStr = versionModel.content
        // Each non-empty line of the content becomes its own TextView with a dot drawable, so
        // "A\n\nB" gives two bullets and the blank line is dropped.
        if(descStr != null){
            val list= descStr.split("\n")
            list.forEach {sub ->
                if(sub.isNotEmpty()){
                    val tvDesc = FirstLineDrawableLeftTextView(dialogView.context)
                    tvDesc.setTextSize(12F)
                    tvDesc.setTextColor(Color.parseColor("#A1ABBE"))
                    tvDesc.setPadding(0, dpToPx(10), 0, 0)
                    tvDesc.setLineSpacing(dpToPxFloat(2), 1F)
                    tvDesc.text = sub
                    tvDesc.setDrawableLeft(R.drawable.upgrade_apk_desc_dot)
                    tvDesc.setCompoundDrawablePadding(dpToPx(3))
                    // -1 is MATCH_PARENT width, so wrapped lines fill the description column.
                    descLayout?.addView(tvDesc, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        }

        upgrade?.setOnTouchListener(TouchFeedbackListener())


        bindClickListeners(close, upgrade)

        // When the service reports code 1 as the view opens, the info group is shown and the
        // dialog registers for download callbacks straight away.
        if (getService()?.getCurrentVersionCode() == 1) {
            groupDownload?.gone()
            groupDisplay?.visible()
            getService()?.setApkDownloadListener(this)
        }

    }

    override fun dismiss(): Boolean {

        return super.dismiss()
    }

    override fun dispatchClick(view: View?) {
        when (view?.id) {
            // Early returns in this branch also skip super.dispatchClick at the end.
            R.id.ivClose -> {
                val code = getService()?.getCurrentVersionCode()
                if (versionModel.forced) {
                    // For a forced update the dialog never closes here: code 3 clears the
                    // wifi-only flag and stays open, and any other code except 0 returns at once.
                    if (code == 3) {
                        getService()?.setWifiOnly(false)
                        return
                    }
                    if (code != 0) {
                        return
                    }
                    // The context is resolved here but not used further
                    val context: Context = this.activity ?: AppContextHolder.StringResUtils.getContext()
                }else{
                    AppLogger.Log2.log("${isWifiConnected()}   ${code}")
                    // Not forced: on wifi with code 0, wifi-only is turned on before closing, and
                    // with code 1 the service is marked as a forced upgrade; the dialog then
                    // closes either way.
                    if (isWifiConnected()&&code == 0){
                        getService()?.setWifiOnly(true)
                    }
                    if (code == 1) {
                        getService()?.setForceUpgrade(true)
                    }
                    dismissWithAnimation(true)
                }
            }

            R.id.tvUpgrade -> {
                // When installing is already allowed, the view switches to the download group,
                // wifi-only is cleared and callbacks are attached.
                if (InstallPermissionChecker.canInstallApk()) {
                    groupDisplay?.visibility = View.GONE
                    groupDownload?.visibility = View.VISIBLE
                    getService()?.setWifiOnly(false)
                    getService()?.setApkDownloadListener(this)
                } else {
                    // Without the permission, the app's unknown-sources settings page opens; the
                    // callback ignores resultCode and rechecks the permission itself. If the
                    // activity is not a FragmentActivity, the tap does nothing.
                    if (activity is FragmentActivity) {
                        val packageURI = Uri.parse("package:" + AppContextHolder.StringResUtils.getContext().packageName)
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)

                        ResultFragment().showForIntent((activity as FragmentActivity).supportFragmentManager, intent) { resultCode, _ ->
                            if (InstallPermissionChecker.canInstallApk()) {
                                groupDisplay?.visibility = View.GONE
                                groupDownload?.visibility = View.VISIBLE
                                getService()?.setWifiOnly(false)
                                getService()?.setApkDownloadListener(this)
                            }
                        }
                    }

                }
            }
        }
        super.dispatchClick(view)
    }

    override fun onProgress(current: Long, total: Long) {
        this.launch {
            // Percentage is truncated to an int, e.g. current 512 and total 2048 give 25, shown as
            // "25%" and set as the bar's progress.
            val progress = (current.toFloat() / total.toFloat() * 100).toInt()
            tvSize?.text = "${current.formatSize()}/${total.formatSize()}"
            tvProgress?.text = "$progress%"
            progressBar?.progress = progress
            // The dot count cycles every 500 ms of uptime, e.g. 1700 ms gives 1700/500 = 3 and 3 %
            // 3 = 0, so three dots. The trailing spaces keep the label the same width.
            val swap = (SystemClock.elapsedRealtime() / 500) % 3
            if (swap == 0L) {
                tvDownloading?.text = "$downloadingStr..."
            } else if (swap == 1L) {
                tvDownloading?.text = "$downloadingStr.. "
            } else {
                tvDownloading?.text = "$downloadingStr.  "
            }
            // Once every byte has arrived, both labels switch to fixed checking texts and replace
            // the dots and percentage set above.
            if (current == total) {
                tvDownloading?.text = "正在检查"
                tvProgress?.text = "正在检查安装包..."
            }
        }

    }

    /**
     * Only shows a success or failure toast; the dialog stays open and its views keep their last
     * state.
     */
    override fun onDownloadFinished(success: Boolean) {
        this.launch {
            if (success) {
                contentView?.context?.showToast(R.string.upgrade_download_ok)
            } else {
                contentView?.context?.showToast(R.string.upgrade_download_error)
            }
        }

    }

    /**
     * MicEvent is posted only for a dismissal by the user. The listener is always cleared and the
     * scope cancelled so queued updates are dropped.
     */
    override fun onDismissed(userDismissed: Boolean) {
        super.onDismissed(userDismissed)
        if (userDismissed) {
            EventBus.getDefault().post(MicEvent())
        }
        getService()?.setApkDownloadListener(null)
        cancel()
    }

    /**
     * On API 30 and above it returns false without ACCESS_NETWORK_STATE; otherwise it is true only
     * if the active network's type is TYPE_WIFI, and false when there is no active network.
     */
    private fun isWifiConnected(): Boolean {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if( ContextCompat.checkSelfPermission(AppContextHolder.StringResUtils.getContext(),  Manifest.permission.ACCESS_NETWORK_STATE) !=
                PackageManager.PERMISSION_GRANTED){
                return  false;
            }
        }

        val connectivityManager = AppContextHolder.StringResUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiInfo = connectivityManager.activeNetworkInfo

        return wifiInfo != null && wifiInfo.type == ConnectivityManager.TYPE_WIFI
    }

    private fun getService(): IUpgradeApkService? {
        return upgradeService
    }

    /**
     * Public entry for other code to close the dialog with its default dismiss animation.
     */
    fun dismissDialog() {
        this.dismissWithAnimation()
    }
}
