package cn.lansarex.chatroommodule.models;

import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;

import java.io.Serializable;

/**
 * Body of the joinRoom, quitRoom and joinMicApplyQueue room messages.
 */
public class ChatRoomMsgBodyModel implements Serializable {
    public ChatRoomUserInfoModel userInfo;//进出房间的用户
    public int onlineUserCount;//在线人数
}
