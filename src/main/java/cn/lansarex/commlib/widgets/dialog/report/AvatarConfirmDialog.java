package cn.lansarex.commlib.widgets.dialog.report;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.lansarex.commlib.R;

/**
 * Asks whether to submit the new avatar for review. The host sets the click of
 * R.id.tv_confirm_modify; cancel only closes the dialog.
 */
public class AvatarConfirmDialog extends Dialog {

    public AvatarConfirmDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setOwnerActivity(activity);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(getContext(), R.layout.dialog_avatar_confirm, null);
        setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }
}
