/*
 * Holds an API reward video's data and its listener. showAD hands this object itself to
 * FmMediaPlayerActivity, which reports playback through the RewardAdListener stored here.
 */
package com.dalsalia.huyusdk.fm;

import android.app.Activity;

import com.dalsalia.huyusdk.activity.FmMediaPlayerActivity;
import com.dalsalia.huyusdk.bean.ApiResult;

/**
 * API 接口（有道、Oneway）返回的一条激励视频，由 FmMediaPlayerActivity 播放。
 */
public class ApiRewardVideoAD {

    /**
     * 交给播放页的广告，播放页取走后置空
     */
    public static ApiRewardVideoAD sShowing;

    public ApiResult apiResult;

    /**
     * Each setRewardAdListener call replaces this listener rather than adding another one.
     */
    private RewardAdListener mRewardAdListener;

    public void setRewardAdListener(RewardAdListener listener) {
        this.mRewardAdListener = listener;
    }

    public RewardAdListener getRewardAdListener() {
        return mRewardAdListener;
    }

    public void showAD(Activity activity) {
        FmMediaPlayerActivity.start(activity, this);
    }
}
