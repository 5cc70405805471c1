package cn.lansarex.im_rtc.viewModel;

/**
 * 会话未读消息的来源，供显示未读角标的布局绑定（item_message_count）
 */
public interface IConversationMessage {
}
