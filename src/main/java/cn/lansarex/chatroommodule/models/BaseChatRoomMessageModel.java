package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * One room message as it arrives in the room's IM group: the event name and its JSON body.
 * parseBody caches the body once a handler has parsed it, so later handlers of the same message
 * skip parsing.
 */
public class BaseChatRoomMessageModel implements Serializable {
    public String msgEvent;//消息事件
    public String msgBody;//消息体（JSON）
    /**
     * Not sent by the server; filled by the first handler that parses msgBody.
     */
    public transient Object parseBody;
}
