package cn.lansarex.commlib.utils;

import android.content.Context;

/**
 * Reads and writes the current user's session values through SPUtils under fixed keys.
 */
public class UserUtil {

    public static String getCurrentUserId(Context ctx) {
        return (String) SPUtils.get(ctx, "app_user_id", "");
    }

    public static String getCurrentUserToken(Context ctx) {
        return (String) SPUtils.get(ctx, "app_user_token", "");
    }

    public static void setCurrentUserToken(Context ctx, String token) {
        SPUtils.put(ctx, "app_user_token", token);
    }

    public static String getTencentSign(Context ctx) {
        return (String) SPUtils.get(ctx, "tencent_im_sign", "");
    }

    public static void setTencentSign(Context ctx, String token) {
        SPUtils.put(ctx, "tencent_im_sign", token);
    }

    public static boolean isLogin(Context ctx) {
        // Returns false when the flag was never stored, for example after cleanCurUserInfo.
        return (boolean) SPUtils.get(ctx, "app_user_login_statue", false);
    }

    /**
     * Removes the user id, token, profile fields and the login flag, so isLogin reads false
     * afterwards.
     */
    public static void cleanCurUserInfo(Context ctx) {
        SPUtils.remove(ctx, "app_user_id");
        SPUtils.remove(ctx, "app_user_token");
        SPUtils.remove(ctx, "app_user_rongtoken");
        SPUtils.remove(ctx, "app_user_nickname");
        SPUtils.remove(ctx, "app_user_headimg");
        SPUtils.remove(ctx, "app_user_sex");
        SPUtils.remove(ctx, "app_user_mobile");
        SPUtils.remove(ctx, "app_user_birthday");
        SPUtils.remove(ctx, "app_user_isfillin");
        SPUtils.remove(ctx, "app_user_memo");
        SPUtils.remove(ctx, "app_user_city");
        SPUtils.remove(ctx, "app_user_jobname");
        SPUtils.remove(ctx, "app_user_login_statue");
    }
}
