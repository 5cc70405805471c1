package cn.lansarex.chatroommodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomNormalNewVM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

/**
 * 8人麦普通房间: hosts ChatRoomNormalNewVM for the room given in the arguments.
 */
@CreateViewModel(ChatRoomNormalNewVM.class)
public class ChatRoomNormalNewFragment extends BaseChatRoomFragment<ChatRoomNormalNewVM> {

    /**
     * The arguments use keys "model" and "isFromFloat", which initView reads back. The callback is
     * attached directly, not through the bundle.
     */
    public static ChatRoomNormalNewFragment newInstance(ChatRoomModel model, boolean isFromFloat, ChatRoomFragmentListener callBack) {
        ChatRoomNormalNewFragment f = new ChatRoomNormalNewFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("isFromFloat", isFromFloat);
        f.setArguments(args);
        f.addCallBack(callBack);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_normal_new;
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
