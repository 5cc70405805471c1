/*
 * Compares the device's brand and manufacturer strings, ignoring case, against fixed names to
 * decide which vendor push channel applies.
 */
package cn.lansarex.im_rtc.push;

import android.os.Build;

/**
 * 按手机厂商选择推送通道
 */
public class BrandUtil {

    public static boolean isBrandHuawei() {
        return isBrand("huawei") || isBrand("honor");
    }

    public static boolean isBrandOppo() {
        return isBrand("oppo") || isBrand("realme") || isBrand("oneplus");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }

    private static boolean isBrand(String brand) {
        // Checking both fields matches devices whose brand and manufacturer differ.
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
