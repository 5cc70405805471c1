// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): offline push switching. There is no push
// service here; every call just succeeds.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        IMStandIn.success(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        IMStandIn.success(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        IMStandIn.success(callback);
    }
}
