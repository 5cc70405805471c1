package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the changeRoomTag room message.
 */
public class IMMessageChatRoomChangeLabel implements Serializable {
    public String tagId;//标签id
    public String tagName;//标签名称
}
