// Stand-in for the Pangle (ByteDance) ad SDK, package com.bykv.vk.openvk, not served by any registry:
// hands out a TTVfNative that reports no ad filled.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {

    public String getSdkVersion() {
        return "stand-in";
    }

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
