// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog), not served by any registry:
// the start-up settings, which change nothing here.
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

public class InitConfig {

    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAppName(String appName) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setPicker(Picker picker) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
