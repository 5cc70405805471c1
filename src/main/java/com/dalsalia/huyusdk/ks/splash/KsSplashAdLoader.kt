/*
 * Loads a Kuaishou splash ad, places its fragment in container and maps the SDK callbacks onto
 * SplashADListenerWithAD. First it records the request time, arms a main-thread timeout that
 * reports no ad, and starts the SDK if the flag says it is not yet running. Then it calls
 * loadSplashAd with that handler and runnable, so a load error cancels the timeout. Once loaded,
 * the fragment is added to the activity, and onAdShowStart cancels the timeout. The shared
 * timedOut flag tells a late show that no ad was already reported, so it removes the fragment
 * instead.
 */
package com.dalsalia.huyusdk.ks.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.internal.api.SceneImpl
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.IAD
import com.dalsalia.huyusdk.base.splash.IPortraitSplashADLoader
import com.dalsalia.huyusdk.base.splash.SplashADListenerWithAD
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.ks.KSManager
import com.dalsalia.huyusdk.ks.loadSplashAd
import com.dalsalia.huyusdk.utils.SpUtils

/**
 * 开屏广告加载类
 */
class KsSplashAdLoader : IPortraitSplashADLoader {

    override fun loadSplashAD(
        activity: Activity,
        container: ViewGroup,
        skipView: View,
        adSlot: ADSlot,
        listener: SplashADListenerWithAD,
        iad: IAD
    ) {

        // The key joins codeId and sid; for example, codeId 123 and sid "a" give
        // "123a:lastRequestTime", holding this request's wall-clock time.
        SpUtils.put(activity, "${adSlot.codeId}${adSlot.sid}:lastRequestTime", System.currentTimeMillis())

        LogUtil.d("loadSplashAD: ${this::class.java.simpleName}")

        // Using the main looper puts the timeout and the removeCallbacks calls from SDK callbacks
        // on one handler queue. adSlot.timeout is the delay in milliseconds.
        val handler = Handler(Looper.getMainLooper())
        // 超时未展示则回调无广告
        var timedOut = false
        // timedOut is set before onNoAD, so a show that starts later sees it and does not report a
        // present.
        val runnable = Runnable {
            timedOut = true
            listener.onNoAD(ADError("${adSlot.appId}|||${adSlot.codeId}:timeout"))
        }
        handler.postDelayed(runnable, adSlot.timeout)

        if (!KSManager.isKuaiShouInit) {
            KSManager.initSDK(activity, adSlot.appId, activity.packageName)
        }

        // elapsedRealtime is monotonic, so the load time given to onADLoaded does not change with
        // clock adjustments.
        val startTime = SystemClock.elapsedRealtime()

        // codeId must parse as a Long. Otherwise toLong throws after the timeout is posted, and
        // that timeout still fires.
        KsAdSDK.getLoadManager().loadSplashAd(
            SceneImpl(adSlot.codeId.toLong()),
            adSlot,
            listener,
            handler,
            runnable
        ) { ksSplashScreenAd: KsSplashScreenAd? ->
            var fragment: Fragment? = null
            // fragment is declared first so the callbacks can refer to it. fragment!! assumes they
            // run after getFragment returns. With a null ad nothing is added or reported, and the
            // timeout ends the request.
            fragment = ksSplashScreenAd?.getFragment(object :
                KsSplashScreenAd.SplashScreenAdInteractionListener {
                // Skipping removes the fragment before reporting dismissal. A host that is not a
                // FragmentActivity skips the removal.
                override fun onSkippedAd() {
                    LogUtil.d("onSkippedAd: ${this::class.java.simpleName}")
                    (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.remove(fragment!!)
                        ?.commitAllowingStateLoss()
                    listener.onADDismissed()
                }

                // Reaching the end of the show reports dismissal but does not remove the fragment
                // here.
                override fun onAdShowEnd() {
                    LogUtil.d("onAdShowEnd: ${this::class.java.simpleName}")
                    listener.onADDismissed()
                }

                override fun onAdShowStart() {
                    LogUtil.d("onAdShowStart: ${this::class.java.simpleName}")
                    handler.removeCallbacks(runnable)
                    // A show that starts after the timeout has fired removes the fragment and
                    // returns, so onADPresent never follows onNoAD.
                    if (timedOut) {
                        (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.remove(fragment!!)
                            ?.commitAllowingStateLoss()
                        return
                    }
                    listener.onADPresent(iad)
                }

                override fun onAdClicked() {
                    LogUtil.d("onAdClicked: ${this::class.java.simpleName}")
                    listener.onADClicked(iad)
                }

                override fun onDownloadTipsDialogShow() {

                }

                override fun onDownloadTipsDialogDismiss() {

                }

                override fun onDownloadTipsDialogCancel() {

                }

                // Cancelling the timeout first means the caller gets only this onNoAD. The code
                // goes in brackets; for example, code 5 and msg "x" give "[5]x".
                override fun onAdShowError(code: Int, msg: String?) {
                    LogUtil.e("onAdShowError: ${this::class.java.simpleName}")
                    handler.removeCallbacks(runnable)
                    listener.onNoAD(ADError("[$code]$msg"))
                }
            })

            // onADLoaded gets the elapsed milliseconds as a String, such as "350". The fragment is
            // added by container.id, so container must carry an id within the activity's views.
            fragment?.let { splashFragment ->
                listener.onADLoaded(iad, "${SystemClock.elapsedRealtime() - startTime}")
                (activity as? FragmentActivity)?.let { fragmentActivity ->
                    (fragmentActivity.supportFragmentManager?.beginTransaction()
                        ?.add(container.id, splashFragment))?.commitAllowingStateLoss()
                }
            }
        }
    }
}
