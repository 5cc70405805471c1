/*
 * Profile tab listing a user's dynamics. newInstance stores the user id under currentPersonId in
 * the arguments. initView binds the view model under dynamicVm and passes that id to bindUser.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.minemodule.BindingVariables;
import android.os.Bundle;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalDynamicVM;

/**
 * 个人主页：动态页
 */
@CreateViewModel(PersonalDynamicVM.class)
public class PersonalDynamicFragment extends BaseFragment<PersonalDynamicVM> {

    public static PersonalDynamicFragment newInstance(String userId) {
        PersonalDynamicFragment fragment = new PersonalDynamicFragment();
        Bundle args = new Bundle();
        args.putString("currentPersonId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_dynamic;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVariable(BindingVariables.dynamicVm, getViewModel());
        // Arguments are absent when the fragment is created without newInstance; the view model
        // then receives a null user id.
        getViewModel().bindUser(getArguments() == null ? null : getArguments().getString("currentPersonId"));
    }
}
