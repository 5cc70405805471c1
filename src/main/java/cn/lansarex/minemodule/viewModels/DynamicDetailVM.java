/*
 * Drives the moment detail screen: it reads the moment id, author info and follow relation from
 * the launching Intent, then fetches the moment and a paged comment list through the repository.
 * Each request subscribes on a new thread and delivers its result on the main thread, where the
 * result is bound into the view binding. Reply state is shared between taps and sendComment: a tap
 * on a comment or reply sets isReplyComment, commentId, currentReplyAdapter and toUserName, and
 * sendComment reads them. mCommentCount tracks the shown total across load, send and delete, and
 * each change calls sendMomentChangeMsg so the activity returns result code 22. initViews must run
 * first because it creates the comment adapter and registers the listeners that every later call
 * is reached through.
 */
package cn.lansarex.minemodule.viewModels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.FollowStateChangeEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.CommentModel;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;
import cn.lansarex.commlib.model.mineModel.SendCommentModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseListBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.NavigationBarUtils;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityDynamicDetailBinding;
import cn.lansarex.minemodule.event.SendMomentSuccessEvent;
import cn.lansarex.minemodule.models.MineParameter;
import cn.lansarex.minemodule.views.DynamicDetailActivity;
import cn.lansarex.minemodule.views.adapters.CommentAdapter;
import cn.lansarex.minemodule.views.adapters.ReplyCommentAdapter;
import cn.lansarex.minemodule.widgets.CommentDeleteAndReportView;
import cn.lansarex.minemodule.widgets.CommentDeleteView;
import cn.lansarex.minemodule.widgets.CommentReportView;
import cn.lansarex.minemodule.widgets.MomentDeleteView;
import cn.lansarex.minemodule.widgets.MomentReportView;
import cn.lansarex.minemodule.widgets.PersonTopView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情的ViewModel
 */
public class DynamicDetailVM extends BaseViewModel<ActivityDynamicDetailBinding> {
    /**
     * momentId is the path and parameter for every moment request, mCurrentUserId is the moment
     * author's id from the Intent, and commentId is the parent id sent with a reply.
     */
    private String momentId, mCurrentUserId, commentId;
    /**
     * commentOffset grows by commentLimit per page, mCommentCount is the shown total including
     * replies, and mTopStatus is set to 1 or 0 by the pin callback.
     */
    private int commentOffset, commentLimit, mCommentCount, adapterWitch, mTopStatus;

    /**
     * Mirrors the server favourStatus, but changeFavourStatus flips it before the server answers
     * and the callback corrects it afterwards.
     */
    private boolean mIsFavour;
    /**
     * isReplyComment makes sendComment post a reply, and isHasToUserName marks a reply to a reply,
     * so toUserName is attached to the local model.
     */
    private boolean isSoftBoardShown, isReplyComment, isHasToUserName, isChanged;

    /**
     * The single top-level comment adapter, created in initViews and reused if initViews runs
     * again.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * The reply list that the next sent reply is inserted into, set by a tap on a comment or on a
     * reply.
     */
    private ReplyCommentAdapter currentReplyAdapter;
    /**
     * Locally built copies of the comment or reply being sent; they get the server id on success
     * and are inserted into the list without reloading.
     */
    CommentModel mCommentModel;
    ReplyCommentModel mReplyCommentModel;

    private final int SOFT_BOARD_SHOW = 1;
    private final int SOFT_BOARD_HIDE = 2;
    private List<CommentModel> mCommentModelList = new ArrayList<>();
    String toUserName;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SOFT_BOARD_SHOW:
                    break;
                case SOFT_BOARD_HIDE:
                    break;
            }
        }
    };

    /**
     * Each comment page requests ten items, and the load-more offset moves by the same amount.
     */
    public DynamicDetailVM() {
        commentLimit = 10;
    }


    public void initViews() {
        // Pads the title bar by the status bar height so its contents sit below the status bar.
        getViewBinding().titleLayout.rootLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        getViewBinding().titleLayout.titleText.setVisibility(View.VISIBLE);
        getViewBinding().titleLayout.leftIcon.setVisibility(View.VISIBLE);
        getViewBinding().titleLayout.titleText.setText(context.getResources().getString(R.string.dynamic_detail));
        getViewBinding().titleLayout.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        getViewBinding().titleLayout.leftIcon.setImageResource(R.mipmap.setting_back);
        getViewBinding().titleLayout.rightIcon.setImageResource(R.mipmap.btn_more2);
        // The spinner is dismissed by the callbacks in getDynamicDetail.
        showProgress();
        // Casting assumes the context is DynamicDetailActivity; any other context throws
        // ClassCastException here and in the later casts.
        Intent intent = ((DynamicDetailActivity) context).getIntent();
        momentId = intent.getStringExtra("momentId");
        if (!TextUtils.isEmpty(momentId)) {
            getDynamicDetail(momentId);
        }

        String avatar = intent.getStringExtra("avatar");
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtil.getInstance().displayFitCenter(context, avatar, getViewBinding().ivAvatar, R.mipmap.avatar_default);
        }
        String nickname = intent.getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            getViewBinding().tvNickname.setText(nickname);
        }
        // userId is the moment author; the more button is shown only when it matches the signed-in
        // user's id.
        mCurrentUserId = intent.getStringExtra("userId");
        mTopStatus = intent.getIntExtra("topStatus", 0);
        if (TextUtils.equals(UserManager.ins().getId(), mCurrentUserId)) {
            getViewBinding().titleLayout.rightIcon.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().titleLayout.rightIcon.setVisibility(View.GONE);
        }

        // Relation 0 or 3 shows the follow button, and any other value hides it with INVISIBLE, so
        // the button keeps its layout space.
        int relation = intent.getIntExtra("relation", 0);
        if (relation == 0 || relation == 3) {
            getViewBinding().tvFollow.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().tvFollow.setVisibility(View.INVISIBLE);
        }

        // Empty input shows the heart, and any text shows the send icon instead, so a tap reaches
        // either changeFavourStatus or sendComment through ddClick.
        getViewBinding().evComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so whitespace-only input still shows the send icon;
                // sendComment then rejects it after trimming.
                if (TextUtils.isEmpty(s.toString())) {
                    getViewBinding().ivHeart.setVisibility(View.VISIBLE);
                    getViewBinding().ivSend.setVisibility(View.INVISIBLE);
                } else {
                    getViewBinding().ivHeart.setVisibility(View.INVISIBLE);
                    getViewBinding().ivSend.setVisibility(View.VISIBLE);
                }
            }
        });
        // The keyboard height is estimated on each layout pass as root height minus navigation bar
        // minus the visible frame bottom. For example, 2400 - 100 - 1500 gives 800 while the
        // keyboard is open. A closed keyboard gives about 0.
        getViewBinding().evComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取 root view 的窗体可视区域
                ((DynamicDetailActivity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //计算被软键盘遮挡的高度
                int diffHeight = ((DynamicDetailActivity) context).getWindow().getDecorView().getRootView().getHeight()
                        - NavigationBarUtils.getNavigationBarHeight((DynamicDetailActivity) context) - rect.bottom;
                initInputLayout(diffHeight);
            }
        });
        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentAdapter();
        }
        // Gives the adapter a reference to this view model, so that rows can call back into it.
        mCommentAdapter.setCommentData(this);
        getViewBinding().commentList.setAdapter(mCommentAdapter);
        // Tapping a comment's text puts the next send into reply mode for that comment. It reuses
        // the row's nested reply adapter, or installs an empty one when none exists, so the sent
        // reply has a list to be inserted into.
        mCommentAdapter.setOnClickMyTextView(new CommentAdapter.CommentContentClick() {
            @Override
            public void myCommentContentClick(CommentModel model, RecyclerView recyclerView) {
                isReplyComment = true;
                isHasToUserName = false;
                commentId = model.getId() + "";
                currentReplyAdapter = (ReplyCommentAdapter) recyclerView.getAdapter();
                if (currentReplyAdapter == null) {
                    currentReplyAdapter = new ReplyCommentAdapter();
                    // An empty replyCount string leaves the count at 0.
                    int replyCount = 0;
                    if (!TextUtils.isEmpty(model.getReplyCount())) {
                        replyCount = NumberUtils.parseInt(model.getReplyCount());
                    }
                    currentReplyAdapter.setReplyCommentData(DynamicDetailVM.this, replyCount);
                    recyclerView.setAdapter(currentReplyAdapter);
                }
                // Index 1 marks reply rows, so longClickEvent reads them as ReplyCommentModel.
                setAdapterItemLongClick(currentReplyAdapter, 1);
            }
        });
        // Each load-more trigger runs loadMoreComment, which advances the offset before
        // requesting.
        mCommentAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mCommentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreComment();
            }
        });
        // Index 0 marks top-level rows for longClickEvent.
        setAdapterItemLongClick(mCommentAdapter, 0);
        // The first page uses offset 0, since commentOffset starts unset.
        loadCommentList();


        getViewBinding().titleLayout.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DynamicDetailActivity) context).finish();
            }
        });
        getViewBinding().titleLayout.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canClick throttles repeated taps within 500 ms.
                if (!canClick(500L)) {
                    return;
                }
                // The author gets the pin and delete panel, and everyone else gets the report
                // panel.
                if (!TextUtils.isEmpty(mCurrentUserId) && mCurrentUserId.equals(UserManager.ins().getId())) {
                    PersonTopView personTopView = getViewBinding().viewMomentSetting;
                    personTopView.viewVisibility();
                    if (!TextUtils.isEmpty(momentId)) {
                        // Integer.valueOf throws NumberFormatException if momentId is not numeric.
                        personTopView.setMomentId(Integer.valueOf(momentId));
                    }
                    personTopView.setMomentTopStatus(mTopStatus);
                    personTopView.setCallBack(new PersonTopView.PersonTopCallBack() {
                        @Override
                        public void personTopSuccess(boolean status) {
                            // true means the moment is now pinned and is stored as 1; false is
                            // stored as 0, and either way the caller is told the moment changed.
                            if (status) {
                                mTopStatus = 1;
                            } else {
                                mTopStatus = 0;
                            }
                            sendMomentChangeMsg();
                        }

                        @Override
                        public void deleteMoment() {
                            MomentDeleteView deleteView = getViewBinding().viewMomentDelete;
                            deleteView.viewVisibility();
                            deleteView.setMomentId(momentId);
                            deleteView.setCallBack(new MomentDeleteView.DeleteCallBack() {
                                @Override
                                public void deleteSuccess() {
                                    // Sets the changed result before finish, so the caller
                                    // receives code 22 after the deletion.
                                    sendMomentChangeMsg();
                                    ((DynamicDetailActivity) context).finish();
                                }
                            });
                        }
                    });
                } else {
                    MomentReportView reportView = getViewBinding().viewMomentReport;
                    reportView.viewVisibility();
                    reportView.setCallBack(new MomentReportView.ReportCallBack() {
                        @Override
                        public void reportSuccess() {
                            ToastUtils.showToast(context, "举报成功");
                        }
                    });
                }
            }
        });
        // Any scroll state change leaves reply mode, so the next send becomes a top-level comment
        // unless a comment is tapped again.
        getViewBinding().commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                isReplyComment = false;
            }
        });

    }

    /**
     * 关注
     */
    public void followClick() {
        // Sends a follow request from the signed-in user to the moment author.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("toUserId", mCurrentUserId);
        parameter.put("userId", UserManager.ins().getId());
        CheeseRepository.getInstance().userRelationStartFollow(parameter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // On success the button is removed with GONE, and the event is posted
                        // sticky, so subscribers that register later still receive it.
                        getViewBinding().tvFollow.setVisibility(View.GONE);
                        EventBus.getDefault().postSticky(new FollowStateChangeEvent());
                    }

                    @Override
                    public void onSafeFailed(int code, String errorMessage) {
                        super.onSafeFailed(code, errorMessage);
                    }
                });
    }

    /**
     * The input area is 70dp tall. A keyboard height above 200 px is added to it, so the field
     * stays above the keyboard; for example, 800 px gives 800 px + 70dp. Smaller values such as
     * 150 are treated as no keyboard.
     */
    private void initInputLayout(int softHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getViewBinding().commentInputLayout.getLayoutParams();
        if (softHeight > 200) {
            layoutParams.height = softHeight + DensityUtils.dip2px(context, 70.0F);
        } else {
            layoutParams.height = DensityUtils.dip2px(context, 70.0F);
        }
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        getViewBinding().commentInputLayout.setLayoutParams(layoutParams);
    }

    private void getDynamicDetail(String momentId) {
        // The moment id is appended directly as the last path segment.
        String url = "/moment/api/moment/" + momentId;
        CheeseRepository.getInstance().dynamicDetail(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<DynamicMomentModel>() {
                    @Override
                    protected void onSuccess(DynamicMomentModel result) {
                        // Dismisses the spinner before the null check, so it is also hidden when
                        // the body is empty.
                        dismissProgress();
                        if (result == null) {
                            return;
                        }
                        setMomentInfo(result);
                    }

                    @Override
                    public void onSafeFailed(int code, String errorMessage) {
                        super.onSafeFailed(code, errorMessage);
                        dismissProgress();
                    }
                });
    }

    private void setMomentInfo(DynamicMomentModel model) {
        if (model == null) {
            return;
        }
        // Shows the server count in the header and seeds mCommentCount, which send and delete then
        // adjust locally.
        String comment = context.getResources().getString(R.string.comment) + " " + model.commentCount;
        getViewBinding().commentCount.setText(comment);
        mCommentCount = model.commentCount;
        getViewBinding().ivCommentPhotos.setList(model.resource);
        getViewBinding().tvTime.setText(model.publishTime);
        getViewBinding().tvDynamicContent.setText(model.content);
        // Sets both the heart icon and mIsFavour from favourStatus, so the next heart tap picks
        // favour or unfavour correctly.
        if (model.favourStatus) {
            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart);
            mIsFavour = true;
        } else {
            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart_empty);
            mIsFavour = false;
        }
    }


    /**
     * 按钮点击
     *
     * @param view
     */
    public void ddClick(View view) {
        // Handles taps from the heart and send icons by view id, after the context check and the
        // 500 ms throttle.
        int viewId = view.getId();
        if (!(context instanceof DynamicDetailActivity) || context == null) return;
        if (!canClick(500L)) return;
        if (viewId == R.id.iv_heart) {
            changeFavourStatus();
        } else if (viewId == R.id.iv_send) {
            sendComment();
        }
    }

    /**
     * 点赞或者取消点赞
     */
    private void changeFavourStatus() {
        // Updates optimistically. The icon and flag are flipped right after subscribing, and the
        // response arrives later on the main thread. On success it re-applies the new state and
        // posts SendMomentSuccessEvent, and on failure it restores the previous state.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("id", momentId);
        if (mIsFavour) {
            //已经点过赞了,取消点赞
            String url = String.format("/moment/api/moment/%s/unfavour", momentId);
            CheeseRepository.getInstance().personalUnFavour(url, parameter)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel result) {
                            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart_empty);
                            mIsFavour = false;
                            EventBus.getDefault().post(new SendMomentSuccessEvent());
                        }

                        @Override
                        public void onSafeFailed(int code, String errorMessage) {
                            super.onSafeFailed(code, errorMessage);
                            dismissProgress();
                            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart);
                            mIsFavour = true;
                        }
                    });
            // Runs before the response callback, so a quick second tap already sees the flipped
            // flag and sends the opposite request.
            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart_empty);
            mIsFavour = false;
        } else {
            //没有点赞
            String url = String.format("/moment/api/moment/%s/favour", momentId);
            CheeseRepository.getInstance().personalFavour(url, parameter)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CheeseBaseObserver<EmptyModel>() {
                        @Override
                        protected void onSuccess(EmptyModel result) {
                            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart);
                            mIsFavour = true;
                            EventBus.getDefault().post(new SendMomentSuccessEvent());
                        }

                        @Override
                        public void onSafeFailed(int code, String errorMessage) {
                            super.onSafeFailed(code, errorMessage);
                            dismissProgress();
                            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart_empty);
                            mIsFavour = false;
                        }
                    });
            getViewBinding().ivHeart.setImageResource(R.mipmap.item_person_heart);
            mIsFavour = true;
        }
    }

    /**
     * 发送评论 or 发送回複評論
     */
    private void sendComment() {
        // momentId is always sent, and commentId is added only in reply mode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("momentId", momentId);
        //判断类型 发送回複評論 or 发送评论
        if (isReplyComment) {
            params.put("commentId", commentId);
        }
        //校验
        String content = getViewBinding().evComment.getText().toString().trim().replace("\n", " ");
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context, "评论不能为空");
            return;
        }
        params.put("content", content);
        // Builds the model for local insertion before the request. A reply to a reply also carries
        // toUserName, and a top-level comment carries the user's avatar and name.
        if (isReplyComment) {
            //回复评论
            if (isHasToUserName) {
                mReplyCommentModel = new ReplyCommentModel();
                mReplyCommentModel.setContent(content);
                mReplyCommentModel.setFromUserNickName(UserManager.ins().getUserName());
                mReplyCommentModel.setToUserNickName(toUserName);
            } else {
                mReplyCommentModel = new ReplyCommentModel();
                mReplyCommentModel.setContent(content);
                mReplyCommentModel.setFromUserNickName(UserManager.ins().getUserName());
            }
        } else {
            //添加评论
            mCommentModel = new CommentModel();
            mCommentModel.setContent(content);
            mCommentModel.setUserAvatar(UserManager.ins().getAvatar());
            mCommentModel.setUserNickName(UserManager.ins().getUserName());
        }
        // Captures reply mode at send time, because a scroll can reset isReplyComment before the
        // response arrives.
        final boolean sendAsReply = isReplyComment;
        //发送到服务器
        CheeseRepository.getInstance().sendComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<SendCommentModel>() {
                    @Override
                    protected void onSuccess(SendCommentModel result) {
                        // Clears the input and hides the keyboard even when the response has no
                        // id, in which case nothing is inserted or counted.
                        getViewBinding().evComment.setText("");
                        hideSoftKeyBoard();
                        isHasToUserName = false;
                        if (result == null || TextUtils.isEmpty(result.getId())) {
                            return;
                        }
                        // Replies are counted too, matching deleteComment, which subtracts a
                        // comment's replies along with it.
                        mCommentCount++;
                        sendMomentChangeMsg();
                        if (sendAsReply) {
                            if (currentReplyAdapter == null) return;
                            if (mReplyCommentModel == null) return;
                            // Long.valueOf throws if the returned id is not numeric.
                            mReplyCommentModel.setFromCommentId(Long.valueOf(result.getId()));
                            if (!TextUtils.isEmpty(UserManager.ins().getId())) {
                                mReplyCommentModel.setFromUserId(Long.valueOf(UserManager.ins().getId()));
                            }
                            // The reply goes to index 0 of the tapped reply list, and reply mode
                            // then ends.
                            currentReplyAdapter.addData(0, mReplyCommentModel);
                            isReplyComment = false;
                        } else {
                            String comment = context.getResources().getString(R.string.comment) + " " + mCommentCount;
                            getViewBinding().commentCount.setText(comment);
                            if (mCommentAdapter == null || mCommentModel == null) {
                                return;
                            }
                            mCommentModel.setId(Long.valueOf(result.getId()));
                            if (!TextUtils.isEmpty(UserManager.ins().getId())) {
                                mCommentModel.setUserId(Long.valueOf(UserManager.ins().getId()));
                            }
                            // Shows the list and hides the empty state, which may have been
                            // showing when there were no comments before.
                            getViewBinding().commentList.setVisibility(View.VISIBLE);
                            getViewBinding().noDataLayout.setVisibility(View.GONE);

                            // The new comment goes to the top, and the list scrolls there so the
                            // comment is visible.
                            mCommentAdapter.addData(0, mCommentModel);
                            getViewBinding().commentList.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onSafeFailed(int code, String errorMessage) {
                        super.onSafeFailed(code, errorMessage);
                        dismissProgress();
                        // On failure the typed text is discarded and the cursor is hidden.
                        getViewBinding().evComment.setText("");
                        getViewBinding().evComment.setCursorVisible(false);
                    }
                });


    }

    /**
     * 加载动态的评论列表
     */
    private void loadCommentList() {
        // Requires initViews to have created the adapter, and silently does nothing otherwise.
        if (mCommentAdapter == null) return;
        MineParameter mineParameter = new MineParameter();
        mineParameter.setMomentId(momentId);
        mineParameter.setLimit(commentLimit);
        mineParameter.setOffset(commentOffset);

        // Requests commentLimit items starting at commentOffset; for example, the third page asks
        // for offset 20 and limit 10.
        CheeseRepository.getInstance().commentList(momentId, commentOffset, commentLimit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseListBaseObserver<CommentModel>() {
                    @Override
                    protected void onSuccess(List<CommentModel> result) {
                        mCommentModelList = result;
                        if (mCommentModelList == null || mCommentModelList.size() == 0) {
                            // getChildCount counts attached row views, not adapter items. An empty
                            // first page shows the no-data layout, and an empty later page ends
                            // load-more.
                            if (getViewBinding().commentList.getChildCount() <= 0) {
                                getViewBinding().commentList.setVisibility(View.GONE);
                                getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                mCommentAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        getViewBinding().commentList.setVisibility(View.VISIBLE);
                        getViewBinding().noDataLayout.setVisibility(View.GONE);
                        // Appends the page to the existing rows, and loadMoreComplete lets the
                        // next scroll to the end trigger another page.
                        mCommentAdapter.addData(mCommentModelList);
                        mCommentAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onSafeFailed(int code, String errorMessage) {
                        super.onSafeFailed(code, errorMessage);
                        dismissProgress();
                        // A failed later page rolls the offset back one step, so a retry asks for
                        // the same page. For example, 20 returns to 10, while a failure at offset
                        // 0 changes nothing.
                        if (commentOffset >= commentLimit) {
                            commentOffset = commentOffset - commentLimit;
                            mCommentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 加载更多评论
     */
    private void loadMoreComment() {
        // Advances before loading, so the pages go 0, 10, 20; loadCommentList undoes the step if
        // the request fails.
        commentOffset = commentOffset + commentLimit;
        loadCommentList();

    }

    /**
     * 展示对回复评论列表
     */
    public void loadReplyCommentList(RecyclerView recyclerView, int position) {
        // Each call builds a fresh reply adapter for the comment at this position and installs it
        // on the row's nested list. Comments with no preloaded replies are left untouched.
        CommentModel model = mCommentAdapter.getItem(position);
        if (model == null) {
            return;
        }
        List<ReplyCommentModel> replyList = model.getReplys();
        if (replyList != null && replyList.size() != 0) {
            int replyCount = 0;
            if (!TextUtils.isEmpty(model.getReplyCount())) {
                replyCount = NumberUtils.parseInt(model.getReplyCount());
            }
            ReplyCommentAdapter replyCommentAdapter = new ReplyCommentAdapter();
            replyCommentAdapter.setReplyCommentData(this, replyCount);
            // Sets the long-click handler and tap handler on the new reply adapter before it is
            // attached.
            setAdapterItemLongClick(replyCommentAdapter, 1);
            replyCommentAdapter.setOnClickMyTextView(new ReplyCommentAdapter.ReplyCommentContentClick() {
                @Override
                public void myReplyCommentContentClick(ReplyCommentModel model, ReplyCommentAdapter replyCommentAdapter) {
                    if (model == null) {
                        return;
                    }
                    isReplyComment = true;
                    isHasToUserName = true;
                    // Reads the parent comment again through the captured position, so the
                    // position must still point at the same item when a reply is tapped.
                    momentId = mCommentAdapter.getItem(position).getMomentId() + "";
                    // The reply's fromCommentId becomes the parent id for the new reply, and its
                    // author's nickname becomes toUserName.
                    commentId = model.getFromCommentId() + "";
                    toUserName = model.getFromUserNickName();
                    currentReplyAdapter = replyCommentAdapter;
                }
            });
            recyclerView.setAdapter(replyCommentAdapter);
            replyCommentAdapter.addData(replyList);
            // A placeholder row is added only when the server count exceeds the preloaded replies.
            // For example, replyCount 5 with 2 shown adds one row reading the total of 5.
            if (replyCount <= replyCommentAdapter.getItemCount()) {
                return;
            }
            ReplyCommentModel commentModel = new ReplyCommentModel();
            String content = "共" + replyCount + "条回复";
            commentModel.setContent(content);
            // The placeholder carries the parent comment's id as its fromCommentId.
            commentModel.setFromCommentId(model.getId());
            replyCommentAdapter.addData(commentModel);
        }
    }

    /**
     * 设置长按事件
     *
     * @param baseQuickAdapter
     * @param whichAdapter
     */
    private void setAdapterItemLongClick(BaseQuickAdapter baseQuickAdapter, int whichAdapter) {
        // Returning true consumes the long press, so no regular click follows it.
        baseQuickAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                longClickEvent(baseQuickAdapter, whichAdapter, position);
                return true;
            }
        });
    }

    /**
     * 长按事件
     */
    public void longClickEvent(BaseQuickAdapter baseQuickAdapter, int whichAdapter, int position) {
        // The options depend on who is pressing. The comment's own author can delete it, the
        // moment author can delete or report others' comments, and anyone else can only report.
        // getId() must be non-null here, or equals throws.
        if (whichAdapter == 0) {
            CommentModel commentModel = (CommentModel) baseQuickAdapter.getItem(position);
            if (UserManager.ins().getId().equals(commentModel.getUserId() + "")) {
                CommentDeleteView deleteView = getViewBinding().viewCommentDelete;
                deleteView.setCommentId(commentModel.getId() + "");
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setCallBack(new CommentDeleteView.DeleteListener() {
                    @Override
                    public void onDelete() {
                        // deleteComment only adjusts the count; the delete view was given the id,
                        // and the row is removed locally at the position captured when the long
                        // press happened.
                        deleteComment(commentModel);
                        baseQuickAdapter.removeAt(position);
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
            } else if (mCurrentUserId.equals(UserManager.ins().getId())) {
                CommentDeleteAndReportView deleteAndReportView = getViewBinding().viewCommentDeleteAndReport;
                deleteAndReportView.setCommentId(commentModel.getId() + "");
                deleteAndReportView.setVisibility(View.VISIBLE);
                deleteAndReportView.setCallBack(new CommentDeleteAndReportView.DeleteReportListener() {
                    @Override
                    public void onDelete() {
                        deleteComment(commentModel);
                        baseQuickAdapter.removeAt(position);
                        baseQuickAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReport() {
                        ToastUtils.showToast(context, "举报成功");
                    }
                });
            } else {
                CommentReportView reportView = getViewBinding().viewCommentReport;
                reportView.show();
                reportView.setCallBack(new CommentReportView.ReportListener() {
                    @Override
                    public void onReport() {
                        ToastUtils.showToast(context, "举报成功");
                    }
                });
            }
        } else {
            //回复评论删除
            ReplyCommentModel replyCommentModel = (ReplyCommentModel) baseQuickAdapter.getItem(position);
            if (UserManager.ins().getId().equals(replyCommentModel.getFromUserId() + "")) {
                CommentDeleteView deleteView = getViewBinding().viewCommentDelete;
                deleteView.setCommentId(replyCommentModel.getFromCommentId() + "");
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setCallBack(new CommentDeleteView.DeleteListener() {
                    @Override
                    public void onDelete() {
                        // Passing null makes deleteComment subtract exactly one, for the single
                        // reply.
                        deleteComment(null);
                        baseQuickAdapter.removeAt(position);
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
            } else if (mCurrentUserId.equals(UserManager.ins().getId())) {
                CommentDeleteAndReportView deleteAndReportView = getViewBinding().viewCommentDeleteAndReport;
                deleteAndReportView.setCommentId(replyCommentModel.getFromCommentId() + "");
                deleteAndReportView.setVisibility(View.VISIBLE);
                deleteAndReportView.setCallBack(new CommentDeleteAndReportView.DeleteReportListener() {
                    @Override
                    public void onDelete() {
                        deleteComment(null);
                        baseQuickAdapter.removeAt(position);
                        baseQuickAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReport() {
                        ToastUtils.showToast(context, "举报成功");
                    }
                });
            } else {
                CommentReportView reportView = getViewBinding().viewCommentReport;
                reportView.show();
                reportView.setCallBack(new CommentReportView.ReportListener() {
                    @Override
                    public void onReport() {
                        ToastUtils.showToast(context, "举报成功");
                    }
                });
            }
        }
    }


    /**
     * A null argument means a reply was removed, and the count drops by 1. For a top-level
     * comment, the comment and all its replies are subtracted. For example, replyCount "4" gives
     * mCommentCount - 5. An empty replyCount subtracts only the comment itself. A non-numeric replyCount
     * makes Integer.valueOf throw.
     */
    private void deleteComment(CommentModel deleteCommentModel) {
        if (deleteCommentModel == null) {
            mCommentCount--;
        } else {
            int replyCount = 0;
            if (!TextUtils.isEmpty(deleteCommentModel.getReplyCount())) {
                replyCount = Integer.valueOf(deleteCommentModel.getReplyCount());
            }
            mCommentCount = mCommentCount - replyCount - 1;
        }
        sendMomentChangeMsg();
        // Clamps only the shown text at 0, while mCommentCount itself can go below 0.
        String comment = context.getResources().getString(R.string.comment) + " " + Math.max(mCommentCount, 0);
        getViewBinding().commentCount.setText(comment);
    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input field's window token, so it works whichever view currently has focus in
        // the same window.
        imm.hideSoftInputFromWindow(getViewBinding().evComment.getWindowToken(), 0);
    }

    /**
     * 设置返回结果，标记动态数据已改变
     */
    public void sendMomentChangeMsg() {
        // Each call sets result code 22 with isChanged true again; repeated calls leave the same
        // result, which the caller reads after finish.
        Intent intent = new Intent();
        intent.putExtra("isChanged", true);
        ((DynamicDetailActivity) context).setResult(22, intent);
    }

}
