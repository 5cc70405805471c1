/*
 * Holds SDK-wide state in static fields: the application Context, integration and device
 * identifiers, and a user-agent override. It builds the JSON info strings sent with ad requests.
 * The Context must be set through setApplicationContext before the display-size or app-info
 * methods are called, because those dereference it directly. The identifier fields start empty and
 * are filled in by integration code.
 */
package com.dalsalia.huyusdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 全局信息：应用 Context，以及 VideoAD.init 时从广告位取出的接入方 id。
 */
public class AndroidUtils {

    /**
     * Only an application Context is meant to be kept here, which is why the static-field lint
     * warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /** 接入方在本 SDK 的应用 id 与密钥 */
    public static String appid = "";
    public static String appkey = "";
    /** 接入方自己的应用 id 与用户 id */
    public static String gameAppId = "";
    public static String gameUserId = "";
    public static String XLDeviceId = "";
    public static String oaId = "";
    public static String imei = "";
    /** WebView 的 UA，由接入方设置；为空时用系统 http.agent */
    public static String USERAGENT = "";

    public static Context getApplicationContext() {
        return sContext;
    }

    public static void setApplicationContext(Context context) {
        if (context != null) {
            // Prefers the application Context so that no Activity is held statically. The given
            // context is kept as-is only when it has no application Context. A null argument is
            // ignored and the previous value stays.
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static String getUserAgent() {
        // A null or empty override both fall through to the system property. The result is never
        // null.
        if (USERAGENT != null && USERAGENT.length() > 0) {
            return USERAGENT;
        }
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static int getDisplayWidth() {
        // Throws if no Context has been set yet.
        DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeight() {
        DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 广告信息：SDK 的应用 id
     */
    public static String getADINFO() {
        JSONObject json = new JSONObject();
        try {
            // With no app id set, this field is sent as an empty string.
            json.put("app_id", appid);
            json.put("os", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 应用信息：包名与版本
     */
    public static String getAPPINFO() {
        JSONObject json = new JSONObject();
        try {
            json.put("package_name", sContext.getPackageName());
            // Any lookup failure is caught below, and the JSON then holds whatever fields were
            // added before the failure.
            PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            json.put("version_name", info.versionName);
            json.put("version_code", info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 用户信息：设备与用户 id
     */
    public static String getUINFO() {
        JSONObject json = new JSONObject();
        try {
            // Identifiers that were never set go out as empty strings rather than being left out.
            json.put("device_id", XLDeviceId);
            json.put("oaid", oaId);
            json.put("imei", imei);
            json.put("user_id", gameUserId);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
