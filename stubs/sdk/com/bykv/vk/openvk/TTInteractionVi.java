// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// an interstitial ad; the stand-in never hands one out.
package com.bykv.vk.openvk;

public interface TTInteractionVi {
    int getInteractionType();
}
