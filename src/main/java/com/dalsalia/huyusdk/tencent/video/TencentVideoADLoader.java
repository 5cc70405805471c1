/*
 * Loads a Tencent rewarded video ad and turns its SDK events into loader-callback and listener
 * calls. The flow splits on the slot's online flag. For online slots, success is reported from
 * onADLoad, but only if that event arrives within the slot's wait time. For other slots, a
 * main-thread timeout is armed, and success is reported only when the video is cached before that
 * timeout. The SDK ad object and its wrapper are held in fields, so the later show, reward, click
 * and close events can pass the same wrapper to the listener.
 */
package com.dalsalia.huyusdk.tencent.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.tencent.TencentUtilsKt;
import com.dalsalia.huyusdk.utils.SpUtils;

import java.util.Map;

public class TencentVideoADLoader implements IVideoADLoader {

    /**
     * Held in a field because the listener reads it back for eCPM and ad metadata after loading.
     */
    private RewardVideoAD rewardVideoAD = null;
    /**
     * Created only when the load succeeds; the show, reward, click, complete and close events all
     * pass this instance to the listener.
     */
    private TencentVideoADImpl tencentVideoAD = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by the timeout runnable, which non-online slots arm; after that, onVideoCached and
     * onError stop reporting.
     */
    private boolean isTimeOut = false;
    //是否获取到播放的url，只有当获取到播放的url，并在设置时间内，才用回调广告加载成功。
    private boolean mIsGetUrl;

    @Override
    public void loadVideoAD(Activity activity, ADSlot adSlot, final IADLoaderCallback callback, final IVideoADListenerWithAD listener) {
        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
        LogUtil.d("gdt 激励视频 loadVideoAD " + this);
        GDTADManager adm = GDTADManager.getInstance();
        if (!adm.isInitialized()) {
            adm.initWith(activity, adSlot.getAppId());
        }
        // Start point for measuring the online wait time in onADLoad.
        final long startTime = System.currentTimeMillis();
        final Runnable runnable = new Runnable() {
            public void run() {
                isTimeOut = true;
                listener.onNoAD(new ADError("超时"));
                callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), "超时");

            }
        };
        // Online slots get no timeout runnable; their deadline is the wait-time check in onADLoad.
        if (!adSlot.isOnlineVideo()) {
            mHandler.postDelayed(runnable, adSlot.getPreloadVideoTimeout());
        }
        rewardVideoAD = new RewardVideoAD(activity.getApplicationContext(), adSlot.getCodeId(),
                new RewardVideoADListener() {
                    public void onADLoad() {
                        long endTime = System.currentTimeMillis();
                        LogUtil.d("gdt 激励视频 onADLoad loadFinish" + " eCpm:" + rewardVideoAD.getECPM());
                        // The wait time is in seconds and is scaled to milliseconds; for example,
                        // a wait time of 3 allows 3000 ms, so an onADLoad arriving 3500 ms after
                        // the start is rejected.
                        if (adSlot.isOnlineVideo() && (endTime - startTime) > (adSlot.getVideoWaitTime() * 1000L)) {
                            // Both the listener and the callback hear this rejection.
                            mIsGetUrl = false;
                            if (listener != null) {
                                listener.onNoAD(new ADError("在wait time时间内没获取到播放的url"));
                            }
                            callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), "在wait time时间内没获取到播放的url");

                        } else {
                            // Non-online slots always take this branch, so they go on to wait for
                            // onVideoCached.
                            mIsGetUrl = true;
                        }
                        // A rejected online load stops here, which also keeps onVideoCached from
                        // reporting later.
                        if (!mIsGetUrl)
                            return;

                        LogUtil.d("gdt 激励视频 onADLoad loadFinish");
                        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
                        if (callback instanceof IVideoADLoaderCallback) {
                            ((IVideoADLoaderCallback) callback).onADLoaded(adSlot.getAppId() + "|||" + adSlot.getCodeId());
                        }
                        // Only online slots finish at this point, passing false to loadFinish;
                        // non-online slots finish from onVideoCached instead.
                        if (adSlot.isOnlineVideo()) {
                            if (listener != null && rewardVideoAD != null) {
                                tencentVideoAD = new TencentVideoADImpl(rewardVideoAD);
                                callback.loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), tencentVideoAD, false);
                                listener.onADLoaded(tencentVideoAD);
                            }
                        }
                    }

                    public void onVideoCached() {
                        // Cache events are ignored when onADLoad rejected the load or has not yet
                        // run.
                        if (!mIsGetUrl)
                            return;

                        LogUtil.d("gdt 激励视频 onVideoCached ");
                        // Finishes only for non-online slots whose timeout has not fired, and
                        // cancels the timeout first so no failure follows the success.
                        if (!adSlot.isOnlineVideo() && !isTimeOut) {
                            LogUtil.d("gdt 激励视频 onVideoCached loadFinish");
                            mHandler.removeCallbacks(runnable);
                            loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), callback);
                        }
                        // Runs even when no finish was reported, so the stored time records the
                        // cache event.
                        SpUtils.put(activity, adSlot.getCodeId() + adSlot.getSid() + ":lastRequestTime", System.currentTimeMillis());
                    }

                    public void onADShow() {
                        LogUtil.d("gdt 激励视频 onADShow " + Thread.currentThread());
                    }

                    public void onADExpose() {
                        LogUtil.d("gdt 激励视频 onADExpose ");
                        // Ad details are copied into the wrapper's extras when the ad is exposed,
                        // before the listener's onAdShow is called.
                        tencentVideoAD.getExtra().put("title", TencentUtilsKt.getTitle(rewardVideoAD));
                        tencentVideoAD.getExtra().put("desc", TencentUtilsKt.getDesc(rewardVideoAD));
                        tencentVideoAD.getExtra().put("image_url", TencentUtilsKt.getImageUrl(rewardVideoAD));
                        tencentVideoAD.getExtra().put("download_url", TencentUtilsKt.getDownloadUrl(rewardVideoAD));
                        if (listener != null && tencentVideoAD != null) {
                            listener.onAdShow(tencentVideoAD);
                        }
                    }

                    public void onReward(Map<String, Object> map) {
                        LogUtil.d("gdt 激励视频 onReward ");
                        if (listener != null && tencentVideoAD != null) {
                            // The reward is reported as verified, with a fixed amount of 300 and
                            // the label tencent.
                            listener.onRewardVerify(tencentVideoAD, true, 300, "tencent");
                        }
                    }

                    public void onADClick() {
                        LogUtil.d("gdt 激励视频 onADClick ");
                        if (listener != null) {
                            listener.onAdVideoBarClick(tencentVideoAD);
                        }
                    }

                    public void onVideoComplete() {
                        LogUtil.d("gdt 激励视频 onVideoComplete ");
                        if (listener != null && tencentVideoAD != null) {
                            listener.onVideoComplete(tencentVideoAD);
                        }
                    }

                    public void onADClose() {
                        LogUtil.d("gdt 激励视频 onADClose ");
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    public void onError(AdError error) {
                        // After a timeout the SDK error is dropped, because a failure has already
                        // been reported.
                        if (isTimeOut)
                            return;

                        LogUtil.e("gdt 激励视频 onError[" + error.getErrorCode() + "] " + error.getErrorMsg());
                        mHandler.removeCallbacks(runnable);
                        LogUtil.e("adStat4-0:" + adSlot.getAppId() + "|||" + adSlot.getCodeId());
                        listener.onNoAD(new ADError(error.getErrorMsg()));
                        callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(), error.getErrorMsg());
                    }
                }
        );
        // Starts the request after both the timeout and the listener are in place.
        rewardVideoAD.loadAD();
    }

    /**
     * Wraps the SDK ad and reports it with true; this is the cached path used by non-online slots,
     * and it does nothing when either the callback or the ad is null.
     */
    private void loadFinish(String adKey, IADLoaderCallback callback) {
        if (callback != null && rewardVideoAD != null) {
            tencentVideoAD = new TencentVideoADImpl(rewardVideoAD);
            callback.loadFinish(adKey, tencentVideoAD, true);
        }
    }

}
