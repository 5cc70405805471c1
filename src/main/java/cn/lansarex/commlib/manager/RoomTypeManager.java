/*
 * Stores the current chat room's settings model in one shared instance so that any screen can read
 * it; it is null until set and again after clearChatRoomModel.
 */
package cn.lansarex.commlib.manager;

import android.app.Application;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.user.AppContext;

public class RoomTypeManager {

    private RoomTypeManager() {
    }

    /**
     * Despite its name, this returns the same shared instance on every call rather than creating a
     * new one.
     */
    public static RoomTypeManager newInstance() {
        return RoomTypeManager.RoomTypeManagerInner.manager;
    }

    public static class RoomTypeManagerInner{
        private static RoomTypeManager manager = new RoomTypeManager();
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
