package cn.lansarex.im_rtc.im.conversation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chat.im.emoji.FaceManager;
import cn.lansarex.commlib.utils.DateUtils;
import cn.lansarex.im_rtc.R;
import cn.lansarex.im_rtc.im.models.ConversationInfo;
import cn.lansarex.im_rtc.utils.BaseViewHolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话列表：头像、名字、最后一条消息、时间和未读数
 */
public class ConversationListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<ConversationInfo> data = new ArrayList<>();
    private OnConversationClickListener listener;

    public interface OnConversationClickListener {
        void onItemClick(ConversationInfo conversationInfo);

        void onIconClick(ConversationInfo conversationInfo);
    }

    public void setOnConversationClickListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    public List<ConversationInfo> getData() {
        return data;
    }

    public void setData(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_conversation, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ConversationInfo info = data.get(position);
        ImageView icon = holder.getView(R.id.iv_conversation_icon);
        if (info.getIconUrlList() != null && !info.getIconUrlList().isEmpty()) {
            Glide.with(icon).load(info.getIconUrlList().get(0)).circleCrop().into(icon);
        }
        holder.<TextView>getView(R.id.tv_conversation_title).setText(info.getTitle());
        TextView message = holder.getView(R.id.tv_conversation_message);
        String text = info.getLastMessage() == null || info.getLastMessage().getExtra() == null ? "" : info.getLastMessage().getExtra();
        FaceManager.setTextWithFaces(holder.itemView.getContext(), message, info.getAtInfoText() + text, false);
        holder.<TextView>getView(R.id.tv_conversation_time).setText(info.getLastMessageTime() > 0
                ? DateUtils.formatDate(new Date(info.getLastMessageTime() * 1000)) : "");
        TextView unread = holder.getView(R.id.tv_conversation_unread);
        if (info.getUnRead() > 0) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            unread.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(info);
        });
        icon.setOnClickListener(v -> {
            if (listener != null && !TextUtils.isEmpty(info.getId())) listener.onIconClick(info);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
