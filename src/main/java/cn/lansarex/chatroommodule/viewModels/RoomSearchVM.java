/*
 * Holds a list of rooms that backs an anonymous RecyclerView adapter. initList attaches the
 * adapter and a vertical layout manager to the result list. showRooms replaces the list contents
 * and switches between the list and the no-result view. Each bound row gets a click listener that
 * enters its room by ID.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.FragmentRoomSearchBinding;
import cn.lansarex.chatroommodule.databinding.ItemRoomSearchBinding;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.ui.EnterRoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Room results of the room search. A tapped room is entered through EnterRoomManager.
 */
public class RoomSearchVM extends BaseViewModel<FragmentRoomSearchBinding> {

    /**
     * The adapter reads this list directly, so it is changed only in showRooms, together with a
     * notify call.
     */
    private final List<ChatRoomModel> rooms = new ArrayList<>();
    private final RecyclerView.Adapter<RoomHolder> adapter = new RecyclerView.Adapter<RoomHolder>() {
        @NonNull
        @Override
        public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RoomHolder(ItemRoomSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
            ChatRoomModel room = rooms.get(position);
            // The room is given to the item binding as a variable, and the texts and avatar are
            // also set directly below.
            holder.binding.setVariable(cn.lansarex.chatroommodule.BR.room, room);
            holder.binding.roomName.setText(room.getRoomName());
            // A room ID of 1024, for example, is shown as "ID:1024".
            holder.binding.roomId.setText("ID:" + room.getRoomId());
            // A room without host info clears the host name and loads the avatar from an empty
            // URL. Without this, a recycled row would keep the previous room's host.
            if (room.getUserInfo() != null) {
                holder.binding.roomHostName.setText(room.getUserInfo().getNickName());
                holder.binding.hostAvatar.loadAvatar(room.getUserInfo().getAvatar(), R.mipmap.avatar_default);
            } else {
                holder.binding.roomHostName.setText("");
                holder.binding.hostAvatar.loadAvatar("", R.mipmap.avatar_default);
            }
            // The listener captures this row's room, and binding the holder again replaces it.
            holder.binding.getRoot().setOnClickListener(v -> enterRoom(room.getRoomId()));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    };

    public void initList() {
        getViewBinding().roomSearchList.setLayoutManager(new LinearLayoutManager(context));
        getViewBinding().roomSearchList.setAdapter(adapter);
    }

    /**
     * An empty result shows the no-result view instead of the list.
     */
    public void showRooms(List<ChatRoomModel> roomModels) {
        // The list is cleared before adding, so a null result ends in the same empty state as an
        // empty list.
        rooms.clear();
        if (roomModels != null) rooms.addAll(roomModels);
        // Every row is redrawn, because the whole list may have changed.
        adapter.notifyDataSetChanged();
        boolean empty = rooms.isEmpty();
        getViewBinding().noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        getViewBinding().roomSearchList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void enterRoom(String roomId) {
        // EnterRoomManager is handed a callback that receives a password and joins the same roomId
        // with it.
        new EnterRoomManager(context).enterRoom(roomId, password -> ChatRoomManager.getInstance().joinRoom(roomId, password));
    }

    /**
     * The holder keeps the item binding, so binding a row does not need to look up its views.
     */
    static class RoomHolder extends RecyclerView.ViewHolder {
        final ItemRoomSearchBinding binding;

        RoomHolder(ItemRoomSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
