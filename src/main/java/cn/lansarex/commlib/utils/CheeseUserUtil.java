/*
 * Static helpers for user data: normalising avatar URLs and recording in shared preferences
 * whether the app has already been opened today.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CheeseUserUtil {

    /**
     * 获取头像
     */
    public static String getAvatarUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        } else if (!avatar.startsWith("https://") && !avatar.startsWith("http://")) {
            avatar = "https://" + avatar;
        }
        return avatar;
    }

    /**
     * 获取头像
     */
    public static String creatAvatarUrl(String cdnHost, String avatar) {
        return "http://" + cdnHost + "/" + avatar;
    }

    /**
     * 是否今天第一次打开app
     *
     * @param context
     * @return
     */
    public static boolean isTodayFirstStartApp(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("NB_TODAY_FIRST_START_APP", Context.MODE_PRIVATE);
            // A stored date that differs from today's, the default included, is overwritten with
            // today and returns true, so only the first call on each calendar day returns true.
            String oldTime = preferences.getString("startAppTime", "2020-01-08");
            String todayTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!TextUtils.isEmpty(todayTime) && !TextUtils.isEmpty(oldTime)) {
                if (!oldTime.equals(todayTime)) {
                    preferences.edit().putString("startAppTime", todayTime).commit();
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception while reading or writing the preference counts as a first start.
            return true;
        }

        return false;
    }
}
