/*
 * Two helpers: one normalises a URL scheme, and one runs a once-per-day first-launch check stored
 * in SharedPreferences.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LaunchUtils {

    public static String withHttpsPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            return "https://" + url;
        }
        return url;
    }

    /**
     * 检测是否是今天首次启动app
     */
    public static boolean isFirstStartToday(Context context) {
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences("NB_TODAY_FIRST_START_APP", Context.MODE_PRIVATE);
            String appTime = sharedpreferences.getString("startAppTime", "2020-01-08");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String today = simpleDateFormat.format(new Date());
            if (TextUtils.isEmpty(today) || TextUtils.isEmpty(appTime)) {
                return false;
            }
            // Compares dates in the device's local time. On a mismatch it saves today's date, so
            // only the first call each day returns true. Any exception also returns true.
            if (!appTime.equals(today)) {
                sharedpreferences.edit().putString("startAppTime", today).commit();
                return true;
            }
        } catch (Exception ex) {
            return true;
        }
        return false;
    }
}
