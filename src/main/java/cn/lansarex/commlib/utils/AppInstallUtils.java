/*
 * Answers whether three payment and sharing apps are installed by asking PackageManager for their
 * package info; the WeChat check is exposed under several method names that all forward to
 * isWeChatInstalled.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps the app pays or shares through are installed.
 */
public class AppInstallUtils {

    private static final String WECHAT = "com.tencent.mm";
    private static final String ALIPAY = "com.eg.android.AlipayGphone";
    private static final String QQ = "com.tencent.mobileqq";

    private static boolean isInstalled(Context context, String packageName) {
        // A null context reports not installed instead of throwing.
        if (context == null) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is absent or, on
            // Android 11 and later, not visible to this app, and both read as false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static boolean isWechatInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isWeChatInstalled(context);
    }

    /**
     * The app a WeChat pay link opens: WeChat.
     */
    public static boolean isAppInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY);
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, QQ);
    }
}
