// Stand-in for the Beizi ad SDK, package com.beizi.fusion, not served by any registry:
// init is accepted; no ads are served.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {

    private BeiZis() {
    }

    public static void init(Context context, String appId) {
    }
}
