/*
 * Fetches a switch flag in the background. startService packs a URL and four header strings into
 * an Intent. onHandleIntent then runs on the IntentService worker thread, sends those strings as
 * headers in a synchronous request, and stores the returned open value only when the response
 * succeeds with result 1. Failures, whether at start or during the request, are only logged.
 */
package com.dalsalia.huyusdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.Switch;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 在后台请求广告组总开关，结果写入数据库（SwitchConfigPreferenceHelper）。
 * 广告信息、应用信息、用户信息与 UA 作为请求头发送。
 */
public class SwitchConfigService extends IntentService {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_AD_INFO = "ad_info";
    private static final String EXTRA_APP_INFO = "app_info";
    private static final String EXTRA_USER_AGENT = "user_agent";
    private static final String EXTRA_U_INFO = "u_info";

    public SwitchConfigService() {
        super("SwitchConfigService");
    }

    public static void startService(Context context, String url, String adInfo, String appInfo,
                                    String userAgent, String uInfo) {
        Intent intent = new Intent(context, SwitchConfigService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_AD_INFO, adInfo);
        intent.putExtra(EXTRA_APP_INFO, appInfo);
        intent.putExtra(EXTRA_USER_AGENT, userAgent);
        intent.putExtra(EXTRA_U_INFO, uInfo);
        // Any exception from startService is logged and swallowed, so the caller never sees a
        // failure.
        try {
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.e("启动开关服务失败: " + e.getMessage());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Set before the request is built, using the service itself as the context.
        AndroidUtils.setApplicationContext(this);
        Map<String, String> headers = new HashMap<>();
        // Missing extras are sent as empty header values instead of being left out.
        headers.put("ADINFO", nonNull(intent.getStringExtra(EXTRA_AD_INFO)));
        headers.put("APPINFO", nonNull(intent.getStringExtra(EXTRA_APP_INFO)));
        headers.put("UINFO", nonNull(intent.getStringExtra(EXTRA_U_INFO)));
        headers.put("User-Agent", nonNull(intent.getStringExtra(EXTRA_USER_AGENT)));
        try {
            Response<Switch> response = HttpRetrofit.RetrofitHolder.getApiManager()
                    .getSwitchConfig(intent.getStringExtra(EXTRA_URL), headers).execute();
            Switch result = response.body();
            // Any other outcome, such as an HTTP error, an empty body or a different result value,
            // leaves the stored switch unchanged.
            if (response.isSuccessful() && result != null && result.result == 1) {
                SwitchConfigPreferenceHelper.setSwitch(result.open);
                LogUtil.d("广告组总开关: " + result.open);
            }
        } catch (Exception e) {
            LogUtil.e("请求广告组总开关失败: " + e.getMessage());
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
