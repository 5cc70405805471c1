// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// init succeeds at once; the manager it hands out loads no ads.
package com.bykv.vk.openvk;

import android.content.Context;

public final class TTVfSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean sInitSuccess;
    private static final TTVfManager MANAGER = new TTVfManager();

    private TTVfSdk() {
    }

    public static void init(Context context, TTVfConfig config, InitCallback callback) {
        sInitSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTVfManager getVfManager() {
        return MANAGER;
    }
}
