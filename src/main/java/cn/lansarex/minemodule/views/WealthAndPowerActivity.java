/*
 * Screen explaining wealth and charm values; it only supplies its layout, and both setup hooks are
 * empty, so everything shown comes from the layout itself.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.WealthAndPowerVM;

/**
 * 财富值与魅力值说明
 */
@CreateViewModel(WealthAndPowerVM.class)
public class WealthAndPowerActivity extends BaseActivity<WealthAndPowerVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_wealth_and_power;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
