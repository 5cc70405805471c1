/*
 * Groups ARouter route path strings as interface constants, so the code that opens a screen and
 * the screen it opens share one literal instead of retyping it. Lookup is by exact string, so each
 * value must equal the path its target declares, prefix included.
 */
package cn.lansarex.baseproject.config;

public interface ARouterConfig {

    // 聊天
    String CHATTING_ACTIVITY_AROUTER_PATH = "/messagemodule/chatting/MessageConversationChatActivity";
    String NORMAL_CHAT_ROOM_ACTIVITY_AROUTER_PATH = "/chatmodule/chat/ChatRoomNormalActivity";

    // 个人相关
    String PERSONAL_ACTIVITY_AROUTER_PATH = "/minemodule/personal/PersonalActivity";
    String MOMENT_DETAIL_ACTIVITY_AROUTER_PATH = "/minemodule/moment/detail/PersonalActivity";
    String AROUTER_PATH_EDIT_PERSONAL_TAG_ACTIVITY = "/minemodule/personal/EditPersonalTagActivity";
    String AROUTER_PATH_EDIT_PERSONAL_OTHER_TAG_ACTIVITY = "/minemodule/personal/EditPersonalOtherTagActivity";

    /**
     * These two entries name a module and a service path rather than an activity screen.
     */
    String LISTENER_BASE_MODULE = "/base/baseListenerModule";
    String AROUTER_PATH_SERVICE_JSON = "/service/json";

    String CHEESE_WEBVIEW_ACTIVITY_AROUTER_PATH = "/baseproject/cheesewebview/CheeseWebViewActivity";
    String INVEST_ACTIVITY_AROUTER_PATH = "/mimemodule/invest/InvestWebViewActivity";
    String PHONE_BIND_ACTIVITY_AROUTER_PATH = "/mimemodule/phonebind/PhoneVerifyActivity";//手机绑定
    String AROUTER_PATH_PASSWORD_ACTIVITY = "/mimemodule/view/PasswordActivity";//设置密码
    String AROUTER_PATH_MINE_ROOM_LIST_ACTIVITY = "/mimemodule/view/MineRoomListActivity";//我的房间
    String USERIDENTITY_ACTIVITY_AROUTER_PATH = "/mimemodule/useridentity/ManualAuthenticationActivity";//手动认证
    String YOUNGMODEL_ACTIVITY_AROUTER_PATH = "/mimemodule/youngmodel/TeenagerModelActivity";//开启青少年模式

    /**
     * Two separate matching-queue routes; the NORMAL variant points at a different activity class.
     */
    String AROUTER_PATH_CHATROOM_MATCHING = "/chatroommodule/ChatRoomMatchingActivity";//匹配队列
    String AROUTER_PATH_CHATROOM_MATCHING_NORMAL = "/chatroommodule/ChatRoomMatchingNormalActivity";//匹配队列
}
