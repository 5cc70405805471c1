/*
 * Callback the fan and follow view models fire after follow changes.
 */
package cn.lansarex.messagemodule.viewModels;

public interface MessageFriendListener {
    void refreshMessage(int type);
}
