// Stand-in for the Bytedance Hume channel SDK (com.bytedance.hume.readapk), not served by any
// registry: the APK carries no Hume channel block here, so the channel is empty.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
