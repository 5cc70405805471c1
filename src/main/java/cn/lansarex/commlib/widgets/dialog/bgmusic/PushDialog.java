/*
 * A dialog that prompts the user about notifications. Its close icon just dismisses it, while its
 * push button first opens the system notification settings through PermissionHelper and then
 * dismisses. Both paths go through one helper that closes the dialog and then tells the listener,
 * if there is one.
 */
package cn.lansarex.commlib.widgets.dialog.bgmusic;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.permissions.PermissionHelper;

public class PushDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private ImageView closeImage;
    private Button pushButton;
    private PushDialogListener listener;

    public PushDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        initViews();
    }

    public void initViews() {
        // Inflated with no parent, so the dialog window hosts the layout.
        setContentView(View.inflate(context, R.layout.dialog_push, null));
        closeImage= findViewById(R.id.dialog_push_close);
        pushButton = findViewById(R.id.push_btn);
        closeImage.setOnClickListener(this);
        pushButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.dialog_push_close){
            dismissAndNotify();
        }else if (v.getId()==R.id.push_btn){
            PermissionHelper.openNotificationSettings(context);
            dismissAndNotify();
        }
    }

    /**
     * The dialog is dismissed before the listener is told. A null listener is skipped, so the
     * dialog still closes when no listener is set.
     */
    private void dismissAndNotify(){
        dismiss();
        if (null!=listener){
            listener.onDismissed();
        }
    }

    public interface PushDialogListener {
        void onDismissed();
    }
}
