// Stand-in for the vivo push SDK (com.vivo.push): there is no vivo push service here, so turning push
// on reports a failure state and there is no regId.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State reported when the device has no vivo push service. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient instance = new PushClient();

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        return null;
    }
}
