/*
 * Static readers for platform and hardware facts: Build fields, display size, battery level,
 * notification permission and locale region. Nothing is cached, so each call reads current values.
 */
package com.dalsalia.sourceanalyticssdk.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

/**
 * 系统与硬件信息。
 */
public class SystemInfo {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * [宽, 高]，像素
     */
    public static int[] getScreenSize(Context context) {
        // Values come from the resources' display metrics, so they follow the current
        // configuration.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * 电量百分比，取不到时为 -1
     */
    public static int getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns the last broadcast
        // without subscribing.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the level to a percent with integer division: level 37 of scale 50 gives 74. A
        // negative level or a non-positive scale gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /**
     * 是否允许通知
     */
    public static boolean getPushSetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getRegion() {
        // The country code of the default locale, which can be an empty string.
        return Locale.getDefault().getCountry();
    }
}
