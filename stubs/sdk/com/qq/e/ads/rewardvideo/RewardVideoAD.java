// Stand-in for the Tencent GDT ad SDK (Youlianghui), package com.qq.e, not served by any registry:
// loadAD reports error 5004 "no ad filled" on the main thread; showAD does nothing.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    public static final int NO_AD = 5004;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MAIN.post(() -> listener.onError(new AdError(NO_AD, "no ad filled")));
    }

    public void showAD(Activity activity) {
    }

    public int getECPM() {
        return -1;
    }
}
