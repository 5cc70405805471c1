/*
 * Fragment created by newInstance with no arguments. It supplies fragment_like as its layout, and
 * its empty initView adds no setup of its own.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.LikeVM;

/**
 * 我喜欢的
 */
@CreateViewModel(LikeVM.class)
public class LikeFragment extends BaseFragment<LikeVM> {

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_like;
    }

    @Override
    protected void initView() {
    }
}
