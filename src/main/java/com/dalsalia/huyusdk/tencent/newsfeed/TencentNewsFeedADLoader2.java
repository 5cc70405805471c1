/*
 * Loads one unified native feed ad from the Tencent ad SDK for a slot and reports the result to
 * both the loader callback and the feed listener. A main-thread timeout races the SDK request.
 * When the timeout fires first, it sets a flag that makes the later SDK callbacks return without
 * reporting. When an SDK callback arrives first, it cancels the pending timeout. On success, only
 * the first returned ad is wrapped and handed over, and every result is keyed as app id, "|||",
 * then code id.
 */
package com.dalsalia.huyusdk.tencent.newsfeed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.INewsFeedADLoaderCallback;
import com.dalsalia.huyusdk.base.newsfeed.INewsFeedADLoader;
import com.dalsalia.huyusdk.base.newsfeed.NewsFeedListenerWithAD;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.utils.SpUtils;

import java.util.List;

public class TencentNewsFeedADLoader2 implements INewsFeedADLoader {

    /**
     * Bound to the main looper, so the timeout runnable always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private NativeUnifiedAD mAdManager;
    private long waitTime;
    /**
     * Once this is set, both SDK callbacks return early, so the caller hears only the timeout
     * failure.
     */
    private boolean isTimeOut = false;

    @Override
    public void loadNewsFeedAD(final Activity activity, final ViewGroup container, final ADSlot adSlot, final IADLoaderCallback callback, final NewsFeedListenerWithAD listener) {
        // Stores the request time under a key made of code id, sid and a suffix; for example, code
        // id 100 and sid s1 give 100s1:lastRequestTime.
        SpUtils.put(activity, adSlot.getCodeId()+adSlot.getSid()+":lastRequestTime",System.currentTimeMillis());
        GDTADManager adm = GDTADManager.getInstance();
        // The shared SDK manager is initialised with the slot's app id only if it is not yet
        // initialised.
        if (!adm.isInitialized()) {
            adm.initWith(activity, adSlot.getAppId());
        }
        final Runnable runnable = new Runnable() {
            public void run() {
                isTimeOut = true;
                listener.onNoAD(new ADError("超时"));
                callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(),"超时");

            }
        };
        // The delay is in milliseconds and starts before the request, so the wait also covers SDK
        // setup.
        mHandler.postDelayed(runnable,adSlot.getPreloadVideoTimeout());
        mAdManager = new NativeUnifiedAD(activity, adSlot.getCodeId(),
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        if(isTimeOut)
                            return;

                        // Cancels the timeout before any outcome is reported, so the caller never
                        // receives a second failure.
                        mHandler.removeCallbacks(runnable);
                        // A null or empty list is reported as a failure through both the listener
                        // and the callback.
                        if (list == null || list.size() == 0) {
                            listener.onNoAD(new ADError("xl-服务无数据"));
                            callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(),"xl-服务无数据");
                            return;
                        }
                        // The stored time is rewritten on success, so it now reflects when the ad
                        // arrived.
                        SpUtils.put(activity, adSlot.getCodeId()+adSlot.getSid()+":lastRequestTime",System.currentTimeMillis());
                        NativeUnifiedADData gdtAd=list.get(0);
                        TencentNewsFeedADImpl2 tencentNewsFeedAD = new TencentNewsFeedADImpl2(activity,gdtAd);
                        // Only callbacks of the news-feed subtype get this extra notice, and it
                        // always comes before loadFinish.
                        if (callback instanceof INewsFeedADLoaderCallback) {
                            ((INewsFeedADLoaderCallback) callback).onADLoaded(adSlot.getAppId() + "|||" + adSlot.getCodeId());
                        }
                        callback.loadFinish(adSlot.getAppId() + "|||" + adSlot.getCodeId(), tencentNewsFeedAD, false);
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        if(isTimeOut)
                            return;

                        String msg = error.getErrorMsg();
                        int errorCode = error.getErrorCode();
                        LogUtil.e("onNoAD[" + errorCode + "]: " + msg);
                        mHandler.removeCallbacks(runnable);
                        listener.onNoAD(new ADError(error.getErrorMsg()));
                        callback.loadFailed(adSlot.getAppId() + "|||" + adSlot.getCodeId(),error.getErrorMsg());
                    }
                });

        // Requests a single ad, which matches taking only index 0 above.
        mAdManager.loadData(1);
    }
}
