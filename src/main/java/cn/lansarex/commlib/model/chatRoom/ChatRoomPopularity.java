package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 房间热度
 */
public class ChatRoomPopularity implements Serializable {
}
