// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), older TIM API: only the offline push
// switch the app sets. There is no push service here, so the settings are only kept.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return instance;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }
}
