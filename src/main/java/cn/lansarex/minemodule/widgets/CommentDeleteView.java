/*
 * A comment menu built on BaseTopView with a single delete option plus the appended "取消". Choosing
 * delete sends a request for the id set through setCommentId on the IO scheduler and returns to
 * the main thread. On success it calls the listener's onDelete and hides the view. setCallBack
 * must be set before a delete can succeed, and an empty id makes delete do nothing.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDeleteView extends BaseTopView {

    private String commentId;
    private DeleteListener callback;
    /**
     * Filled in setupViews while the BaseTopView constructor runs, so it must not get a field
     * initializer. setItems appends "取消" to it, leaving ["删除评论", "取消"].
     */
    private List<String> options;

    public CommentDeleteView(@NonNull Context context) {
        super(context);
    }

    public CommentDeleteView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentDeleteView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupViews() {
        options = new ArrayList<>();
        options.add("删除评论");
        setItems(options);
    }

    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
    }

    @Override
    protected void onItemSelected(String item) {
        super.onItemSelected(item);

        // Only the first option triggers deletion; "取消" is handled by the super call, which hides
        // the view.
        if (options.get(0).equals(item)) {
            deleteComment(commentId);
        }
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCallBack(DeleteListener callback) {
        this.callback = callback;
    }

    private void deleteComment(String commentId) {
        // A null or empty id returns with no request, and the menu stays visible.
        if (TextUtils.isEmpty(commentId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("id", commentId);
        // For example, id "42" gives the path "/moment/api/comment/42".
        String url = String.format("/moment/api/comment/%s", commentId);
        ApiClient.getInstance().getUserGifts(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel model) {
                        // Reached only on success; a failed request leaves the menu shown.
                        callback.onDelete();
                        CommentDeleteView.this.setVisibility(View.GONE);
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }

                });
    }

    public interface DeleteListener{
        void onDelete();
    }
}
