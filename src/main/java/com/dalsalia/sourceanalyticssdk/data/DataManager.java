/*
 * Stores session and foreground/background state in a per-package SharedPreferences file, so it
 * survives restarts. init must run first, since getInstance otherwise returns null.
 * AppLifecycleCallbacks sets the start flag and the end time, and startSession compares the
 * current time with the stored end time.
 */
package com.dalsalia.sourceanalyticssdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.sourceanalyticssdk.storage.Storage;

/**
 * 会话与前后台状态的持久化。
 */
public class DataManager {

    private static DataManager sInstance;

    private final SharedPreferences sp;

    private DataManager(Context context, String packageName) {
        sp = context.getApplicationContext().getSharedPreferences("sourcedata_data_" + packageName, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context, String packageName, Storage storage) {
        if (sInstance == null) {
            sInstance = new DataManager(context, packageName);
        }
    }

    public static DataManager getInstance() {
        return sInstance;
    }

    public long getSessionStartTime() {
        return sp.getLong("session_start_time", 0L);
    }

    /**
     * 距上次进入后台超过 interval（毫秒）或还没有会话时开始新会话
     */
    public void startSession(int interval) {
        long now = System.currentTimeMillis();
        long lastEnd = sp.getLong("app_end_time", 0L);
        // With interval 30000 and the last end at 100000, now at 140000 gives a gap of 40000 >
        // 30000, so a new session starts; at 120000 the old one continues.
        if (getSessionStartTime() == 0L || now - lastEnd > interval) {
            sp.edit().putLong("session_start_time", now).apply();
        }
    }

    public boolean getAppStartFlag() {
        return sp.getBoolean("app_start", false);
    }

    public void setAppStartFlag(boolean started) {
        sp.edit().putBoolean("app_start", started).apply();
    }

    public void setAppEndFlag(boolean ended) {
        SharedPreferences.Editor editor = sp.edit().putBoolean("app_end", ended);
        if (ended) {
            // The end time is written only when the flag is set to true, so setting it to false
            // keeps the old time.
            editor.putLong("app_end_time", System.currentTimeMillis());
        }
        editor.apply();
    }
}
