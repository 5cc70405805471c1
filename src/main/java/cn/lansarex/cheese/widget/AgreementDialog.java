/*
 * Bottom-anchored dialog that holds an AppAgreementView and fills the screen below the status bar.
 * Agreeing stores "isAgree" and dismisses it. The decline button finishes the host and every
 * tracked activity. Only the (Context, int) constructor inflates the layout and keeps the context;
 * the other constructors give an empty dialog. The host context must be an ELoginActivity, because
 * both listeners cast to it.
 */
package cn.lansarex.cheese.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.cheese.R;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.StatusBarUtil;

import com.g.gysdk.view.ELoginActivity;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View inflate = View.inflate(context, R.layout.dialog_agreement, null);
        window.setContentView(inflate);

        // -1 is MATCH_PARENT for the width. The height is the screen height minus the status bar,
        // e.g. 2340 - 80 = 2260 px.
        window.setLayout(-1, DensityUtils.getScreenHeight(mContext) - StatusBarUtil.getStatusBarHeight(mContext));

        initView(inflate);
    }



    protected AgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(View view) {
        AppAgreementView agreementView = view.findViewById(R.id.agreement_view);
        agreementView.setAgreementListenerListener(new AppAgreementView.AgreementListener() {
            @Override
            public void onClick() {
                // The agreement is stored before the checks, so it persists even when the dialog
                // is not dismissed.
                PrefsUtil.put(mContext, "isAgree", true);
                if (((ELoginActivity) mContext).isDestroyed() || !isShowing()) {
                    return;
                }
                dismiss();
            }
        });
        // This replaces the click listener AppAgreementView set on the same button, so only this
        // handler runs inside the dialog.
        agreementView.findViewById(R.id.tv_agreement_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    ((ELoginActivity) mContext).finish();
                }
                ActivityUtil.instance().finishAll();
            }
        });
        // The view starts INVISIBLE, so it has to be shown explicitly here.
        agreementView.setVisibility(View.VISIBLE);
        // With back and outside touches disabled, only the agree and decline buttons can close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
    }
}
