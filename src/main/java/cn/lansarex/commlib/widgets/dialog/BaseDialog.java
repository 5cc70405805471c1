/*
 * Base dialog with the CommonDialog theme, a centred wrap-content window and back-key dismissal
 * that honours the cancelable flag. Subclasses get an empty onClick to override and can change the
 * window setup by overriding initWindow.
 */
package cn.lansarex.commlib.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.lansarex.commlib.R;

public class BaseDialog extends Dialog implements View.OnClickListener {
    /**
     * Mirrors the last setCancelable value so the key listener can read it.
     */
    protected boolean cancelable = true;

    public BaseDialog(Context context){
        super(context, R.style.CommonDialog);
        // Runs during construction, so a subclass override executes before that subclass's own
        // field initializers.
        initWindow(context);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    protected void initWindow(Context context){
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER);
        // Writes the edited attributes back so the size, vertical offset and gravity take effect.
        getWindow().setAttributes(getWindow().getAttributes());
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }

        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (cancelable && isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Returning false lets the dialog's own key handling run as well.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

}
