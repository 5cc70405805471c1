/*
 * Holds process-wide startup state in static fields, guarded by the class lock. The first register
 * call stores elapsedRealtime and later calls keep that value, while start sets the flag that
 * isStarted returns.
 */
package com.dalsalia.sourceanalyticssdk;

import android.os.SystemClock;

/**
 * 记录 SDK 的启动：register 记下第一次创建实例的时间，start 标记启动钩子已执行。
 */
final class SdkStartup {

    private static long sRegisterTime;
    private static boolean sStarted;

    private SdkStartup() {
    }

    static synchronized void register() {
        if (sRegisterTime == 0) {
            sRegisterTime = SystemClock.elapsedRealtime();
        }
    }

    static synchronized void start() {
        sStarted = true;
    }

    static synchronized boolean isStarted() {
        return sStarted;
    }
}
