// Stand-in for the CMCC operator login SDK (com.cmic.sso.sdk), not served by any registry: click on a
// custom auth page view.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
