// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk): an @ mention in a group conversation.
// The stand-in cloud keeps none (V2TIMConversation.getGroupAtInfoList is empty).
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {
    public static final int V2TIM_AT_ME = 1;
    public static final int V2TIM_AT_ALL = 2;

    private int atType;

    public int getAtType() {
        return atType;
    }
}
