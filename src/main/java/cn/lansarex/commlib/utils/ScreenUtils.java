package cn.lansarex.commlib.utils;

import android.util.DisplayMetrics;

import com.quavivex.base.activity.AppContextHolder;

/**
 * Screen size classes, by the screen width in pixels: small below 720, medium from 720 to below
 * 1080. Low resolution is a density below xhdpi.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public static boolean isSmallScreen() {
        return metrics().widthPixels < 720;
    }

    public static boolean isMediumScreen() {
        int width = metrics().widthPixels;
        return width >= 720 && width < 1080;
    }

    public static boolean isLowResolution() {
        return metrics().densityDpi < DisplayMetrics.DENSITY_XHIGH;
    }
}
