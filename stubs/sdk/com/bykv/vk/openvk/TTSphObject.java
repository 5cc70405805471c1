// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// a splash ad; the stand-in never hands one out.
package com.bykv.vk.openvk;

import android.view.View;

public interface TTSphObject {

    interface VfInteractionListener {
        void onClicked(View view, int type);

        void onShow(View view, int type);

        void onSkip();

        void onTimeOver();
    }

    int getInteractionType();

    View getSplashView();

    void setSplashInteractionListener(VfInteractionListener listener);
}
