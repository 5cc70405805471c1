/*
 * Wraps one-time setup of the ad SDK. getTTAdManager asks the SDK to initialize while sInit is
 * false, then returns the SDK's manager object in the same call without waiting for the init
 * callback. sInit is the shared flag that those callbacks update. setStaticField separately writes
 * a static downloader field through reflection and retries on a timer.
 */
package com.dalsalia.huyusdk.bytedance

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bykv.vk.openvk.TTVfConfig
import com.bykv.vk.openvk.TTVfManager
import com.bykv.vk.openvk.TTVfSdk
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.utils.isStaticField
import com.dalsalia.huyusdk.utils.postDelayed
import com.dalsalia.huyusdk.utils.setStaticField
import java.util.concurrent.ConcurrentHashMap

object ByteDanceADManager {

    private val map = ConcurrentHashMap<String, TTVfManager>()

    @JvmStatic
    fun getTTAdManager(context: Context, appId: String, appName: String): TTVfManager {
        LogUtil.d("bytedance init enter:$sInit")
        if (!sInit) {
            TTVfSdk.init(context, buildConfig(context, appId), object : TTVfSdk.InitCallback {
                override fun success() {
                    LogUtil.d("bytedance init success: ${TTVfSdk.isInitSuccess()}")
                    sInit = true
                }

                override fun fail(code: Int, msg: String) {
                    LogUtil.d("bytedance init fail: " + " code = " + code + " msg = " + msg)
                    sInit = false
                }
            })
        }
        LogUtil.d("bytedance init after:$sInit")
        val ttAdManager = TTVfSdk.getVfManager()
        LogUtil.d("init byte dance sdk with version: ${ttAdManager.sdkVersion}")
        return ttAdManager
    }

    /**
     * Written only from the init callbacks: true after a success and false after a failure, which
     * lets the next getTTAdManager call request init again.
     */
    var sInit = false

    /**
     * The appId is the only caller value that goes into the config; every other option is fixed
     * here.
     */
    private fun buildConfig(context: Context, appId: String): TTVfConfig {
        return TTVfConfig.Builder()
            .appId(appId)
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .debug(false) //测试阶段打开，可以通过日志排查问题
            .directDownloadNetworkType(
                4,
                3,
                5
            ) //允许直接下载的网络状态集合
            .supportMultiProcess(true) //是否支持多进程，true支持
            .needClearTaskReset()
            .build()
    }

    // 通过反射设置下载器的静态字段，1秒后再次检查
    internal fun setStaticField() {
        // Returns at once when the check passes for the same class, field and value, which is the
        // only way this repeating loop ends.
        if (isStaticField("com.ss.android.socialbase.downloader.m.d", "i", true)) {
            return
        }
        setStaticField("com.ss.android.socialbase.downloader.m.d", "i", true)
        LogUtil.d(
            "setStaticField[${"com.ss.android.socialbase.downloader.m.d"}#${"i"}]:${
                true
            }"
        )
        // The method reschedules itself on the main looper every 1000 ms until the check at the
        // top passes, so it can run many times if the write never takes effect.
        Handler(Looper.getMainLooper()).postDelayed(1000L) {
            setStaticField()
        }
    }

}
