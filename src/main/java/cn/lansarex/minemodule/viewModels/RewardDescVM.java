package cn.lansarex.minemodule.viewModels;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.minemodule.databinding.ActivityRewardDescBinding;

/**
 * 钻石奖励说明，页面只展示说明图
 */
public class RewardDescVM extends BaseViewModel<ActivityRewardDescBinding> {
}
