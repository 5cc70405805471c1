/*
 * Binds one feed moment to its item layout and handles every click the layout forwards through the
 * bound view holder. bind must run first: it stores the moment and the Context that later handlers
 * read, and it may attach a muted inline video player. The handlers route to other screens via
 * ARouter and send follow, like and gift requests through ApiClient or CheeseRepository. Each
 * request updates the bound moment on success and logs Tracker events labelled with source, or
 * with a fixed detail label when fromDetail is set. Gift, like, comment and chat first pass
 * real-name certification gates, and the gift, like and comment resume callbacks call their
 * handler again.
 */
package com.teldevel.module.dynamic.viewHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.lansarex.baseproject.widget.dialog.DialogItem;
import cn.lansarex.baseproject.widget.dialog.ListDialog;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.arouter.IPayService;
import cn.lansarex.commlib.call.ICallService;
import cn.lansarex.commlib.certify.CertifyChatRemindTask;
import cn.lansarex.commlib.certify.CertifyDialog;
import cn.lansarex.commlib.event.InviteEvent;
import cn.lansarex.commlib.event.StatusEvent;
import cn.lansarex.commlib.manager.AppMemory;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.GuideCallUserTrackManager;
import cn.lansarex.commlib.manager.PushPermissionManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ChatInfo;
import cn.lansarex.commlib.model.ChatVideoListModel;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;
import cn.lansarex.commlib.model.dynamic.MomentModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.routermatch.IMatchCallService;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ViewUtils;
import cn.lansarex.commlib.utils.ChatReporter;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.dialog.ConfirmDialog;
import cn.lansarex.commlib.widgets.dialog.bgmusic.PushDialog;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.teldevel.module.dynamic.adapter.PictureAdapter;
import com.teldevel.module.dynamic.databinding.ItemDynamicBinding;
import com.quavivex.base.activity.ActivityStack;
import com.quavivex.base.activity.AppContextHolder;
import com.quavivex.base.data.TaskExecutor;
import com.quavivex.video.view.SimpleExoVideoView;
import com.umeng.analytics.MobclickAgent;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class DynamicViewHolder extends BaseViewHolder {
    /**
     * Data-binding object for the item; handlers read the current moment back from it through
     * getMoment().
     */
    private final ItemDynamicBinding binding;
    public final boolean                   attached = true;
    /**
     * Same moment as the binding's, stored by bind; openVideoScreensaver, showReportDialog and
     * onLikeClick read it from here.
     */
    private       DynamicMomentModel       momentModel;
    /**
     * Set by bind; showMoreMenu and showReportDialog depend on it, so neither works before the
     * first bind.
     */
    private       Context                  context;
    /**
     * One adapter per holder, reused across binds; bind swaps its resources instead of creating a
     * new one.
     */
    private final PictureAdapter           pictureAdapter   = new PictureAdapter();
    /**
     * When true, tracking uses the fixed detail label instead of source, openDetail does nothing
     * and comment clicks skip tracking and the gate.
     */
    private       boolean                  fromDetail       = false;
    /**
     * Inline player, present only while the holder shows a position-0 moment with a type-3
     * resource; bind releases it before rebinding.
     */
    private       SimpleExoVideoView       videoView;

    /**
     * Label sent with most tracking events when the holder is not on the detail screen.
     */
    private String source;

    /**
     * Attaches the picture adapter to the inner list once and shares the caller's view pool, so
     * nested lists of many items can reuse picture views.
     */
    public DynamicViewHolder(ItemDynamicBinding binding, RecyclerView.RecycledViewPool recycledViewPool, boolean fromDetail, String source) {
        super(binding.getRoot());
        this.binding = binding;
        binding.commentList.setAdapter(pictureAdapter);
        binding.commentList.setRecycledViewPool(recycledViewPool);
        this.fromDetail = fromDetail;
        this.source = source;
    }

    /**
     * Refreshes the whole item for a new moment; pos decides whether the inline video player is
     * created.
     */
    public void bind(DynamicMomentModel bean, Context context, int pos) {
        this.binding.setMoment(bean);
        this.binding.setViewHolder(this);
        this.pictureAdapter.replaceResources(bean.resource);
        // Forces the bound values onto the views now rather than on the next frame, so a recycled
        // item never shows the previous moment.
        this.binding.executePendingBindings();
        this.context = context;
        this.momentModel = bean;
        // bottomStatus true hides the divider under the item; false shows it.
        if (bean.bottomStatus) {
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.divider.setVisibility(View.VISIBLE);
        }

        // The player of an earlier bind is taken out and released first.
        if (videoView != null) {
            binding.bottomLayout.removeView(videoView);
            videoView.release();
            videoView = null;
        }
        // Only the item at position 0 gets an inline muted video player, using the first type-3
        // resource. The player gets a copy of bottomLayout's LayoutParams.
        if (pos == 0 && bean.resource != null && bean.resource.size() > 0) {
            for (int i = 0; i < bean.resource.size(); i++) {
                if (bean.resource.get(i).type == 3) {
                    videoView = new SimpleExoVideoView(context);
                    videoView.setMute(true);
                    ViewGroup.LayoutParams layoutParams = binding.bottomLayout.getLayoutParams();
                    ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(layoutParams);
                    videoView.setLayoutParams(vp);
                    binding.bottomLayout.addView(videoView);
                    videoView.playVideo(bean.resource.get(i).url, null);
                    // Leaves bind at the first video, so at most one player is created even when
                    // several type-3 resources exist.
                    return;
                }
            }
        }
    }

    /**
     * Joins the room from the moment's roomInfo, converting the numeric room id to a String.
     */
    public void joinRoom(View view) {
        ChatRoomManager.getInstance().joinRoom(String.valueOf(binding.getMoment().roomInfo.roomId), null);
    }

    public void openPersonalPage(View view) {
        ARouter.getInstance()
                .build("/minemodule/personal/PersonalActivity")
                .withString("currentPersonId", String.valueOf(binding.getMoment().userInfo.userId))
                .navigation();
    }

    /**
     * Does nothing while a call is ringing or a match is running. Otherwise it fetches the moment
     * again by id and opens the voice screen.
     */
    public void onVoiceClick(View view) {
        if (ARouter.getInstance().navigation(ICallService.class).isRinging()) {
            return;
        }

        if (ARouter.getInstance().navigation(IMatchCallService.class).isMatching()) {
            return;
        }
        Tracker.eventWithParams("gO5dcrLpo7mmiseT",
                EventParams.withParam("Playentry",
                        fromDetail ? "动态详情" : source));
        // Integer.parseInt throws NumberFormatException when the moment id is not a decimal int,
        // so the request would never start. The voice screen opens on success and on error alike.
        ApiClient.getInstance().getDynamicMoment(Integer.parseInt(binding.getMoment().id)).subscribe(
                response -> openVoiceActivity(response),
                e -> openVoiceActivityOnError(e)
        ).isDisposed();
    }

    /**
     * Passes the response body as the "model" extra.
     */
    private static void openVoiceActivity(Response<?> response) throws Exception {
        ARouter.getInstance().build("/Voice/VoiceActivity").withObject("model", response.body()).navigation();
    }

    /**
     * Opens the voice screen with no model when the fetch fails.
     */
    private static void openVoiceActivityOnError(Throwable e) throws Exception {
        ARouter.getInstance().build("/Voice/VoiceActivity").navigation();
    }

    /**
     * Same ringing and matching guards as onVoiceClick. It then opens the video detail screen with
     * the URL of the first type-3 resource; with none, nothing happens.
     */
    public void openVideoScreensaver(View view) {
        if (ARouter.getInstance().navigation(ICallService.class).isRinging()) {
            return;
        }

        if (ARouter.getInstance().navigation(IMatchCallService.class).isMatching()) {
            return;
        }

        if (momentModel.resource != null && momentModel.resource.size() > 0) {
            for (int i = 0; i < momentModel.resource.size(); i++) {
                //视频
                if (momentModel.resource.get(i).type == 3) {
                    ChatVideoListModel.ScreensaverBean screensaver = new ChatVideoListModel.ScreensaverBean();
                    screensaver.setContent(momentModel.resource.get(i).url);
                    ARouter.getInstance()
                            .build("/module_calling/ChatVideoDetailsActivity")
                            .withString("currentPersonId", binding.getMoment().userInfo.userId + "")
                            .withInt("source", 1)
                            .withSerializable("screensaver", screensaver)
                            .navigation();
                    break;
                }
            }
        }
    }

    /**
     * Opens the detail screen, except when already on it.
     */
    public void openDetail(View view) {

        if (fromDetail) {
            return;
        }
        Tracker.eventWithParams("TVl9HUnW7vc3vQN8",
                EventParams.withParam("Operationchang", source));
        // The route below is built without extras, so the moment is handed to the detail screen
        // only through this static field, overwriting whatever an earlier click stored.
        DynamicMomentModel.model = binding.getMoment();
        LogUtils.info(DynamicViewHolder.class.getSimpleName(),
                "save DynamicMomentModel to static:" +
                        DynamicMomentModel.model.toString());
        ARouter.getInstance()
                .build("/dynamic/DynamicDetailActivity")
                .navigation();
    }

    public void showUnsupportedTip(View v) {
        Toast.makeText(v.getContext(), "当前版本暂不支持查看此动态，请更新版本后查看", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the video detail screen with the moment's screensaver content, using the same extras
     * as openVideoScreensaver.
     */
    public void openScreensaverDetail(View view) {
        ChatVideoListModel.ScreensaverBean screensaver = new ChatVideoListModel.ScreensaverBean();
        screensaver.setContent(binding.getMoment().screensaver.getContent());
        ARouter.getInstance()
                .build("/module_calling/ChatVideoDetailsActivity")
                .withString("currentPersonId", binding.getMoment().userInfo.userId + "")
                .withInt("source", 1)
                .withSerializable("screensaver", screensaver)
                .navigation();
    }

    /**
     * Sends a follow request from the current user to the moment's author. On success the author
     * is marked as followed and a sticky StatusEvent is posted.
     */
    public void follow(View view) {
        Tracker.eventWithParams("0cJujuaNH5lQmmm8",
                EventParams.withParam("Followinto",
                        fromDetail ? "动态详情" : source));
        // Marks the moment as changed before the request, so the flag stays set even if the
        // request fails.
        binding.getMoment().isChanged = true;
        HashMap<String, Object> user = new HashMap<>(4);
        user.put("userId", UserManager.getInstance().getUserId());
        user.put("toUserId", binding.getMoment().userInfo.userId);
        ApiClient.getInstance().submitForm(user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel emptyModel) {
                ToastUtils.show("关注成功");
                binding.getMoment().userInfo.setIsFocus(1);
                // Moves only the sticky post onto an io thread; the toast and the isFocus update
                // above stay on the main thread.
                Observable.just(this).observeOn(Schedulers.io())
                        .subscribe(this::postStatusEvent).isDisposed();
            }

            private void postStatusEvent(Object it) throws Exception {
                EventBus.getDefault().postSticky(new StatusEvent(true, String.valueOf(binding.getMoment().userInfo.userId)));
            }
        });

        // Checked right after subscribing, so the push dialog can appear before the follow request
        // finishes.
        if (PushPermissionManager.getInstance(AppContextHolder.context).canPush(false)) {
            new PushDialog(view.getContext()).show();
        }
    }

    /**
     * Shows a one-item list whose only entry opens the report flow; closing the list in any way
     * logs a tracking event.
     */
    public void showMoreMenu(View view) {
        List<DialogItem> items = new ArrayList<>();
        items.add(new DialogItem("举报动态", this::onReportClick));
        ListDialog listDialog = new ListDialog(context, items, new ListDialog.DismissCallback() {
            @Override
            public void onDismissed() {
                Tracker.event("FlYVzQjRXAC3mlru");

            }
        });
        listDialog.show();
    }

    private void onReportClick(View view) {
        showReportDialog();
    }

    /**
     * The report dialog needs a FragmentManager, so with a non-AppCompatActivity context nothing
     * happens, not even the tracking event.
     */
    private void showReportDialog() {
        if (!(context instanceof AppCompatActivity)) {
            return;
        }

        EventParams params = new EventParams();
        params.put("Reportinto", "动态举报");
        Tracker.eventWithParams("6QEuyLlJCkpo8rbZ",params);

        new ReportDialog.ReportDialogBuilder(context)
                .setType(6)
                .setSource(3)
                .setTargetId(momentModel.id)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), "ReportDialogs");
    }

    /**
     * Sends a heart gift to the author after working out a content label, passing the
     * certification gate and, once, a confirmation dialog.
     */
    public void onGiftClick(View view) {
        MobclickAgent.onEvent(AppContextHolder.context, "click_beat");

        List<MomentModel.ResourceEntity> resources = binding.getMoment().resource;
        String contentType = "";

        // The label depends only on the first resource. Example: a first resource of type 1 with
        // empty content gives the image-only label, and type 1 with text gives the text-plus-image
        // label. Types other than 1, 2 and 3 leave it empty, and no resources at all give the text
        // label.
        if (resources != null && !resources.isEmpty()) {
            if (resources.get(0).type == 1) {
                if (TextUtils.isEmpty(binding.getMoment().content))
                    contentType = "图片";
                else {
                    contentType = "文字+图片";
                }
            } else if (resources.get(0).type == 2) {
                contentType = "语音条";
            } else if (resources.get(0).type == 3) {
                contentType = "视频";
            }
        } else {
            contentType = "文字";
        }
        Tracker.eventWithParams("TDNM7JXvIETidMEu",
                EventParams.withParam("Hearinto",
                        fromDetail ? "动态详情" : source)
                        .put("Dynamictype", contentType));

        // On the detail screen a second event is logged in addition to the one above.
        if(fromDetail){
            Tracker.eventWithParams("ExsOy5rlUn9SYfL1",
                    EventParams.withParam("Hearinto","动态详情")
                            .put("Dynamictype",contentType));
        }

        //已实名认证
        if (UserManager.getInstance().getRealChecked()) {
            // A dialog is shown only when the factory returns one and a top activity exists;
            // otherwise the code falls through and sends the gift.
            CertifyDialog dialog = CertifyDialog.HeartbeatEntry.Factory.onTrigger(null,
                    null);
            if (dialog != null) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    // Accepting calls onGiftClick again, so the gate factory is asked once more
                    // before the gift goes out.
                    dialog.show(activity, "动态-点击礼物", () -> resumeGift(view));
                    return;
                }
            }
        } else {
            //未实名认证
            CertifyDialog dialog = CertifyDialog.HeartbeatUncertified.Factory.onTrigger(null,
                    null);
            if (dialog != null) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    dialog.show(activity, "动态-点击心动", () -> openRealMeAuthFromGift());
                    return;
                }
            }
        }
        //免费心动是否有剩余次数
        if (AppMemory.INSTANCE.getCachedInt() > 0) { //今天还有免费送心动机会
            sendHeart(view, null);
        } else if (UserManager.getInstance().isNeedShowHeartDialog()) {
            // The flag is cleared before the dialog is shown, so the confirmation appears once
            // even if the user cancels it.
            UserManager.getInstance().setNeedShowHeartDialog(false);
            Tracker.eventWithParams(
                    "pLOgarOV2ufXCUAp",
                    EventParams
                            .withParam("Hearinto", !fromDetail ? source : "动态详情")
                            .put("Dynamictype", contentType)
            );
            final String finalContentType = contentType;
            // Casts the view's context to Activity, so this branch needs the view to live directly
            // in an Activity.
            new ConfirmDialog(R.string.tip, R.string.send_heart_gift)
                    .setPositiveButton(R.string.confirm, () -> sendHeartGift(finalContentType, view))
                    .setNegativeButton(R.string.cancel, () -> trackHeartGift(finalContentType))
                    .show(((Activity) view.getContext()));
        } else {//当免费心动已使用完则直接发送心动礼物
            sendHeart(view, null);
        }
    }

    /**
     * The Unit-returning helpers below return null to satisfy the Kotlin function types the
     * dialogs expect.
     */
    private Unit resumeGift(View view) {
        onGiftClick(view);
        return null;
    }

    private static Unit openRealMeAuthFromGift() {
        ARouter.getInstance()
                .build("/mine/RealMeAuthActivity")
                .navigation();
        return null;
    }

    /**
     * Confirm path: logs the confirmation and sends the gift.
     */
    private Unit sendHeartGift(String contentType,View view) {
        Tracker.eventWithParams(
                "sicS0NWbYDXBZIqu",
                EventParams
                        .withParam("Hearinto", !fromDetail ? source : "动态详情")
                        .put("Dynamictype", contentType)
        );
        sendHeart(view, null);
        return null;
    }

    /**
     * Cancel path: only logs the refusal; no gift is sent.
     */
    private Unit trackHeartGift(String contentType) {
        Tracker.eventWithParams(
                "loMgd55gkemCga6V",
                EventParams
                        .withParam("Hearinto", !fromDetail ? source : "动态详情")
                        .put("Dynamictype", contentType)
        );
        return null;
    }

    /**
     * Posts InviteEvent before the request, so it fires even if the gift fails. The dialog
     * parameter is not read.
     */
    private void sendHeart(View view, Dialog dialog) {
        EventBus.getDefault().post(new InviteEvent());
        CheeseRepository.getInstance().giftReward(String.valueOf(binding.getMoment().userInfo.userId), 1)
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel bean) {
                        //免费心动
                        if (AppMemory.INSTANCE.getCachedInt() > 0) {
                            if (AppMemory.INSTANCE.getCachedInt() == 1) {
                                ToastUtils.show("发送成功，今日免费次数已用尽明日再来");
                            }
                            if (AppMemory.INSTANCE.getCachedInt() > 1) {
                                ToastUtils.show(String.format("发送成功，今日还可以免费心动%s次", AppMemory.INSTANCE.getCachedInt() - 1));
                            }
                            //设置免费心动次数减去1
                            AppMemory.INSTANCE.setCachedInt(AppMemory.INSTANCE.getCachedInt() - 1);
                        }

                        Tracker.setGlobalParam("beckoning", 1);
                        //延时更新心动状态
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.getMoment().userInfo.setCardiacStatus(1);
                            }
                        }, 1000);
                        //播放心动动画
                        playBeckoningAnimation(binding.effectView1);
                        ChatReporter.getInstance().report(ChatInfo.ChatSource.OutRoomGift, UserManager.getInstance().getUserId(), String.valueOf(binding.getMoment().userInfo.userId));
                    }

                    @Override
                    public void showMessage(int code, String message) {
                        Activity activity = ViewUtils.getActivity(view);
                        // Error code 15003 opens the pay dialog on the top activity, but only if
                        // the view can be traced to an Activity and the pay service is found. Any
                        // other code gets the default message handling.
                        if (code == 15003 && activity != null) {
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            if (topActivity != null) {
                                IPayService payService = ARouter.getInstance().navigation(IPayService.class);
                                if (payService != null) payService.showPayDialog(topActivity, "动态心动");
                            }
                        } else {
                            super.showMessage(code, message);
                        }
                    }
                });
    }

    /**
     * Decodes the bundled SVGA asset and plays it once on the given view. The empty onError means
     * a failed decode leaves the view as it was.
     */
    public void playBeckoningAnimation(SVGAImageView view) {
        SVGAParser svgaParser = new SVGAParser(view.getContext());
        svgaParser.decodeFromAssets("beckoning.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoItem) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoItem);
                view.setImageDrawable(svgaDrawable);
                view.setLoops(1);
                view.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Opens a private chat with the author after two gates: the current user must be certified,
     * then the author must be.
     */
    public void onChatClick(View view) {
        DynamicMomentModel.UserInfoEntity userInfoEntity = binding.getMoment().userInfo;
        //当前登录用户是否实名
        if (!UserManager.getInstance().getRealChecked()) {
            //当前用户未实名，提示进行实名认证
            CertifyDialog dialog = CertifyDialog.PrivateChatUncertified.Factory.onTrigger(
                    userInfoEntity.nickName,
                    userInfoEntity.avatar
            );
            // Once a dialog exists the method returns even when no top activity is found, so the
            // chat does not open in that case.
            if (dialog != null) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    dialog.show(activity, "动态-点击私聊", () -> openRealMeAuthFromChat());
                }
                return;
            }
        } else {
            if (!userInfoEntity.realChecked) {
                //对方未实名
                CertifyDialog dialog = CertifyDialog.PrivateChatTargetUncertified.Factory.onTrigger(
                        userInfoEntity.nickName,
                        userInfoEntity.avatar);
                if (dialog != null) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        // Accepting queues a CertifyChatRemindTask for the author instead of
                        // opening the chat.
                        dialog.show(activity,
                                "动态-点击私聊", () -> submitCertifyInfo(userInfoEntity));
                    }
                    return;
                }
            }
        }
        // Type 1 chat keyed by the author's id, with Dynamic as the source type.
        ChatInfo userInfo = new ChatInfo();
        userInfo.setType(1);
        userInfo.setId(String.valueOf(binding.getMoment().userInfo.userId));
        userInfo.setChatName(binding.getMoment().userInfo.nickName);
        userInfo.setSource(ChatInfo.SourceType.Dynamic);
        userInfo.setMsgFromSource(ChatInfo.ChatSource.Default);
        ARouter.getInstance()
                .build("/module_chat/messageActivity")
                .withSerializable("chatInfo", userInfo)
                .navigation();
    }

    private static Unit openRealMeAuthFromChat() {
        ARouter.getInstance()
                .build("/mine/RealMeAuthActivity")
                .navigation();
        return null;
    }

    private static Unit submitCertifyInfo(DynamicMomentModel.UserInfoEntity userInfoEntity) {
        TaskExecutor.INSTANCE.execute(
                new CertifyChatRemindTask(String.valueOf(userInfoEntity.userId))
        );
        return null;
    }

    /**
     * Off the detail screen, logs the click and, for certified users only, shows the like/comment
     * gate first. On the detail screen it reaches openDetail, which returns at once, so nothing
     * happens.
     */
    public void onCommentClick(View view) {
        if (!fromDetail) {
            Tracker.eventWithParams("TZaVoEL4wt706GUT",
                    EventParams.withParam("Operationchang", source));
            //已实名认证
            if (UserManager.getInstance().getRealChecked()) {
                CertifyDialog dialog = CertifyDialog.MomentLikeCommentGate.Factory.onTrigger(
                        null,
                        null
                );
                if (dialog != null) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        dialog.show(activity, "动态-点击评论", () -> resumeComment(view));
                        return;
                    }
                }

            }
        }
        openDetail(view);

    }

    /**
     * Re-enters onCommentClick, so tracking and the gate run again before the detail screen opens.
     */
    private Unit resumeComment(View view) {
        onCommentClick(view);
        return null;
    }


    /**
     * Toggles the like: the not-liked branch plays the animation and logs before the gate, and the
     * liked branch only logs a different event.
     */
    public void onLikeClick(View view) {
        if (!binding.getMoment().favourStatus) {
            playBeckoningAnimation(binding.effectView2);
            Tracker.eventWithParams("L50VRSxvgqXYRVdo",
                    EventParams.withParam("Operationchang", !fromDetail ? source : "动态详情"));
            //已实名认证
            if (UserManager.getInstance().getRealChecked()) {
                CertifyDialog dialog = CertifyDialog.MomentLikeCommentGate.Factory.onTrigger(
                        null,
                        null
                );
                if (dialog != null) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        dialog.show(activity, "动态-点赞", () -> resumeLike(view));
                        return;
                    }
                }
            } else {
                //未认证
                CertifyDialog dialog = CertifyDialog.MomentUncertified.Factory.onTrigger(
                        null,
                        null
                );
                if (dialog != null) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        dialog.show(activity, "动态-点赞", () -> openRealMeAuthFromLike());
                        return;
                    }
                }
            }
        } else {
            Tracker.eventWithParams("GVEjPflCYNxm2MXv",
                    EventParams.withParam("Operationchang", !fromDetail ? source : "动态详情"));
        }
        if (!binding.getMoment().favourStatus) {
            // The guide-call click is recorded only when liking, not when unliking.
            GuideCallUserTrackManager.INSTANCE.clickTrackForUser(GuideCallUserTrackManager.INSTANCE.getTYPE_3(), momentModel.userInfo.userId + "");
        }
        binding.getMoment().isChanged = true;
        // The path follows the current state. Example: id "42" not yet liked gives
        // "/moment/api/moment/42/favour", and once liked it gives the unfavour path.
        String url = String.format(binding.getMoment().favourStatus ? "/moment/api/moment/%s/unfavour" : "/moment/api/moment/%s/favour", binding.getMoment().id);
        HashMap<String, Object> user = new HashMap<>(4);
        user.put("id", binding.getMoment().id);
        ApiClient.getInstance().saveUserSettings(url, user).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel bean) {
                if (!binding.getMoment().favourStatus) {
                    Tracker.setGlobalParam("thumbs-up", 1);
                }
                // The status is flipped first, so the count step below sees the new state.
                // Example: count 5 and not liked becomes liked with count 6, and unliking from 6
                // gives 5.
                binding.getMoment().setFavourStatus(!binding.getMoment().favourStatus);
                binding.getMoment().setFavourCount(binding.getMoment().favourCount += binding.getMoment().favourStatus ? 1 : -1);
            }
        });
    }

    /**
     * Re-enters onLikeClick, so the animation and like tracking play again before the request is
     * sent.
     */
    private Unit resumeLike(View view) {
        onLikeClick(view);
        return null;
    }

    private static Unit openRealMeAuthFromLike() {
        ARouter.getInstance().build("/mine/RealMeAuthActivity").navigation();
        return null;
    }
}
