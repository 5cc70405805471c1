/*
 * Implements the reward-video ad service. showRewardAd builds an ad slot from the device id, the
 * stored token and the current user id, then hands a new RewardVideoListener to a new
 * SilentVideoAd. The listener remembers the SDK's reward verification and acts only on close or on
 * no fill. A verified close requests the reward on an IO thread and handles the answer on the main
 * thread.
 */
package cn.lansarex.dalsalia.provider

import android.app.Activity
import android.content.Context
import cn.lansarex.commlib.arouter.IDalsaLiaService
import cn.lansarex.commlib.dialog.RewardVideoDialog
import cn.lansarex.commlib.manager.TokenStore
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.AdRewardModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.CheeseBaseObserver
import cn.lansarex.commlib.utils.DevicesUtil
import cn.lansarex.dalsalia.ad.SilentVideoAd
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.util.LogUtil
import com.dalsalia.huyusdk.base.video.IVideoADListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 激励视频广告服务
 *
 * 通过 SilentVideoAd 加载并播放激励视频；看完（发放奖励）后关闭广告时向服务端领取奖励，弹出奖励弹窗并回调
 * [IDalsaLiaService.OnRewardListener.onReward]。没有广告或领取失败时回调 onReward(null)，由调用方决定后续。
 */
class DalsaLiaServiceImpl : IDalsaLiaService {

    override fun init(context: Context) {
    }

    override fun showRewardAd(
        activity: Activity,
        scene: String,
        toUserId: String?,
        roomId: String?,
        adId: String?,
        listener: IDalsaLiaService.OnRewardListener
    ) {
        val adSlot = ADSlot.Builder()
            .setmId(REWARD_VIDEO_MID)
            .setAppId(APP_ID)
            .setXLDeviceId(DevicesUtil.getDeviceId(activity))
            .setOaId(TokenStore.getInstance().token)
            .setUserID(UserManager.ins().userId)
            .build()
        // A new ad and listener for each call keep one ad's reward flag apart from the next.
        SilentVideoAd().loadVideoAD(activity, adSlot, RewardVideoListener(activity, scene, toUserId, roomId, adId, listener))
    }

    private class RewardVideoListener(
        private val activity: Activity,
        private val scene: String,
        private val toUserId: String?,
        private val roomId: String?,
        private val adId: String?,
        private val listener: IDalsaLiaService.OnRewardListener
    ) : IVideoADListener {

        /**
         * Only onRewardVerify writes this flag; if the SDK calls it more than once, the latest
         * result wins.
         */
        private var rewarded = false

        override fun onADLoaded() {}

        override fun onADCached() {}

        override fun onADShow() {}

        override fun onADClick() {}

        override fun onVideoComplete() {}

        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {
            // A false verification also clears the flag, so the close reports null.
            rewarded = rewardVerify
        }

        /**
         * 关闭广告时才领取奖励；没看完的只回调 null
         */
        override fun onADClose() {
            if (!rewarded) {
                listener.onReward(null)
                return
            }
            // The request runs on an IO thread and the observer on the main thread, so the dialog
            // and listener are touched on the UI thread.
            ApiClient.getInstance().getAdReward(roomId, scene, toUserId, adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CheeseBaseObserver<AdRewardModel>() {
                    override fun onSuccess(model: AdRewardModel?) {
                        // The dialog is skipped for a null reward or a finishing activity, yet the
                        // listener is still told in both cases.
                        if (model != null && !activity.isFinishing) {
                            RewardVideoDialog(scene, model).showInActivity(activity)
                        }
                        listener.onReward(model)
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        // The base failure handling runs first, then the caller gets null, as for
                        // an unrewarded close.
                        super.onFailed(code, msg)
                        listener.onReward(null)
                    }
                })
        }

        override fun onNoAD(adError: ADError?) {
            // The SDK error may be null, in which case the logged message reads null; the caller
            // still gets null.
            LogUtil.e("激励视频没有广告: " + adError?.message)
            listener.onReward(null)
        }
    }

    companion object {
        /**
         * 激励视频广告位与接入方 id（广告 SDK 后台分配）
         */
        private const val REWARD_VIDEO_MID = "1001"
        private const val APP_ID = "cheese"
    }
}
