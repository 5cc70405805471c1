/*
 * Ordinary chat room screen built on BaseChatRoomFragment. newInstance stores the room model, the
 * mic list and the from-float flag in the arguments Bundle. initView copies them into the
 * inherited fields before the base setup runs. The callback is attached to the instance instead of
 * the Bundle.
 */
package cn.lansarex.chatroommodule.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomNormalVM;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import java.util.ArrayList;
import java.util.List;

@CreateViewModel(ChatRoomNormalVM.class)
public class ChatRoomNormalFragment extends BaseChatRoomFragment<ChatRoomNormalVM> {

    public static ChatRoomNormalFragment newInstance(ChatRoomModel model, List<RoomMicModel> micModelList, boolean isFromFloat, ChatRoomFragmentListener callBack) {
        ChatRoomNormalFragment f = new ChatRoomNormalFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        // The cast needs micModelList to be an ArrayList at run time; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList("micModelList", (ArrayList<? extends Parcelable>) micModelList);
        args.putBoolean("isFromFloat", isFromFloat);
        f.setArguments(args);
        f.addCallBack(callBack);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_room_normal;
    }

    @Override
    protected void initView() {
        // With no arguments the three fields are left as they are when super.initView runs.
        if (getArguments() != null) {
            model = getArguments().getParcelable("model");
            micModelList = getArguments().getParcelableArrayList("micModelList");
            isFromFloat = getArguments().getBoolean("isFromFloat");
        }
        // Called last so the base setup sees the model, mic list and flag read above.
        super.initView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model's onDestroy runs when the view is destroyed, after the base class's
        // onDestroyView.
        getViewModel().onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
