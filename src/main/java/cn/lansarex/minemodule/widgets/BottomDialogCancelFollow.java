/*
 * A bottom-anchored, full-width dialog for confirming an unfollow. The confirm button calls
 * onConfirm on the listener without closing the dialog. The cancel button dismisses it, and any
 * dismissal calls onDismiss2. The listener is optional: with none set, confirm does nothing, but
 * the dialog can still be cancelled.
 */
package cn.lansarex.minemodule.widgets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lansarex.baseproject.widget.dialog.BaseDialogFragment;
import cn.lansarex.minemodule.R;

/**
 * Description: 取消关注底部弹框
 */
public class BottomDialogCancelFollow extends BaseDialogFragment implements View.OnClickListener {

    private CancelFollowListener listener;
    private TextView confirmView;
    private TextView cancelView;

    public static BottomDialogCancelFollow newInstance() {
        BottomDialogCancelFollow fragment = new BottomDialogCancelFollow();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_follow;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onContentViewCreated(View v) {
        super.onContentViewCreated(v);
        // Both buttons are looked up in the inflated content view v and share this class's click
        // handler.
        confirmView = v.findViewById(R.id.tv_conversation_cancel_follow);
        confirmView.setOnClickListener(this);
        cancelView = v.findViewById(R.id.tv_conversation_more_action_cancel);
        cancelView.setOnClickListener(this);
    }

    public void setListener(CancelFollowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reached after the cancel button too, so onDismiss2 follows a cancel as well as any other
        // dismissal.
        if (listener != null) {
            listener.onDismiss2();
        }
    }


    public interface CancelFollowListener {
        void onConfirm();

        void onDismiss2();
    }

    @Override
    public void onClick(View v) {
        // Confirm does not dismiss the dialog; what happens next is up to the listener.
        if (v.getId() == R.id.tv_conversation_cancel_follow) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.tv_conversation_more_action_cancel) {
            dismiss();
        }
    }
}
