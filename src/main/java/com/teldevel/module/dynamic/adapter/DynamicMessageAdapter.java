/*
 * Adapter for the interaction message list that keeps no rows of its own. Every read and write
 * goes to the interactives list of the DynamicMessage singleton, so changes made there by other
 * code change what this adapter shows. Each MessageViewHolder binds one interaction and handles
 * three clicks. The avatar opens the sender's personal page. The item logs a tracking event and
 * opens the moment detail. The deleted-moment click shows a toast.
 */
package com.teldevel.module.dynamic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.dynamic.DynamicMessage;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.databinding.ItemMessageBinding;

import java.util.List;

public class DynamicMessageAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public MessageViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_message, parent, false);
        return new MessageViewHolder(binding);
    }

    public void bindHolder(@NonNull MessageViewHolder holder, int position) {
        // The position maps straight to an index in the singleton list.
        holder.bind(DynamicMessage.getInstance().interactives.get(position));
    }

    @Override
    public int getItemCount() {
        return DynamicMessage.getInstance().interactives.size();
    }

    public void appendInteractives(List<DynamicMessage.Interactive> interactives) {
        if (interactives == null || interactives.isEmpty()) return;

        // The old size is the first new position: with 6 rows and 2 added, rows 6 and 7 are
        // announced.
        int positionStart = DynamicMessage.getInstance().interactives.size();

        DynamicMessage.getInstance().interactives.addAll(interactives);
        notifyItemRangeInserted(positionStart, interactives.size());
    }

    /**
     * There is no null check before clearing, so null empties the list, and appendInteractives
     * then returns without inserting.
     */
    public void replaceInteractives(List<DynamicMessage.Interactive> interactives) {

        // The count is read before clearing so the removal notice matches the old rows.
        final int previousCount = DynamicMessage.getInstance().interactives.size();

        DynamicMessage.getInstance().interactives.clear();
        notifyItemRangeRemoved(0, previousCount);

        appendInteractives(interactives);
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        private final ItemMessageBinding binding;

        public MessageViewHolder(@NonNull ItemMessageBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(DynamicMessage.Interactive interactive) {
            this.binding.setInteractive(interactive);
            // The holder is set as a layout variable so the layout can reach its click methods.
            this.binding.setMessageViewHolder(this);
            this.binding.executePendingBindings();
        }

        public void onAvatarClick(View view) {
            // Passes the sender's user id as a string under currentPersonId.
            ARouter.getInstance().build("/minemodule/personal/PersonalActivity")
                    .withString("currentPersonId", String.valueOf(binding.getInteractive().fromUserId))
                    .navigation();
        }

        public void onItemClick(View view) {
            // 点击跳到对应的详情界面

            DynamicMessage.Interactive interactive = binding.getInteractive();
            String dynamicType = "";
            // Content types 0, 1 and 2 each set the label; any other value keeps the empty
            // default.
            switch (interactive.momentContentType) {
                case 0:
                    dynamicType = "";
                    break;
                case 1:
                    dynamicType = TextUtils.isEmpty(interactive.momentText) ? "" : "";
                    break;
                case 2:
                    dynamicType = "";
                    break;
            }
            // The tracking event goes out before navigation and carries the type label and the
            // interaction id.
            EventParams eventParams = EventParams.withParam("Dynamictype", dynamicType).put("DynamicID", interactive.id);
            Tracker.eventWithParams("", eventParams);

            ARouter.getInstance().build("/dynamic/DynamicDetailActivity").withInt("momentId", binding.getInteractive().momentId).navigation();
        }

        public void onDeletedClick(View view) {
            // Only shows a message that the moment was deleted; it does not navigate.
            Toast.makeText(view.getContext(), "该动态已删除", Toast.LENGTH_SHORT).show();
        }
    }

}
