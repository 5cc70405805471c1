/*
 * Masquerade matching-queue screen built on BaseActivity, with ChatRoomMatchingMasqueradeVM
 * created through the CreateViewModel annotation. initView sets that view model as vm on its own
 * layout binding, so the layout calls it directly. initData adds nothing.
 */
package cn.lansarex.chatroommodule.views;

import cn.lansarex.baseproject.base.views.BaseActivity;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingMasqueradeVM;

/**
 * 匹配队列：假面舞会。
 */
@CreateViewModel(ChatRoomMatchingMasqueradeVM.class)
public class ChatRoomMatchingMasqueradeActivity extends BaseActivity<ChatRoomMatchingMasqueradeVM> {

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_room_matching_masquerade;
    }

    @Override
    protected void initView() {
        getViewModel().getViewBinding().setVm(getViewModel());
    }

    @Override
    protected void initData() {

    }
}
