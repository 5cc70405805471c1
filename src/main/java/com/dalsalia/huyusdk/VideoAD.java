/*
 * Loads a rewarded video ad for one slot and reports a single outcome through a listener.
 * loadVideoAD wraps the caller's listener in VideoADListenerProxy and calls loadAD. loadAD records
 * identifiers, checks the global switch and the cloud ban list, and arms a 30-second timeout. It
 * then either fetches the slot's ad config or reads the stored one. loadRealThirdAd plays an
 * already cached ad or hands the first ad group to ChainVideoADListenerWithAD. Failures go through
 * onNoAD, which cancels the timeout held in mDelayRunnable and calls back on the main thread; a
 * new load on the same instance replaces the previous load's timeout.
 */
package com.dalsalia.huyusdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADListener;
import com.dalsalia.huyusdk.base.app.VideoApp;
import com.dalsalia.huyusdk.base.util.ADError;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.base.video.IVideoADListener;
import com.dalsalia.huyusdk.base.video.IVideoADListenerWithAD;
import com.dalsalia.huyusdk.bean.ADConfigResult;
import com.dalsalia.huyusdk.bean.ADGroup;
import com.dalsalia.huyusdk.bean.CloudConfigResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.core.stat.StatController;
import com.dalsalia.huyusdk.sharedpreference.AdConfigPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.DayPreferenceHelper;
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper;
import com.dalsalia.huyusdk.utils.AndroidUtils;
import com.dalsalia.huyusdk.utils.CloudController;
import com.dalsalia.huyusdk.video.ChainVideoADListenerWithAD;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 激励视频入口。loadVideoAD 检查总开关与云控后，按广告位配置依次请求各广告源，
 * 有广告时在当前页面播放，全部失败或超时回调 onNoAD。
 */
public class VideoAD {

    /**
     * 整个加载过程的最长等待，毫秒
     */
    private static final long TOTAL_TIMEOUT = 30000;

    /**
     * Bound to the main looper, so timeout tasks and posted onNoAD callbacks run on the UI thread;
     * it is static, so every VideoAD instance shares it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    protected long startTime;
    /**
     * The pending timeout task, or null when none is scheduled; cancelDelayRunnable clears it, and
     * the task clears it itself when it fires.
     */
    private Runnable mDelayRunnable;

    /**
     * True when AllADCache already holds a video ad for this slot id; loadRealThirdAd uses this to
     * show that ad instead of loading a new one.
     */
    public static boolean hasVideoAD(String mid) {
        return AllADCache.getInstance().hasVideoAD(mid);
    }

    public void loadVideoAD(Activity activity, ADSlot adSlot, IVideoADListener listener) {
        // A null activity or slot fails at once; no timeout has been scheduled yet, so nothing
        // else needs undoing.
        if (activity == null || adSlot == null) {
            onNoAD(listener, new ADError("activity或adSlot为空"));
            return;
        }
        // Anything thrown during the synchronous part of loadAD becomes onNoAD, sent to the
        // caller's own listener rather than to the proxy.
        try {
            LogUtil.d("加载激励视频: " + activity.getClass().getSimpleName());
            // The new FrameLayout is only passed along as the container; the proxy shows the ad on
            // the last tracked activity.
            loadAD(activity, new FrameLayout(activity), adSlot, new VideoADListenerProxy(listener, adSlot.getmId()));
        } catch (Throwable e) {
            onNoAD(listener, new ADError("报错了" + e.getMessage()));
            cancelDelayRunnable();
        }
    }

    public void loadAD(Activity activity, ViewGroup container, ADSlot adSlot, IADListener adListener) {
        // init runs before the checks so that the activity is tracked and the slot's identifiers
        // are recorded even when the load is rejected.
        init(adSlot, activity);
        // A stored switch value of 0 turns off every slot; any other value lets the load continue.
        if (SwitchConfigPreferenceHelper.getSwitch() == 0) {
            onNoAD(adListener, new ADError("广告组总开关关闭"));
            return;
        }
        String mid = adSlot.getmId();
        // The cloud request is asynchronous, so the midOn check below reads the cloud config saved
        // by an earlier call, not by this one.
        loadCloudConfig(activity, adSlot);
        if (!CloudController.getCloudController().midOn(mid)) {
            onNoAD(adListener, new ADError("广告位被禁"));
            return;
        }
        startTime = System.currentTimeMillis();
        postDelayRunnable(activity, container, adSlot, adListener);
        // The config is fetched again when it has expired or when the stored text is exactly "{}";
        // otherwise the stored list is used without a network call.
        if (AdConfigPreferenceHelper.isExpired(mid) || "{}".equals(AdConfigPreferenceHelper.getAdConfig(mid))) {
            requestAdConfig(activity, container, adSlot, adListener);
        } else {
            loadRealThirdAd(activity, container, adSlot, adListener);
        }
    }

    /**
     * 记下应用 Context 与接入方 id，开始跟踪当前页面
     */
    public void init(ADSlot adSlot, Activity activity) {
        AndroidUtils.setApplicationContext(activity);
        // Lifecycle tracking lets VideoApp report the most recent activity, and
        // VideoADListenerProxy shows the ad on that activity.
        VideoApp.INSTANCE.registerActivityLifecycleCallback(activity.getApplication());
        // The last activity is seeded only when none is known yet, so an activity already being
        // tracked is not replaced.
        if (VideoApp.INSTANCE.getLastActivity() == null) {
            VideoApp.INSTANCE.setLastActivity(activity);
        }
        // These static fields are overwritten on every load, so they always hold the latest slot's
        // values; null inputs are stored as empty strings.
        AndroidUtils.appid = nonNull(adSlot.getAppId());
        AndroidUtils.appkey = nonNull(adSlot.getAppKey());
        AndroidUtils.gameAppId = nonNull(adSlot.getGameAppId());
        AndroidUtils.gameUserId = nonNull(adSlot.getGameUserId());
        AndroidUtils.XLDeviceId = nonNull(adSlot.getXLDeviceId());
        AndroidUtils.oaId = nonNull(adSlot.getOaId());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * 请求云控配置，结果保存后供下次加载使用
     */
    public void loadCloudConfig(Activity activity, ADSlot adSlot) {
        HttpRetrofit.RetrofitHolder.getApiManager()
                .getCloudConfig(HttpUrlManager.getCloudConfigUrl(), adSlot.getAppId())
                .enqueue(new Callback<CloudConfigResult>() {
                    @Override
                    public void onResponse(Call<CloudConfigResult> call, Response<CloudConfigResult> response) {
                        CloudConfigResult result = response.body();
                        // The config is saved only on HTTP success with a parsed body whose result
                        // is 1; a failure is only logged, and the ad load never waits for this
                        // call.
                        if (response.isSuccessful() && result != null && result.result == 1) {
                            CloudController.getCloudController().saveCloudConfig(result.data);
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudConfigResult> call, Throwable t) {
                        LogUtil.e("请求云控失败: " + t.getMessage());
                    }
                });
    }

    private void requestAdConfig(final Activity activity, final ViewGroup container, final ADSlot adSlot,
                                 final IADListener adListener) {
        final String mid = adSlot.getmId();
        // The start time lets uploadConfigStat report how long the config request took, whether it
        // succeeded or failed.
        final long start = System.currentTimeMillis();
        HttpRetrofit.RetrofitHolder.getApiManager().getADConfig(HttpUrlManager.getADConfigUrl(), mid)
                .enqueue(new Callback<ADConfigResult>() {
                    @Override
                    public void onResponse(Call<ADConfigResult> call, Response<ADConfigResult> response) {
                        ADConfigResult result = response.body();
                        // A config is accepted only on HTTP success with result 1 and non-null
                        // data; its JSON, save time and expiry are stored so later loads can skip
                        // this request.
                        if (response.isSuccessful() && result != null && result.result == 1L && result.data != null) {
                            // The daily request count and last request time for this slot are
                            // updated only for an accepted config.
                            DayPreferenceHelper.setRequestCount(mid);
                            DayPreferenceHelper.setLastRequestTime(mid, System.currentTimeMillis());
                            AdConfigPreferenceHelper.setADConfig(mid, new Gson().toJson(result.data));
                            AdConfigPreferenceHelper.setAdConfigSaveTime(mid);
                            AdConfigPreferenceHelper.setExpireTime(mid, result.expired);
                            uploadConfigStat(mid, String.valueOf(result.result), start);
                            // The ad load continues only after the config is stored, because
                            // loadRealThirdAd reads the config back from preferences.
                            loadRealThirdAd(activity, container, adSlot, adListener);
                        } else {
                            // A rejected response goes through onFailure, so it gets the same stat
                            // upload and onNoAD; the message is the result code, or "empty body"
                            // when there was no body.
                            onFailure(call, new Exception(result == null ? "empty body" : String.valueOf(result.result)));
                        }
                    }

                    @Override
                    public void onFailure(Call<ADConfigResult> call, Throwable t) {
                        LogUtil.e("请求广告配置接口失败-> " + t.getMessage());
                        uploadConfigStat(mid, String.valueOf(t.getMessage()), start);
                        onNoAD(adListener, new ADError("request ad config failed"));
                    }
                });
    }

    /**
     * The stat is sent only when the slot id parses as an int, and a non-numeric id skips the
     * upload without error; for example, mid "1024" with a request started 350 ms earlier uploads
     * the duration "350".
     */
    private static void uploadConfigStat(String mid, String result, long start) {
        try {
            StatController.uploadRequestAdConfig(Integer.parseInt(mid), result,
                    String.valueOf(System.currentTimeMillis() - start));
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * 按缓存的配置加载第三方广告；已有缓存好的广告时直接播放
     */
    public void loadRealThirdAd(Activity activity, ViewGroup container, ADSlot adSlot, IADListener adListener) {
        String mid = adSlot.getmId();
        // A cached ad ends the load only when the listener can receive onADCached; the timeout is
        // cancelled first so it cannot report a failure after the ad is shown.
        if (hasVideoAD(mid) && adListener instanceof IVideoADListenerWithAD) {
            cancelDelayRunnable();
            ((IVideoADListenerWithAD) adListener).onADCached();
            return;
        }
        String config = AdConfigPreferenceHelper.getAdConfig(mid);
        List<ADGroup> groups = null;
        try {
            // Only text that starts with "[" is parsed as a JSON list of groups; a parse error is
            // logged and leaves groups null, which leads to onNoAD below.
            if (!TextUtils.isEmpty(config) && config.startsWith("[")) {
                groups = new Gson().fromJson(config, new TypeToken<List<ADGroup>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtil.e("广告配置解析失败: " + e.getMessage());
        }
        // Only the first group is used, and it must contain at least one SDK source.
        if (groups == null || groups.isEmpty() || groups.get(0) == null
                || groups.get(0).sdkSourceList == null || groups.get(0).sdkSourceList.isEmpty()) {
            onNoAD(adListener, new ADError("没有可用的广告源"));
            return;
        }
        // A listener that does not implement IVideoADListenerWithAD is passed to the chain as
        // null.
        IVideoADListenerWithAD listener = adListener instanceof IVideoADListenerWithAD
                ? (IVideoADListenerWithAD) adListener : null;
        // The timeout armed in loadAD is still pending here; after 30 seconds it fires unless
        // onNoAD has cancelled it or the proxy has already answered.
        new ChainVideoADListenerWithAD(listener, adSlot, mid, groups.get(0), activity).loadVideoAd();
    }

    /**
     * 超过总等待时间仍没有结果时回调 onNoAD
     */
    public void postDelayRunnable(Activity activity, ViewGroup container, ADSlot adSlot, final IADListener adListener) {
        // Any earlier timeout is removed first, so at most one timeout is pending per instance.
        cancelDelayRunnable();
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                mDelayRunnable = null;
                // A proxy that has already reported a result makes the late timeout a no-op; any
                // other listener type always receives the timeout error.
                if (adListener instanceof VideoADListenerProxy && ((VideoADListenerProxy) adListener).isAnswered()) {
                    return;
                }
                onNoAD(adListener, new ADError("超时"));
            }
        };
        // If the task is scheduled at time t, it runs at t + 30000 ms unless it has been removed
        // before then.
        sHandler.postDelayed(mDelayRunnable, TOTAL_TIMEOUT);
    }

    public void cancelDelayRunnable() {
        if (mDelayRunnable != null) {
            sHandler.removeCallbacks(mDelayRunnable);
            mDelayRunnable = null;
        }
    }

    /**
     * 在主线程回调 onNoAD，并取消超时
     */
    public void onNoAD(final IADListener listener, final ADError adError) {
        // Cancelling first means that, on this instance, a reported failure is never followed by a
        // timeout callback.
        cancelDelayRunnable();
        LogUtil.e("onNoAD: " + adError.getMessage());
        if (listener == null) {
            return;
        }
        // On the main thread the listener is called directly; from any other thread, such as a
        // network callback, the call is posted to the main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onNoAD(adError);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(adError);
                }
            });
        }
    }
}
