// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): a C2C read receipt: userID read the
// conversation up to timestamp (seconds).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
