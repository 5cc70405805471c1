/*
 * Public-field Serializable holder for one room message. msgType decides which groups of fields
 * matter: sender fields (id, name, avatar, gender, vip, role, bubble), plus target-user and gift
 * fields for gift messages. Getters cover only some fields; avatar, userFlag, roomRole,
 * chatBubbleBg and giftName are read directly.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 房间公屏消息
 */
public class MsgModel implements Serializable {

    /**
     * 1 进房提示，2 文字消息，3 礼物消息
     */
    public int msgType;
    /**
     * Holds the text for a text message. Entry and gift messages rely on the other fields instead.
     */
    public String msg;
    public String notice;
    public String userId;
    public String name;
    public String avatar;
    /**
     * "1" 男，"2" 女
     */
    public String gender;
    public String vipLevel;
    public String vipAlived;
    /**
     * An int, while gender, role and vip values here are Strings, so compare it numerically. It
     * has no getter.
     */
    public int userFlag;
    /**
     * 房间角色："1" 房主，"2" 主持，"3" 管理员
     */
    public String roomRole;
    /**
     * 聊天气泡背景（点九图地址），为空时用默认背景
     */
    public String chatBubbleBg;
    public String toUserId;
    public String toUserName;
    public String toUserGender;
    public String giftId;
    public String giftName;
    /**
     * Stored as a String; parse it before doing arithmetic or comparing amounts.
     */
    public String giftCount;

    public int getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotice() {
        return notice;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipAlived() {
        return vipAlived;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getToUserGender() {
        return toUserGender;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftCount() {
        return giftCount;
    }
}
