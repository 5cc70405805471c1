/*
 * Teenager mode screen. It titles the page and asks the view model to refreshState on every
 * resume, including the first resume after creation.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.TeenagerModelVM;

/**
 * 青少年模式
 */
@CreateViewModel(TeenagerModelVM.class)
public class TeenagerModelActivity extends BaseActivity<TeenagerModelVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_teenager_model;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleLayout.setTitle(new TopTitleViewModel(this, "青少年模式"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从设置/输入密码页返回时刷新开启状态
        getViewModel().refreshState();
    }
}
