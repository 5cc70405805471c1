/*
 * Wraps an ApiRewardVideoAD as an IVideoAD. showVideoAD stores the ad's click link in
 * WebViewHolder.sHolder, keyed by this wrapper, and then hands display to the wrapped ad.
 * setVideoADListener installs a RewardAdListener that forwards the show, bar-click, close,
 * completion and reward events to the caller's listener. On show and on completion it also fires
 * each start or end tracking URL from apiResult.trackingEvents.get asynchronously, and failures
 * are ignored. The lifecycle hooks and setShowDownLoadBar do nothing, and onBackPressed never
 * consumes the back press.
 */
package com.dalsalia.huyusdk.fm;

import android.app.Activity;

import com.blankj.utilcode.util.ObjectUtils;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.stat.WebViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnewayVideoADImpl extends BaseAD implements IVideoAD {

    /**
     * The wrapped ad; its apiResult supplies the click link and both tracking URL lists read in
     * this class.
     */
    private ApiRewardVideoAD onewayRewardVideoAD;

    public OnewayVideoADImpl(ApiRewardVideoAD onewayRewardVideoAD) {
        this.onewayRewardVideoAD = onewayRewardVideoAD;
    }

    @Override
    public void showVideoAD(Activity activity) {

        try {
            // Any exception here, such as a null apiResult, is swallowed so that the ad is still
            // shown; the link is stored under this wrapper instance.
            WebViewHolder.sHolder.put(this, onewayRewardVideoAD.apiResult.clickLink);
        } catch (Exception e) {
        }

        onewayRewardVideoAD.showAD(activity);

    }

    @Override
    public void setVideoADListener(final IVideoADListenerWithAD videoADListener) {

        // Adapter that turns RewardAdListener callbacks into IVideoADListenerWithAD calls, passing
        // this wrapper wherever the target method takes an ad.
        RewardAdListener rewardAdListener = new RewardAdListener() {
            @Override
            public void onAdShow() {
                // Tracking is nested inside the listener null check, so with no listener set no
                // start report is sent.
                if (videoADListener != null) {
                    videoADListener.onAdShow(OnewayVideoADImpl.this);

                    { //视频开始曝光上报
                        // These returns exit onAdShow itself; a missing apiResult, trackingEvents
                        // or get level ends the method silently after the listener has already
                        // been told.
                        if (onewayRewardVideoAD.apiResult == null) return;
                        if (onewayRewardVideoAD.apiResult.trackingEvents == null) return;
                        if (onewayRewardVideoAD.apiResult.trackingEvents.get == null) return;
                        List<String> start = onewayRewardVideoAD.apiResult.trackingEvents.get.start;
                        if (ObjectUtils.isEmpty(start)) return;
                        // One asynchronous statistics request per start URL; with two URLs, two
                        // calls are enqueued and none waits for another.
                        for (final String url : start) {
                            HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    System.out.println("oneway_track_start response " + response.body());
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (videoADListener != null) {
                    videoADListener.onAdVideoBarClick(OnewayVideoADImpl.this);
                }
            }

            @Override
            public void onAdClose() {
                // Close is the only forwarded event that passes no ad.
                if (videoADListener != null) {
                    videoADListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (videoADListener != null) {
                    videoADListener.onVideoComplete(OnewayVideoADImpl.this);

                    { //视频结束播放上报
                        // Same guard chain as onAdShow, but it reads the end list instead of
                        // start.
                        if (onewayRewardVideoAD.apiResult == null) return;
                        if (onewayRewardVideoAD.apiResult.trackingEvents == null) return;
                        if (onewayRewardVideoAD.apiResult.trackingEvents.get == null) return;
                        List<String> end = onewayRewardVideoAD.apiResult.trackingEvents.get.end;
                        if (ObjectUtils.isEmpty(end)) return;
                        for (final String url : end) {
                            HttpRetrofit.RetrofitHolder.getApiManager().statisticsApi(url).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    System.out.println("oneway_track_end response " + response.body());
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onRewardVerify(boolean isReward, int rewardAmount, String rewardName) {
                if (videoADListener != null) {
                    videoADListener.onRewardVerify(OnewayVideoADImpl.this, isReward, rewardAmount, rewardName);
                }
            }

            // Skip and error events are not passed to videoADListener.
            @Override
            public void onSkipperdVideo() {
            }

            @Override
            public void onVideoError() {

            }
        };
        // The loader calls this on each wrapper it creates before handing that wrapper to the load
        // callback.
        onewayRewardVideoAD.setRewardAdListener(rewardAdListener);

    }

    @Override
    public void setShowDownLoadBar(boolean show) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

}
