/*
 * Phone-binding screen. It sets a fixed title on the included title layout, binds PhoneVerifyVM to
 * the layout as viewModel and does nothing in initData.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PhoneVerifyVM;

/**
 * 绑定手机号
 */
@CreateViewModel(PhoneVerifyVM.class)
public class PhoneVerifyActivity extends BaseActivity<PhoneVerifyVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_verify;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "绑定手机号"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
