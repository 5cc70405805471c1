/*
 * Public-field Serializable user row, with a getter for every field. userRelationFriend,
 * userRelationFans and userRelationFollow in CheeseRxRepository each return a list of these.
 */
package cn.lansarex.commlib.model.message;

import cn.lansarex.commlib.model.chatRoom.UserRoomInfoModel;

import java.io.Serializable;

/**
 * 好友、关注、粉丝列表中的用户
 */
public class MessageConversationFriendModel implements Serializable {

    public String id;
    public String nickName;
    public String avatar;
    /**
     * An int, so a missing age reads as 0, not null.
     */
    public int age;
    /**
     * 1 男，2 女
     */
    public int gender;
    /**
     * 关系：1 关注，2 互相关注（好友），3 粉丝
     */
    public int relation;
    /**
     * 1 在线
     */
    public int onlineStatus;
    /**
     * 所在房间，不在房间时为 null
     */
    public UserRoomInfoModel roomInfo;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getRelation() {
        return relation;
    }

    public int getOnlineStatus() {
        // Compare the result against 1. An unset field stays at the int default of 0.
        return onlineStatus;
    }

    public UserRoomInfoModel getRoomInfo() {
        // Dereference only after a null check.
        return roomInfo;
    }
}
