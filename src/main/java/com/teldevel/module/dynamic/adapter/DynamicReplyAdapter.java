/*
 * Shows the replies under one comment in a RecyclerView. reset(CommentModel) stores the comment
 * and reloads the list from its replies. Binding hands each holder that comment, and the holder
 * stamps the comment's id onto the reply before data binding. A holder posts itself on the
 * EventBus when reply is tapped. Its long-press menu offers delete, report or both, depending on
 * whether the current user wrote the reply or owns the dynamic in DynamicMomentModel.model. A
 * successful delete removes the reply from the comment, reloads the adapter and lowers the reply
 * and comment counts.
 */
package com.teldevel.module.dynamic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.widget.dialog.DialogItem;
import cn.lansarex.baseproject.widget.dialog.ListDialog;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.mineModel.CommentModel;
import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.databinding.ItemReplyV2Binding;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicReplyAdapter extends RecyclerView.Adapter<DynamicReplyAdapter.ReplyViewHolder> {

    private final List<ReplyCommentModel> list = new ArrayList<>();
    /**
     * The comment whose replies are listed; set only by reset(CommentModel).
     */
    private CommentModel model;


    public static class ReplyViewHolder extends RecyclerView.ViewHolder {
        public final ItemReplyV2Binding binding;

        private final DynamicReplyAdapter adapter;
        private CommentModel model;

        public ReplyViewHolder(DynamicReplyAdapter adapter, CommentModel model, ItemReplyV2Binding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.model = model;
            this.binding = binding;
        }

        public void onBind(ReplyCommentModel model) {
            // Writes the parent comment's id into the reply itself, so the reply carries it to
            // whoever reads the bound model.
            model.commentId = this.model.getId();
            this.binding.setModel(model);
            binding.setHolder(this);
            // Applies the binding now instead of on the next frame, so a reused row doesn't
            // briefly show the previous reply.
            binding.executePendingBindings();
        }

        public void onReply(View view) {
            // Posts this holder on the default EventBus from a new thread; a subscriber receives
            // the holder, with its binding and bound reply.
            Observable.just(this)
                    .observeOn(Schedulers.newThread())
                    .subscribe(holder -> EventBus.getDefault().post(holder))
                    .isDisposed();
        }

        public boolean onMore(View view) {
            // Ids are compared as strings. This check comes first, so the writer of a reply gets
            // only delete, even when they also own the dynamic.
            if (TextUtils.equals(UserManager.ins().getId(), String.valueOf(binding.getModel().getFromUserId()))) {
                onMoreSelf();
            } else if (TextUtils.equals(UserManager.ins().getId(), String.valueOf(DynamicMomentModel.model.userInfo.userId))) {
                onMoreSelfDynamic();
            } else {
                onMoreOther();
            }
            // Always returns true, whichever menu was shown.
            return true;
        }

        private void onMoreSelf() {
            List<DialogItem> list = new ArrayList<>();
            list.add(new DialogItem(
                    "删除回复",
                    view -> onDelete()
            ));
            new ListDialog(this.itemView.getContext(), list).show();
        }

        private void onMoreOther() {
            List<DialogItem> list = new ArrayList<>();
            list.add(new DialogItem(
                    "举报",
                    view -> onReport()
            ));
            new ListDialog(this.itemView.getContext(), list).show();
        }

        private void onMoreSelfDynamic() {
            List<DialogItem> list = new ArrayList<>();
            list.add(new DialogItem(
                    "删除回复",
                    view -> onDelete()
            ));
            list.add(new DialogItem(
                    "举报",
                    view -> onReport()
            ));
            new ListDialog(this.itemView.getContext(), list).show();
        }

        private void onDelete() {
            CheeseRepository.getInstance()
                    .deleteComment2(String.valueOf(binding.getModel().getFromCommentId()))
                    .subscribe(new CheeseBaseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel model) {
                            // Order matters: the reply leaves the comment first, so the reset that
                            // follows rebuilds the list without it.
                            ReplyViewHolder.this.model.remove(ReplyViewHolder.this.binding.getModel());
                            adapter.reset(ReplyViewHolder.this.model);
                            // The reply count is stored as a string: "3" becomes "2". Text that
                            // isn't a number would throw here.
                            ReplyViewHolder.this.model.setReplyCount(String.valueOf(Integer.parseInt(ReplyViewHolder.this.model.getReplyCount()) - 1));
                            DynamicMomentModel.model.setCommentCount(DynamicMomentModel.model.commentCount - 1);
                            // Flags the shared dynamic model as changed after its comment count
                            // drops by one.
                            DynamicMomentModel.model.isChanged = true;
                        }
                    });
        }

        private void onReport() {
            ToastUtils.showToast(this.itemView.getContext(), "举报成功");
        }
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder starts with the current model; onBindViewHolder keeps it up to date.
        return new ReplyViewHolder(this, model, DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_reply_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        // Replaces the comment given at creation, so a reused holder always points at the current
        // one.
        holder.model = model;
        holder.onBind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void add(List<ReplyCommentModel> list) {
        // Null or empty input adds nothing and sends no notification.
        if (list != null && !list.isEmpty()) {
            final int start = this.list.size();
            this.list.addAll(list);
            notifyItemRangeInserted(start, this.list.size());
        }
    }

    /**
     * Clears the rows and reports their removal before adding the new ones, so the RecyclerView
     * sees a removal followed by an insert.
     */
    private void reset(List<ReplyCommentModel> list) {
        final int start = this.list.size();
        this.list.clear();
        notifyItemRangeRemoved(0, start);
        add(list);
    }

    public void reset(CommentModel model) {
        this.model = model;
        // Reloads the rows from the comment's own reply list.
        reset(model.getReplys());
    }
}
