/*
 * Tracks the current chat room id and joins a room, reporting progress through
 * BaseChatRoomCallback.
 */
package cn.lansarex.baseproject.base.viewModels;

public interface BaseChatRoomListener {

    void setCurrentChatRoomId(String roomId);

    String getCurrentChatRoomId();

    void joinChatRoom(String roomId, String isGuess, BaseChatRoomCallback baseChatRoomCallback);
}
