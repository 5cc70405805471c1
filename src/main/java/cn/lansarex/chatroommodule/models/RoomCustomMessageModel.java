package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * Wrapper of a custom message sent into the room: msgBody holds the JSON of the model named by
 * msgType.
 */
public class RoomCustomMessageModel implements Serializable {
    public String msgType;//消息类型
    public String msgBody;//消息体（JSON）
}
