/*
 * Requests a Kuaishou full-screen video ad for an ADSlot and reports the result through the loader
 * callback and the video listener. loadVideoAD records the request time and initializes the SDK if
 * needed. For preloaded (non-online) slots it then arms a main-thread timeout, and it asks the SDK
 * load manager for ads. The SDK error and load callbacks cancel that timeout before reporting, and
 * they check the shared isTimeOut flag so that a result arriving after the timeout is dropped. For
 * preloaded slots, a ready ad is handed over wrapped in KsFullScreenVideoImpl.
 */
package com.dalsalia.huyusdk.ks.video

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.internal.api.SceneImpl
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IADLoaderCallback
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD
import com.dalsalia.huyusdk.base.video.IVideoADLoader
import com.dalsalia.huyusdk.ks.KSManager
import com.dalsalia.huyusdk.utils.SpUtils

class KsFullScreenVideoLoader : IVideoADLoader {
    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread.
     */
    private val mHandler: Handler
    private var videoWaitTime: Long = 0
    private var isTimeOut = false


    companion object {
        const val TIME_OUT = 0
    }

    init {
        mHandler = Handler(Looper.getMainLooper())
    }


    override fun loadVideoAD(activity: Activity, adSlot: ADSlot, callback: IADLoaderCallback?, videoADListener: IVideoADListenerWithAD?) {
        val appId = adSlot.appId
        val codeId = adSlot.codeId
        val tmpSecureKey = adSlot.thirdAppKey
        val sid = adSlot.sid
        // Missing credentials end the call without notifying the callback or the listener.
        if (appId == null || tmpSecureKey == null || codeId == null) return

        videoWaitTime = adSlot.videoWaitTime
        // The key joins codeId, sid and a suffix; for example, codeId "123" and sid "s1" give
        // "123s1:lastRequestTime".
        SpUtils.put(
            activity, codeId + sid + ":lastRequestTime",
            System.currentTimeMillis()
        )
        if (!KSManager.isKuaiShouInit) KSManager.initSDK(activity, appId, activity.packageName)
        // Reports a timeout when no preloaded ad arrives in time
        val timeoutRunnable = Runnable {
            // The flag is set before reporting so that a later onError or load on this loader is dropped.
            isTimeOut = true
            videoADListener?.onNoAD(ADError("超时"))
            callback?.loadFailed(adSlot.appId + "|||" + adSlot.codeId.toString(), "超时")
        }
        val preloadVideoTimeout = adSlot.preloadVideoTimeout
        // Online-video slots get no timeout at all; postDelayed takes the delay in milliseconds.
        if (!adSlot.isOnlineVideo) mHandler.postDelayed(timeoutRunnable, preloadVideoTimeout)
        // codeId must parse as a Long, or toLong throws.
        val scene = SceneImpl(adSlot.codeId!!.toLong())
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String) {
                if (isTimeOut) return
                mHandler.removeCallbacks(timeoutRunnable)
                videoADListener?.onNoAD(ADError(msg))
                callback?.loadFailed(adSlot.appId + "|||" + adSlot.codeId, msg)
                LogUtil.e("快手全屏视频加载失败:$msg")
            }

            override fun onRequestResult(adNumber: Int) {}

            override fun onFullScreenVideoAdLoad(adList: List<KsFullScreenVideoAd>?) {
                if (isTimeOut) return
                mHandler.removeCallbacks(timeoutRunnable)
                // Only the first ad of the list is used, and a null or empty list is reported as a
                // failure.
                if (null != adList && adList.isNotEmpty()) {
                    LogUtil.e("快手全屏视频加载成功 eCpm:" + adList[0].ecpm)
                    if (callback is IVideoADLoaderCallback)
                        callback.onADLoaded((adSlot.appId.toString() + "|||" + adSlot.codeId))
                    // onADLoaded fires for any non-empty list, but loadFinish fires only for
                    // preloaded slots whose first ad is enabled. The listener is attached before
                    // the wrapper is handed over, so the wrapper already forwards events when the
                    // callback receives it.
                    if (!adSlot.isOnlineVideo && adList.first().isAdEnable) {
                        callback?.loadFinish(((adSlot.appId.toString() + "|||" + adSlot.codeId)), KsFullScreenVideoImpl(adList.first()).apply {
                            setVideoADListener(videoADListener)
                        }, true)
                    }
                    LogUtil.e("快手全屏视频加载成功")
                } else {
                    videoADListener?.onNoAD(ADError("广告列表为空"))
                    callback?.loadFailed(adSlot.appId + "|||" + adSlot.codeId, "广告列表为空")
                }
            }
        })
    }
}
