/*
 * Keeps a single, lazily created state for the message tab, made visible on creation, whose
 * tabIndex carries the value passed to setUnreadCount.
 */
package cn.lansarex.im_rtc.viewModel;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;

/**
 * 底部“消息”选项卡的状态：tabIndex 为会话未读总数，由会话列表更新
 */
public class ConversationMessage extends BottomBarState implements IConversationMessage {

    private volatile static ConversationMessage instance = null;

    private ConversationMessage() {
    }

    public static ConversationMessage getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (ConversationMessage.class) {
                if (instance == null) {
                    instance = new ConversationMessage();
                    // Visibility is set once, when the instance is first built, and nothing here
                    // changes it later.
                    instance.visible.set(true);
                }
            }
        }
        return instance;
    }

    public void setUnreadCount(int unreadCount) {
        tabIndex.set(unreadCount);
    }
}
