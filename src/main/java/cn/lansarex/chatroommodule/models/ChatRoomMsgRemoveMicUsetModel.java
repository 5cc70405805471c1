/*
 * Serializable holder pairing a user id with a mic index, both kept as Strings.
 */
package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

public class ChatRoomMsgRemoveMicUsetModel implements Serializable {
    public String userId;//用户的id
    public String micIndex;//麦位序号
}
