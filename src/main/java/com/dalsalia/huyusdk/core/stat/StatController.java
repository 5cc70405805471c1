/*
 * Builds a JSON stat event and posts it without waiting for the result. Each public method picks a
 * type code, and baseJson adds status, message, cost, app id, device id and client time. The
 * third-party variants then merge the ad's extra map on top. upload enqueues the request and only
 * logs failures.
 */
package com.dalsalia.huyusdk.core.stat;

import com.google.gson.JsonObject;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.bean.StatResult;
import com.dalsalia.huyusdk.core.HttpRetrofit;
import com.dalsalia.huyusdk.core.HttpUrlManager;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告统计上报，POST json 到 HttpUrlManager.getStatUrl()。type：
 * 1 请求开始，2 广告配置请求结果，4 广告源加载结果，8 广告源返回广告，12 广告源发起请求。
 */
public class StatController {

    public static final int TYPE_REQUEST_BEGIN = 1;
    public static final int TYPE_REQUEST_CONFIG = 2;
    public static final int TYPE_THIRD_LOAD = 4;
    public static final int TYPE_THIRD_LOADED = 8;
    public static final int TYPE_THIRD_REQUEST = 12;

    public static void uploadRequestBeginStat(int mid, String status, String cost) {
        JsonObject json = baseJson(TYPE_REQUEST_BEGIN, status, "", cost);
        // mk carries the slot id as a string, so mid 1001 becomes "1001".
        json.addProperty("mk", String.valueOf(mid));
        upload(json);
    }

    public static void uploadRequestAdConfig(int mid, String result, String cost) {
        JsonObject json = baseJson(TYPE_REQUEST_CONFIG, result, "", cost);
        json.addProperty("mk", String.valueOf(mid));
        upload(json);
    }

    /**
     * @param status "1" 成功，"0" 失败
     */
    public static void uploadThirdADStat(Map<String, Object> extras, String status, String msg, String cost) {
        upload(withExtras(baseJson(TYPE_THIRD_LOAD, status, msg, cost), extras));
    }

    public static void uploadThirdADStat8(Map<String, Object> extras, String status, String msg, String cost) {
        upload(withExtras(baseJson(TYPE_THIRD_LOADED, status, msg, cost), extras));
    }

    public static void uploadThirdADStat12(Map<String, Object> extras, String status, String msg, String cost) {
        upload(withExtras(baseJson(TYPE_THIRD_REQUEST, status, msg, cost), extras));
    }

    private static JsonObject baseJson(int type, String status, String msg, String cost) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("status", status);
        // A null message becomes an empty string; otherwise JsonObject would store msg as a JSON
        // null.
        json.addProperty("msg", msg == null ? "" : msg);
        json.addProperty("cost", cost);
        json.addProperty("app_id", AndroidUtils.appid);
        json.addProperty("device_id", AndroidUtils.XLDeviceId);
        // This is the client clock in milliseconds, not server time.
        json.addProperty("time", System.currentTimeMillis());
        return json;
    }

    private static JsonObject withExtras(JsonObject json, Map<String, Object> extras) {
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                // Values are stringified and added after the base fields, so an extra key such as
                // "status" overwrites the base value, and a null value becomes "null".
                json.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return json;
    }

    private static void upload(JsonObject json) {
        try {
            // With no charset in the media type, OkHttp encodes the JSON text as UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            // The call is enqueued, so callers are not blocked by the network and no result is
            // awaited.
            HttpRetrofit.RetrofitHolder.getApiManager().uploadStat(HttpUrlManager.getStatUrl(), body)
                    .enqueue(new Callback<StatResult>() {
                        // Server replies are ignored; each stat is sent and forgotten.
                        @Override
                        public void onResponse(Call<StatResult> call, Response<StatResult> response) {
                        }

                        @Override
                        public void onFailure(Call<StatResult> call, Throwable t) {
                            LogUtil.e("stat upload failed: " + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            LogUtil.e("stat upload failed: " + e.getMessage());
        }
    }
}
