/*
 * Teenager-mode set-password step, created by an argument-free newInstance. Each time its view is
 * set up, it titles the page, binds SetPasswordVM and calls resetInput on the view model.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.SetPasswordVM;

/**
 * 青少年模式：设置密码
 */
@CreateViewModel(SetPasswordVM.class)
public class SetPasswordFragment extends BaseFragment<SetPasswordVM> {

    public static SetPasswordFragment newInstance() {
        return new SetPasswordFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_set_password;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleLayout.setTitle(new TopTitleViewModel(getActivity(), "设置密码"));
        getViewModel().getViewBinding().setSetPasswordVM(getViewModel());
        getViewModel().resetInput();
    }
}
