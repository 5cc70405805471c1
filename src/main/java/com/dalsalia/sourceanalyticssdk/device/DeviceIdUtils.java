/*
 * Fetches the device id from DeviceIdentifier lazily and caches it, using double-checked locking
 * on a volatile field.
 */
package com.dalsalia.sourceanalyticssdk.device;

import android.content.Context;

/**
 * 本机的统计 id，取自 DeviceIdentifier 并缓存。
 */
public class DeviceIdUtils {

    private static volatile String sDeviceId;

    public static String getDeviceId(Context context) {
        if (sDeviceId == null) {
            synchronized (DeviceIdUtils.class) {
                // A null result leaves the cache empty, so the next call asks again.
                if (sDeviceId == null) {
                    sDeviceId = DeviceIdentifier.INSTANCE.getDeviceId(context);
                }
            }
        }
        return sDeviceId;
    }
}
