// Stand-in for the Kuaishou ad SDK, package com.kwad.sdk, not served by any registry:
// a rewarded video ad; the stand-in never hands one out.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    int getECPM();

    boolean isAdEnable();

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);
}
