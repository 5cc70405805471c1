/*
 * Shows the state of a manual identity audit, read from the "auditStatus" intent extra, and closes
 * the screen when the confirm button is clicked. Status 1 hides the button and shows the auditing
 * text. Any other value, including the default 0 when the extra is missing, shows the button and
 * the submit-success text.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityManualAuditBinding;
import cn.lansarex.minemodule.views.ManualAuditActivity;

public class ManualAuditVM extends BaseViewModel<ActivityManualAuditBinding> {

    public void refreshStatus(){
        int status = ((ManualAuditActivity)context).getIntent().getIntExtra("auditStatus", 0);
        if (status == 1){
            //审核中
            getViewBinding().button.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            getViewBinding().statusText.setText(context.getResources().getString(R.string.auditing));
        }else {
            getViewBinding().button.setVisibility(View.VISIBLE);
            getViewBinding().statusText.setText(context.getResources().getString(R.string.commit_success));

        }

    }

    /**
     * Only the confirm button id closes the activity; clicks from other views are ignored.
     */
    public void onClick(View view){
        int viewId = view.getId();
        if (context instanceof BaseActivity){
            if (context == null){
                return;
            }
            if (viewId == R.id.audit_confirm_btn){
                ((ManualAuditActivity)context).finish();
            }
        }
    }
}
