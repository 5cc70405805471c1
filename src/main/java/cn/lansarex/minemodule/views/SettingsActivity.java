/*
 * App settings screen. initView binds SettingsVM, makes the back icon finish the screen and lets
 * the view model set up its views. initData then calls callReminder and fetchVisibleConfig. Dark
 * status-bar icons are requested.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SettingsVM;

/**
 * 应用设置
 */
@CreateViewModel(SettingsVM.class)
public class SettingsActivity extends BaseActivity<SettingsVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setViewModel(getViewModel());
        findViewById(R.id.iv_settings_back).setOnClickListener(v -> finish());
        getViewModel().initViews();
    }

    @Override
    protected void initData() {
        getViewModel().callReminder();
        getViewModel().fetchVisibleConfig();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }
}
