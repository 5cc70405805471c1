/*
 * Singleton built with the holder idiom. Its only check, isNetworkConnected, forwards to
 * NetworkMonitor.isConnected, so a null context returns false.
 */
package cn.lansarex.commlib.okhttps;

import android.content.Context;

import cn.lansarex.commlib.network.NetworkMonitor;

/**
 * 网络请求工具
 */
public class HttpUtil {

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final HttpUtil INSTANCE = new HttpUtil();
    }

    /**
     * 网络是否已连接
     */
    public boolean isNetworkConnected(Context context) {
        return NetworkMonitor.getInstance().isConnected(context);
    }
}
