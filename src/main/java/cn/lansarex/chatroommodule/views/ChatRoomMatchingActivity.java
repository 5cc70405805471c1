/*
 * Matching-queue screen whose work all sits in ChatRoomMatchingVM, which the CreateViewModel
 * annotation supplies. initView sets that view model as vm on its own layout binding, so the
 * layout talks to it directly. initData adds nothing.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM;

/**
 * 匹配队列：怦然心动，匹配一个正在等人的房间。
 */
@CreateViewModel(ChatRoomMatchingVM.class)
public class ChatRoomMatchingActivity extends BaseActivity<ChatRoomMatchingVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_chatroom_matching;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {

    }

    /**
     * Public so the view model's handler can reach its view model through the screen.
     */
    @Override
    public ChatRoomMatchingVM getViewModel() {
        // Only returns the base class's view model; the override exists to widen access.
        return super.getViewModel();
    }
}
