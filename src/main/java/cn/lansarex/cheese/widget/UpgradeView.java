/*
 * Upgrade prompt that shows version, title and content from an AppVersionModel. The upgrade button
 * opens downloadUrl with an ACTION_VIEW intent and then tells the listener to close. The later
 * button hides the view and notifies the listener, and a forced update hides that button. Only the
 * three-argument constructor sets the model and listener; otherwise the texts stay as inflated and
 * the upgrade button does nothing.
 */
package cn.lansarex.cheese.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lansarex.cheese.R;
import cn.lansarex.commlib.model.app.AppVersionModel;

public class UpgradeView extends ConstraintLayout implements View.OnClickListener {
    private Context mContext;
    private AppVersionModel appVersionModel;
    private OnBtnClickListener listener;
    public UpgradeView(Context context) {
        super(context);
        initView(context);
    }

    public UpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UpgradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public UpgradeView(Context context, AppVersionModel appVersionModel, OnBtnClickListener listener) {
        super(context);
        this.appVersionModel = appVersionModel;
        // The model is assigned before initView because initView reads it to fill the texts.
        initView(context);
        this.listener = listener;
    }
    private void initView(Context context) {
            mContext = context;
            inflate(mContext, R.layout.view_upgrade, this);
            findViewById(R.id.tv_upgrade_view).setOnClickListener(this);
            findViewById(R.id.tv_upgrade_next).setOnClickListener(this);
            // Background views are registered so taps on them reach the default branch and do
            // nothing.
            findViewById(R.id.cl_update_bg).setOnClickListener(this);
            findViewById(R.id.iv_upgrade_bg).setOnClickListener(this);
            if(appVersionModel!=null){
                ((TextView) findViewById(R.id.tv_upgrade_version)).setText(appVersionModel.appVersion);
                ((TextView) findViewById(R.id.tv_upgrade_title)).setText(appVersionModel.title);
                ((TextView) findViewById(R.id.tv_upgrade_content)).setText(appVersionModel.content);
                // Hiding the later button leaves the upgrade button as the only way out.
                if(appVersionModel.forced){
                    ((TextView) findViewById(R.id.tv_upgrade_next)).setVisibility(INVISIBLE);
                }
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upgrade_view:
                if(appVersionModel==null){
                    return;
                }
                String url = appVersionModel.downloadUrl;
                // An empty URL hides the view without notifying the listener.
                if (TextUtils.isEmpty(url)) {
                    setVisibility(GONE);
                    return;
                }
                try {
                    Intent intent = new Intent();
                    //指定动作
                    intent.setAction("android.intent.action.VIEW");
                    //指定数据
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("CHEESE_LOGGER", "版本更新点击下载时错误");
                    e.printStackTrace();
                }
                // Reached only with a model set, which only the three-argument constructor does,
                // so the listener given there must be non-null.
                listener.onDialogClose();
                break;
            case R.id.tv_upgrade_next:
                setVisibility(GONE);
                if (listener != null) {
                    listener.onDialogClose();
                }
                break;
            default:
                break;
        }
    }


    public interface OnBtnClickListener{
        void onDialogClose();
    }
}
