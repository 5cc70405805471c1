/*
 * Plays the rewarded video of an API-sourced ad and reports playback events to the ad's
 * RewardAdListener. start hands the ad over through the static ApiRewardVideoAD.sShowing, which
 * onCreate reads and then clears. The static adSource chooses both the URL field and the loader
 * whose key names the cached file. A cached file is played when it exists; otherwise the remote
 * URL is streamed. Completion reports elapsed seconds as the reward amount, a tap opens the
 * landing page, and the close button finishes the activity.
 */
package com.dalsalia.huyusdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.dalsalia.huyusdk.R;
import com.dalsalia.huyusdk.bean.ApiResult;
import com.dalsalia.huyusdk.fm.ApiRewardVideoAD;
import com.dalsalia.huyusdk.fm.OnewayVideoADLoader;
import com.dalsalia.huyusdk.fm.RewardAdListener;
import com.dalsalia.huyusdk.fm.YouDaoVideoADLoader;
import com.dalsalia.huyusdk.utils.AppDirHelper;

import java.io.File;

/**
 * 播放 API 广告（有道、Oneway）的激励视频。优先播放已缓存的文件，否则在线播放；
 * 播完发放奖励，点击视频打开落地页，关闭按钮结束。
 */
public class FmMediaPlayerActivity extends Activity {

    /**
     * 当前播放的广告来源：1 有道，2 Oneway
     */
    public static int adSource = 1;

    private ApiRewardVideoAD mRewardVideoAD;
    private VideoView mVideoView;
    /**
     * Set just before playback starts; the reward amount is the number of whole seconds since this
     * time.
     */
    private long mStartTime;

    public static void start(Activity activity, ApiRewardVideoAD rewardVideoAD) {
        ApiRewardVideoAD.sShowing = rewardVideoAD;
        activity.startActivity(new Intent(activity, FmMediaPlayerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRewardVideoAD = ApiRewardVideoAD.sShowing;
        // The hand-off field is cleared at once, so a second launch, or this activity being
        // recreated, finds null and finishes.
        ApiRewardVideoAD.sShowing = null;
        if (mRewardVideoAD == null || mRewardVideoAD.apiResult == null) {
            finish();
            return;
        }
        setContentView(R.layout.hys_activity_fm_media_player);
        mVideoView = findViewById(R.id.hys_video_view);
        final ApiResult apiResult = mRewardVideoAD.apiResult;
        findViewById(R.id.hys_video_close).setOnClickListener(v -> {
            RewardAdListener listener = mRewardVideoAD.getRewardAdListener();
            if (listener != null) {
                listener.onAdClose();
            }
            finish();
        });
        mVideoView.setOnClickListener(v -> {
            RewardAdListener listener = mRewardVideoAD.getRewardAdListener();
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
            WebViewActivity.openWebviewActivity(this, apiResult.clickLink);
        });
        mVideoView.setOnCompletionListener(mp -> {
            RewardAdListener listener = mRewardVideoAD.getRewardAdListener();
            if (listener != null) {
                listener.onVideoComplete();
                // A completion 15400 ms after start gives a rewardAmount of 15; this is elapsed
                // wall time, not the length of the video.
                int seconds = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
                listener.onRewardVerify(true, seconds, "api reward");
            }
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            RewardAdListener listener = mRewardVideoAD.getRewardAdListener();
            if (listener != null) {
                listener.onVideoError();
            }
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not call the completion listener, which means no reward is reported.
            return true;
        });
        // When adSource is 2, the nested video's url is used if that object is present; any other
        // source, or a missing video object, falls back to videoUrl.
        String url = adSource == 2 && apiResult.video != null ? apiResult.video.url : apiResult.videoUrl;
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String key = adSource == 2 ? OnewayVideoADLoader.key(url) : YouDaoVideoADLoader.key(url);
        // A cached video is found at the loader's key plus the ".0" suffix in the app's video
        // directory.
        File cached = new File(AppDirHelper.getVideoDirectory(), key + ".0");
        mVideoView.setVideoURI(cached.exists() ? Uri.fromFile(cached) : Uri.parse(url));
        mStartTime = System.currentTimeMillis();
        mVideoView.start();
        RewardAdListener listener = mRewardVideoAD.getRewardAdListener();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
