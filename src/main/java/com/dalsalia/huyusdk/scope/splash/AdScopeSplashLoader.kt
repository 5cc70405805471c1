/*
 * Requests a BeiZi splash ad into the given container and relays its events to the SDK's splash
 * listener. A main-looper timeout and the BeiZi failure callback race to report no ad, and the
 * shared done flag lets the failure path stand down once the timeout has fired. Loading cancels
 * the timeout without notifying the listener; presentation, clicks and dismissal are forwarded as
 * they arrive.
 */
package com.dalsalia.huyusdk.scope.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.beizi.fusion.AdListener
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IAD
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.scope.ADScopeManager
import com.dalsalia.huyusdk.utils.SpUtils

class AdScopeSplashLoader : IPortraitSplashADLoader {
    override fun loadSplashAD(
            activity: Activity,
            container: ViewGroup,
            skipView: View,
            adSlot: ADSlot,
            listener: SplashADListenerWithAD,
            iad: IAD
    ) {
        //记录请求时间戳
        SpUtils.put(activity, adSlot.codeId + adSlot.sid + ":lastRequestTime", System.currentTimeMillis())
        LogUtil.d("loadSplashAD: ${this::class.java.simpleName}")
        val mainHandler: Handler
        mainHandler = Handler(Looper.getMainLooper())
        // Set only by the timeout runnable and checked in onAdFailedToLoad.
        var done = false
        val timeOutRunnable = object : Runnable {
            override fun run() {
                done = true
                listener.onNoAD(ADError("${adSlot.appId}${adSlot.appId}|||${adSlot.codeId}: 超时${adSlot.codeId}"))
            }

        }
        // adSlot.timeout is in milliseconds here, and the same value is passed to the SplashAd
        // constructor below.
        mainHandler.postDelayed(timeOutRunnable, adSlot.timeout)

        // 加载广告之前需要进行初始化，并获得初始化状态
        if(!ADScopeManager.isBeiZiInit){
            // Skipped once any earlier call has set isBeiZiInit.
            ADScopeManager.initSDK(activity, adSlot.appId, activity.packageName)
        }

        val adScopeListener = object : AdListener {
            //广告关闭
            override fun onAdClosed() {
                LogUtil.d("adScope adClose")
                listener.onADDismissed()
            }

            //广告加载失败，取消超时回调
            override fun onAdFailedToLoad(adErrorCode: Int) {
                LogUtil.d("adScope error:${adErrorCode}")
                mainHandler.removeCallbacks(timeOutRunnable)
                // Removing the callback cannot undo a timeout that already ran, so this guard
                // keeps the listener from getting a second onNoAD.
                if (done) return
                listener.onNoAD(ADError(adErrorCode.toString()))
            }

            //广告加载完成，取消超时回调
            override fun onAdLoaded() {
                LogUtil.d("adScope load")
                // Success is signalled later, through onAdShown calling onADPresent.
                mainHandler.removeCallbacks(timeOutRunnable)
            }

            //广告点击
            override fun onAdClicked() {
                listener.onADClicked(iad)
            }

            //广告倒计时回调
            override fun onAdTick(millisUntilFinished: Long) {
                LogUtil.d("adScope adTick")
            }

            //广告展示
            override fun onAdShown() {
                listener.onADPresent(iad)
            }
        }

        // 开屏广告加载
        com.beizi.fusion.SplashAd(activity, container, null, adSlot.codeId, adScopeListener, adSlot.timeout)
    }

}
