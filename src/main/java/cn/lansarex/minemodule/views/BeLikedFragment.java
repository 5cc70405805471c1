/*
 * Hosts BeLikedVM, created through @CreateViewModel, on the fragment_be_liked layout. initView is
 * empty, so this class sets no binding variables.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.BeLikedVM;

/**
 * 喜欢我的
 */
@CreateViewModel(BeLikedVM.class)
public class BeLikedFragment extends BaseFragment<BeLikedVM> {

    public static BeLikedFragment newInstance() {
        return new BeLikedFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_be_liked;
    }

    @Override
    protected void initView() {
    }
}
