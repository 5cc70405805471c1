package cn.lansarex.cheese.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * App-level navigation shared by the login screens.
 */
public class AppUtils {

    private static volatile AppUtils instance;

    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Opens home; as in HomeActivity.start, CLEAR_TOP finishes whatever stands above an existing
     * home.
     */
    public void toHomeActivity() {
        ARouter.getInstance().build("/app/home/HomeActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }
}
