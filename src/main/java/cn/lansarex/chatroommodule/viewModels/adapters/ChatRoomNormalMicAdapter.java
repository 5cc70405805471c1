/*
 * Shows a room's seats in a RecyclerView, one inflated item binding per RoomMicModel. Each bound
 * row's micView gets the shared listener and the openHeart flag. The adapter keeps its own list:
 * setDataList refills it, updateMicView swaps one seat matched by mic index, and the two clear
 * methods change every stored model in place before a full refresh. The listener and openHeart are
 * read only when a row is bound, so setting them redraws nothing until the next refresh.
 */
package cn.lansarex.chatroommodule.viewModels.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomNormalMicViewBinding;
import cn.lansarex.chatroommodule.widget.NormalRoomMicView;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats of a normal room other than the host seat, one NormalRoomMicView each.
 */
public class ChatRoomNormalMicAdapter extends RecyclerView.Adapter<ChatRoomNormalMicAdapter.MicViewHolder> {

    private final Context context;
    /**
     * setDataList copies entries into this list, but the models themselves are shared with the
     * caller. getDataList hands out this live list, so outside edits show only after a notify.
     */
    private final List<RoomMicModel> dataList = new ArrayList<>();
    private NormalRoomMicView.NormalRoomMicListener roomMicListener;
    private boolean openHeart;
    private String roomModelId;

    public ChatRoomNormalMicAdapter(Context context) {
        this.context = context;
    }

    public void setRoomMicListener(NormalRoomMicView.NormalRoomMicListener roomMicListener) {
        this.roomMicListener = roomMicListener;
    }

    public void setOpenHeart(boolean openHeart) {
        this.openHeart = openHeart;
    }

    public void setRoomModelId(String roomModelId) {
        this.roomModelId = roomModelId;
    }

    public void setDataList(List<RoomMicModel> list) {
        dataList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<RoomMicModel> getDataList() {
        return dataList;
    }

    public RoomMicModel getItem(int position) {
        // Out-of-range positions such as -1 or size() return null instead of throwing.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * The seat is matched by mic index and replaced by the given model.
     */
    public void updateMicView(RoomMicModel micModel) {
        if (micModel == null) return;
        for (int i = 0; i < dataList.size(); i++) {
            // Only the first seat with an equal mic index is replaced, and TextUtils.equals counts
            // two null indexes as equal. If no seat matches, nothing changes and no refresh
            // happens.
            if (TextUtils.equals(dataList.get(i).getMicIndex(), micModel.getMicIndex())) {
                dataList.set(i, micModel);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void clearAllMicUser() {
        for (RoomMicModel model : dataList) {
            // The models are changed in place, so any other holder of them also sees the seat
            // emptied.
            model.setUserInfo(null);
        }
        notifyDataSetChanged();
    }

    public void clearAllHeartView() {
        for (RoomMicModel model : dataList) {
            // Every seat's heartbeat becomes the string "0", again on the shared models.
            model.setHeartbeat("0");
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicViewHolder(ItemChatRoomNormalMicViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MicViewHolder holder, int position) {
        RoomMicModel model = dataList.get(position);
        // The roomMic variable feeds the layout's own bindings, while micView is given the model
        // directly with openHeart.
        holder.binding.setVariable(BR.roomMic, model);
        holder.binding.micView.setRoomMicListener(roomMicListener);
        holder.binding.micView.setRoomMicModel(model, openHeart);
        // Applies the pending bindings now instead of on the next frame, so a recycled row does
        // not briefly show its previous seat.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MicViewHolder extends RecyclerView.ViewHolder {
        final ItemChatRoomNormalMicViewBinding binding;

        MicViewHolder(ItemChatRoomNormalMicViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
