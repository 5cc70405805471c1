package cn.lansarex.minemodule.viewModels;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.minemodule.databinding.FragmentShopMineListBinding;

/**
 * 我的头像框列表页（布局 fragment_shop_mine_list 的变量类型）
 */
public class ShopMineListVM extends BaseViewModel<FragmentShopMineListBinding> {
}
