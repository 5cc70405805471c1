// Stand-in for the Tencent GDT ad SDK (Youlianghui), package com.qq.e, not served by any registry:
// the native ad load callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError error);
}
