/*
 * Diamond reward explanation screen. It sets a fixed title and binds RewardDescVM to the layout as
 * vm. initData is empty, so all further content comes from the view model and layout.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.RewardDescVM;

/**
 * 钻石奖励说明
 */
@CreateViewModel(RewardDescVM.class)
public class RewardDescActivity extends BaseActivity<RewardDescVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_reward_desc;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().topTitleLayout.setTitle(new TopTitleViewModel(this, "奖励说明"));
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
