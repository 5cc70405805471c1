package cn.lansarex.chatroommodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomRadioVM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

/**
 * 电台房间: hosts ChatRoomRadioVM for the room given in the arguments.
 */
@CreateViewModel(ChatRoomRadioVM.class)
public class ChatRoomRadioFragment extends BaseChatRoomFragment<ChatRoomRadioVM> {

    /**
     * The arguments use keys "model" and "isFromFloat", which initView reads back. The callback is
     * attached directly, not through the bundle.
     */
    public static ChatRoomRadioFragment newInstance(ChatRoomModel model, boolean isFromFloat, ChatRoomFragmentListener callBack) {
        ChatRoomRadioFragment f = new ChatRoomRadioFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("isFromFloat", isFromFloat);
        f.setArguments(args);
        f.addCallBack(callBack);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_radio;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            model = getArguments().getParcelable("model");
            isFromFloat = getArguments().getBoolean("isFromFloat");
        }
        super.initView();
    }
}
