/*
 * Both room calls pass the id and password unchanged to ChatRoomManager.joinRoom, so they behave
 * the same.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.content.Context;

import cn.lansarex.commlib.manager.ChatRoomManager;

/**
 * BaseModuleListener 的实现：交给 ChatRoomManager 加入房间
 */
public class BaseModuleListenerImpl implements BaseModuleListener {

    /**
     * IProvider's init hook; nothing needs setting up.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void enterRoom(String roomId, String password) {
        ChatRoomManager.getInstance().joinRoom(roomId, password);
    }

    @Override
    public void joinChatRoom(String roomId, String password) {
        ChatRoomManager.getInstance().joinRoom(roomId, password);
    }
}
