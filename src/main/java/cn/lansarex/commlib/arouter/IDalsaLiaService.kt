/*
 * Declares, as an ARouter provider, the call that shows a rewarded ad for an activity and scene
 * and reports the result through OnRewardListener.
 */
package cn.lansarex.commlib.arouter

import android.app.Activity
import cn.lansarex.commlib.model.AdRewardModel
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 激励广告服务
 */
interface IDalsaLiaService : IProvider {

    /**
     * 展示激励视频广告，看完后发放奖励
     */
    fun showRewardAd(
        activity: Activity,
        scene: String,
        toUserId: String?,
        roomId: String?,
        adId: String?,
        listener: OnRewardListener
    )

    /**
     * 奖励回调
     */
    interface OnRewardListener {
        // model is nullable, so a listener must handle a callback that carries no model.
        fun onReward(model: AdRewardModel?)
    }
}
