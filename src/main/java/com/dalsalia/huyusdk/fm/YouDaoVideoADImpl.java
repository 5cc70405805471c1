/*
 * Adapts an ApiRewardVideoAD to IVideoAD. showVideoAD records the click link against this ad in
 * WebViewHolder and starts the player. setVideoADListener installs a RewardAdListener that relays
 * player events to the SDK listener, with this object as the ad, and fires the impression or click
 * tracker URLs. The lifecycle, back-press and download bar calls do nothing.
 */
package com.dalsalia.huyusdk.fm;

import android.app.Activity;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.stat.WebViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 有道 API 激励视频。展示时上报曝光地址，点击时上报点击地址。
 */
public class YouDaoVideoADImpl extends BaseAD implements IVideoAD {

    /**
     * Shared with the player, since the RewardAdListener installed here is stored on this object.
     */
    private final ApiRewardVideoAD youDaoRewardVideoAD;

    public YouDaoVideoADImpl(ApiRewardVideoAD youDaoRewardVideoAD) {
        this.youDaoRewardVideoAD = youDaoRewardVideoAD;
    }

    @Override
    public void showVideoAD(Activity activity) {
        // Without apiResult there is no click link to record, but playback still starts.
        if (youDaoRewardVideoAD.apiResult != null) {
            // Keyed by this wrapper, so the entry drops once the wrapper is garbage-collected.
            WebViewHolder.sHolder.put(this, youDaoRewardVideoAD.apiResult.clickLink);
        }
        youDaoRewardVideoAD.showAD(activity);
    }

    private static void track(List<String> urls) {
        if (urls == null) {
            return;
        }
        // Each URL gets its own asynchronous GET, and replies and failures are ignored, so a dead
        // tracker doesn't affect playback.
        for (String url : urls) {
            HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void setVideoADListener(final IVideoADListenerWithAD videoADListener) {
        // Each call replaces the previous relay; a null listener still installs one, so the
        // trackers keep firing.
        youDaoRewardVideoAD.setRewardAdListener(new RewardAdListener() {
            @Override
            public void onAdShow() {
                if (videoADListener != null) {
                    videoADListener.onAdShow(YouDaoVideoADImpl.this);
                }
                // Impression trackers fire after the SDK listener has been told, and only when
                // apiResult is present.
                if (youDaoRewardVideoAD.apiResult != null) {
                    track(youDaoRewardVideoAD.apiResult.impTrackerLinks);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (videoADListener != null) {
                    videoADListener.onAdVideoBarClick(YouDaoVideoADImpl.this);
                }
                // Click trackers follow the same rule as impressions.
                if (youDaoRewardVideoAD.apiResult != null) {
                    track(youDaoRewardVideoAD.apiResult.clickTrackerLinks);
                }
            }

            @Override
            public void onAdClose() {
                if (videoADListener != null) {
                    // Close carries no ad argument in IVideoADListenerWithAD, so only the event
                    // itself is relayed.
                    videoADListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (videoADListener != null) {
                    videoADListener.onVideoComplete(YouDaoVideoADImpl.this);
                }
            }

            @Override
            public void onRewardVerify(boolean isReward, int rewardAmount, String rewardName) {
                if (videoADListener != null) {
                    videoADListener.onRewardVerify(YouDaoVideoADImpl.this, isReward, rewardAmount, rewardName);
                }
            }

            // Skip and playback errors are not relayed, because the SDK listener has no matching
            // callback.
            @Override
            public void onSkipperdVideo() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * API videos have no download bar, so the flag is ignored.
     */
    @Override
    public void setShowDownLoadBar(boolean show) {
    }

    @Override
    public boolean onBackPressed() {
        // Returning false tells the host that the back press was not consumed.
        return false;
    }

    /**
     * The lifecycle hooks are empty; playback runs in FmMediaPlayerActivity.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }
}
