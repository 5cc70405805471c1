/*
 * Shows a modal dialog inflated from the dialog_push layout with a close image and a button. The
 * constructor builds the view and sets both listeners, so the dialog is ready as soon as it is
 * created. The close image only dismisses the dialog. The button opens the notification settings
 * through PermissionHelper and then dismisses.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.permissions.PermissionHelper;

public class OpenPushDialog extends Dialog implements View.OnClickListener {

    private Button pushBtn;
    private ImageView close;
    /**
     * Kept so the layout can be inflated and the button can open settings.
     */
    private Context mContext;

    public OpenPushDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
        initView();
    }

    public void initView() {
        View view = View.inflate(mContext, R.layout.dialog_push, null);
        setContentView(view);
        close = findViewById(R.id.dialog_push_close);
        pushBtn = findViewById(R.id.push_btn);

        close.setOnClickListener(this);
        pushBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_push_close) {
            dismiss();
        } else if (v.getId() == R.id.push_btn) {
            PermissionHelper.openNotificationSettings(mContext);
            dismiss();
        }
    }

}
