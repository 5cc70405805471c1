package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;

import com.dalsalia.huyusdk.utils.AndroidUtils;

/**
 * 偏好读写所用的 Context。各 helper 经 AndroidUtils 取应用 Context，这里在加载广告前先登记上。
 */
public class PreferencesContentResolver {

    public static void setContext(Context context) {
        AndroidUtils.setApplicationContext(context);
    }
}
