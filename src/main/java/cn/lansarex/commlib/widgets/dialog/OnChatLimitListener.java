package cn.lansarex.commlib.widgets.dialog;

/**
 * The confirm button of the chat limit and chat tip dialogs.
 */
public interface OnChatLimitListener {
    void onConfirm();
}
