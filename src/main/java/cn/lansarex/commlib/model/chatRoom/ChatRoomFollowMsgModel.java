/*
 * Holds a single avatar string; ChatRoomMultiItemModel carries it as one of its payloads.
 */
package cn.lansarex.commlib.model.chatRoom;

public class ChatRoomFollowMsgModel {
    public String avatar;
}
