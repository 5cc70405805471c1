/*
 * Gift effect layer of a chat room: incoming gift messages go to ChatRoomEffectVM.showGift with
 * false as the second argument, and clearChatRoomGift asks the view model to release what it
 * holds.
 */
package cn.lansarex.chatroommodule.views;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.lansarex.baseproject.base.views.BaseFragment;
import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift;
import cn.lansarex.chatroommodule.viewModels.ChatRoomEffectVM;

@CreateViewModel(ChatRoomEffectVM.class)
public class ChatRoomEffectFragment extends BaseFragment<ChatRoomEffectVM> {

    public static ChatRoomEffectFragment newInstance() {
        return new ChatRoomEffectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_effect;
    }

    @Override
    protected void initView() {
    }

    public void addChatRoomGift(IMMessageChatRoomGiveGift giftModel) {
        // Unlike clearChatRoomGift, this does not check for a missing view model, so it must only
        // be called once the view model exists.
        getViewModel().showGift(giftModel, false);
    }

    public void clearChatRoomGift() {
        if (getViewModel() != null) {
            getViewModel().release();
        }
    }

}
