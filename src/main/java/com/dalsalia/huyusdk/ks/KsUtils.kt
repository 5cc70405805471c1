/*
 * Wraps the Kuaishou splash-screen request so that a load error also cancels the caller's timeout
 * and reports no ad. It also adds reward-video and native-ad getters that read SDK fields through
 * getAttr by fixed dotted paths. The load wrapper needs the very handler and runnable the caller
 * posted, because removeCallbacks matches that exact pair. A success goes only to listener, so
 * cancelling the timeout then stays with the caller.
 */
package com.dalsalia.huyusdk.ks

import android.os.Handler
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.utils.getAttr

/**
 * onRequestResult is ignored. The loaded ad, which may be null, is handed to listener unchanged,
 * so the caller must cope with a null ad.
 */
fun KsLoadManager.loadSplashAd(scene: KsScene, slot: ADSlot, callback: SplashADListenerWithAD, handler: Handler, runnable: Runnable, listener: (ad: KsSplashScreenAd?)->Unit) {

    loadSplashScreenAd(
        scene,
        object : KsLoadManager.SplashScreenAdListener {
            override fun onRequestResult(adNumber: Int) {

            }

            override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
                listener.invoke(ad)
            }

            override fun onError(code: Int, msg: String?) {
                LogUtil.e("onError[${code}]: $msg")
                handler.removeCallbacks(runnable)
                // The error text puts appId and codeId joined by ||| before the SDK message; for
                // example, appId 1, codeId 2 and msg "no fill" give "1|||2:no fill".
                callback.onNoAD(ADError("${slot.appId}|||${slot.codeId}:$msg"))
            }
        })
}

/**
 * 获取应用名称
 */
fun KsRewardVideoAd.getTitle(): String {
    // Each getter reads one field by a fixed dotted path and returns it as a String via toString.
    // The path must match the field names present at run time.
    return getAttr("com.kwad.sdk.reward.c.c.this\$0.mKsRewardVideoAd.b.adBaseInfo.appName").toString()
}

/**
 * 获取应用描述
 */
fun KsRewardVideoAd.getDesc(): String {
    return getAttr("com.kwad.sdk.reward.c.c.this\$0.mKsRewardVideoAd.b.adBaseInfo.adDescription").toString()
}

//获取图片地址
fun KsRewardVideoAd.getImageUrl(): String {
    return getAttr("com.kwad.sdk.reward.c.c.this\$0.mKsRewardVideoAd.b.adBaseInfo.appImageUrl").toString()
}

//获取app跳转下载链接
fun KsRewardVideoAd.getDownloadUrl(): String {
    return getAttr("com.kwad.sdk.reward.c.c.this\$0.mKsRewardVideoAd.b.adConversionInfo.appDownloadUrl").toString()
}

//获取自渲染信息流广告实体的下载连接
fun KsNativeAd.getDownloadUrl(): String {
    return getAttr("com.kwad.sdk.reward.c.c.this\$0.mKsRewardVideoAd.b.adConversionInfo.appDownloadUrl").toString()
}
