/*
 * Opens the official customer-service chat by routing through ARouter to the conversation screen,
 * passing a ChatInfo built from the current user's servant id.
 */
package cn.lansarex.commlib.utils;

import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;

import com.alibaba.android.arouter.launcher.ARouter;

public class YSFUtils {

    /**
     * 打开客服会话
     */
    public static void toCustom() {
        ChatInfo conversationId = new ChatInfo();
        conversationId.setType(1);
        conversationId.setId(UserManager.ins().getServantId());
        conversationId.setChatName("官方客服");
        conversationId.source = ChatInfo.SourceType.Customer;
        // The route path and the extra key "chatInfo" must match what the target activity
        // registers and reads.
        ARouter.getInstance().build("/messagemodule/chatting/MessageConversationChatActivity")
                .withSerializable("chatInfo", conversationId)
                .navigation();
    }
}
