/*
 * Wraps a loaded TTRdVideoObject as the SDK's IVideoAD: display and download-bar settings go
 * straight to the wrapped ad, and its interaction callbacks become IVideoADListenerWithAD events.
 * The loader creates one instance per delivered ad and calls setVideoADListener before handing it
 * out. Expiry counts from the loadTime the loader passes in.
 */
package com.dalsalia.huyusdk.bytedance.video

import android.app.Activity

import com.bykv.vk.openvk.TTRdVideoObject
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.BaseAD
import com.dalsalia.huyusdk.base.IADLoaderCallback
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.video.IVideoAD
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD
import com.dalsalia.huyusdk.bytedance.util.getDesc
import com.dalsalia.huyusdk.bytedance.util.getDownloadUrl
import com.dalsalia.huyusdk.bytedance.util.getImageUrl
import com.dalsalia.huyusdk.bytedance.util.getTitle

class ByteDanceVideoADImpl(
    private val ad: TTRdVideoObject,

    var activity: Activity,

    var adSlot: ADSlot,

    var callback: IADLoaderCallback?,

    val loadTime: Long
) : BaseAD(), IVideoAD {

    override fun setShowDownLoadBar(showDownLoadBar: Boolean) {
        ad.setShowDownLoadBar(showDownLoadBar)
    }

    override fun showVideoAD(activity: Activity) {
        ad.showRdVideoVr(activity)
    }

    override fun setVideoADListener(listener: IVideoADListenerWithAD?) {
        // A null listener is still registered, and every event then does nothing because of the
        // safe calls.
        ad.setRdVrInteractionListener(object : TTRdVideoObject.RdVrInteractionListener {
            // Only verify, amount and rewardName reach the listener; code and msg are dropped, and
            // this wrapper is passed as the ad.
            override fun onRdVerify(verify: Boolean, amount: Int, rewardName: String,code :Int,msg :String ) {
                listener?.onRewardVerify(this@ByteDanceVideoADImpl, verify, amount, rewardName)
            }

            override fun onSkippedVideo() {
            }

            override fun onVideoComplete() {
                listener?.onVideoComplete(this@ByteDanceVideoADImpl)
            }

            override fun onVideoError() {
                // A playback error goes through onNoAD with a generic message, the same path used
                // for load failures.
                listener?.onNoAD(ADError("error"))
            }

            override fun onClose() {
                listener?.onAdClose()
            }

            override fun onVideoBarClick() {
                listener?.onAdVideoBarClick(this@ByteDanceVideoADImpl)
            }

            override fun onShow() {
                // When the listener has an extra map, title, description, image URL and download
                // URL are put into it before onAdShow fires, so the listener can read them in that
                // callback.
                listener?.apply {
                    extra?.apply {
                        val title = getTitle(ad)
                        LogUtil.d("get title[${ad.interactionType}]: $title")
                        put("title", title)
                        val desc = getDesc(ad)
                        LogUtil.d("get desc[${ad.interactionType}]: $desc")
                        put("desc", desc)
                        val image = getImageUrl(ad)
                        LogUtil.d("get image[${ad.interactionType}]: $image")
                        put("image_url", image)
                        val download = getDownloadUrl(ad)
                        LogUtil.d("get download[${ad.interactionType}]: $download")
                        put("download_url", download)
                    }
                    listener.onAdShow(this@ByteDanceVideoADImpl)
                }
            }
        })
    }

    /**
     * 45,000,000 ms is 12.5 hours, so an ad with loadTime 0 is expired from 45,000,001 ms on,
     * because the comparison is strict.
     */
    override fun isExpired(): Boolean = System.currentTimeMillis() - loadTime > 45000000

    /**
     * Never consumes the back press.
     */
    override fun onBackPressed(): Boolean  = false

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }


}
