/*
 * Lazily created singleton that checks connectivity through ConnectivityManager.
 * isNetworkAvailable just delegates to isConnected, and HttpUtil calls isConnected as well.
 */
package cn.lansarex.commlib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询
 */
public class NetworkMonitor {

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises Holder on the first getInstance call and creates INSTANCE
     * once, without explicit locking.
     */
    private static class Holder {
        private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    /**
     * 当前是否有已连接的网络
     */
    public boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Returns false in three cases: a null context, a missing ConnectivityManager, or
        // getActiveNetworkInfo returning null. Otherwise the result is whatever isConnected
        // reports.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
