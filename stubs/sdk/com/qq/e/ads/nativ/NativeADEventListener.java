// Stand-in for the Tencent GDT ad SDK (Youlianghui), package com.qq.e, not served by any registry:
// the events of a native ad bound to its views.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
