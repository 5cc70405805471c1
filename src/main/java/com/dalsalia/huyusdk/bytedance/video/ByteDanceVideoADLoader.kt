/*
 * Requests one rewarded video ad and reports the outcome both to the IADLoaderCallback and to the
 * IVideoADListenerWithAD. For preloaded slots, a main-thread timeout is armed first. The
 * cached-video callback cancels it and delivers the ad, and if the timeout fires first it marks
 * the request timed out so that later errors and cache events are ignored. Online slots skip the
 * timeout and deliver once the ad object loads, unless loading took videoWaitTime seconds or more.
 */
package com.dalsalia.huyusdk.bytedance.video

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.bykv.vk.openvk.TTRdVideoObject
import com.bykv.vk.openvk.TTVfNative
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IADLoaderCallback
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD
import com.dalsalia.huyusdk.base.video.IVideoADLoader
import com.dalsalia.huyusdk.bytedance.ByteDanceADManager
import com.dalsalia.huyusdk.bytedance.util.AdSlotConvert
import com.dalsalia.huyusdk.utils.SpUtils

class ByteDanceVideoADLoader : IVideoADLoader {
    /**
     * Set only by the timeout runnable and never cleared, so it stays true for the rest of this
     * loader's life.
     */
    private var isTimeOut = false
    /**
     * Main-looper handler, so the timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var videoWaitTime = 0L

    override fun loadVideoAD(
        activity: Activity,
        adSlot: ADSlot,
        callback: IADLoaderCallback?,
        adListener: IVideoADListenerWithAD?
    ) {

        // With codeId "12" and sid "3", the key is "123:lastRequestTime"; the same key is
        // rewritten on load and on cache.
        SpUtils.put(activity, "${adSlot.codeId}${adSlot.sid}:lastRequestTime", System.currentTimeMillis())
        videoWaitTime = adSlot.videoWaitTime
        val start =System.currentTimeMillis()
        val appId = adSlot.appId
        val appName = adSlot.appId
        val preloadTimeout =adSlot.preloadVideoTimeout
        val run = object : Runnable {
            override fun run() {
                // The flag is raised before reporting, so error and cache callbacks arriving
                // afterwards return early.
                isTimeOut = true
                // 请求视频广告超时,当前方法没有返回
                adListener?.onNoAD(ADError("超时"))
                callback?.loadFailed("${adSlot.appId}|||${adSlot.codeId}", "超时")
            }
        }
        /**
         * 如果是在线视频就不会检测超时 这段代码就不会执行
         */
        if (!adSlot.isOnlineVideo){
            handler.postDelayed(run, preloadTimeout)
        }
        LogUtil.d("激励视频 -- 加载头条视频")
        ByteDanceADManager.getTTAdManager(activity,appId,appName).createVfNative(activity).loadRdVideoVr(
            AdSlotConvert.convert(adSlot),
            object : TTVfNative.RdVideoVfListener {
                private lateinit var ad: TTRdVideoObject

                override fun onError(code: Int, message: String?) {
                    // The timeout already reported a failure, so this one is not reported twice.
                    if (isTimeOut) {
                        return
                    }
                    LogUtil.e("激励视频 load onError $code $message")
                    // Cancels the pending timeout so that it cannot report a second failure.
                    handler.removeCallbacks(run)
                    adListener?.onNoAD(ADError(message))
                    callback?.loadFailed("${adSlot.appId}|||${adSlot.codeId}", message)
                }

                override fun onRdVideoVrLoad(rdVideoObject: TTRdVideoObject) {
                    val current = System.currentTimeMillis()
                    //如果是在线视频 并且加载耗时超过wait时间
                    if (adSlot.isOnlineVideo&&(current-start)>=videoWaitTime*1000){
                        adListener?.onNoAD(ADError("在wait时间内没获取到播放的url"))
                        callback?.loadFailed("${adSlot.appId}|||${adSlot.codeId}", "在wait时间内没获取到播放的url")
                        return
                    }
                    LogUtil.d("激励视频 onRewardVideoVfLoad " + rdVideoObject.javaClass.name)
                    if (callback is IVideoADLoaderCallback) {
                        callback.onADLoaded("${adSlot.appId}|||${adSlot.codeId}")
                    }
                    SpUtils.put(activity, "${adSlot.codeId}${adSlot.sid}:lastRequestTime", System.currentTimeMillis())
                    // The lateinit field is filled here for loadFinish, so this callback must come
                    // before onRdVideoCached(rdVideoObject), or reading ad throws.
                    ad = rdVideoObject

                    //如果是在线视频 直接加载视频
                    if (adSlot.isOnlineVideo){
                        val videoView = ByteDanceVideoADImpl(
                            ad, activity, adSlot, callback, System.currentTimeMillis()
                        )
                        videoView.setVideoADListener(adListener)
                        callback?.apply {
                            // The third argument is false on this online path and true on the
                            // cached path in loadFinish.
                            loadFinish("${adSlot.appId}|||${adSlot.codeId}", videoView, false)
                        }

                        adListener?.onADLoaded(videoView)
                    }
                }

                override fun onRdVideoCached() {
                    LogUtil.d("激励视频 onRewardVideoCached")
                }

                override fun onRdVideoCached(rdVideoObject: TTRdVideoObject) {
                    LogUtil.d("激励视频 onRewardVideoCached --------")
                    SpUtils.put(activity, "${adSlot.codeId}${adSlot.sid}:lastRequestTime", System.currentTimeMillis())
                    //如果不是在线视频
                    if (!adSlot.isOnlineVideo && !isTimeOut) {
                        handler.removeCallbacks(run)
                        loadFinish()
                    }
                }

                private fun loadFinish() {
                    val videoView =
                        ByteDanceVideoADImpl(ad, activity, adSlot, callback, System.currentTimeMillis())
                    videoView.setVideoADListener(adListener)
                    callback?.apply {
                        loadFinish("${adSlot.appId}|||${adSlot.codeId}", videoView, true)
                    }

                    // This key has no codeId or sid prefix, so every slot writes to the same
                    // entry.
                    SpUtils.put(activity, "lastRequestTime", System.currentTimeMillis())
                }
            }
        )
    }
}
