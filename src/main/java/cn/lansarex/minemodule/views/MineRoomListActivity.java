/*
 * Shows the room list. There is no start helper. It titles the page through the titleBinding
 * include and binds MineRoomListVM to the layout, and initData adds nothing.
 */
package cn.lansarex.minemodule.views;

import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel;
import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.MineRoomListVM;

/**
 * 我的房间
 */
@CreateViewModel(MineRoomListVM.class)
public class MineRoomListActivity extends BaseActivity<MineRoomListVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_room_list;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().titleBinding.setTitle(new TopTitleViewModel(this, "我的房间"));
        getViewModel().getViewBinding().setViewModel(getViewModel());
    }

    @Override
    protected void initData() {
    }
}
