/*
 * Normal-room matching-queue screen whose behaviour lives in ChatRoomMatchingNormalVM, supplied by
 * the CreateViewModel annotation. initView binds that view model as vm on its layout. initData is
 * empty.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM;

/**
 * 匹配队列：为用户找一个普通房间。
 */
@CreateViewModel(ChatRoomMatchingNormalVM.class)
public class ChatRoomMatchingNormalActivity extends BaseActivity<ChatRoomMatchingNormalVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_chatroom_matching_normal;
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
    public ChatRoomMatchingNormalVM getViewModel() {
        // Returns the base class's view model unchanged; the override only widens access.
        return super.getViewModel();
    }
}
