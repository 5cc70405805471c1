package cn.lansarex.chatroommodule.models.im;

import java.io.Serializable;

/**
 * Body of the changeBackground room message.
 */
public class IMMessageChatRoomChangeBackground implements Serializable {
    public String bgAndroidImage;//新的房间背景
}
