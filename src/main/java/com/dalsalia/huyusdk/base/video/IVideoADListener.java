/*
 * App-facing reward video events, matching IVideoADListenerWithAD but without the ad object.
 * Loaded and cached are separate events because data can arrive before the material is stored.
 */
package com.dalsalia.huyusdk.base.video;

import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.util.ADError;

/**
 * 接入方使用的激励视频监听。
 */
public interface IVideoADListener extends IADListener {

    void onADLoaded();

    void onADCached();

    void onADShow();

    void onADClick();

    void onADClose();

    void onVideoComplete();

    /**
     * @param rewardVerify 是否发放奖励
     * @param rewardAmount 观看时长，秒
     */
    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    @Override
    void onNoAD(ADError adError);
}
