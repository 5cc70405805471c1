// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// a splash ad; the stand-in never hands one out.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsSplashScreenAd {

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    Fragment getFragment(SplashScreenAdInteractionListener listener);
}
