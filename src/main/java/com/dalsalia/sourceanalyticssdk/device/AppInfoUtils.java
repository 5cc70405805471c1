/*
 * Reads app identity from the Context and PackageManager: package id, label, version name and main
 * process name, and decides whether the current process is the main one. Lookups that can throw
 * return an empty string instead.
 */
package com.dalsalia.sourceanalyticssdk.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * 应用信息。
 */
public class AppInfoUtils {

    /**
     * 应用 id，即包名
     */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static CharSequence getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The label comes from the ApplicationInfo; any failure gives an empty string rather
            // than null.
            return context.getPackageManager().getApplicationLabel(info);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 主进程名，即应用的 processName
     */
    public static String getMainProcessName(Context context) {
        try {
            return context.getApplicationInfo().processName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Answers true whenever the check cannot be made: an empty expected name, no ActivityManager,
     * no process list, or this pid missing from the list. It returns false only when this pid is
     * found under a different process name, e.g. expected "com.app" but found "com.app:push".
     */
    public static boolean isMainProcess(Context context, String mainProcessName) {
        if (TextUtils.isEmpty(mainProcessName)) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        // The pid picks this process's entry out of the running-process list.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return mainProcessName.equals(info.processName);
            }
        }
        return true;
    }
}
