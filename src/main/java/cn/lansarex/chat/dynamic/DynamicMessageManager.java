package cn.lansarex.chat.dynamic;

import androidx.databinding.ObservableInt;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;

public class DynamicMessageManager extends BottomBarState {
    private static volatile DynamicMessageManager instance;

    /**
     * 私聊会话的总未读数，由 ConversationManager 更新
     */
    public ObservableInt unreadCount = new ObservableInt(0);

    private DynamicMessageManager() {
    }

    /**
     * Lazily created singleton. Only the first creation sets visible to true, and later calls
     * return the same instance unchanged.
     */
    public static DynamicMessageManager getInstance() {
        if (instance == null) {
            synchronized (DynamicMessage.class) {
                if (instance == null) {
                    instance = new DynamicMessageManager();
                    instance.visible.set(true);
                }
            }
        }
        return instance;
    }

}
