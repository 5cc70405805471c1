/*
 * Hosts BlacklistVM on activity_blacklist, sets the title bar text and binds the view model to the
 * layout's viewModel variable; initData does nothing.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.BlacklistVM;

/**
 * 黑名单
 */
@CreateViewModel(BlacklistVM.class)
public class BlacklistActivity extends BaseActivity<BlacklistVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "黑名单"));
        // Setting this binding variable is what lets layout expressions call into BlacklistVM.
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
