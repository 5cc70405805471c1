package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the changeHeartbeatDisplayed room message.
 */
public class IMMessageChatRoomChangeHeartbeatDisplayed implements Serializable {
    public boolean isDisplayed;//是否显示心动值
}
