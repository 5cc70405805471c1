/*
 * Declares the app upgrade service: settings for forced and wifi-only upgrades, the cached version
 * model, and upgrade checks started from a FragmentActivity. It also reports download progress to
 * a listener that can be cleared with null.
 */
package cn.lansarex.gates.upgradeapk

import androidx.fragment.app.FragmentActivity

import cn.lansarex.commlib.model.app.AppVersionModel

import com.alibaba.android.arouter.facade.template.IProvider

interface IUpgradeApkService : IProvider {

    companion object

    fun setForceUpgrade(forceUpgrade: Boolean)
    fun setWifiOnly(isWifiOnly: Boolean)
    fun getAppVersion(): AppVersionModel?
    fun setAppVersion(model: AppVersionModel)
    fun checkUpgrade(activity: FragmentActivity)
    fun checkUpgradeWithCallback(activity: FragmentActivity, callback: UpgradeCallback)
    /**
     * hasNewVersion is a nullable Int that defaults to 0, not a Boolean as in
     * UpgradeCallback.onFinished.
     */
    fun showUpgradeView(activity: FragmentActivity, hasNewVersion: Int? = 0 )
    fun isUpgrading(): Boolean
    fun getCurrentVersionCode(): Int

    interface UpgradeCallback {
        fun onDismiss()
        fun onFinished(hasNewVersion: Boolean)
    }

    // 定义监听器接口
    interface ApkDownloadListener {
        fun onProgress(bytesRead: Long, totalBytes: Long)
        fun onDownloadFinished(success: Boolean)
    }

    // 设置监听器的方法
    fun setApkDownloadListener(listener: ApkDownloadListener?)
}
