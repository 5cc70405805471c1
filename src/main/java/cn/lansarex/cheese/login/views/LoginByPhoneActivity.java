/*
 * Shows the phone login layout under a title bar. initView puts a fixed title into the binding's
 * title layout and then hands the view model to the binding, and initData does nothing, so the
 * login work happens in the view model.
 */
package cn.lansarex.cheese.login.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginByPhoneVM;

/**
 * Phone number and verification code login.
 */
@CreateViewModel(LoginByPhoneVM.class)
public class LoginByPhoneActivity extends BaseActivity<LoginByPhoneVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    protected void initView() {
        TopTitleViewModel model = new TopTitleViewModel(this, "手机号登录");
        getViewModel().getViewBinding().titleLayout.setTitle(model);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {

    }
}
