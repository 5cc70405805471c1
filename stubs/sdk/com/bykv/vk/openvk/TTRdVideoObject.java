// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// a rewarded video ad; the stand-in never hands one out.
package com.bykv.vk.openvk;

import android.app.Activity;

public interface TTRdVideoObject {

    interface RdVrInteractionListener {
        void onShow();

        void onVideoBarClick();

        void onClose();

        void onVideoComplete();

        void onVideoError();

        void onRdVerify(boolean verify, int amount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    int getInteractionType();

    void setShowDownLoadBar(boolean show);

    void showRdVideoVr(Activity activity);

    void setRdVrInteractionListener(RdVrInteractionListener listener);
}
