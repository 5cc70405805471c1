/*
 * Binds top-level comments from item_comment, showing the nickname, the content and the avatar, or
 * a default image when there is no avatar URL. Each row's nested reply list is filled by
 * DynamicDetailVM.loadReplyCommentList for that row's position. A tap on the content calls the
 * registered callback and then focuses the view model's comment input and shows the keyboard. A
 * long press goes to longClickEvent with type 0. setCommentData must be called before rows bind,
 * because convert uses the view model without a null check.
 */
package cn.lansarex.minemodule.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.mineModel.CommentModel;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.DynamicDetailVM;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * 评论适配器
 */
public class CommentAdapter extends BaseQuickAdapter<CommentModel, BaseDataBindingHolder> implements LoadMoreModule {
    /**
     * Shared detail view model, used to load replies, reach the comment input and handle long
     * presses.
     */
    private DynamicDetailVM mDynamicDetailVM;
    private CommentContentClick commentContentClick;
    private Context mContext;

    /**
     * 评论内容点击事件接口
     */
    public interface CommentContentClick {
        void myCommentContentClick(CommentModel commentModel, RecyclerView data);
    }

    public CommentAdapter() {
        // Starts with no initial data; items are added to the adapter later.
        super(R.layout.item_comment, null);
    }

    public void setCommentData(DynamicDetailVM mDynamicDetailVM) {
        this.mDynamicDetailVM = mDynamicDetailVM;
    }

    @Override
    protected void convert(BaseDataBindingHolder baseDataBindingHolder, CommentModel commentModel) {
        // Skips binding when the model is null or the adapter has no context.
        if (commentModel == null || getContext() == null) return;
        mContext = getContext();
        // Keeps this holder from being recycled, so a row's nested reply list and listeners are
        // not reused for another comment.
        baseDataBindingHolder.setIsRecyclable(false);
        ImageView ivCommentAvatar = baseDataBindingHolder.getView(R.id.iv_comment_avatar);
        TextView tvCommentNickName = baseDataBindingHolder.getView(R.id.tv_comment_nickname);
        TextView tvCommentContent = baseDataBindingHolder.getView(R.id.tv_comment_content);
        RecyclerView rvReplyComment = baseDataBindingHolder.getView(R.id.to_comment_list);

        tvCommentNickName.setText(commentModel.getUserNickName());
        tvCommentContent.setText(commentModel.getContent());
        if (!TextUtils.isEmpty(commentModel.getUserAvatar())) {
            GlideUtil.getInstance().displayFitCenter(mContext, commentModel.getUserAvatar(), ivCommentAvatar, R.mipmap.avatar_default);
        } else ivCommentAvatar.setImageResource(R.mipmap.avatar_default);

        //评论内容点击事件
        if (commentContentClick != null) {
            // Listeners are attached only when a callback was registered before the row bound;
            // otherwise the content does nothing on tap.
            tvCommentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's nested reply list along with the comment, so the caller
                    // knows which list a new reply belongs to.
                    commentContentClick.myCommentContentClick(commentModel, rvReplyComment);
                    mDynamicDetailVM.getViewBinding().evComment.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Focus is requested first so the keyboard opens for the comment input.
                    inputMethodManager.showSoftInput(mDynamicDetailVM.getViewBinding().evComment, 0);
                }
            });
            //长按事件
            tvCommentContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Type 0 marks a top-level comment (ReplyCommentAdapter passes 1); the
                    // position is read at press time, not at bind time.
                    mDynamicDetailVM.longClickEvent(CommentAdapter.this, 0, baseDataBindingHolder.getAdapterPosition());
                    // Returning true consumes the long press, so a click is not fired as well.
                    return true;
                }
            });
        }
        //请求回复评论列表
        mDynamicDetailVM.loadReplyCommentList(rvReplyComment, baseDataBindingHolder.getAdapterPosition());
    }

    /**
     * 自定义点击回调
     */
    public void setOnClickMyTextView(CommentContentClick myTextViewClick) {
        this.commentContentClick = myTextViewClick;
    }
}
