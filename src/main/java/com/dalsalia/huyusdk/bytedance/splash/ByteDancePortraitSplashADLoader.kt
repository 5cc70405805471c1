/*
 * Loads a portrait splash ad from the ad SDK into the caller's container and maps SDK events onto
 * the SplashADListenerWithAD callbacks. A main-looper timeout runnable races the SDK load
 * callbacks. The shared done flag makes sure that once the timeout has reported onNoAD, a later
 * SDK result is ignored. On success it copies ad text fields into iad.extra, stores a request
 * timestamp and swaps the splash view into the container.
 */
package com.dalsalia.huyusdk.bytedance.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bykv.vk.openvk.TTSphObject
import com.bykv.vk.openvk.TTVfNative
import com.bykv.vk.openvk.VfSlot
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IAD
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager
import com.dalsalia.huyusdk.bytedance.util.getDesc
import com.dalsalia.huyusdk.bytedance.util.getDownloadUrl
import com.dalsalia.huyusdk.bytedance.util.getImageUrl
import com.dalsalia.huyusdk.bytedance.util.getTitle
import com.dalsalia.huyusdk.utils.SpUtils

class ByteDancePortraitSplashADLoader : IPortraitSplashADLoader {
    override fun loadSplashAD(
        activity: Activity, container: ViewGroup, skipView: View,
        adSlot: ADSlot,
        listener: SplashADListenerWithAD,
        iad: IAD
    ) {
        // The key joins codeId and sid, so codeId "A" with sid "1" gives "A1:lastRequestTime". It
        // is written here before the request and again when an ad loads.
        SpUtils.put(
            activity,
            adSlot.codeId + adSlot.sid + ":lastRequestTime",
            System.currentTimeMillis()
        )
        LogUtil.d("loadSplashAD: ${javaClass.simpleName}")
        val handler = Handler(Looper.getMainLooper())
        // 超时未回调时通知无广告
        var done = false
        val runnable = Runnable {
            done = true
            LogUtil.d("loadSplashAD timeout: ${adSlot.codeId}")
            listener.onNoAD(ADError("timeout"))
        }
        handler.postDelayed(runnable, adSlot.timeout)
        val startTime = System.currentTimeMillis()
        // The same value in ms is also passed to the SDK as its own load timeout, so either this
        // runnable or the SDK's onTimeout may fire first.
        val timeout = adSlot.timeout.toInt()
        val appId = adSlot.appId
        val codeId = adSlot.codeId



        val width = activity.window.windowManager.defaultDisplay.width
        val height = activity.window.windowManager.defaultDisplay.height

        val ttVfNative =
            ByteDanceADManager.getTTAdManager(activity, appId, activity.packageName)
                .createVfNative(activity)
        val adBuilder = VfSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(1080, 1920)
        ttVfNative.loadSphVs(adBuilder.build(), object : TTVfNative.SphVfListener {
            override fun onError(code: Int, message: String?) {
                LogUtil.d("toutiao onError $message , ${System.currentTimeMillis() - startTime}")
                // Cancelling first stops the runnable from firing a second onNoAD after an SDK
                // error has already been reported.
                handler.removeCallbacks(runnable)
                if (done) return
                listener.onNoAD(ADError(message))
            }

            override fun onTimeout() {
                LogUtil.d("toutiao onTimeout ${System.currentTimeMillis() - startTime}")
                handler.removeCallbacks(runnable)
                if (done) return
                listener.onNoAD(ADError("onTimeOut"))
            }

            override fun onSphVsLoad(ttSplashVf: TTSphObject) {
                LogUtil.d("RealSplashADLoader onSplashVfLoad $ttSplashVf")
                handler.removeCallbacks(runnable)
                if (done) return
                // Ad metadata is copied only when iad has an extra map; otherwise this step is
                // skipped.
                iad.extra?.let {
                    it["title"] = getTitle(ttSplashVf)
                    it["desc"] = getDesc(ttSplashVf)
                    it["image_url"] = getImageUrl(ttSplashVf)

                    it["download_url"] = getDownloadUrl(ttSplashVf)
                }


                SpUtils.put(
                    activity,
                    adSlot.codeId + adSlot.sid + ":lastRequestTime",
                    System.currentTimeMillis()
                )
                var mZhiKeIsShowing = false
                try {
                    // Reflection reads a boolean of this name declared directly on the activity's
                    // runtime class. getDeclaredField does not search superclasses, so when the
                    // field is absent the exception is printed and the value stays false.
                    val fieldEx =
                        activity.javaClass.getDeclaredField("mZhiKeIsShowing")
                    fieldEx.isAccessible = true
                    mZhiKeIsShowing = fieldEx.getBoolean(activity)
                    LogUtil.d("mZhiKeIsShowing:$mZhiKeIsShowing")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When the flag is true the loaded ad is dropped: onADLoaded is not called, no
                // view is added, and the timeout is already cancelled, so the listener gets no
                // further callback.
                if (mZhiKeIsShowing)
                    return

                // The second argument is the load time in ms as a string, measured from just
                // before the request.
                listener.onADLoaded(
                    iad,
                    "${System.currentTimeMillis() - startTime}"
                )
                // The container is cleared and the skip view hidden before the SDK's splash view
                // is added, so that view becomes the container's only child.
                container.removeAllViews()
                skipView.visibility = View.GONE
                container.addView(ttSplashVf.splashView)
                ttSplashVf.setSplashInteractionListener(object :
                    TTSphObject.VfInteractionListener {
                    override fun onClicked(view: View, type: Int) {
                        listener.onADClicked(iad)
                    }

                    override fun onShow(view: View, type: Int) {
                        listener.onADPresent(iad)
                    }

                    // A user skip and the splash running out of time are both reported as the same
                    // onADDismissed event.
                    override fun onSkip() {
                        listener.onADDismissed()
                    }

                    override fun onTimeOver() {
                        listener.onADDismissed()
                    }

                })
            }
        }, timeout)
    }
}
