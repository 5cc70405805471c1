/*
 * Web-view screen that MyWalletVM opens for recharge and gift exchange, built on
 * BaseCheeseWebViewActivity with InvestWebViewVM. initView runs the base setup first, then makes
 * the status bar transparent, binds the view model into the layout and calls the view model's own
 * initView.
 */
package cn.lansarex.minemodule.views;

import android.view.View;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.vasSonic.BaseCheeseWebViewActivity;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.InvestWebViewVM;

@CreateViewModel(InvestWebViewVM.class)
public class InvestWebViewActivity extends BaseCheeseWebViewActivity<InvestWebViewVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_invest_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.transparentStatusBar(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getViewModel().getViewBinding().setInvestWebViewVM(getViewModel());
        getViewModel().initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the view model and super is not called, so the screen closes
        // only if the view model closes it.
        getViewModel().onBackPressed();
    }
}
