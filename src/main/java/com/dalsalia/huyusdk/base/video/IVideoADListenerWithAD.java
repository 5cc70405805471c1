/*
 * Internal reward video listener. Loaded passes the IVideoAD itself, and show, click, completion
 * and reward pass it as an IAD, while cached and close carry nothing.
 */
package com.dalsalia.huyusdk.base.video;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.util.ADError;

/**
 * SDK 内部的激励视频监听，回调时带上广告对象。
 */
public interface IVideoADListenerWithAD extends IADListener {

    void onADLoaded(IVideoAD videoAD);

    void onADCached();

    void onAdShow(IAD iad);

    void onAdVideoBarClick(IAD iad);

    void onAdClose();

    void onVideoComplete(IAD iad);

    void onRewardVerify(IAD iad, boolean rewardVerify, int rewardAmount, String rewardName);

    @Override
    void onNoAD(ADError adError);
}
