/*
 * Drives the post detail screen. loadMoment resolves the post, either fetching it by id from the
 * intent or reusing the shared DynamicMomentModel.model, and then loadComments pages the comments
 * by offset into the adapter. A tapped comment arrives over EventBus, which sets the static reply
 * ids and retargets the input hint. sendComment posts the text with replyId, then clears the ids,
 * bumps the post's comment count and reloads from the start. The reply state is static, so every
 * instance shares it, and loadMoment resets it.
 */
package com.teldevel.module.dynamic.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.model.mineModel.SendCommentModel;
import cn.lansarex.commlib.utils.SoftInputUtils;
import cn.lansarex.commlib.utils.ToastUtils;

import com.teldevel.module.dynamic.adapter.DynamicDetailAdapter;
import com.teldevel.module.dynamic.databinding.ActivityDynamicDetailV2Binding;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情：动态本身、评论列表和评论输入框
 */
public class DynamicDetailViewModel extends BaseViewModel<ActivityDynamicDetailV2Binding> {

    /**
     * 正在回复的评论，0 表示直接评论动态
     */
    public static Long commentId = 0L;
    /**
     * When non-zero, this id is sent as "commentId" so the new comment becomes a reply; 0 means
     * the comment goes to the post itself. Because it is static, every detail view model reads and
     * overwrites the same value.
     */
    public static Long replyId = 0L;

    private final DynamicDetailAdapter adapter = new DynamicDetailAdapter();
    private final CommentInputViewModel inputViewModel = new CommentInputViewModel("说点什么吧");
    /**
     * Number of comments received so far, sent as the next page's offset; a refresh resets it to
     * 0.
     */
    private int offset = 0;

    @Override
    protected void initView() {
        super.initView();
        getViewBinding().setViewModel(this);
        getViewBinding().topTitle.setViewModel(new BaseViewModel2((Activity) context, "动态详情"));

        adapter.setContext(context);
        getViewBinding().list.setLayoutManager(new LinearLayoutManager(context));
        getViewBinding().list.setAdapter(adapter);
        getViewBinding().refresh.setOnRefreshListener(refreshLayout -> loadComments(true));
        getViewBinding().refresh.setOnLoadMoreListener(refreshLayout -> loadComments(false));

        inputViewModel.keyShow.set(true);
        inputViewModel.listener = view -> sendComment();
        getViewBinding().commentMessageInput.setViewModel(inputViewModel);
        getViewBinding().commentMessageInput.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the text has a non-space character; for example, "  "
                // keeps it disabled.
                inputViewModel.canClick.set(s.toString().trim().length() > 0);
            }
        });
    }

    /**
     * 带 momentId 时先取动态详情；没有时用列表点进来时存下的动态。
     */
    public void loadMoment(Intent intent) {
        // Clears any reply target left from an earlier screen, since these fields are static.
        commentId = 0L;
        replyId = 0L;
        Bundle extras = intent.getExtras();
        Object momentId = extras == null ? null : extras.get("momentId");
        // With no id in the extras, the screen shows whatever post is already in
        // DynamicMomentModel.model. If that is null, loadComments stops early.
        if (momentId == null) {
            adapter.notifyDataSetChanged();
            loadComments(true);
            return;
        }
        // The extra can be of any type and is parsed through its string form, so a non-numeric
        // value throws NumberFormatException.
        ApiClient.getInstance().getDynamicMoment(Integer.parseInt(String.valueOf(momentId)))
                .subscribe(new BaseResponseObserver<DynamicMomentModel>() {
                    @Override
                    protected void onSuccess(DynamicMomentModel model) {
                        // The fetched post replaces the shared model that loadComments and
                        // sendComment read.
                        DynamicMomentModel.model = model;
                        adapter.notifyDataSetChanged();
                        loadComments(true);
                    }
                });
    }

    private void loadComments(boolean refresh) {
        // With no post there is nothing to page, so only the refresh spinner is stopped. A pending
        // load-more spinner is left as it is.
        if (DynamicMomentModel.model == null) {
            getViewBinding().refresh.finishRefresh();
            return;
        }
        if (refresh) {
            offset = 0;
        }
        ApiClient.getInstance().getReplyComments(DynamicMomentModel.model.id, offset)
                .subscribe(new BaseResponseObserver<List<ReplyCommentModel>>() {
                    @Override
                    protected void onSuccess(List<ReplyCommentModel> list) {
                        getViewBinding().refresh.finishRefresh();
                        getViewBinding().refresh.finishLoadMore();
                        // A null page ends the load without changing the offset or the list.
                        if (list == null) {
                            return;
                        }
                        // For example, pages of 20 and then 7 leave the offset at 27 for the next
                        // load more.
                        offset += list.size();
                        if (refresh) {
                            adapter.replaceComments(list);
                        } else {
                            adapter.appendComments(list);
                        }
                    }

                    // On error both spinners stop as well, and the offset and list stay as they
                    // were.
                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        getViewBinding().refresh.finishRefresh();
                        getViewBinding().refresh.finishLoadMore();
                    }
                });
    }

    private void sendComment() {
        DynamicMomentModel moment = DynamicMomentModel.model;
        String content = getViewBinding().commentMessageInput.commentInput.getText().toString().trim();
        // A missing post also shows the empty-comment toast.
        if (moment == null || TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "评论不能为空");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("momentId", moment.id);
        params.put("content", content);
        // 回复某条评论时带上被回复评论的 id
        if (replyId != null && replyId != 0L) {
            params.put("commentId", replyId);
        }
        // Send is disabled while the request is in flight. On error it is re-enabled only if the
        // input still holds text.
        inputViewModel.canClick.set(false);
        ApiClient.getInstance().sendComment(params)
                .subscribe(new BaseResponseObserver<SendCommentModel>() {
                    @Override
                    protected void onSuccess(SendCommentModel result) {
                        getViewBinding().commentMessageInput.commentInput.setText("");
                        SoftInputUtils.hideKeyboard(context, getViewBinding().commentMessageInput.commentInput);
                        commentId = 0L;
                        replyId = 0L;
                        // The local count goes up by one and the post is flagged with isChanged
                        // instead of being fetched again. The comment list itself is reloaded from
                        // offset 0.
                        moment.setCommentCount(moment.commentCount + 1);
                        moment.isChanged = true;
                        loadComments(true);
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                        inputViewModel.canClick.set(getViewBinding().commentMessageInput.commentInput.getText().toString().trim().length() > 0);
                    }
                });
    }

    /**
     * 点击某条评论：回复这条评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentClick(DynamicDetailAdapter.CommentViewHolder holder) {
        ReplyCommentModel comment = holder.binding.getReplyComment();
        if (comment == null) {
            return;
        }
        // A null id becomes 0. Only replyId is sent by sendComment; commentId is stored but not
        // read there.
        commentId = comment.commentId == null ? 0L : comment.commentId;
        replyId = comment.getFromCommentId() == null ? 0L : comment.getFromCommentId();
        // Without a sender the previous hint stays, so it may still name an earlier reply target.
        if (comment.getFromUser() != null) {
            inputViewModel.hint.set("回复 " + comment.getFromUser().getNickName());
        }
        getViewBinding().commentMessageInput.commentInput.requestFocus();
        SoftInputUtils.showKeyboard(context, getViewBinding().commentMessageInput.commentInput);
    }
}
