// Stand-in for the Beizi ad SDK, package com.beizi.fusion, not served by any registry:
// a splash request that reports onAdFailedToLoad(3, no ad filled) on the main thread.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SplashAd {

    public static final int NO_AD = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, View adContainer, View skipView, String adUnitId, AdListener listener,
                    long totalTime) {
        MAIN.post(() -> listener.onAdFailedToLoad(NO_AD));
    }
}
