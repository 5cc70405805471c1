// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// the picker shown in a plain dialog: the custom layout if one is set (the caller wires its
// buttons), else a row with the cancel and submit texts. No wheels are drawn; the selection is
// the one set by the caller.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    /** Builder settings the view reads. */
    public static class Params {
        public Context context;
        public int layoutRes;
        public CustomListener customListener;
        public View.OnClickListener cancelListener;
        public String textContentConfirm = "确定";
        public String textContentCancel = "取消";
        public int textColorConfirm = 0xFF057DFF;
        public int textColorCancel = 0xFF057DFF;
        public boolean cancelable = true;
    }

    protected final Params params;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Params params) {
        this.params = params;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(params.context);
            dialog.setCanceledOnTouchOutside(params.cancelable);
            dialog.setContentView(createContentView());
            dialog.setOnDismissListener(d -> {
                if (onDismissListener != null) onDismissListener.onDismiss(BasePickerView.this);
            });
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** Reports the current selection to the select listener. */
    public abstract void returnData();

    private View createContentView() {
        if (params.layoutRes != 0) {
            View view = LayoutInflater.from(params.context).inflate(params.layoutRes, null);
            if (params.customListener != null) params.customListener.customLayout(view);
            return view;
        }
        LinearLayout bar = new LinearLayout(params.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(params.context);
        cancel.setText(params.textContentCancel);
        cancel.setTextColor(params.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (params.cancelListener != null) params.cancelListener.onClick(v);
            dismiss();
        });
        TextView submit = new TextView(params.context);
        submit.setText(params.textContentConfirm);
        submit.setTextColor(params.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        return bar;
    }
}
