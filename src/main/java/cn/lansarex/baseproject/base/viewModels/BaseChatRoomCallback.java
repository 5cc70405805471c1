/*
 * Callbacks a chat-room join reports through: progress shown, progress hidden, join succeeded.
 */
package cn.lansarex.baseproject.base.viewModels;

public interface BaseChatRoomCallback {

    void showJoinProgress();

    void hideJoinProgress();

    void joinChatRoomSuccess();
}
