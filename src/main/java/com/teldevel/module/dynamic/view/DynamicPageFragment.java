/*
 * Provides the posts tab of the bottom bar. It embeds a DynamicFragment in its container and
 * routes the publish action to the publish screen through ARouter. A double tap on the tab
 * refreshes the embedded list.
 */
package com.teldevel.module.dynamic.view;

import android.view.View;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.databinding.FragmentDynamicPageBinding;
import com.teldevel.module.dynamic.viewModel.DynamicPageViewModel;

/**
 * 首页动态选项卡，动态列表放在 DynamicFragment 中
 */
@CreateViewModel(DynamicPageViewModel.class)
public class DynamicPageFragment extends BottomBarFragment<FragmentDynamicPageBinding, DynamicPageViewModel> {

    private DynamicFragment dynamicFragment;

    @Override
    protected int getContentView() {
        return R.layout.fragment_dynamic_page;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setFragment(this);
        dynamicFragment = new DynamicFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment, dynamicFragment)
                .commit();
    }

    /**
     * 发布动态
     */
    public void onClick(View view) {
        ARouter.getInstance().build("/mime/PublishDynamicActivity").navigation();
    }

    @Override
    protected void bottomBarDoubleClick() {
        // The field is null until initView has run, so a double tap before that does nothing.
        if (dynamicFragment != null) {
            dynamicFragment.refresh();
        }
    }
}
