/*
 * Hosts follows and fans for a user. start stores the user id under currentUserId and an int
 * position under currentPosition. initView only calls initArguments on MineFollowsAndFansVM, and
 * this activity reads neither extra itself.
 */
package cn.lansarex.minemodule.views;

import android.content.Context;
import android.content.Intent;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM;

/**
 * 关注和粉丝
 */
@CreateViewModel(MineFollowsAndFansVM.class)
public class MineFollowsAndFansActivity extends BaseActivity<MineFollowsAndFansVM> {

    public static void start(Context context, String userId, int position) {
        Intent intent = new Intent(context, MineFollowsAndFansActivity.class);
        intent.putExtra("currentUserId", userId);
        intent.putExtra("currentPosition", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_follows_and_fans;
    }

    @Override
    protected void initView() {
        getViewModel().initArguments();
    }

    @Override
    protected void initData() {
    }
}
