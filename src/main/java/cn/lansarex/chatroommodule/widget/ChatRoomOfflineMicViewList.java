/*
 * Keeps an ordered list of users off the stage, with no repeated ids, and shows it as a horizontal
 * row of avatars, with the count in a separate text view. Callers add users singly or a page at a
 * time, remove them by id or clear the list; each change updates the list first and then tells the
 * adapter which position changed. A scroll listener asks the loading listener for more once the
 * row comes to rest at its end, and a tap on an avatar hands that user to the item click listener.
 * setOwnerId must come before adding users for the owner to be left out.
 */
package cn.lansarex.chatroommodule.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.databinding.ItemChatRoomOfflineMicBinding;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners below the stage: a row of avatars, loaded a page at a time as the row scrolls to
 * its end, and the total count.
 */
public class ChatRoomOfflineMicViewList extends RelativeLayout {

    public interface ChatRoomOfflineLoadingListener {
        //加载更多台下用户
        void onChatRoomOfflineMicLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(ChatRoomUserInfoModel userInfo);
    }

    public final TextView tvOtherCount;
    private final RecyclerView rvOfflineMic;
    /**
     * Backing data for the adapter, in insertion order; it is only changed together with a
     * matching notify call, so RecyclerView positions stay in step with it.
     */
    private final List<ChatRoomUserInfoModel> offlineMicList = new ArrayList<>();
    private final OfflineMicAdapter adapter = new OfflineMicAdapter();
    private ChatRoomOfflineLoadingListener loadingListener;
    private OnItemClickListener itemClickListener;
    /**
     * The owner is not listed among the listeners.
     */
    private String ownerId;

    public ChatRoomOfflineMicViewList(Context context) {
        this(context, null);
    }

    public ChatRoomOfflineMicViewList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomOfflineMicViewList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_chat_room_offline_mic_list, this);
        tvOtherCount = findViewById(R.id.tv_other_count);
        rvOfflineMic = findViewById(R.id.rv_offline_mic);
        // Horizontal and not reversed, so canScrollHorizontally(1) in the scroll listener tests
        // the row's end.
        rvOfflineMic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvOfflineMic.setAdapter(adapter);
        rvOfflineMic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // At rest with the last avatar on screen, the next page is asked for.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(1) && loadingListener != null) {
                    loadingListener.onChatRoomOfflineMicLoadMore();
                }
            }
        });
    }

    public void setChatRoomOfflineLoadingListener(ChatRoomOfflineLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOfflineMicCount(int count) {
        // Negative counts show as 0: -3 displays "0", 12 displays "12".
        tvOtherCount.setText(String.valueOf(Math.max(count, 0)));
    }

    public void addOfflineMicList(List<ChatRoomUserInfoModel> list) {
        if (list == null) return;
        for (ChatRoomUserInfoModel model : list) {
            addOfflineMic(model);
        }
    }

    /**
     * A user already listed, or the owner, is not added again.
     */
    public void addOfflineMic(ChatRoomUserInfoModel model) {
        // The owner test uses ownerId as it is at this moment, so a user added before setOwnerId
        // is not filtered; indexOf makes each add a linear scan of the list.
        if (model == null || TextUtils.equals(model.getId(), ownerId) || indexOf(model.getId()) >= 0) return;
        offlineMicList.add(model);
        // Users are always appended, so the new position is the last index: a list grown to 5
        // inserts at position 4.
        adapter.notifyItemInserted(offlineMicList.size() - 1);
    }

    public void removeOfflineMic(String userId) {
        int index = indexOf(userId);
        // An id not in the list is ignored, so a second removal of the same user does nothing.
        if (index < 0) return;
        offlineMicList.remove(index);
        adapter.notifyItemRemoved(index);
    }

    public void clearOfflineMicList() {
        offlineMicList.clear();
        // With every item gone no single position applies, so the whole adapter is refreshed.
        adapter.notifyDataSetChanged();
    }

    private int indexOf(String userId) {
        for (int i = 0; i < offlineMicList.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null id matches a user whose id is
            // null.
            if (TextUtils.equals(offlineMicList.get(i).getId(), userId)) return i;
        }
        return -1;
    }

    private class OfflineMicAdapter extends RecyclerView.Adapter<OfflineMicHolder> {

        @NonNull
        @Override
        public OfflineMicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OfflineMicHolder(ItemChatRoomOfflineMicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OfflineMicHolder holder, int position) {
            ChatRoomUserInfoModel model = offlineMicList.get(position);
            holder.binding.avatarView.loadAvatar(model.getAvatar(), R.mipmap.avatar_default);
            // The click captures the model object rather than the position, so an item shifted by
            // a removal still reports its own user; the listener is read at tap time, so one set
            // later is still used.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(model);
            });
        }

        @Override
        public int getItemCount() {
            return offlineMicList.size();
        }
    }

    private static class OfflineMicHolder extends RecyclerView.ViewHolder {
        final ItemChatRoomOfflineMicBinding binding;

        OfflineMicHolder(ItemChatRoomOfflineMicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
