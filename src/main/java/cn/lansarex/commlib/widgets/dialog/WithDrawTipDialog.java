/*
 * Shows a centred, full-screen tip dialog with caller-supplied text from the dialog_withdraw_tip
 * layout; the close icon, the acknowledge view and the root view each dismiss it. Only the
 * three-argument constructor builds this content, and only while the owner activity is alive.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lansarex.commlib.R;

public class WithDrawTipDialog extends Dialog {

    /**
     * This and the two-argument constructor set up no content; the layout is added only when tip
     * text is passed.
     */
    public WithDrawTipDialog(Context context) {
        super(context);
    }

    public WithDrawTipDialog(Activity context, int themeResId) {
        super(context, themeResId);
        setOwnerActivity(context);
    }

    public WithDrawTipDialog(Activity context, int themeResId, final String tipText) {
        super(context, themeResId);
        // The owner must be set before initView, which checks it.
        setOwnerActivity(context);
        initView(tipText);
    }

    private void initView(final String tipText) {
        // With no owner, or a destroyed one, the dialog is left without content.
        if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()) {
            return;
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View v = View.inflate(getOwnerActivity(), R.layout.dialog_withdraw_tip, null);
        window.setContentView(v);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView tvTipDesc = v.findViewById(R.id.tv_tip_desc);
        tvTipDesc.setText(tipText);

        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a tap after dismissal do nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        v.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // The root fills the window, so a tap on any part of it not handled by a child closes the
        // dialog.
        v.findViewById(R.id.dialog_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

}
