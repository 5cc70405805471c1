/*
 * Hosts BothLikeVM, created through @CreateViewModel, on the fragment_both_like layout. initView
 * is empty, so this class sets no binding variables.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.BothLikeVM;

/**
 * 互相喜欢
 */
@CreateViewModel(BothLikeVM.class)
public class BothLikeFragment extends BaseFragment<BothLikeVM> {

    public static BothLikeFragment newInstance() {
        return new BothLikeFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_both_like;
    }

    @Override
    protected void initView() {
    }
}
