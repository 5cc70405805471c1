/*
 * Shows the detail screen for one post. It inflates the detail layout, and when data setup runs it
 * passes the launching intent to the view model, which resolves the post and loads its comments.
 */
package com.teldevel.module.dynamic.view;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewModel.DynamicDetailViewModel;

/**
 * 动态详情
 */
@CreateViewModel(DynamicDetailViewModel.class)
public class DynamicDetailActivity extends BaseActivity<DynamicDetailViewModel> {

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_detail_v2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getViewModel().loadMoment(getIntent());
    }
}
