/*
 * Shows the detail screen backed by DynamicDetailVM. Unlike the other screens here, it sets no
 * title bar and hands the rest of the setup to the view model.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.DynamicDetailVM;

/**
 * 动态详情
 */
@CreateViewModel(DynamicDetailVM.class)
public class DynamicDetailActivity extends BaseActivity<DynamicDetailVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setDynamicDetailVM(getViewModel());
        // Runs after the view model is bound to the layout, so the setup done in initViews works
        // on a layout that can already read it.
        getViewModel().initViews();
    }

    @Override
    protected void initData() {
    }
}
