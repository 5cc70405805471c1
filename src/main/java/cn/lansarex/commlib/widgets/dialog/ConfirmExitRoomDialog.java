/*
 * Full-screen exit-room confirmation that reports each cancel path to an optional CancelListener.
 * The cancel button, a tap on the dialog_view root and the back key each notify the listener; the
 * two tap paths also dismiss the dialog themselves.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.commlib.R;

public class ConfirmExitRoomDialog extends Dialog {
    public interface CancelListener {
        void clickCancel();
    }

    /**
     * Optional: every call site checks it for null, so it can be set at any time before a cancel
     * happens.
     */
    private CancelListener listener;

    public ConfirmExitRoomDialog(Activity activity, int themeResId){
        super(activity, themeResId);
        setOwnerActivity(activity);
        initViews();
    }

    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()){
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(getOwnerActivity(), R.layout.dialog_confirm_exit_room,null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConfirmExitRoomDialog.this.isShowing()) {
                    // The listener is told before dismissal, and only while the dialog is showing.
                    if (listener != null) {
                        listener.clickCancel();
                    }
                    ConfirmExitRoomDialog.this.dismiss();
                }
            }
        });

        ConstraintLayout dialogView = view.findViewById(R.id.dialog_view);
        // A tap on the root container counts as a cancel, the same as the button.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConfirmExitRoomDialog.this.isShowing()) {
                    if (listener != null) {
                        listener.clickCancel();
                    }
                    ConfirmExitRoomDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super dismisses the dialog only if it is cancelable; the listener is notified afterwards
        // in either case.
        super.onBackPressed();
        if (listener != null) {
            listener.clickCancel();
        }
    }
}
