// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog), not served by any registry:
// it reports nothing. Events, profile properties and header values are dropped, no device id is ever
// assigned (getDid gives ""), and observers are never called.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class AppLog {

    public static void init(Context context, InitConfig config) {
    }

    public static void init(Context context, InitConfig config, Activity activity) {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void setUserUniqueID(String id) {
    }

    public static void setHeaderInfo(String key, Object value) {
    }

    public static void removeHeaderInfo(String key) {
    }

    public static void profileSet(JSONObject params) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }

    public static String getDid() {
        return "";
    }
}
