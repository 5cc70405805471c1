/*
 * Shows the diamond screen by loading its layout, setting a plain title bar and binding DiamondVM
 * to the layout. Anything the layout displays or triggers therefore reads from that view model,
 * and initData adds no setup.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.DiamondVM;

/**
 * 我的钻石
 */
@CreateViewModel(DiamondVM.class)
public class DiamondActivity extends BaseActivity<DiamondVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_diamond;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "我的钻石"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
