package cn.lansarex.chatroommodule.views;

import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

import java.util.ArrayList;

/**
 * The room screen that always shows a room as the normal room.
 */
public class ChatRoomNormalActivity extends ChatRoomActivity {

    @Override
    protected BaseChatRoomFragment<?> createRoomFragment(ChatRoomModel model, boolean isFromFloat) {
        return ChatRoomNormalFragment.newInstance(model, new ArrayList<>(), isFromFloat, this);
    }
}
