package cn.lansarex.commlib.manager;

import android.app.Application;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.user.AppContext;

public class RoomTypeManager {

    private RoomTypeManager() {
    }

    public static RoomTypeManager newInstance() {
        return RoomTypeManager.ChatRoomMangerInner.manger;
    }

    public static class ChatRoomMangerInner{
        private static RoomTypeManager manger = new RoomTypeManager();
    }

    private Application application = AppContext.getApplication();

    //当前房间设置
    private ChatRoomModel chatRoomModel;

    /**
     * 清除当前房间设置
     */
    public void clearChatRoomModel() {
        this.chatRoomModel = null;
    }

    public void setChatRoomModel(ChatRoomModel mChatRoomModel) {
        this.chatRoomModel = mChatRoomModel;
    }

    public ChatRoomModel getChatRoomModel() {
        return chatRoomModel;
    }
}
