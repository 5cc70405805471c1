/*
 * Shows a web page for the url extra using CheeseWebViewVM2 and the activity_cheese_webview2
 * layout. initView applies the transparent status bar with the light-status-bar flag, binds the
 * view model into the layout, and then passes it the url. Media chosen with PictureSelector comes
 * back through onActivityResult to the same view model.
 */
package cn.lansarex.baseproject.ui.webview;

import android.content.Intent;
import android.view.View;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.base.viewModels.CheeseWebViewVM2;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.vasSonic.BaseCheeseWebViewActivity;
import cn.lansarex.commlib.utils.StatusBarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

@CreateViewModel(CheeseWebViewVM2.class)
public class CheeseWebViewActivity2 extends BaseCheeseWebViewActivity<CheeseWebViewVM2> {

    @Autowired
    public String webViewTitle;
    /**
     * Injected by ARouter from the extra named url and passed to the view model in initView.
     */
    @Autowired
    public String url;

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cheese_webview2;
    }

    @Override
    protected void initView() {
        StatusBarUtil.transparentStatusBar(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getViewModel().getViewBinding().setCheeseWebViewVM2(getViewModel());
        getViewModel().initViews(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 返回result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both a successful result and the picker's CHOOSE_REQUEST code are needed before the
        // selection reaches the view model. Any other result goes only to super.
        if (resultCode == RESULT_OK) {
            if(requestCode==PictureConfig.CHOOSE_REQUEST){
                getViewModel().onActivityResult(PictureSelector.obtainMultipleResult(data));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
