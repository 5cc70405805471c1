/*
 * Sends event payloads and fetches remote report settings through one request queue held by a
 * process-wide singleton. getConfig downloads the configuration, stores the report limits, retry
 * settings and an optional collect URL in shared preferences, and then starts EPushService.
 * loadData posts a payload to the stored collect URL, or to the endpoint for the current mode if
 * none is stored. On failure it reschedules itself after a delay and counts attempts in uploadNum.
 * The listener and the isLoading flag are static, so every caller shares the latest listener and a
 * single loading state.
 */
package com.dalsalia.xlss;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.dalsalia.xlss.bean.ConfigBean;
import com.dalsalia.xlss.bean.ResultBean;
import com.dalsalia.xlss.net.core.RequestQueue;
import com.dalsalia.xlss.net.core.Response;
import com.dalsalia.xlss.net.core.Tools.EVolley;
import com.dalsalia.xlss.net.core.VolleyError;
import com.dalsalia.xlss.utils.ESharedPreferencesUtils;

import org.json.JSONObject;

class ENetHelper {

    private RequestQueue queue;
    private static ENetHelper ENetHelper;
    /**
     * Static and replaced on every create call, so only the most recently passed listener gets
     * callbacks.
     */
    private static OnNetResponseListener responseListener;
    /**
     * Shared by all loadData calls on the singleton, and reset to 0 on success or when retries run
     * out.
     */
    private int uploadNum = 0;//上报次数
    private static boolean isLoading;


    /**
     * The context is used only here, so only the first create call's context matters and later
     * ones have no effect.
     */
    private ENetHelper(Context context, OnNetResponseListener l) {
        ENetHelper.responseListener = l;
        queue = EVolley.newRequestQueue(context);
    }

    public static ENetHelper create(Context context, OnNetResponseListener l) {
        if (ENetHelper == null) {
            synchronized (ENetHelper.class) {
                if (ENetHelper == null) {
                    ENetHelper = new ENetHelper(context, l);
                }
            }
        } else {
            ENetHelper.responseListener = l;
        }
        return ENetHelper;
    }

    public void sendEvent(String eventType, String content) {
        // eventType is not used, and only the content is sent.
        loadData(content);
    }

    public void loadData(String jsonBean) {
        // Incremented before each attempt, so the first attempt sees 1. With rep_retry_times 2,
        // attempts 1 and 2 retry and attempt 3 gives up, for three sends in total. With the
        // default 0, nothing is retried.
        uploadNum++;
        isLoading = true;
        L.logWrite(EConstant.TAG, "jsonBean-->" + jsonBean);
        String url;
        if (EConstant.DEVELOP_MODE) {
            // A collect_url saved by getConfig takes precedence over the built-in endpoint.
            url = (String) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext())
                    .getParam("collect_url", EConstant.DEBUG_COLLECT_URL);
        } else {
            url = (String) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext())
                    .getParam("collect_url", EConstant.ONLINE_COLLECT_URL);
        }
        // 1 = POST
        EGsonRequest<ResultBean> request = new EGsonRequest<>(1, url,
                ResultBean.class, null, jsonBean, response -> {
            int errCode = response.getErrCode();
            L.logWrite(EConstant.TAG, response.toString());
            if (errCode == (0)) {//接收成功
                if (responseListener != null) {
                    responseListener.onPushSuccess();
                }
                L.logWrite(EConstant.TAG, "--onPushSuccess--");
                uploadNum = 0;
            } else {//接收失败
                if (responseListener != null) {
                    responseListener.onPushEorr(errCode);
                }
                L.logWrite(EConstant.TAG, "--onPushEorr--");
                //从配置文件获取重发次数、重发时间
                EConstant.PUSH_RETRY_NUMBER = (int) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext())
                        .getParam("rep_retry_times", EConstant.PUSH_RETRY_NUMBER);

                EConstant.PUSH_RETRY_TIME = (int) ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext())
                        .getParam("rep_retry_time", EConstant.PUSH_RETRY_TIME);
                // Both retry settings were just reread from preferences, so a rejected response
                // uses the latest saved config.
                if (uploadNum <= EConstant.PUSH_RETRY_NUMBER) {
                    // new Handler() binds to the looper of the thread running this callback, and
                    // the same payload is resent after PUSH_RETRY_TIME.
                    new Handler().postDelayed(() -> loadData(jsonBean), EConstant.PUSH_RETRY_TIME);
                } else {
                    uploadNum = 0;
                }
            }
            // Cleared after either branch, even when a retry has just been scheduled, so
            // getIsLoading reports false during the retry delay.
            isLoading = false;
        }, error -> {
            L.logWrite(EConstant.TAG, "--onVolleyError--");
            if (responseListener != null) {
                responseListener.onPushFailed();
            }
            isLoading = false;

            // Network errors use whatever retry values EConstant currently holds, without
            // rereading preferences.
            if (uploadNum <= EConstant.PUSH_RETRY_NUMBER) {
                new Handler().postDelayed(() -> loadData(jsonBean), EConstant.PUSH_RETRY_TIME);
            } else {
                uploadNum = 0;
            }
        });
        queue.add(request);
    }

    public void getConfig(Activity activity) {
        //获取配置信息
        String configUrl;
        if (EConstant.DEVELOP_MODE) {
            // Unlike loadData, this config URL is never taken from preferences.
            configUrl = EConstant.DEBUG_CONFIG_URL;
        } else {
            configUrl = EConstant.ONLINE_CONFIG_URL;
        }
        // 0 = GET
        EGsonRequest<ConfigBean> request = new EGsonRequest<>(0, configUrl, ConfigBean.class,
                null, null, new Response.Listener<ConfigBean>() {
            @Override
            public void onResponse(ConfigBean response) {
                L.logWrite(EConstant.TAG, response.toString());
                //保存config信息bean
                ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("configBean", response);
                //保存config信息属性
                ConfigBean.Configurations configurations = response.getConfigurations();
                if (configurations != null) {
                    String report_conf = configurations.getReport_conf();
                    JSONObject jsonObject = null;
                    try {
                        // report_conf is itself a JSON string. Any parse failure is caught and
                        // printed, and the service is still started afterwards.
                        jsonObject = new JSONObject(report_conf);
                        JSONObject jsonObjectSub = jsonObject.optJSONObject("report");
                        if (jsonObjectSub != null) {
                            // Each value falls back to the given default when it is missing from
                            // the report object.
                            ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("rep_max_time", jsonObjectSub.optInt("rep_max_time", 99999));
                            ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("rep_max_count", jsonObjectSub.optInt("rep_max_count", 1));
                            ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("rep_retry_times", jsonObjectSub.optInt("rep_retry_times", 0));
                            ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("rep_retry_time", jsonObjectSub.optInt("rep_retry_time", 0));
                            String repUrl = jsonObjectSub.optString("rep_url");
                            // optString returns an empty string for a missing key, so an absent
                            // rep_url leaves any collect URL saved earlier in place.
                            if (!repUrl.isEmpty()) {
                                ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext()).saveParam("collect_url", repUrl);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs after every successful config response, whether or not configurations were
                // present or parsed. A failed request only logs and does not start the service.
                EPushService.startService();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                L.logWrite(EConstant.TAG, "--onVolleyError--");
            }
        });
        queue.add(request);
    }

    /**
     * A single flag covers all requests, so whichever one finishes first clears it.
     */
    public static boolean getIsLoading() {
        return isLoading;
    }//当前网络是否是加载中状态
}
