/*
 * Wallet transaction detail screen, opened from the wallet with a detail_type extra. It titles the
 * page and binds WalletDetailVM as vm, but does not read that extra itself.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.WalletDetailVM;

/**
 * 钱包明细
 */
@CreateViewModel(WalletDetailVM.class)
public class WalletDetailActivity extends BaseActivity<WalletDetailVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleLayout.setTitle(new TopTitleViewModel(this, "明细"));
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
