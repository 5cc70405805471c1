/*
 * Adapts the caller's IVideoADListener to the IVideoADListenerWithAD interface used by the load
 * chain. The three load results, onADLoaded, onADCached and onNoAD, share the mAnswered flag, so
 * only the first of them is forwarded. VideoAD's timeout reads the same flag through isAnswered.
 * Playback events such as show, click, close, completion and reward are forwarded without checking
 * the flag and without the IAD argument.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.app.VideoApp;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoAD;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;

/**
 * 把接入方的 IVideoADListener 接到加载链上：广告可播时在当前页面播放，
 * 其余事件去掉广告对象后转给接入方。加载结果（有广告或无广告）只回调一次。
 */
public class VideoADListenerProxy implements IVideoADListenerWithAD {

    private final IVideoADListener mListener;
    private final String mMid;
    /**
     * Set by the first forwarded load result and never reset, so each proxy serves a single load.
     */
    private volatile boolean mAnswered;

    public VideoADListenerProxy(IVideoADListener listener, String mid) {
        this.mListener = listener;
        this.mMid = mid;
    }

    /**
     * 是否已回调过加载结果
     */
    public boolean isAnswered() {
        return mAnswered;
    }

    @Override
    public void onADLoaded(IVideoAD videoAD) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        if (mListener != null) {
            mListener.onADLoaded();
        }
        show(videoAD);
    }

    @Override
    public void onADCached() {
        if (mAnswered) {
            return;
        }
        // If the cache turns out to be empty, the call is dropped without marking the proxy
        // answered, so the timeout or a later result still reports.
        IVideoAD videoAD = AllADCache.getInstance().getVideoAD(mMid);
        if (videoAD == null) {
            return;
        }
        mAnswered = true;
        if (mListener != null) {
            mListener.onADCached();
        }
        show(videoAD);
    }

    private void show(IVideoAD videoAD) {
        // The ad is shown on the most recently tracked activity, not on the activity passed to
        // loadVideoAD; if none is known, nothing plays and the caller gets no error callback.
        Activity activity = VideoApp.INSTANCE.getLastActivity();
        if (activity == null || videoAD == null) {
            LogUtil.e("没有可展示广告的页面");
            return;
        }
        videoAD.showVideoAD(activity);
    }

    @Override
    public void onAdShow(IAD iad) {
        if (mListener != null) {
            mListener.onADShow();
        }
    }

    @Override
    public void onAdVideoBarClick(IAD iad) {
        if (mListener != null) {
            mListener.onADClick();
        }
    }

    @Override
    public void onAdClose() {
        if (mListener != null) {
            mListener.onADClose();
        }
    }

    @Override
    public void onVideoComplete(IAD iad) {
        if (mListener != null) {
            mListener.onVideoComplete();
        }
    }

    @Override
    public void onRewardVerify(IAD iad, boolean rewardVerify, int rewardAmount, String rewardName) {
        if (mListener != null) {
            mListener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
    }

    @Override
    public void onNoAD(ADError adError) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        if (mListener != null) {
            mListener.onNoAD(adError);
        }
    }
}
