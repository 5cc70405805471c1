/*
 * A centred, full-width dialog whose confirm button closes it and then calls the listener's
 * onConfirm.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.lansarex.commlib.R;

/**
 * Shown when today's chat limit is reached; confirm closes it and tells the listener.
 */
public class ChatLimitDialog extends Dialog {

    private final OnChatLimitListener listener;

    public ChatLimitDialog(Activity activity, OnChatLimitListener listener) {
        super(activity, R.style.CommonDialog);
        // setOwnerActivity makes getOwnerActivity return the activity that opened the dialog.
        setOwnerActivity(activity);
        this.listener = listener;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View v = View.inflate(getContext(), R.layout.dialog_chat_limit, null);
        setContentView(v);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Dismiss runs only if the dialog is showing. The listener may be null, and it is called
        // after that check whether or not the dialog was showing.
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
