package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar heights from the framework dimensions, and a transparent status bar
 * that the content draws under.
 */
public class StatusBarUtil {

    private static int dimen(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /**
     * @param uiFlags extra system UI flags, e.g. View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons
     */
    public static void transparentStatusBar(Activity activity, int uiFlags) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | uiFlags);
    }
}
