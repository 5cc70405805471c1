// Stand-in for the Umeng analytics SDK (com.umeng.analytics), not served by any registry: events
// are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
