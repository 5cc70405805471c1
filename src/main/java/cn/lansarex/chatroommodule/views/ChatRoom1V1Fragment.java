package cn.lansarex.chatroommodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoom1V1VM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

/**
 * 1V1 聊天房间: hosts ChatRoom1V1VM for the room given in the arguments.
 */
@CreateViewModel(ChatRoom1V1VM.class)
public class ChatRoom1V1Fragment extends BaseChatRoomFragment<ChatRoom1V1VM> {

    /**
     * The arguments use keys "model" and "isFromFloat", which initView reads back. The callback is
     * attached directly, not through the bundle.
     */
    public static ChatRoom1V1Fragment newInstance(ChatRoomModel model, boolean isFromFloat, ChatRoomFragmentListener callBack) {
        ChatRoom1V1Fragment f = new ChatRoom1V1Fragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("isFromFloat", isFromFloat);
        f.setArguments(args);
        f.addCallBack(callBack);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_1v1;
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
