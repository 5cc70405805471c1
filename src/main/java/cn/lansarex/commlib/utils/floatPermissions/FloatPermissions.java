package cn.lansarex.commlib.utils.floatPermissions;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the app may draw floating windows over other apps.
 */
public class FloatPermissions {

    public static FloatPermissions newInstance() {
        return new FloatPermissions();
    }

    public boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
