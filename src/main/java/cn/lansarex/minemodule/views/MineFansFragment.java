/*
 * Fans list for one user. newInstance stores the user id in the arguments under currentUserId, and
 * initView passes it to initFansList. A fragment created without arguments passes null instead of
 * failing.
 */
package cn.lansarex.minemodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineFansVM;

/**
 * 粉丝列表
 */
@CreateViewModel(MineFansVM.class)
public class MineFansFragment extends BaseFragment<MineFansVM> {

    public static MineFansFragment newInstance(String userId) {
        MineFansFragment fragment = new MineFansFragment();
        Bundle args = new Bundle();
        args.putString("currentUserId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_fans;
    }

    @Override
    protected void initView() {
        getViewModel().initFansList(getArguments() == null ? null : getArguments().getString("currentUserId"));
    }
}
