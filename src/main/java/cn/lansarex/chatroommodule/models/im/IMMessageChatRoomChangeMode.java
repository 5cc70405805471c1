package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the changeRoomMode room message.
 */
public class IMMessageChatRoomChangeMode implements Serializable {
    public String roomModeId;//新的房间模式id
    public String roomModeName;//新的房间模式名称
}
