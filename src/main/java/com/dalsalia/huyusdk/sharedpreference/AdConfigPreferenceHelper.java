/*
 * Caches one ad configuration string per mid, each mid in its own SharedPreferences file, along
 * with when it was saved and how long it stays valid. Callers store the config and then stamp the
 * save time and the validity period. Later they ask isExpired to decide whether the cached copy
 * can still be used.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.huyusdk.utils.AndroidUtils;

/**
 * 每个 mid 一份的广告配置缓存。没有配置时为 "{}"。
 */
public class AdConfigPreferenceHelper {

    private static final String KEY_CONFIG = "ad_config";
    private static final String KEY_SAVE_TIME = "save_time";
    private static final String KEY_EXPIRE_TIME = "expire_time";

    public static SharedPreferences getSharedPreferences(String mid) {
        // The file name embeds the mid, so each mid's three keys are kept apart from every other
        // mid's.
        return AndroidUtils.getApplicationContext().getSharedPreferences("hys_ad_config_" + mid, Context.MODE_PRIVATE);
    }

    public static void setInt(SharedPreferences sp, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static String getAdConfig(String mid) {
        return getSharedPreferences(mid).getString(KEY_CONFIG, "{}");
    }

    public static void setADConfig(String mid, String config) {
        getSharedPreferences(mid).edit().putString(KEY_CONFIG, config).apply();
    }

    public static void setAdConfigSaveTime(String mid) {
        getSharedPreferences(mid).edit().putLong(KEY_SAVE_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * @param expire 配置的有效期，秒
     */
    public static void setExpireTime(String mid, long expire) {
        getSharedPreferences(mid).edit().putLong(KEY_EXPIRE_TIME, expire).apply();
    }

    /**
     * 保存时间加有效期早于现在即过期；从未保存过也算过期
     */
    public static boolean isExpired(String mid) {
        SharedPreferences sp = getSharedPreferences(mid);
        long saveTime = sp.getLong(KEY_SAVE_TIME, 0L);
        long expire = sp.getLong(KEY_EXPIRE_TIME, 0L);
        // Seconds are turned into milliseconds before comparing. For example, saved at 1,000,000
        // ms with expire 60 gives 1,060,000, which counts as expired once the clock passes it.
        // With neither value stored, both default to 0 and the result is true.
        return saveTime + expire * 1000 < System.currentTimeMillis();
    }
}
