/*
 * Search screen whose work all sits in ChatRoomSearchVM. initView binds the view model to the
 * layout and then starts it with the search type taken from the intent.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM;

/**
 * 语音房搜索：用户和房间两页，附搜索历史。额外参数 searchType 0 搜用户，其它搜房间（默认）。
 */
@CreateViewModel(ChatRoomSearchVM.class)
public class ChatRoomSearchActivity extends BaseActivity<ChatRoomSearchVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_room_search;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVm(getViewModel());
        // A missing extra reads as 1, so a plain launch opens on the room search.
        getViewModel().initSearch(getIntent().getIntExtra("searchType", 1));
    }

    @Override
    protected void initData() {

    }
}
