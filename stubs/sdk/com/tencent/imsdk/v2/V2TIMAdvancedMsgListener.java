// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): the message listener. Besides the
// callbacks of the served 5.1 SDK it has onRecvMessageModified, which the app overrides (newer SDK);
// the stand-in cloud never modifies messages, so that one is never called.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
