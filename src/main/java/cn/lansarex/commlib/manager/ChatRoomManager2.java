/*
 * Keeps one shared ChatRoomModel for the process. setChatRoomModel stores it, getChatRoomModel
 * returns it, and clearChatRoom resets it to null, so later reads see no room until it is set
 * again.
 */
package cn.lansarex.commlib.manager;

import android.app.Application;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.user.AppContext;

public class ChatRoomManager2 {

    private ChatRoomModel chatRoomModel;

    private Application application;

    private ChatRoomManager2() {
        application = AppContext.getApplication();
    }

    public static ChatRoomManager2 getInstance() {
        return ChatRoomManager2.ChatRoomManagerHolder.instance;
    }

    public void clearChatRoom() {
        chatRoomModel = null;
    }

    public static class ChatRoomManagerHolder {
        /**
         * Built once, when this holder class is first initialized by the first getInstance call.
         */
        private static ChatRoomManager2 instance = new ChatRoomManager2();
    }

    public void setChatRoomModel(ChatRoomModel chatRoomModel) {
        this.chatRoomModel = chatRoomModel;
    }

    public ChatRoomModel getChatRoomModel() {
        return chatRoomModel;
    }
}
