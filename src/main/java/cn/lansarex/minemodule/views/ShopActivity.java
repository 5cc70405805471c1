/*
 * Dress-up shop screen. It only titles the included title layout and binds no view model variable
 * to the layout.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ShopVM;

/**
 * 装扮商店
 */
@CreateViewModel(ShopVM.class)
public class ShopActivity extends BaseActivity<ShopVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleLayout.setTitle(new TopTitleViewModel(this, "装扮商店"));
    }

    @Override
    protected void initData() {
    }
}
