// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// every load reports error 20001 "no ad filled" on the main thread.
package com.bykv.vk.openvk;

import android.os.Handler;
import android.os.Looper;

public class TTVfNative {

    public static final int NO_AD = 20001;
    public static final String NO_AD_MSG = "no ad filled";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface SphVfListener {
        void onError(int code, String message);

        void onTimeout();

        void onSphVsLoad(TTSphObject ad);
    }

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();

        void onRdVideoCached(TTRdVideoObject ad);
    }

    public void loadSphVs(VfSlot slot, final SphVfListener listener, int timeout) {
        MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    public void loadRdVideoVr(VfSlot slot, final RdVideoVfListener listener) {
        MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }
}
