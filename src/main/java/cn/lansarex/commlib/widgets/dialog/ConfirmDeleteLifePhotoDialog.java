/*
 * Full-screen confirmation for deleting a life photo, built at construction from its layout. Only
 * the cancel button is wired here, and it just dismisses the dialog.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.lansarex.commlib.R;

public class ConfirmDeleteLifePhotoDialog extends Dialog {

    public ConfirmDeleteLifePhotoDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setOwnerActivity(activity);
        initViews();
    }

    private void initViews() {
        // A null or destroyed owner activity leaves the dialog with no content and no listener.
        if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(getOwnerActivity(), R.layout.dialog_confirm_delete_life_photo, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the dialog is actually showing.
                if (ConfirmDeleteLifePhotoDialog.this.isShowing()) {
                    ConfirmDeleteLifePhotoDialog.this.dismiss();
                }
            }
        });
    }

}
