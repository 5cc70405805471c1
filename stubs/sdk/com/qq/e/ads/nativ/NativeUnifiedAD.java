// Stand-in for the Tencent GDT ad SDK (Youlianghui), package com.qq.e, not served by any registry:
// loadData reports error 5004 "no ad filled" on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        MAIN.post(() -> listener.onNoAD(new AdError(5004, "no ad filled")));
    }
}
