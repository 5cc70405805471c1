/*
 * Loaded reward video: showVideoAD starts playback in the given activity, and the host forwards
 * back presses and activity lifecycle calls to it.
 */
package com.dalsalia.huyusdk.base.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.IAD;

/**
 * 已加载好的激励视频广告。
 */
public interface IVideoAD extends IAD {

    void showVideoAD(Activity activity);

    void setVideoADListener(IVideoADListenerWithAD listener);

    void setShowDownLoadBar(boolean show);

    boolean onBackPressed();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
