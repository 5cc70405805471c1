package cn.lansarex.commlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to px conversion and screen size, from the display metrics of the given context. Results are
 * rounded to the nearest pixel.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * A height in pixels as dp, the unit the login page layout takes.
     */
    public static int ratioHeight(Context context, int pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }
}
