/*
 * Wraps a loaded Tencent reward video so the SDK can show it through its common video interface.
 * Only showVideoAD does any work. It hands the caller's activity to the wrapped ad. The listener,
 * download bar and lifecycle methods do nothing.
 */
package com.dalsalia.huyusdk.tencent.video;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

/**
 * 广点通激励视频。事件由 TencentVideoADLoader 里注册的 SDK 监听回调，这里只负责展示。
 */
public class TencentVideoADImpl extends BaseAD implements IVideoAD {

    private final RewardVideoAD rewardVideoAD;

    public TencentVideoADImpl(RewardVideoAD rewardVideoAD) {
        this.rewardVideoAD = rewardVideoAD;
    }

    @Override
    public void showVideoAD(Activity activity) {
        // The wrapped ad must already be loaded by whoever constructed this object, because
        // nothing here checks its state.
        rewardVideoAD.showAD(activity);
    }

    @Override
    public void setVideoADListener(IVideoADListenerWithAD listener) {
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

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
