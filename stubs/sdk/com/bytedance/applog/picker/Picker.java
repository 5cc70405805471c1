// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog), not served by any registry:
// the visual event picker, which does nothing here.
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

public class Picker {

    public Picker(Application application, InitConfig config) {
    }
}
