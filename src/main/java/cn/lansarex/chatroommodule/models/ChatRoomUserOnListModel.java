package cn.lansarex.chatroommodule.models;

import java.io.Serializable;

/**
 * Room facts handed to the online list and ranking dialogs.
 */
public class ChatRoomUserOnListModel implements Serializable {
    public String id;//当前用户id
    public int micCount;//麦上人数
    public String roomModeId;//房间模式id
    public int onLineCount;//在线人数
}
