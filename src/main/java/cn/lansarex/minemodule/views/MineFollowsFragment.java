/*
 * Follows list for one user. newInstance puts the id in the arguments under currentUserId, and
 * initView hands it to initFollowsList. When the fragment has no arguments, null is passed
 * instead, so a bare constructor call does not crash.
 */
package cn.lansarex.minemodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineFollowsVM;

/**
 * 关注列表
 */
@CreateViewModel(MineFollowsVM.class)
public class MineFollowsFragment extends BaseFragment<MineFollowsVM> {

    public static MineFollowsFragment newInstance(String userId) {
        MineFollowsFragment fragment = new MineFollowsFragment();
        Bundle args = new Bundle();
        args.putString("currentUserId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_follows;
    }

    @Override
    protected void initView() {
        getViewModel().initFollowsList(getArguments() == null ? null : getArguments().getString("currentUserId"));
    }
}
