/*
 * Binds the posts-tab layout to this view model and to the shared DynamicMessage singleton. It
 * also sizes the top spacer view to the status bar height so the content starts below the status
 * bar.
 */
package com.teldevel.module.dynamic.viewModel;

import android.view.ViewGroup;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.utils.StatusBarUtil;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.databinding.FragmentDynamicPageBinding;

/**
 * 动态页：标题栏和未读互动消息条
 */
public class DynamicPageViewModel extends BaseViewModel<FragmentDynamicPageBinding> {

    @Override
    protected void initView() {
        super.initView();
        // Set through the generated BR id, not a typed setter, unlike the message variable below.
        getViewBinding().setVariable(BR.viewModel, this);
        getViewBinding().setMessage(DynamicMessage.getInstance());
        // 顶部留出状态栏高度
        ViewGroup.LayoutParams params = getViewBinding().placeView.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(context);
        getViewBinding().placeView.setLayoutParams(params);
    }
}
