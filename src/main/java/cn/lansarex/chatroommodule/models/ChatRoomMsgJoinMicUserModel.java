package cn.lansarex.chatroommodule.models;

import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;

import java.io.Serializable;

/**
 * Body of the joinMicUser and removeMicUser room messages, also built locally to tell seat
 * listeners who joined or left a seat.
 */
public class ChatRoomMsgJoinMicUserModel implements Serializable {
    public ChatRoomUserInfoModel userInfo;//上下麦的用户
    /**
     * Mic index is kept as a string, as in ChangeMicModel.
     */
    public String micIndex;//麦位序号
    public String matchScore;//匹配值
    public int micUserSize;//麦上人数
    public int micApplyQueueSize;//排麦人数
    public int source;//上麦来源
}
