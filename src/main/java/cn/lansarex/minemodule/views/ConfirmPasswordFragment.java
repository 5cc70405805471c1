/*
 * Hosts ConfirmPasswordVM on fragment_confirm_password. initView sets the top title, passing
 * getActivity() as the title's context, and binds the view model to the layout.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.ConfirmPasswordVM;

/**
 * 青少年模式：确认密码
 */
@CreateViewModel(ConfirmPasswordVM.class)
public class ConfirmPasswordFragment extends BaseFragment<ConfirmPasswordVM> {

    public static ConfirmPasswordFragment newInstance() {
        return new ConfirmPasswordFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_confirm_password;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitle.setTitle(new TopTitleViewModel(getActivity(), "确认密码"));
        // Without this binding variable, layout expressions could not reach ConfirmPasswordVM.
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }
}
