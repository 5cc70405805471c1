/*
 * Loads one reward video ad through KsAdSDK for an ADSlot and reports the outcome to both the
 * loader callback and the video listener. It records the request time in SpUtils and initialises
 * the SDK if KSManager reports it is not yet initialised. For slots that are not online video, it
 * arms a timeout on a main-looper Handler. It then parses the code id and starts the SDK load. The
 * isTimeOUt flag is shared between the timeout runnable and the SDK callbacks: once the timeout
 * has fired, a later error or load result reports nothing, and a result that arrives first cancels
 * the runnable.
 */
package com.dalsalia.huyusdk.ks.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.internal.api.SceneImpl;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.IVideoADLoaderCallback;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.base.video.IVideoADLoader;
import com.dalsalia.huyusdk.ks.KSManager;
import com.dalsalia.huyusdk.utils.SpUtils;

import java.util.List;

public class KSVideoADLoader implements IVideoADLoader {

    private KsRewardVideoAd mKsRewardVideoAd;
    private boolean mIsLoaded = false;
    private boolean mIsLoadTimeOut = false;
    private KSVideoAdImpl mKSVideoAd;
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread whichever thread
     * calls loadVideoAD.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout runnable; the parse-failure, error and load paths each return early
     * when it is true, so a slot is not reported as both timed out and loaded or failed.
     */
    private boolean isTimeOUt = false;

    @Override
    public void loadVideoAD(final Activity activity, final ADSlot slot, final IADLoaderCallback callback, final IVideoADListenerWithAD videoADListener) {
        // The key joins code id, sid and a suffix, e.g. codeId "123" and sid "7" give
        // "1237:lastRequestTime"; it is written again on a successful load.
        SpUtils.put(activity,slot.getCodeId() + slot.getSid() + ":lastRequestTime", System.currentTimeMillis());
        String appId = slot.getAppId();
        String codeId = slot.getCodeId();
        String appPkgName = activity.getPackageName();
        if (!KSManager.isKuaiShouInit) {
            KSManager.initSDK(activity, appId, appPkgName);
        }
        // Passed to postDelayed, so it is in milliseconds.
        long resTime = slot.getPreloadVideoTimeout();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isTimeOUt = true;
                videoADListener.onNoAD(new ADError("超时"));
                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(), "超时");
            }
        };
        // Online-video slots get no timeout and depend only on the SDK callbacks to finish.
        if (!slot.isOnlineVideo()) {
            mHandler.postDelayed(runnable, resTime);
        }
        // A null or empty codeId skips parsing and leaves 0, so the scene is built with id 0.
        long longCodeId = 0;
        if (codeId != null && !codeId.equals("")) {
            try {
                // A non-numeric id such as "abc" throws NumberFormatException; the catch cancels
                // the timeout and reports the failure to both receivers without starting a load.
                longCodeId = Long.valueOf(codeId);
            } catch (Exception e) {
                if (isTimeOUt) {
                    return;
                }
                mHandler.removeCallbacks(runnable);
                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(), e.getMessage());
                videoADListener.onNoAD(new ADError("codeId:" + codeId + "," + e.getMessage(), e));
                return;
            }
        }
        mKsRewardVideoAd = null;
        SceneImpl scene = new SceneImpl(longCodeId);
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (isTimeOUt) {
                    return;
                }
                mHandler.removeCallbacks(runnable);
                videoADListener.onNoAD(new ADError(msg));
                callback.loadFailed(slot.getAppId() + "|||" + slot.getCodeId(), msg);
                LogUtil.e("快手激励视频加载失败:" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // An empty or null list reports nothing here, so an offline slot ends only through
                // its timeout.
                if (isTimeOUt) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    SpUtils.put(activity,slot.getCodeId() + slot.getSid() + ":lastRequestTime", System.currentTimeMillis());
                    mKsRewardVideoAd = list.get(0);
                    LogUtil.e("快手激励视频加载成功 " + "eCpm:" + mKsRewardVideoAd.getECPM());
                    // onADLoaded fires for any non-empty result, before the enable check, so
                    // online slots and disabled ads still produce it.
                    if (callback instanceof IVideoADLoaderCallback) {
                        ((IVideoADLoaderCallback) callback).onADLoaded(slot.getAppId() + "|||" + slot.getCodeId());
                    }
                    // Only an offline slot whose ad is enabled cancels the timeout and receives
                    // the wrapped KSVideoAdImpl; a disabled ad leaves the runnable armed, so
                    // loadFailed follows later.
                    if (!slot.isOnlineVideo() && mKsRewardVideoAd.isAdEnable()) {
                        mHandler.removeCallbacks(runnable);
                        mIsLoaded = true;
                        mKSVideoAd = new KSVideoAdImpl(mKsRewardVideoAd, activity);
                        mKSVideoAd.setVideoADListener(videoADListener);
                        callback.loadFinish(slot.getAppId() + "|||" + slot.getCodeId(), mKSVideoAd, true);
                    }
                    LogUtil.e("快手激励视频加载成功");
                }
            }
        });
    }
}
