package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the changeRoomName room message.
 */
public class IMMessageChatRoomChangeRoomName implements Serializable {
    public String roomName;//新的房间名称
}
