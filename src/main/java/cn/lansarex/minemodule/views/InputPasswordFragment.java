/*
 * Fragment built by newInstance with no arguments. initView titles it using the hosting activity,
 * binds InputPasswordVM to the layout, and then calls init on the view model. Because getActivity
 * is used for the title, initView relies on running while the fragment is attached.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.InputPasswordVM;

/**
 * 青少年模式：输入密码关闭
 */
@CreateViewModel(InputPasswordVM.class)
public class InputPasswordFragment extends BaseFragment<InputPasswordVM> {

    public static InputPasswordFragment newInstance() {
        return new InputPasswordFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_input_password;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitle.setTitle(new TopTitleViewModel(getActivity(), "关闭青少年模式"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
        getViewModel().init();
    }
}
