/*
 * Keeps small ad-state values in one shared SharedPreferences file. Typed getters and setters are
 * built on it, plus per-mid keys for the last config request time and a daily request counter. The
 * counter key carries the current day, so each day reads and increments a fresh key that starts at
 * 0.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告状态的持久化：心跳状态、请求时间，以及按天计数的配置请求次数。
 */
public class DayPreferenceHelper {

    private static final String FILE_NAME = "hys_day";

    private static SharedPreferences sp() {
        return AndroidUtils.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String today() {
        // The day string comes from the device's default time zone. So the counter resets at local
        // midnight, and changing the zone can move the boundary.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * mid 上次请求广告配置的时间，毫秒
     */
    public static long getLastRequestTime(String mid) {
        // The time is stored under the key mid plus ":lastConfigRequestTime". A mid that never
        // requested reads as 0.
        return getLong(mid + ":lastConfigRequestTime", 0L);
    }

    public static void setLastRequestTime(String mid, long time) {
        setLong(mid + ":lastConfigRequestTime", time);
    }

    /**
     * mid 今天请求广告配置的次数，换天从 0 算起
     */
    public static int getRequestCount(String mid) {
        // This only reads, so calling it never creates the key.
        return getInt(mid + ":requestCount:" + today(), 0);
    }

    /**
     * 今天的请求次数加一
     */
    public static void setRequestCount(String mid) {
        // The key is the mid, ":requestCount:" and the eight-digit day, so each day has its own
        // entry. Entries from earlier days stay in the file and are simply no longer read.
        String key = mid + ":requestCount:" + today();
        // Reads the current count, defaulting to 0, and writes back one more. The first call of a
        // day therefore stores 1.
        setInt(key, getInt(key, 0) + 1);
    }
}
