/*
 * A comment action menu built on BaseTopView that offers delete and report. Choosing delete sends
 * a request for the id set through setCommentId; on success it tells the callback and hides.
 * Choosing report tells the callback and hides at once. setCallBack must be called before either
 * choice is made, since both paths call the callback.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 评论删除和举报
 */
public class CommentDeleteAndReportView extends BaseTopView {

    private String commentId;
    private DeleteReportListener callback;
    /**
     * Assigned in setupViews while the BaseTopView constructor runs, so it must stay without a
     * field initializer. After setItems it also ends with "取消", which gives three entries.
     */
    private List<String> options;

    public CommentDeleteAndReportView(Context context) {
        super(context, null);
    }

    public CommentDeleteAndReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentDeleteAndReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        options = new ArrayList<>();
        options.add("删除评论");
        options.add("举报");
        setItems(options);
    }

    @Override
    protected void onItemSelected(String item) {
        super.onItemSelected(item);

        // Entries are matched by positions 0 and 1, so the order set in setupViews matters. "取消"
        // matches neither and is hidden by the super call.
        if (options.get(0).equals(item)) {
            deleteComment(commentId);
        } else if (options.get(1).equals(item)) {
            reportComment();
        }
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCallBack(DeleteReportListener callback) {
        this.callback = callback;
    }

    private void reportComment() {
        // The view hides after the callback returns, so the listener runs while the menu is still
        // visible.
        this.callback.onReport();
        setVisibility(View.GONE);
    }

    private void deleteComment(String commentId) {
        // A null or empty id ends the method without a request, and the menu stays shown.
        if (TextUtils.isEmpty(commentId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", commentId);
        // The id goes into the path, so id "42" gives "/moment/api/comment/42".
        String url = String.format("/moment/api/comment/%s", commentId);
        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // where the view can be changed.
        ApiClient.getInstance().getUserGifts(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel model) {
                        // The view hides only on success; after a failed request the menu stays
                        // open.
                        callback.onDelete();
                        CommentDeleteAndReportView.this.setVisibility(View.GONE);
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }

                });
    }

    public interface DeleteReportListener{
        void onDelete();
        void onReport();
    }
}
