/*
 * Sets up logging through the Logger library: the static block registers a pretty-print adapter
 * that shows six stack methods under the class tag, then caches the debug flag once. d, e and json
 * print only when isLogOn holds and the argument is non-null, so null messages are silently
 * dropped.
 */
package com.dalsalia.huyusdk.base.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.dalsalia.huyusdk.utils.AppDirHelper;

/**
 * 日志打印工具类
 */
public class LogUtil {

    private static String TAG = "demosdk ";

    private static boolean isDebugOpen;

    static {
        //配置日志格式并注册
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(6)
                .tag(TAG)
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        // This is read once at class load, so later changes to the debug setting are not seen;
        // setLogOn is the only switch that can change at runtime.
        isDebugOpen = AppDirHelper.isDebugOpen();
    }

    public static void d(String message) {
        if (isLogOn()) {
            if (message != null) {
                Logger.d((Object) message);
            }
        }
    }

    public static void e(String error) {
        if (isLogOn()) {
            if (error != null) {
                Logger.e(error, new Object[0]);
            }
        }
    }

    public static void json(String jsonContent) {
        if (isLogOn()) {
            if (jsonContent != null) {
                Logger.json(jsonContent);
            }
        }
    }

    private static boolean sLogOn;

    public static boolean isLogOn() {
        // Either flag turns logging on, so setLogOn(false) cannot silence output while the cached
        // debug flag is true.
        return sLogOn || isDebugOpen;
    }

    public static void setLogOn(boolean logOn) {
        sLogOn = logOn;
    }
}
