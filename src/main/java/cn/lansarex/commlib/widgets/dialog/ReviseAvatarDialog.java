/*
 * Full-screen avatar-revision prompt built at construction. Tapping the cancel button or the
 * dialog_view root sends one tracking event, carrying the dialog label and the user's real-check
 * state, and then dismisses. Both handlers do identical work.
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
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;

public class ReviseAvatarDialog extends Dialog {

    public ReviseAvatarDialog(Activity activity, int themeResId){
        super(activity, themeResId);
        setOwnerActivity(activity);
        initViews();
    }

    private void initViews() {
        // A null or destroyed owner activity leaves the dialog with no content and no listeners.
        if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()){
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(getOwnerActivity(), R.layout.dialog_revise_avatar,null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ReviseAvatarDialog.this.isShowing()) {
                    // A fresh EventParams is built on each tap, and the tracking call runs before
                    // dismiss, so the event is sent even though the dialog closes right after.
                    EventParams params = new EventParams();
                    params.put("authenticationinto", "修改头像弹窗")
                            .put("authenticationstate", UserManager.getInstance().getRealChecked() ? "" : "");
                    Tracker.eventWithParams("", params);
                    ReviseAvatarDialog.this.dismiss();
                }
            }
        });

        ConstraintLayout dialogView = view.findViewById(R.id.dialog_view);
        // The root container is a second cancel target with the same tracking, so a change to one
        // handler needs the matching change in the other.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReviseAvatarDialog.this.isShowing()) {
                    EventParams params = new EventParams();
                    params.put("authenticationinto", "修改头像弹窗")
                            .put("authenticationstate", UserManager.getInstance().getRealChecked() ? "" : "");
                    Tracker.eventWithParams("", params);
                    ReviseAvatarDialog.this.dismiss();
                }
            }
        });
    }

}
