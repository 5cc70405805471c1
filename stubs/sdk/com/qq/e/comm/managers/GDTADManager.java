// Stand-in for the Tencent GDT ad SDK (Youlianghui), package com.qq.e, not served by any registry:
// init is recorded and succeeds; no ads are served.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private boolean initialized;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean initWith(Context context, String appId) {
        initialized = true;
        return true;
    }
}
