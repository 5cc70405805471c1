/*
 * Sets up the gender choice screen. getContentView names its layout, initView fills the title bar
 * with a fixed title and binds the view model, and initData is empty, so all work after setup
 * happens in the view model.
 */
package cn.lansarex.cheese.login.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.cheese.R;
import cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM;

/**
 * Gender choice of a newly registered user; a choice opens the information screen.
 */
@CreateViewModel(LoginChooseGenderVM.class)
public class LoginChooseGenderActivity extends BaseActivity<LoginChooseGenderVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_login_choose_gender;
    }

    @Override
    protected void initView() {
        TopTitleViewModel model = new TopTitleViewModel(this, "选择性别");
        getViewModel().getViewBinding().titleLayout.setTitle(model);
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {

    }
}
