/*
 * Hosts the teenager-mode password steps. It binds PasswordVM to the layout under passwordVm and
 * lets the view model set up its fragments. Later step changes pass through showStep to the view
 * model's switchFragment.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PasswordVM;

/**
 * 青少年模式密码：position 0 设置密码（开启），2 输入密码（关闭）；设置后进入确认步骤 1
 */
@CreateViewModel(PasswordVM.class)
public class PasswordActivity extends BaseActivity<PasswordVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVariable(BindingVariables.passwordVm, getViewModel());
        getViewModel().setupFragments();
    }

    @Override
    protected void initData() {
    }

    /**
     * 切换步骤：0 设置密码，1 确认密码，2 输入密码
     */
    public void showStep(int step) {
        // The step value is not checked here; switchFragment alone decides what any value,
        // including one outside 0 to 2, does.
        getViewModel().switchFragment(step);
    }
}
