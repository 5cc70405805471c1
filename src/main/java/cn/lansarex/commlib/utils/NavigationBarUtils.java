/*
 * Decides whether a navigation bar takes screen height and reports that height.
 * getNavigationBarHeight asks hasNavigationBar, which first compares the real and app display
 * sizes through hasNavigationBarSpace. It then reads a brand-specific settings flag named by
 * getNavigationBarKey. A true answer makes the height 0.
 */
package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class NavigationBarUtils {

    public static boolean hasNavigationBar(Activity context) {
        try {
            boolean hasNavigationBarSpace = hasNavigationBarSpace(context);
            // When the real and app display sizes match, the method returns true, which
            // getNavigationBarHeight turns into a height of 0.
            if (!hasNavigationBarSpace) {
                return true;
            }
            String deviceBrand = Build.BRAND;
            if (!TextUtils.isEmpty(deviceBrand) && (deviceBrand.equalsIgnoreCase("VIVO") || deviceBrand.equalsIgnoreCase("OPPO"))) {
                // VIVO and OPPO keep the flag in Settings.Secure, while other brands use
                // Settings.Global; a missing entry reads as 0, which means false.
                return Settings.Secure.getInt(context.getContentResolver(), getNavigationBarKey(), 0) != 0;
            } else if (!TextUtils.isEmpty(deviceBrand) && deviceBrand.equalsIgnoreCase("Nokia")) {
                // Nokia checks two fixed keys across Secure and System instead of using
                // getNavigationBarKey.
                return (Settings.Secure.getInt(context.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) == 1 ||
                        Settings.System.getInt(context.getContentResolver(), "navigation_bar_can_hiden", 0) != 0);
            }
            return Settings.Global.getInt(context.getContentResolver(), getNavigationBarKey(), 0) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception also yields true, and so a height of 0.
        return true;
    }

    public static String getNavigationBarKey() {
        String deviceBrand = Build.BRAND;
        if (TextUtils.isEmpty(deviceBrand)) {
            return "navigationbar_is_min";
        }
        // HONOR is matched case-sensitively, unlike the other brands; empty or unknown brands fall
        // back to the same key as HUAWEI.
        if (deviceBrand.equalsIgnoreCase("HUAWEI") || "HONOR".equals(deviceBrand)) {
            return "navigationbar_is_min";
        } else if (deviceBrand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (deviceBrand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (deviceBrand.equalsIgnoreCase("OPPO")) {
            return "hide_navigationbar_enable";
        } else if (deviceBrand.equalsIgnoreCase("samsung")) {
            return "navigationbar_hide_bar_enabled";
        } else if (deviceBrand.equalsIgnoreCase("Nokia")) {
            if (Build.VERSION.SDK_INT < 28) {
                return "navigation_bar_can_hiden";
            }
            return "swipe_up_to_switch_apps_enabled";
        }
        return "navigationbar_is_min";
    }

    public static boolean hasNavigationBarSpace(Activity context) {
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Below API 17, displayMetrics stays unfilled with zero sizes, so the method returns
        // false.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        }
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        display.getMetrics(displayMetrics2);
        int heightPixels2 = displayMetrics2.heightPixels;
        int widthPixels2 = displayMetrics2.widthPixels;

        // For example, a real size of 1080x2340 against an app size of 1080x2214 gives a 126-pixel
        // height difference, so there is space.
        return widthPixels - widthPixels2 > 0 || heightPixels - heightPixels2 > 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the platform dimen by name; an id of 0 means the platform defines none.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            if (hasNavigationBar(activity)) {
                return 0;
            }
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
