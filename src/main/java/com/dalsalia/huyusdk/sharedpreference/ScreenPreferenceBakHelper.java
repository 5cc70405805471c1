/*
 * Stores one screen orientation per mid in the "hys_screen_bak" file, using the caller's Context
 * instead of the SDK-wide one.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;

/**
 * 每个 mid 的屏幕方向备份（0 竖屏，1 横屏），配置请求成功时写入。
 */
public class ScreenPreferenceBakHelper {

    public static void setMidScreen(String mid, int screen, Context context) {
        context.getSharedPreferences("hys_screen_bak", Context.MODE_PRIVATE).edit().putInt(mid, screen).apply();
    }

    public static int getMidScreen(String mid, Context context) {
        // A mid with no stored entry reads as 0, which the class comment defines as portrait.
        return context.getSharedPreferences("hys_screen_bak", Context.MODE_PRIVATE).getInt(mid, 0);
    }
}
