/*
 * Sets up the title bar and web view of a protocol/H5 page hosted by ProtocolActivity, taking the
 * title text from the launching intent's "protocol_title" extra. The back icon first steps back
 * through the web view's history and closes the activity only when no earlier page is left. It
 * casts context to ProtocolActivity, so it can only be used with that activity.
 */
package cn.lansarex.minemodule.viewModels;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityProtocolBinding;
import cn.lansarex.minemodule.views.ProtocolActivity;

/**
 * 协议/H5通用页
 */
public class ProtocolVM extends BaseViewModel<ActivityProtocolBinding> {
    public void initViews() {
        // If the extra is absent this is null, and the title text then shows as empty.
        String protocolTitle = ((ProtocolActivity) context).getIntent().getStringExtra("protocol_title");

        // Pads the title bar down by the status bar height, because ProtocolActivity lays the page
        // out under the status bar.
        getViewBinding().titleLayout.rootLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        getViewBinding().titleLayout.titleText.setVisibility(View.VISIBLE);
        getViewBinding().titleLayout.leftIcon.setVisibility(View.VISIBLE);
        getViewBinding().titleLayout.leftIcon.setImageResource(R.mipmap.setting_back);
        getViewBinding().titleLayout.titleText.setText(protocolTitle);
        getViewBinding().titleLayout.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        getViewBinding().titleLayout.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        //webView背景透明
        getViewBinding().webview.setBackgroundColor(0);
        // Draws the web view in a software layer, together with the transparent background set
        // just above.
        getViewBinding().webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    
    /**
     * 返回事件处理
     */
    private void back(){
        //获取是否可返回上一页面
        if (getViewBinding().webview.canGoBack()) {
            // Stays on this screen and shows the previous web page instead of closing.
            getViewBinding().webview.goBack();//返回上一个页面
        } else {
            ((ProtocolActivity) context).finish();
        }
    }
}
