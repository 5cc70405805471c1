/*
 * Measures the milliseconds since the instance was created, using elapsedRealtime, which keeps
 * counting during sleep and ignores wall-clock changes.
 */
package com.dalsalia.sourceanalyticssdk;

import android.os.SystemClock;

/**
 * SDK 启动后经过的时间。
 */
public class EventTimer {

    private final long startTime = SystemClock.elapsedRealtime();

    /**
     * 创建以来的毫秒数
     */
    public long elapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
