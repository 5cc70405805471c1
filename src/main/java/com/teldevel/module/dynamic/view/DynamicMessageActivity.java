/*
 * Shows the interaction-message screen. It inflates the message layout, and when data setup runs
 * it asks the view model for the first page, which resets paging to the start.
 */
package com.teldevel.module.dynamic.view;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewModel.DynamicMessageViewModel;

/**
 * 动态互动消息
 */
@CreateViewModel(DynamicMessageViewModel.class)
public class DynamicMessageActivity extends BaseActivity<DynamicMessageViewModel> {

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_message;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getViewModel().loadMessages(true);
    }
}
