// Stand-in for Walle (com.meituan.android.walle), not served by any registry: the APK carries no
// Walle channel block here, so there is no channel and no extra info.
package com.meituan.android.walle;

import android.content.Context;

import java.util.Map;

public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }

    public static Map<String, String> getChannelExtraInfo(Context context) {
        return null;
    }
}
