/*
 * Shows one user's moments in a paged RecyclerView and handles the actions on each moment.
 * bindUser stores the profile's user id, builds the adapter and its listeners, then loads the
 * first page. Load-more moves the shared offset forward by pageSize, and the response handler uses
 * that same field to choose between replacing and appending. Each child-view tap stores
 * clickedPosition, which the favour callbacks later use to patch the liked item in place. The
 * publish header and the owner menu appear only on the current user's own profile, and liking or
 * publishing may first pass through a certification dialog.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.call.ICallService;
import cn.lansarex.commlib.certify.CertifyDialog;
import cn.lansarex.commlib.event.EnabledEvent;
import cn.lansarex.commlib.manager.GuideCallUserTrackManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.ChatVideoListModel;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.routermatch.IMatchCallService;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.user.Constants;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.TaskRewardUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.SendMomentView;
import cn.lansarex.commlib.widgets.dialog.PostDeleteConfirmDialog;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentPersonalDynamicBinding;
import cn.lansarex.minemodule.event.SendCommentSuccessEvent;
import cn.lansarex.minemodule.event.SendMomentSuccessEvent;
import cn.lansarex.minemodule.views.adapters.PersonalMsgAdapter;
import cn.lansarex.minemodule.widgets.CommentReportView;
import cn.lansarex.minemodule.widgets.EmptyFootView;
import cn.lansarex.minemodule.widgets.PersonTopView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.quavivex.base.activity.ActivityStack;
import com.quavivex.base.ext.DimensionKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PersonalDynamicVM extends BaseViewModel<FragmentPersonalDynamicBinding> {
    /**
     * Created in setupList, so every method that uses it relies on bindUser having run first.
     */
    private PersonalMsgAdapter adapter;
    /**
     * Data index of the item whose child view was tapped last; updateFavourState reads it when the
     * network reply arrives, not when the tap happens.
     */
    private int clickedPosition;
    /**
     * Start index of the last requested page: 0 after a refresh, then 10, 20 and so on with the
     * default pageSize.
     */
    private int offset;
    private int pageSize = 10;
    /**
     * Id of the profile being shown; compared with the logged-in user's id to decide which header
     * and menus to offer.
     */
    private String userId;

    /**
     * Order matters here: userId must be set before setupList compares it with the current user,
     * and the adapter must exist before refreshList's response tries to fill it.
     */
    public void bindUser(String userId) {
        this.userId = userId;
        setupList();
        refreshList();
    }

    /**
     * Builds the adapter, layout manager and listeners once per bind; the publish header and its
     * reward label are added only when the profile belongs to the logged-in user.
     */
    private void setupList() {
        this.adapter = new PersonalMsgAdapter();
        final WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this.context);
        getViewBinding().dynamicList.setLayoutManager(wrapContentLinearLayoutManager);
        if (TextUtils.equals(this.userId, UserManager.getInstance().getUserId())) {
            SendMomentView sendMomentView = new SendMomentView(this.context);
            final TextView textView = (TextView) sendMomentView.findViewById(R.id.tv_publish_moment_reward);
            // A recorded status for the publish task hides the reward label; otherwise the label
            // shows the reward text and an icon.
            if (TaskRewardUtils.hasTaskStatus(Constants.PULISH_MOMENT_TASK_CODE)) {
                textView.setVisibility(View.GONE);
            } else {
                final String rewardText = TaskRewardUtils.getRewardText(Constants.PULISH_MOMENT_TASK_CODE);
                String rewardIcon = TaskRewardUtils.getRewardIcon(Constants.PULISH_MOMENT_TASK_CODE);
                // Glide is started only for an Activity that is not destroyed; the text and
                // visibility below are set either way.
                if (this.context instanceof Activity) {
                    if (!((Activity) this.context).isDestroyed()) {
                        Glide.with(this.context).load(rewardIcon).placeholder(R.mipmap.ic_cheese_coin).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable drawable) {
                            }

                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                if (drawable != null) {
                                    // Scales the icon to 12dp tall and keeps its aspect ratio: for
                                    // a 48x24 drawable with dpToPx(12) = 36, the width is 48 * 36
                                    // / 24 = 72 px.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth() * DimensionKt.dpToPx(12) / drawable.getMinimumHeight(), DimensionKt.dpToPx(12));
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                    textView.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable drawable) {
                                // On failure Glide passes the error or placeholder drawable, if
                                // any, so the same sizing is applied to it.
                                if (drawable != null) {
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth() * DimensionKt.dpToPx(12) / drawable.getMinimumHeight(), DimensionKt.dpToPx(12));
                                    textView.setCompoundDrawables(drawable, null, null, null);
                                    textView.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                }
                            }
                        });
                    }
                }
                textView.setText(rewardText);
                textView.setVisibility(View.VISIBLE);
            }
            ((TextView) sendMomentView.findViewById(R.id.tv_send)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isFirstSend preference, which defaults to true, chooses between two
                    // tracking calls before the publish flow starts.
                    if (PrefsUtil.getValue(PersonalDynamicVM.this.context, "isFirstSend", (Boolean) true).booleanValue()) {
                        Tracker.eventWithParams("", new EventParams().put("Firstrelease", ""));
                    } else {
                        Tracker.event("");
                    }
                    PersonalDynamicVM.this.publishMoment();
                }
            });
            getViewBinding().dynamicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops, report whether the list has moved past its first item
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Position 0 counts the header as well, so the event is true once the
                        // header is scrolled partly or fully out of view.
                        if (wrapContentLinearLayoutManager.findFirstVisibleItemPosition() != 0) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledEvent(true));
                        } else {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledEvent(false));
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // Because of this header, adapter positions are one higher than data positions on the
            // owner's profile, which updateFavourState corrects for.
            this.adapter.addHeaderView(sendMomentView);
        }
        // The footer view is set for every profile, with or without the header.
        this.adapter.setFooterView(new EmptyFootView(this.context));
        getViewBinding().dynamicList.setAdapter(this.adapter);
        // Only these four child ids reach the child-click listener below.
        this.adapter.addChildClickViewIds(R.id.iv_item_person_more, R.id.tv_item_person_like_icon, R.id.tv_item_person_msg_icon, R.id.rl_video);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Stored before any branch so later async callbacks know which item was acted on.
                PersonalDynamicVM.this.clickedPosition = position;
                if (view.getId() == R.id.iv_item_person_more) {
                    // On the owner's profile the menu offers pin and delete; on anyone else's it
                    // offers report.
                    if (TextUtils.equals(PersonalDynamicVM.this.userId, UserManager.getInstance().getUserId())) {
                        PersonTopView personTopView = new PersonTopView(PersonalDynamicVM.this.context);
                        ((RelativeLayout) ((Activity) PersonalDynamicVM.this.context).findViewById(R.id.rl_person)).addView(personTopView);
                        personTopView.show();
                        personTopView.setMomentId(Integer.valueOf(((DynamicMomentModel) baseQuickAdapter.getItem(position)).id));
                        personTopView.setMomentTopStatus(((DynamicMomentModel) baseQuickAdapter.getItem(position)).topStatus);
                        personTopView.setCallBack(new PersonTopView.CallBack() {
                            @Override
                            public void onStatusChanged(boolean top) {
                                // Any change to pin status reloads from offset 0, because the
                                // pinned item may move in the ordering.
                                PersonalDynamicVM.this.refreshList();
                            }

                            @Override
                            public void onDelete() {
                                new PostDeleteConfirmDialog(((DynamicMomentModel) baseQuickAdapter.getItem(position)).id, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        return removeDeletedMoment();
                                    }

                                    public Unit removeDeletedMoment() {
                                        // Removes by the position captured when the menu opened,
                                        // after the delete dialog reports success.
                                        PersonalDynamicVM.this.adapter.removeAt(position);
                                        return null;
                                    }
                                }).showInActivity((Activity) PersonalDynamicVM.this.context);
                            }
                        });
                        return;
                    }
                    CommentReportView commentReportView = new CommentReportView(PersonalDynamicVM.this.context);
                    ((RelativeLayout) ((Activity) PersonalDynamicVM.this.context).findViewById(R.id.rl_person)).addView(commentReportView);
                    commentReportView.show();
                    commentReportView.setCallBack(new CommentReportView.ReportListener() {
                        @Override
                        public void onReport() {
                            // The report dialog needs a support FragmentManager, so other context
                            // types return without showing it.
                            if (!(PersonalDynamicVM.this.context instanceof AppCompatActivity)) {
                                return;
                            }
                            // Reports the profile user (userId), not the single moment, using type
                            // 5 and source 1.
                            new ReportDialog.ReportDialogBuilder(PersonalDynamicVM.this.context).setType(5).setSource(1).setTargetId(PersonalDynamicVM.this.userId).build().show(((AppCompatActivity) PersonalDynamicVM.this.context).getSupportFragmentManager(), "ReportDialog");
                        }
                    });
                    return;
                }
                if (view.getId() == R.id.tv_item_person_like_icon) {
                    // getItem may return null for an index the adapter does not hold, so the like
                    // is skipped then.
                    if (baseQuickAdapter.getItem(position) == null) {
                        return;
                    }
                    PersonalDynamicVM.this.toggleFavour((DynamicMomentModel) baseQuickAdapter.getItem(position));
                    return;
                }
                if (view.getId() == R.id.tv_item_person_msg_icon) {
                    Object item = baseQuickAdapter.getItem(position);
                    // Unlike the like and video branches, this one checks the item's type before
                    // casting it.
                    if (item instanceof DynamicMomentModel) {
                        Tracker.eventWithParams("", EventParams.withParam("Operationchang", ""));
                        PersonalDynamicVM.this.openMomentDetail((DynamicMomentModel) item);
                        return;
                    }
                    return;
                }
                if (view.getId() == R.id.rl_video) {
                    PersonalDynamicVM.this.playVideo((DynamicMomentModel) baseQuickAdapter.getItem(position));
                }
            }
        });
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the shared offset before the request, so the response handler sees a
                // non-zero offset and appends instead of replacing.
                PersonalDynamicVM.this.offset = PersonalDynamicVM.this.offset + PersonalDynamicVM.this.pageSize;
                PersonalDynamicVM.this.requestMoments(PersonalDynamicVM.this.offset, PersonalDynamicVM.this.pageSize, PersonalDynamicVM.this.userId);
            }
        });
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        getViewBinding().dynamicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * A whole-row tap opens the moment detail, but only when canClick allows it for the 500
     * interval.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!canClick(500L)) {
            return;
        }
        openMomentDetail((DynamicMomentModel) baseQuickAdapter.getItem(position));
    }

    private void openMomentDetail(DynamicMomentModel dynamicMomentModel) {
        // A moment that supports none of the three content kinds is not opened; a toast is shown
        // instead.
        if (!dynamicMomentModel.getSupport() && !dynamicMomentModel.getSupportVoice() && !dynamicMomentModel.getSupportVideo()) {
            ToastUtils.showToast(this.context, "当前版本暂不支持查看此动态，请更新版本后查看");
            return;
        }
        Tracker.eventWithParams("", EventParams.withParam("Operationchang", ""));
        // The id is stored as a String; Integer.parseInt throws NumberFormatException when it is
        // not numeric.
        int momentId = Integer.parseInt(dynamicMomentModel.id);
        // Opens the detail screen for a result with request code 11, passing the numeric moment
        // id.
        ARouter.getInstance().build("/dynamic/DynamicDetailActivity").withInt("momentId", momentId).navigation((Activity) this.context, 11);
    }

    /**
     * Resets offset to 0 so that onSuccess replaces the whole list instead of appending to it.
     */
    private void refreshList() {
        this.offset = 0;
        requestMoments(0, this.pageSize, this.userId);
    }

    private void requestMoments(int offset, int size, String userId) {
        // The request runs on the IO scheduler, and the result is handled on the main thread,
        // where views and the adapter can be touched.
        ApiClient.getInstance().getDynamicMoments(offset, size, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListResponseObserver<DynamicMomentModel>() {
            @Override
            protected void onSuccess(List<DynamicMomentModel> dataList) {
                if (dataList == null) {
                    return;
                }
                // Branches on the field, not on the offset argument, so a refresh that starts
                // while a load-more is in flight makes both replies take this path.
                if (PersonalDynamicVM.this.offset == 0) {
                    if (dataList.size() > 0) {
                        PersonalDynamicVM.this.getViewBinding().noDataLayout.setVisibility(View.GONE);
                        // A non-empty first page replaces the adapter contents and hides the
                        // no-data layout.
                        PersonalDynamicVM.this.adapter.setList(dataList);
                        return;
                    } else {
                        // An empty first page only shows the no-data layout and returns before any
                        // load-more handling.
                        PersonalDynamicVM.this.getViewBinding().noDataLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                if (dataList == null || dataList.size() == 0) {
                    // An empty later page turns load-more off, so the list stops asking for more
                    // until the load-more module is enabled again.
                    PersonalDynamicVM.this.adapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    // A non-empty later page is appended, and loadMoreComplete lets the next
                    // scroll to the end trigger another page.
                    PersonalDynamicVM.this.adapter.addData((Collection) dataList);
                    PersonalDynamicVM.this.adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void showMessage(int code, String msg) {
                super.showMessage(code, msg);
            }
        });
    }

    /**
     * Certification is checked only when liking; unliking goes straight to the request. If no
     * dialog is produced or no top activity exists, the request runs directly.
     */
    private void toggleFavour(final DynamicMomentModel dynamicMomentModel) {
        if (!canClick(500L)) {
            return;
        }
        if (!dynamicMomentModel.favourStatus) {
            Tracker.eventWithParams("", EventParams.withParam("Operationchang", ""));
            // Certified users may see a like/comment gate dialog, while others may see a prompt
            // that leads to real-name authentication.
            if (UserManager.getInstance().getRealChecked()) {
                CertifyDialog certifyDialog = CertifyDialog.MomentLikeCommentGate.Factory.onTrigger(null, null);
                if (certifyDialog != null) {
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (topActivity != null) {
                        // Confirming the dialog re-enters toggleFavour, so the click throttle and
                        // the gate check run again on that call.
                        certifyDialog.show(topActivity, "", () -> toggleFavourAfterCertify(dynamicMomentModel));
                        return;
                    }
                }
            } else {
                CertifyDialog certifyDialog = CertifyDialog.MomentUncertified.Factory.onTrigger(null, null);
                if (certifyDialog != null) {
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (topActivity != null) {
                        certifyDialog.show(topActivity, "", () -> openRealAuthForFavour());
                        return;
                    }
                }
            }
        } else {
            Tracker.eventWithParams("", EventParams.withParam("Operationchang", ""));
        }
        String momentId = dynamicMomentModel.id;
        HashMap<String, Object> map = new HashMap<>();
        map.put("", momentId);
        // The current favourStatus decides the direction: favoured calls the unfavour endpoint,
        // and not favoured calls favour and records a user click track for the profile owner.
        if (dynamicMomentModel.favourStatus) {
            ApiClient.getInstance().saveUserExtra(String.format("/moment/api/moment/%s/unfavour", momentId), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
                @Override
                protected void onSuccess(EmptyModel emptyModel) {
                    // The model changes only after the server confirms, so a failed request leaves
                    // the shown state as it was.
                    PersonalDynamicVM.this.updateFavourState(false);
                }
            });
            return;
        }
        GuideCallUserTrackManager.INSTANCE.clickTrackForUser(GuideCallUserTrackManager.INSTANCE.getTYPE_3(), this.userId);
        ApiClient.getInstance().saveUserSettings(String.format("/moment/api/moment/%s/favour", momentId), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel emptyModel) {
                PersonalDynamicVM.this.updateFavourState(true);
            }
        });
    }

    /**
     * Adapter that gives the dialog callback the Kotlin Unit-returning shape it takes.
     */
    private Unit toggleFavourAfterCertify(DynamicMomentModel dynamicMomentModel) {
        toggleFavour(dynamicMomentModel);
        return null;
    }

    private static Unit openRealAuthForFavour() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation();
        return null;
    }

    /**
     * Patches the item at clickedPosition instead of reloading the page, adding or removing one
     * from favourCount.
     */
    private void updateFavourState(boolean favoured) {
        this.adapter.getItem(this.clickedPosition).setFavourStatus(favoured);
        int count = this.adapter.getItem(this.clickedPosition).favourCount;
        if (favoured) {
            count++;
        } else {
            count--;
        }
        // When an unlike would take the count below zero, the status flag is already set, but the
        // count and redraw are skipped.
        if (count < 0) {
            return;
        }
        this.adapter.getItem(this.clickedPosition).favourCount = count;
        // clickedPosition is a data index, so the header count is added to reach the adapter
        // position; for example, data index 2 with one header redraws adapter position 3. The
        // Integer argument is a payload for a partial rebind.
        this.adapter.notifyItemChanged(this.clickedPosition + this.adapter.getHeaderLayoutCount(), Integer.valueOf(5201));
    }

    /**
     * EventBus delivers this on the main thread, so it can reload the list directly when a moment
     * is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMomentSuccessEventBus(SendMomentSuccessEvent sendMomentSuccessEvent) {
        refreshList();
    }

    /**
     * A sent comment also reloads from offset 0, as counts shown in the list may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCommentSuccessEventBus(SendCommentSuccessEvent sendCommentSuccessEvent) {
        refreshList();
    }

    /**
     * Throttled by canClick, then gated the same way as liking: certified users may see a create
     * gate, and others may see an authentication prompt.
     */
    private void publishMoment() {
        if (!canClick(500L)) {
            return;
        }
        Tracker.eventWithParams("", EventParams.withParam("Publishingportal", ""));
        if (UserManager.getInstance().getRealChecked()) {
            CertifyDialog certifyDialog = CertifyDialog.MomentCreateGate.Factory.onTrigger(null, null);
            if (certifyDialog != null) {
                // Confirming re-enters publishMoment, which checks the gate again before
                // navigating.
                certifyDialog.show((Activity) this.context, "", () -> publishAfterCertify());
                return;
            }
        } else {
            CertifyDialog certifyDialog = CertifyDialog.MomentUncertified.Factory.onTrigger(null, null);
            if (certifyDialog != null) {
                certifyDialog.show((Activity) this.context, "", () -> openRealAuthForPublish());
                return;
            }
        }
        // Reached when no dialog is produced; opens the publish screen with autoShowPicture set to
        // true.
        ARouter.getInstance().build("/mime/PublishDynamicActivity").withBoolean("autoShowPicture", true).navigation();
    }

    private Unit publishAfterCertify() {
        publishMoment();
        return null;
    }

    private static Unit openRealAuthForPublish() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation();
        return null;
    }

    /**
     * Does nothing while a call or a match call is active, or when the moment has no resources.
     */
    private void playVideo(DynamicMomentModel dynamicMomentModel) {
        if (ARouter.getInstance().navigation(ICallService.class).isInCall()) {
            return;
        }
        if (ARouter.getInstance().navigation(IMatchCallService.class).isInMatchCall()) {
            return;
        }
        if (dynamicMomentModel.resource == null || dynamicMomentModel.resource.size() <= 0) {
            return;
        }
        for (int i = 0; i < dynamicMomentModel.resource.size(); i++) {
            // Only the first resource whose type is 3 is used; its url becomes the screensaver
            // content for the video screen.
            if (dynamicMomentModel.resource.get(i).type == 3) {
                ChatVideoListModel.ScreensaverBean screensaverBean = new ChatVideoListModel.ScreensaverBean();
                screensaverBean.setContent(dynamicMomentModel.resource.get(i).url);
                // Passes the moment author's id as a string together with source 1; the loop
                // returns after the first match.
                ARouter.getInstance().build("/module_calling/ChatVideoDetailsActivity").withString("currentPersonId", "" + dynamicMomentModel.userInfo.userId).withInt("source", 1).withSerializable("screensaver", screensaverBean).navigation();
                return;
            }
        }
    }
}
