/*
 * Wraps a Kuaishou full-screen video ad as an IVideoAD. It shows the ad only while the ad is
 * enabled and relays its SDK interaction events to an optional IVideoADListenerWithAD, passing
 * this wrapper as the ad. The lifecycle and back-press hooks do no work.
 */
package com.dalsalia.huyusdk.ks.video

import android.app.Activity

import com.kwad.sdk.api.KsFullScreenVideoAd
import com.dalsalia.huyusdk.base.BaseAD
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD

class KsFullScreenVideoImpl(private val ad: KsFullScreenVideoAd) : BaseAD(), IVideoAD {

    override fun showVideoAD(activity: Activity) {
        if (ad.isAdEnable)
            ad.showFullScreenVideoAd(activity, null)
    }

    override fun setVideoADListener(videoADListener: IVideoADListenerWithAD?) {
        // Every forward uses a safe call, so with a null listener the SDK listener is still
        // installed but each event becomes a no-op.
        ad.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClicked() {
                videoADListener?.onAdVideoBarClick(this@KsFullScreenVideoImpl)
            }

            override fun onPageDismiss() {
                videoADListener?.onAdClose()
            }

            override fun onVideoPlayStart() {
                videoADListener?.onAdShow(this@KsFullScreenVideoImpl)
            }

            override fun onVideoPlayError(code: Int, extra: Int) {
                // A playback failure is reported as onNoAD with both numbers in the message; for
                // example, code 3 and extra 0 give "code:3, extra:0".
                videoADListener?.onNoAD(ADError("code:$code, extra:$extra"))
            }

            override fun onVideoPlayEnd() {
                videoADListener?.onVideoComplete(this@KsFullScreenVideoImpl)
            }

            override fun onSkippedVideo() {
                // A skip reports onAdClose just as a page dismiss does.
                videoADListener?.onAdClose()
            }

        })
    }

    override fun onBackPressed(): Boolean {

        return false
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    override fun setShowDownLoadBar(show: Boolean) {
    }
}
