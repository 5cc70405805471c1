package cn.lansarex.chatroommodule.viewModels;

/**
 * Clicks from the room screen's small views, as bound in view_message_point.
 */
public interface ChatRoomListeners {

    //点击消息红点
    void onMessagePointClick();

    interface OnMsgIconClickListener {
        //点击消息图标
        void onMsgIconClick();
    }
}
