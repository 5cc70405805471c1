/*
 * Answers two device questions from system services: the process name for a pid, and whether a
 * network is connected. Both return null or false when a service or its data is unavailable
 * instead of throwing.
 */
package com.dalsalia.xlss.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * 进程与网络状态。
 */
public class EDeviceUtils {

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // A pid that is not in the returned list, for example one that has already ended, yields
        // null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Counts as offline when there is no active network or when the active one is not
        // connected.
        return info != null && info.isConnected();
    }
}
