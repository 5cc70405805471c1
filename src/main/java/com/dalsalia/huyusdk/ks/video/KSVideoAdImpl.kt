/*
 * Wraps a Kuaishou reward video ad as an IVideoAD. showVideoAD plays the ad only while the SDK
 * reports it enabled. setVideoADListener installs one SDK interaction listener that turns clicks,
 * dismissal, play start, play end and reward verification into calls on the app's
 * IVideoADListenerWithAD, passing this wrapper as the ad. When playback starts, ad metadata is
 * copied into the inherited extra map, and the lifecycle and back-press hooks do no work.
 */
package com.dalsalia.huyusdk.ks.video

import android.app.Activity

import com.kwad.sdk.api.KsRewardVideoAd
import com.dalsalia.huyusdk.base.BaseAD
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD
import com.dalsalia.huyusdk.ks.getDesc
import com.dalsalia.huyusdk.ks.getDownloadUrl
import com.dalsalia.huyusdk.ks.getImageUrl
import com.dalsalia.huyusdk.ks.getTitle

class KSVideoAdImpl(private val mKsRewardVideoAd: KsRewardVideoAd?, private val mActivity: Activity) : BaseAD(), IVideoAD {


    override fun showVideoAD(activity: Activity) {
        // A null ad makes this call a no-op, and a disabled ad is silently not shown.
        mKsRewardVideoAd?.let {
            if (it.isAdEnable){
                it.showRewardVideoAd(activity,null)
            }
        }

    }

    override fun setVideoADListener(videoADListener: IVideoADListenerWithAD) {
        // Unlike showVideoAD, this needs a non-null ad: the !! throws if the wrapper was built
        // with null.
        mKsRewardVideoAd!!.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() {
                videoADListener.onAdVideoBarClick(this@KSVideoAdImpl)
            }

            override fun onPageDismiss() {
                videoADListener.onAdClose()
            }

            override fun onVideoPlayEnd() {
                videoADListener.onVideoComplete(this@KSVideoAdImpl)
            }


            override fun onVideoPlayError(errorCode: Int, extraCode: Int) {

            }

            override fun onVideoSkipToEnd(skipTime: Long) {

            }

            override fun onRewardVerify() {
                videoADListener.onRewardVerify(this@KSVideoAdImpl, true, 4, "ks reward")
            }

            override fun onVideoPlayStart() {
                // The extra entries are filled before onAdShow so the listener can already read
                // the title, description, image URL and download URL when it is notified.
                extra["title"] = mKsRewardVideoAd?.getTitle()
                extra["desc"] = mKsRewardVideoAd?.getDesc()
                extra["image_url"] = mKsRewardVideoAd?.getImageUrl()
                extra["download_url"] = mKsRewardVideoAd?.getDownloadUrl()

                videoADListener.onAdShow(this@KSVideoAdImpl)
            }

            override fun onRewardStepVerify(currentStep: Int, totalSteps: Int) {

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
