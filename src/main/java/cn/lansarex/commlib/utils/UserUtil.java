/*
 * Each getter falls back to an empty string or false when its key was never written.
 * cleanCurUserInfo removes the id, the token, the profile fields and the login flag, but it leaves
 * the tencent_im_sign key in place.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;

/**
 * Reads and writes the current user's session values through PrefsUtil under fixed keys.
 */
public class UserUtil {

    public static String getCurrentUserId(Context ctx) {
        return PrefsUtil.get(ctx, "app_user_id", "");
    }

    public static String getCurrentUserToken(Context ctx) {
        return PrefsUtil.get(ctx, "app_user_token", "");
    }

    public static void setCurrentUserToken(Context ctx, String token) {
        PrefsUtil.put(ctx, "app_user_token", token);
    }

    public static String getTencentSign(Context ctx) {
        return PrefsUtil.get(ctx, "tencent_im_sign", "");
    }

    public static void setTencentSign(Context ctx, String token) {
        PrefsUtil.put(ctx, "tencent_im_sign", token);
    }

    /**
     * The stored value is cast to boolean. A key that was never written yields the false default,
     * so the user reads as not logged in.
     */
    public static boolean isLogin(Context ctx) {
        return (boolean) PrefsUtil.get(ctx, "app_user_login_statue", false);
    }

    /**
     * Removing app_user_login_statue makes isLogin return false afterwards. Several removed keys
     * are neither read nor written elsewhere in this class.
     */
    public static void cleanCurUserInfo(Context ctx) {
        PrefsUtil.remove(ctx, "app_user_id");
        PrefsUtil.remove(ctx, "app_user_token");
        PrefsUtil.remove(ctx, "app_user_rongtoken");
        PrefsUtil.remove(ctx, "app_user_nickname");
        PrefsUtil.remove(ctx, "app_user_headimg");
        PrefsUtil.remove(ctx, "app_user_sex");
        PrefsUtil.remove(ctx, "app_user_mobile");
        PrefsUtil.remove(ctx, "app_user_birthday");
        PrefsUtil.remove(ctx, "app_user_isfillin");
        PrefsUtil.remove(ctx, "app_user_memo");
        PrefsUtil.remove(ctx, "app_user_city");
        PrefsUtil.remove(ctx, "app_user_jobname");
        PrefsUtil.remove(ctx, "app_user_login_statue");
    }
}
