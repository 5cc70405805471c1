/*
 * Shows the replies under one comment and colours the names and the content with spans. A row with
 * an empty sender name is a "load more" placeholder. Tapping it fetches the next page of replies,
 * puts them in place of the placeholder, and adds a new placeholder while replyCount is still
 * above the item count. Tapping a real reply fires the callback and opens the keyboard on
 * DynamicDetailVM's comment input, and a long press goes to longClickEvent with type 1. The paging
 * offset and loading flag belong to the adapter instance, so each comment's reply list needs its
 * own adapter.
 */
package cn.lansarex.minemodule.views.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.DynamicDetailVM;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 回复评论适配器
 */
public class ReplyCommentAdapter extends BaseQuickAdapter<ReplyCommentModel, BaseViewHolder> {

    private DynamicDetailVM mDynamicDetailVM;
    /**
     * Server offset for the next fetch; it starts at 5 and grows by replyCommentLimit after each
     * non-empty page.
     */
    private int replyCommentOffset = 5;
    /**
     * Page size: each tap on the placeholder asks for one more reply.
     */
    private int replyCommentLimit = 1;
    /**
     * Set while a fetch is in flight so repeated taps do not start overlapping requests; cleared
     * on success and on failure.
     */
    private boolean isLoadingMoreReply;
    /**
     * Total replies for this comment, set through setReplyCommentData; it decides whether a new
     * placeholder is added after a fetch.
     */
    private int replyCount;
    private ReplyCommentContentClick mReplyCommentContentClick;
    private Context mContext;

    /**
     * 回复评论内容点击事件接口
     */
    public interface ReplyCommentContentClick {
        void myReplyCommentContentClick(ReplyCommentModel replyCommentModel, ReplyCommentAdapter replyCommentAdapter);
    }

    public ReplyCommentAdapter() {
        super(R.layout.item_to_comment);
    }

    public void setReplyCommentData(DynamicDetailVM mDynamicDetailVM, int replyCount) {
        this.mDynamicDetailVM = mDynamicDetailVM;
        this.replyCount = replyCount;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReplyCommentModel replyCommentModel) {
        if (replyCommentModel == null || getContext() == null) return;
        mContext = getContext();

        TextView tvCommentContent = baseViewHolder.getView(R.id.tv_to_comment_content);
        tvCommentContent.setText(replyCommentModel.getContent());
        String fromName = replyCommentModel.getFromUserNickName();
        // mContext must be set before this call, because the colours are read through it.
        initReplyCommentText(tvCommentContent, fromName, replyCommentModel.getToUserNickName(), replyCommentModel.getContent());

        //回复评论内容点击事件
        if (mReplyCommentContentClick != null) {
            tvCommentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty sender name marks the placeholder row.
                    if (TextUtils.isEmpty(fromName)) {
                        //获取更多回复消息监听
                        loadMoreReplyComment(replyCommentModel, ReplyCommentAdapter.this, baseViewHolder.getAdapterPosition());
                    } else {
                        // A real reply: the callback gets this adapter so the caller can add the
                        // new reply to the right list.
                        mReplyCommentContentClick.myReplyCommentContentClick(replyCommentModel, ReplyCommentAdapter.this);
                        mDynamicDetailVM.getViewBinding().evComment.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(mDynamicDetailVM.getViewBinding().evComment, 0);
                    }
                }
            });

            //长按回复评论事件
            tvCommentContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Type 1 marks a reply row, as opposed to 0 for top-level comments.
                    mDynamicDetailVM.longClickEvent(ReplyCommentAdapter.this, 1, baseViewHolder.getAdapterPosition());
                    return true;
                }
            });
        }
    }

    /**
     * 处理回复评论文字颜色
     */
    private void initReplyCommentText(TextView mReplyComment, String fromUserName, String toUserName, String content) {
        // The placeholder row shows its text entirely in the accent colour.
        if (TextUtils.isEmpty(fromUserName)) {
            mReplyComment.setText(content);
            mReplyComment.setTextColor(ContextCompat.getColor(mContext, R.color.color_D58AFF));
        } else {
            // Clears the text before the coloured version is set.
            mReplyComment.setText("");
            if (TextUtils.isEmpty(toUserName)) {
                // This form has no reply target. For fromUserName "Ann", the text "Ann：hi" gets
                // the accent colour on 0..4 ("Ann" plus the full-width colon) and white on 4..7.
                SpannableString spannableString = new SpannableString(fromUserName + "：" + content);
                int length = spannableString.length();
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D58AFF)), 0, fromUserName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white)), fromUserName.length() + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyComment.setText(spannableString);
            } else {
                // For "Ann" replying to "Bo", the text is "Ann 回复 Bo：hi". The accent goes on 0..4
                // ("Ann "), white on 4..6 ("回复"), the accent on 6..10 (" Bo："), and white on
                // 10..12 ("hi").
                SpannableString spannableString = new SpannableString(fromUserName + " 回复 " + toUserName + "：" + content);
                int length = spannableString.length();
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D58AFF)), 0, fromUserName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white)), fromUserName.length() + 1, fromUserName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D58AFF)), fromUserName.length() + 3, fromUserName.length() + toUserName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_white)), fromUserName.length() + toUserName.length() + 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mReplyComment.setText(spannableString);
            }
        }
    }

    /**
     * 自定义点击回调
     */
    public void setOnClickMyTextView(ReplyCommentContentClick mReplyCommentContent) {
        this.mReplyCommentContentClick = mReplyCommentContent;
    }

    /**
     * 获取回复评论，默认offset=5，limit=1
     */
    private void loadMoreReplyComment(ReplyCommentModel replyCommentModel, ReplyCommentAdapter ryAdapter, int position) {
        // Ignores taps while an earlier fetch has not returned.
        if (isLoadingMoreReply) return;
        isLoadingMoreReply = true;
        // The endpoint is built from the placeholder's parent comment id, which is also sent as
        // the id argument.
        String path = "/moment/api/comment/" + replyCommentModel.getFromCommentId() + "/replys";
        // The request runs on a new thread and the result is handled on the main thread, because
        // it changes the adapter.
        CheeseRepository.getInstance().replyCommentList(path, replyCommentModel.getFromCommentId() + "", replyCommentOffset, replyCommentLimit)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseListBaseObserver<ReplyCommentModel>() {
            @Override
            protected void onSuccess(List<ReplyCommentModel> data) {
                isLoadingMoreReply = false;
                // On an empty page the placeholder and offset stay as they are, and the cleared
                // flag lets the next tap retry.
                if (data == null || data.size() == 0) return;
                // Uses the position captured at tap time: the placeholder is removed and the
                // fetched replies are added at the end.
                ryAdapter.removeAt(position);
                ryAdapter.addData(data);
                // With replyCount 8 and 5 rows left after removal, one fetched reply gives 6,
                // which is below 8. A new placeholder "共8条回复" is then added, carrying the comment
                // id so the next tap targets the same comment.
                if (replyCount > ryAdapter.getItemCount()) {
                    ReplyCommentModel replyCommentModel = new ReplyCommentModel();
                    replyCommentModel.setContent("共" + replyCount + "条回复");
                    replyCommentModel.setFromCommentId(data.get(0).getFromCommentId());
                    ryAdapter.addData(replyCommentModel);
                }
                // Moves the offset past the replies just loaded, so the next request continues
                // after them.
                replyCommentOffset += replyCommentLimit;
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                // Clears the flag so the user can tap the placeholder again after a failure.
                isLoadingMoreReply = false;
                super.onSafeFailed(code, msg);
            }
        });
    }
}
