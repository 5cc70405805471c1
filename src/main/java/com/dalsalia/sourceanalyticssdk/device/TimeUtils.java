package com.dalsalia.sourceanalyticssdk.device;

import java.util.TimeZone;

/**
 * 时区。
 */
public class TimeUtils {

    /**
     * 与 UTC 的时差，分钟，东区为负（与 JavaScript 的 getTimezoneOffset 一致）
     */
    public static Integer getZoneOffset() {
        try {
            return -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
        } catch (Exception e) {
            return null;
        }
    }
}
