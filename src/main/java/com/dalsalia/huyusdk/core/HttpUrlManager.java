/*
 * Builds every SDK endpoint from one host string. getHost resolves it lazily, from setHost first
 * and otherwise from manifest meta-data. It caches the meta-data value in the same field, so a
 * later setHost call still overrides it. Each URL getter calls getHost, so a host change affects
 * the next URL built.
 */
package com.dalsalia.huyusdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsalia.huyusdk.utils.AndroidUtils;

/**
 * SDK 各接口的地址。服务器地址取自 {@link #setHost(String)}，未设置时取清单 meta-data
 * {@value #META_HOST}；两者都没有时请求发往本机，不会发到任何固定的外部地址。
 */
public class HttpUrlManager {

    public static final String META_HOST = "com.dalsalia.huyusdk.ServerUrl";
    private static final String NO_HOST = "http://127.0.0.1";

    /**
     * volatile, so a host set on one thread is seen by request threads without locking.
     */
    private static volatile String sHost;

    public static void setHost(String host) {
        // The trailing slash is stripped so that paths joined with '/' don't double it. Passing
        // null or an empty string brings back the meta-data lookup.
        sHost = trim(host);
    }

    public static String getHost() {
        // The lookup is retried on each call while the host is empty, so the meta-data is picked
        // up once the application context exists.
        if (TextUtils.isEmpty(sHost)) {
            Context context = AndroidUtils.getApplicationContext();
            if (context != null) {
                try {
                    ApplicationInfo info = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null) {
                        // A missing key leaves sHost null, and the next call looks again.
                        sHost = trim(info.metaData.getString(META_HOST));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The fallback keeps URLs well-formed; for example, with nothing configured, getStatUrl
        // yields NO_HOST followed by /hys/api/stat.
        return TextUtils.isEmpty(sHost) ? NO_HOST : sHost;
    }

    private static String trim(String host) {
        // Only one trailing slash is removed, so "a//" becomes "a/".
        if (host != null && host.endsWith("/")) {
            return host.substring(0, host.length() - 1);
        }
        return host;
    }

    /** 广告位配置，GET ?mid= */
    public static String getADConfigUrl() {
        return getHost() + "/hys/api/ad/config";
    }

    /** 广告组总开关，GET */
    public static String getSwitchConfigUrl() {
        return getHost() + "/hys/api/switch";
    }

    /** 云控：各广告位开关、请求频控，各广告源超时，GET ?app_id= */
    public static String getCloudConfigUrl() {
        return getHost() + "/hys/api/cloud/config";
    }

    /** 广告请求与加载的统计，POST json */
    public static String getStatUrl() {
        return getHost() + "/hys/api/stat";
    }

    public static String getVideoMockUrl() {
        return getHost() + "/hys/api/mock/video";
    }

    public static String getBannerMockUrl() {
        return getHost() + "/hys/api/mock/banner";
    }

    public static String getOnewayUrl() {
        return getHost() + "/hys/api/oneway/ad";
    }

    public static String getYoudaoUrl() {
        return getHost() + "/hys/api/youdao/ad";
    }

    public static String getLahuoUrl() {
        return getHost() + "/hys/api/lahuo/list";
    }

    public static String getLingquUrl() {
        return getHost() + "/hys/api/lahuo/reward";
    }

    public static String getEvokeAliPayUrl() {
        return getHost() + "/hys/api/zfb/config";
    }

    public static String getEvokeAliStatisticsUrl() {
        return getHost() + "/hys/api/zfb/stat";
    }
}
