package cn.lansarex.chatroommodule.views;

import android.os.Bundle;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMusicVM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

/**
 * 音乐房间: hosts ChatRoomMusicVM for the room given in the arguments.
 */
@CreateViewModel(ChatRoomMusicVM.class)
public class ChatRoomMusicFragment extends BaseChatRoomFragment<ChatRoomMusicVM> {

    /**
     * The arguments use keys "model" and "isFromFloat", which initView reads back. The callback is
     * attached directly, not through the bundle.
     */
    public static ChatRoomMusicFragment newInstance(ChatRoomModel model, boolean isFromFloat, ChatRoomFragmentListener callBack) {
        ChatRoomMusicFragment f = new ChatRoomMusicFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("isFromFloat", isFromFloat);
        f.setArguments(args);
        f.addCallBack(callBack);
        return f;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_music;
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
