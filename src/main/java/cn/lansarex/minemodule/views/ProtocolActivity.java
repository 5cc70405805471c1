/*
 * Hosts the protocol web page: the annotation binds ProtocolVM as its view model, and initView
 * hands all view setup to that view model after the base class has run its own setup.
 */
package cn.lansarex.minemodule.views;

import android.view.View;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.vasSonic.BaseCheeseWebViewActivity;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ProtocolVM;

@CreateViewModel(ProtocolVM.class)
public class ProtocolActivity extends BaseCheeseWebViewActivity<ProtocolVM> {
    @Override
    protected int getContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses dark status bar icons and lets content draw under the status bar; ProtocolVM adds
        // matching top padding to the title bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Gives the layout its view model before initViews configures the title bar and web view.
        getViewModel().getViewBinding().setProtocolVM(getViewModel());
        getViewModel().initViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTopTitle() {
        // Hides the base class's top title; the page uses its own title layout, set up in
        // ProtocolVM.
        return false;
    }
}
