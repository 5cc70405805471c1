/*
 * Wraps one IM message as an event object; the constructor fixes the message and it is exposed
 * read-only.
 */
package cn.lansarex.im_rtc.event;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ThirdPushEvent {
    public ThirdPushEvent(V2TIMMessage message){
        this.message = message;
    }
    private V2TIMMessage message;

    public V2TIMMessage getMessage() {
        return message;
    }
}
