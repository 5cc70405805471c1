// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// a full-screen video ad; the stand-in never hands one out.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    int getECPM();

    boolean isAdEnable();

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);
}
