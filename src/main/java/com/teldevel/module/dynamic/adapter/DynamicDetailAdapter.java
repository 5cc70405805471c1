/*
 * Moment detail adapter. Row 0 shows the moment itself, row 1 a comment-count summary, and each
 * later row one reply comment from the adapter's own list at position minus 2. The moment is not
 * stored here; it is read from the static DynamicMomentModel.model each time, and while that is
 * null the list shows nothing. appendComments and replaceComments post their work to the main
 * looper, so callers may use any thread. Each CommentViewHolder keeps the adapter, so deleting a
 * comment can drop it from the list and shift the notice past the two header rows.
 */
package com.teldevel.module.dynamic.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import cn.lansarex.baseproject.widget.dialog.DialogItem;
import cn.lansarex.baseproject.widget.dialog.ListDialog;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ToastUtils;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.databinding.ItemCommentSummaryBinding;
import com.teldevel.module.dynamic.databinding.ItemCommentV2Binding;
import com.teldevel.module.dynamic.databinding.ItemDynamicBinding;
import com.teldevel.module.dynamic.viewHolder.DynamicViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps position 0, position 1, and every position from 2 on onto these three
     * types.
     */
    private static final int TYPE_DETAIL = 65536;
    private static final int TYPE_COMMENT_SUMMARY = 65537;
    private static final int TYPE_COMMENT = 65538;

    private Context context;

    /**
     * Holds comments only. The two header rows are not in this list, which is why binding,
     * inserting and deleting all shift by 2.
     */
    private final List<ReplyCommentModel> comments = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DETAIL:
                // The detail holder gets no shared view pool and an empty source tag.
                return new DynamicViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic, parent, false), null, true, "");
            case TYPE_COMMENT_SUMMARY:
                return new CommentSummaryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comment_summary, parent, false));
            case TYPE_COMMENT:
                return new CommentViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comment_v2, parent, false), parent.getContext());
            // Any unknown type falls back to a comment row.
            default:
                return new CommentViewHolder(this, DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_comment_v2, parent, false), parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; the comment at position 4
        // binds comments.get(2).
        if (holder instanceof DynamicViewHolder) {
            ((DynamicViewHolder) holder).bind(DynamicMomentModel.model, context, 0);
        } else if (holder instanceof CommentSummaryViewHolder) {
            ((CommentSummaryViewHolder) holder).bind(DynamicMomentModel.model);
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind(comments.get(position - 2), DynamicMomentModel.model);
        }
    }

    @Override
    public int getItemCount() {
        // Two header rows plus the comments: 3 comments give 5 rows. With no moment loaded the
        // count is 0 even if comments are stored.
        return DynamicMomentModel.model == null ? 0 : comments.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_DETAIL;
            case 1:
                return TYPE_COMMENT_SUMMARY;
            case 2:
                return TYPE_COMMENT;
            default:
                // Every position from 2 upward is a comment.
                return TYPE_COMMENT;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void appendComments(List<ReplyCommentModel> comments) {
        // Posting to the main looper means the list change and its notice run on the UI thread
        // after this call returns.
        new Handler(Looper.getMainLooper()).post(() -> appendCommentsNow(comments));
    }

    private void appendCommentsNow(List<ReplyCommentModel> comments) {
        if (comments == null || comments.isEmpty()) return;

        int positionStart = this.comments.size();

        this.comments.addAll(comments);
        // Shifted by the two header rows: with 3 comments stored and 2 added, rows 5 and 6 are
        // announced.
        notifyItemRangeInserted(positionStart + 2, comments.size());
    }

    public void replaceComments(List<ReplyCommentModel> comments) {
        new Handler(Looper.getMainLooper()).post(() -> replaceCommentsNow(comments));
    }

    private void replaceCommentsNow(List<ReplyCommentModel> comments) {
        // Swaps the whole list and redraws every row, including both header rows, instead of
        // sending range notices.
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so that deleteComment can edit the adapter's comment list and send the matching
         * removal notice.
         */
        private final DynamicDetailAdapter adapter;

        public final ItemCommentV2Binding binding;
        public Context context;

        private final String atPrefix = "@";

        public CommentViewHolder(DynamicDetailAdapter adapter, ItemCommentV2Binding binding, Context context) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            this.context = context;
        }

        public void bind(ReplyCommentModel comment, DynamicMomentModel moment) {
            binding.setReplyComment(comment);
            binding.setCommentViewHolder(this);
            // The bindings are flushed now so that the view changes made below come after them.
            binding.executePendingBindings();

            if (moment != null) {
                // The extra label is shown only when the comment's sender is the moment's author,
                // compared by user id.
                if (comment.getFromUser() != null && comment.getFromUser().getUserId() == moment.userInfo.userId) {
                    binding.extraText.setVisibility(View.VISIBLE);
                } else {
                    binding.extraText.setVisibility(View.GONE);
                }
            }

            // For replies that hide the sender, fromText gets "@nickname", a tab and the content,
            // with only "@nickname" coloured: for the nickname "Ann" the span runs from 0 to 4.
            if (!comment.showFrom()) {
                SpannableString spanStr = new SpannableString(atPrefix + comment.getToUser().getNickName() + "\t" + comment.getContent());
                spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_9362FF)), 0, 1 + comment.getToUser().getNickName().length(), 18);
                binding.fromText.setText(spanStr);
            }
        }

        private static void unregisterEventBus(CommentViewHolder holder) throws Exception {
            // Posts the holder itself as an EventBus event.
            EventBus.getDefault().post(holder);
        }

        public void unregisterAsync(View refreshLayout) {
            // The post runs on the io scheduler rather than on the calling thread.
            Observable.just(this)
                    .observeOn(Schedulers.io())
                    .subscribe(CommentViewHolder::unregisterEventBus)
                    .isDisposed();
        }

        public boolean showOptions(View v) {
            Tracker.event("");
            // The order of the checks decides the menu. The comment's author gets delete only. The
            // moment's author, when not the comment's author, gets delete and report. Everyone
            // else gets report only. User ids are compared as strings.
            if (TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(binding.getReplyComment().getFromUser().getUserId()))) {
                showSelfOptions();
            } else if (TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(DynamicMomentModel.model.userInfo.userId))) {
                showAdminOptions();
            } else {
                showOtherOptions();
            }
            // Returns true in every case.
            return true;
        }

        private void showSelfOptions() {
            List<DialogItem> dialogItems = new ArrayList<>();
            dialogItems.add(new DialogItem("", v -> onDeleteClick(v)));
            new ListDialog(itemView.getContext(), dialogItems).show();
        }

        private void onDeleteClick(View v) {
            deleteComment();
        }

        private void showOtherOptions() {
            List<DialogItem> dialogItems = new ArrayList<>();
            dialogItems.add(new DialogItem("", v -> onReportClick(v)));
            new ListDialog(itemView.getContext(), dialogItems).show();
        }

        private void onReportClick(View v) {
            reportComment();
        }

        private void showAdminOptions() {
            List<DialogItem> dialogItems = new ArrayList<>();

            dialogItems.add(new DialogItem("", v -> onAdminDeleteClick(v)));
            dialogItems.add(new DialogItem("", v -> onAdminReportClick(v)));

            new ListDialog(itemView.getContext(), dialogItems).show();
        }

        private void onAdminDeleteClick(View v) {
            deleteComment();
        }

        private void onAdminReportClick(View v) {
            reportComment();
        }

        private void deleteComment() {
            // Sends the comment's from-comment id through getUserFeed. The list changes only in
            // onSuccess, after the call succeeds.
            ApiClient.getInstance().getUserFeed(String.valueOf(binding.getReplyComment().getFromCommentId()))
                    .subscribe(new BaseResponseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel response) {
                            // The comment is found by equality in the adapter's list, then shifted
                            // by 2: comment index 0 is row 2.
                            final int index = adapter.comments.indexOf(binding.getReplyComment());
                            adapter.comments.remove(index);
                            adapter.notifyItemRemoved(index + 2);

                            // Keeps the shared static moment's comment count in step, and
                            // isChanged marks the moment as modified for code that reads that
                            // model.
                            DynamicMomentModel.model.setCommentCount(DynamicMomentModel.model.commentCount - 1);

                            DynamicMomentModel.model.isChanged = true;
                        }
                    });
        }

        private void reportComment() {
            // Reporting here only records two tracking events and shows a toast; nothing goes
            // through ApiClient.
            EventParams event = new EventParams();
            event.put("Reportinto", "");
            Tracker.eventWithParams("", event);

            EventParams event2 = new EventParams();
            event2.put("Reporttype", 3);
            Tracker.eventWithParams("", event2);

            ToastUtils.show(itemView.getContext(), "");
        }

    }

    /**
     * 评论总数布局
     */
    public static class CommentSummaryViewHolder extends RecyclerView.ViewHolder {

        private final ItemCommentSummaryBinding binding;

        public CommentSummaryViewHolder(ItemCommentSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills row 1 from the same static moment as the detail row.
         */
        public void bind(DynamicMomentModel detail) {
            binding.setMoment(detail);
            binding.executePendingBindings();
        }
    }
}
