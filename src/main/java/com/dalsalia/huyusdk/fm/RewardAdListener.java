/*
 * Playback events raised by the API video player, including skip and playback error, which the
 * generic video listeners don't have.
 */
package com.dalsalia.huyusdk.fm;

/**
 * API 激励视频播放页的事件。
 */
public interface RewardAdListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean isReward, int rewardAmount, String rewardName);

    void onSkipperdVideo();

    void onVideoError();
}
