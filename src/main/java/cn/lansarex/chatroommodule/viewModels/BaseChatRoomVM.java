/*
 * Drives a room screen. initView creates the effect fragment, the red envelope holder and the gift
 * request thread, then registers this object for room messages with RoomManager and for seat
 * changes with RoomSeatManager, both for as long as the root view's lifecycle lasts. setRoomInfo
 * makes its model the current room, joins the TRTC room or reloads the seats, and fetches the
 * below-stage users, the largest gifts and the red packets. Seat callbacks and handleMessage turn
 * seat changes and room events into protected hooks that each room mode overrides. Gifts are
 * passed to the request thread, which calls back giveGiftThreadRequest. finishRoom clears
 * RoomManager's state, and onDestroy stops the thread and the animator.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.dialog.RoomBottomMoreDialog;
import cn.lansarex.chatroommodule.models.BaseChatRoomMessageModel;
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel;
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel;
import cn.lansarex.chatroommodule.models.MicQueueModel;
import cn.lansarex.chatroommodule.models.gift.GiveGiftParameter;
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMode;
import cn.lansarex.chatroommodule.provider.RoomManager;
import cn.lansarex.chatroommodule.provider.RoomSeatManager;
import cn.lansarex.chatroommodule.viewModels.adapters.ChatRoomMsgAdapter;
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestParameter;
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestThread;
import cn.lansarex.chatroommodule.views.ChatRoomEffectFragment;
import cn.lansarex.chatroommodule.views.dialogs.DialogFollowMasterFragment;
import cn.lansarex.chatroommodule.views.dialogs.DialogUserInfo;
import cn.lansarex.chatroommodule.views.dialogs.InviteToMicDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomBgDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomBottomDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomCompileDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomInputPanelDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomModeDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomNoticeDialog;
import cn.lansarex.chatroommodule.views.dialogs.RoomSettingDialog;
import cn.lansarex.chatroommodule.widget.ChatRoomSettingView;
import cn.lansarex.chatroommodule.widget.RedEnvelopeHolder;
import cn.lansarex.commlib.databinding.ViewChatRoomTopMoreBinding;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.DressProperties;
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem;
import cn.lansarex.commlib.model.chatRoom.ChatRoomADGuideWatchUIModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift;
import cn.lansarex.commlib.model.chatRoom.MsgModel;
import cn.lansarex.commlib.model.chatRoom.RoomLotteryResultBody;
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.room.RoomInfo;
import cn.lansarex.commlib.room.TrtcRoomManager;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.ChatRoomTopMoreView;
import cn.lansarex.commlib.widgets.dialog.report.ReportDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.quavivex.base.data.GsonHolder;
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketListBean;
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketResultBean;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the room screens' view models. It joins the voice room for the room it is given, keeps
 * the seats in step through RoomSeatManager, turns room messages into the msgEvent hooks below,
 * sends text and gifts, and opens the room's dialogs. Each room mode overrides the hooks to draw
 * its own seats.
 */
public abstract class BaseChatRoomVM<V extends ViewDataBinding> extends BaseViewModel<V> implements IBaseChatRoomVM,
        RoomManager.MessageHandler, RoomSeatManager.RoomSeatChangeListener, DialogUserInfo.UserInfoDialogCallBack,
        GiveGiftRequestThread.GiveGiftRequestThreadCallBack, InviteToMicDialog.AcceptListener,
        RoomInputPanelDialog.onInputListener {

    /**
     * Result of a request made on a room's behalf, such as the music status upload.
     */
    public interface Callback {
        /**
         * Called once the request has succeeded.
         */
        void onSuccess();

        /**
         * Called with the server's message when the request fails.
         */
        void onError(String errorMsg);
    }

    /**
     * Told whether the request for a seat has gone through.
     */
    public interface OnMicJoinCallback {
        /**
         * userMicJoin calls this after the server accepts the request for a seat.
         */
        void onJoinSuccess();

        /**
         * userMicJoin passes the server's numeric code as a string; the default ignores the
         * failure.
         */
        default void onFailure(String code, String errorMsg) {
        }
    }

    /**
     * The hosting screen, told when the room ends or changes its mode.
     */
    public interface ChatRoomVMListener {
        //退出房间
        void finishRoom();

        //房间模式变更
        void changeRoomMode(ChatRoomModel chatRoomModel);
    }

    //房间所在页面
    public Fragment fragment;
    //当前房间
    public ChatRoomModel chatRoomModel;
    //房间名称、标签，房间设置里编辑
    public String roomName;
    public String roomTagId;
    //是否有对话框显示中
    public boolean isHasDialogShow;
    //是否从悬浮窗恢复
    protected boolean isFromFloat;
    //是否从假面匹配进入
    protected boolean isFromMasquerade;
    //关注房主的提示是否等待显示
    protected boolean needShowFollowMasterDialog;
    //公屏是否在自动滚动
    protected boolean mShouldScroll;
    /**
     * Created once by setChatMsg and reused when setRoomInfo runs again for another room.
     */
    protected ChatRoomMsgAdapter mChatRoomMsgAdapter;
    /**
     * Created in initView; gift effects are only queued while it is added to a fragment manager.
     */
    protected ChatRoomEffectFragment effectFragment;
    /**
     * handleMessage's red envelope cases call it without a check, so it has to exist before room
     * messages arrive; initView creates it before registering the handler.
     */
    protected RedEnvelopeHolder redEnvelopeHolder;
    //送礼参数与送礼线程
    protected GiveGiftRequestParameter giftRequestParameter;
    /**
     * Started in initView and interrupted in onDestroy; a null thread makes
     * startRequestGiveGiftThread drop the request.
     */
    protected GiveGiftRequestThread giftRequestThread;
    //麦位列表，0 号为主持人麦
    protected List<RoomMicModel> roomMicModelList = new ArrayList<>();
    //免费礼物视图
    protected View freeGiftView;
    /**
     * Wrap-content params pinned to the bottom-right corner, set up in initView.
     */
    protected RelativeLayout.LayoutParams freeGiftlayoutParams;
    //芝士币余额
    protected String mCheeseCoinCount;
    //等待播放的进房动画
    protected final List<ChatRoomUserInfoModel> joinUserList = new ArrayList<>();

    /**
     * When null, finishRoom finishes the activity itself.
     */
    private ChatRoomVMListener chatRoomVMListener;
    /**
     * The value last passed to muteAllRemoteAudio; voiceIconClick flips it.
     */
    private boolean mute;
    /**
     * Built on the first spin and reused afterwards.
     */
    private ObjectAnimator musicIconAnimator;
    /**
     * The next page to request. It starts at 1 and only advances after a non-null page arrives.
     */
    private int offlineMicPage = 1;
    /**
     * Page size of the below-stage user list.
     */
    private static final int OFFLINE_MIC_LIMIT = 20;

    /**
     * The hosting fragment, handed over before initView so the views can follow its lifecycle.
     */
    public void initFragment(Fragment fragment) {
        // The base class is handed the fragment first, and the copy kept here is used by the room
        // modes.
        super.initFragment(fragment);
        this.fragment = fragment;
    }

    public void setChatRoomVMListener(ChatRoomVMListener chatRoomVMListener) {
        this.chatRoomVMListener = chatRoomVMListener;
    }

    public void setFromFloat(boolean fromFloat) {
        isFromFloat = fromFloat;
    }

    public void setFromMasquerade(boolean fromMasquerade) {
        isFromMasquerade = fromMasquerade;
    }

    @Override
    public void initView() {
        super.initView();
        // A fresh effect fragment; it is used only after a room mode adds it to the screen.
        effectFragment = ChatRoomEffectFragment.newInstance();
        // Messages from the red envelope flow are shown as toasts.
        redEnvelopeHolder = new RedEnvelopeHolder(context, message -> ToastUtils.show(context, message));
        freeGiftlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        freeGiftlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        freeGiftlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The callback is set before start, so the thread has this object as its target from its
        // first run.
        giftRequestThread = new GiveGiftRequestThread();
        giftRequestThread.initGiveGiftRequestThread(this);
        giftRequestThread.start();
        View root = getViewBinding().getRoot();
        // RoomManager adds the handler once the root is attached and removes it when the root's
        // lifecycle is destroyed.
        RoomManager.RoomStateHolder.registerMessageHandler(root, this);
        // The seat listener follows the same root lifecycle; onDestroy also removes it directly.
        RoomSeatManager.INSTANCE.addListenerWhenAttached(root, this);
    }

    /**
     * Hook for room modes; the base loads its data in setRoomInfo.
     */
    public void initData() {
    }

    /**
     * Shows the room: its model becomes the current room, the chat list is set up and the voice
     * room is joined. isRestore is true when the screen comes back from the floating window and
     * the voice room is already joined.
     */
    public void setRoomInfo(ChatRoomModel chatRoomModel, boolean isRestore, boolean isRestoreMainView) {
        // A null model leaves the screen as it was.
        if (chatRoomModel == null) return;
        this.chatRoomModel = chatRoomModel;
        roomName = chatRoomModel.getRoomName();
        roomTagId = chatRoomModel.getRoomTagId();
        // This compares references, so the same model object, such as on a restore, does not
        // register the group message listener again.
        if (RoomManager.RoomStateHolder.getRoomLiveData().getValue() != chatRoomModel) {
            RoomManager.INSTANCE.setCurrentRoom(chatRoomModel);
        }
        setChatMsg();
        // On a fresh entry the voice room is joined and the seats load after that succeeds; on a
        // restore the room is already joined and only the seats are reloaded.
        if (!isRestore) {
            initVoiceRoom();
        } else {
            RoomSeatManager.INSTANCE.loadMicList(0);
        }
        // The below-stage list is cleared and reloaded from its first page for each room that is
        // shown.
        clearOffLineMicList();
        offlineMicPage = 1;
        loadOfflineMicList(true);
        // These requests run on every call, including restores.
        fetchMaxGifts();
        if (redEnvelopeHolder != null) {
            // The red packet API takes the room id as an int.
            redEnvelopeHolder.fetchRedPacketList(NumberUtils.parseInt(chatRoomModel.getRoomId()));
        }
    }

    /**
     * Creates the public chat list's adapter; each room mode puts it in its own list.
     */
    protected void setChatMsg() {
        // Null-guarded so repeated setRoomInfo calls keep one adapter.
        if (mChatRoomMsgAdapter == null) {
            mChatRoomMsgAdapter = new ChatRoomMsgAdapter(context, this);
        }
    }

    /**
     * Joins the TRTC room as audience, then loads the seats.
     */
    protected void initVoiceRoom() {
        // The steps run in order: init with the context, prepare the room with its name and cover,
        // start the service, then enter.
        TrtcRoomManager trtcRoomManager = TrtcRoomManager.getInstance();
        trtcRoomManager.init(context);
        RoomInfo.RoomParam param = new RoomInfo.RoomParam();
        param.roomName = getRoomName();
        param.coverUrl = getRoomCover();
        trtcRoomManager.prepareRoom(NumberUtils.parseInt(getRoomId()), param);
        trtcRoomManager.startService();
        // Role 21 enters as audience, which matches the role RoomStateHolder starts with.
        trtcRoomManager.enterRoom(NumberUtils.parseInt(getRoomId()), 21, (code, msg) -> {
            // Code 0 is success, and only then are the seats loaded; otherwise the message, if
            // any, is shown.
            if (code == 0) {
                RoomSeatManager.INSTANCE.loadMicList(0);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(context, msg);
            }
        });
    }

    //<editor-fold desc="麦位">

    @Override
    public void onSeatLoaded() {
        // A new list over the same seat models: adding or removing seats in the manager's list
        // does not change it, while edits to a seat show in both.
        roomMicModelList = new ArrayList<>(RoomSeatManager.INSTANCE.getMicList());
        initShowMicList(roomMicModelList);
    }

    @Override
    public void onUserJoinMic(int index, ChatRoomMsgJoinMicUserModel joinMicUserModel) {
        // The index is a position in RoomSeatManager's list; an index outside it is ignored.
        RoomMicModel micModel = micAt(index);
        if (micModel == null) return;
        // A message without a seat number takes the seat's own micIndex, so the String hook always
        // gets one.
        if (joinMicUserModel.micIndex == null) joinMicUserModel.micIndex = micModel.getMicIndex();
        joinMicUser(joinMicUserModel, micModel);
    }

    @Override
    public void onUserLeaveMic(int index, ChatRoomMsgJoinMicUserModel leaveMicUserModel) {
        RoomMicModel micModel = micAt(index);
        if (micModel == null) return;
        // The leaving user is put back on the seat for the hook, so removeMicUser can read who
        // left, and is cleared afterwards.
        micModel.setUserInfo(leaveMicUserModel.userInfo);
        // The count is taken while this seat still holds the user, so it includes the leaver.
        // Example: three seats held, one of them this seat's, gives 3.
        int userSize = 0;
        for (RoomMicModel model : RoomSeatManager.INSTANCE.getMicList()) {
            if (model.getUserInfo() != null) userSize++;
        }
        removeMicUser(micModel.getMicIndex(), micModel, false, userSize);
        micModel.setUserInfo(null);
    }

    @Override
    public void onUserMoved(int fromIndex, int toIndex, ChatRoomMsgJoinMicUserModel joinMicUserModel) {
        RoomMicModel from = micAt(fromIndex);
        // A move to the same index skips the removal and only redraws the seat as joined.
        if (from != null && fromIndex != toIndex) {
            from.setUserInfo(joinMicUserModel.userInfo);
            // isChangeUserInfo true and a size of 0 tell the hook this is a move rather than a
            // departure.
            removeMicUser(from.getMicIndex(), from, true, 0);
            from.setUserInfo(null);
        }
        // The target seat is drawn through the normal join path.
        onUserJoinMic(toIndex, joinMicUserModel);
    }

    @Override
    public void onMicChanged(int index, RoomMicModel micModel) {
        // The seat model carries the new state; only its micIndex and the model reach the hook.
        changeMicStatus(micModel.getMicIndex(), micModel);
    }

    @Override
    public void onMaxGiftUpdated(int index) {
    }

    @Override
    public void onAudioVolumeChanged(int index) {
        RoomMicModel micModel = micAt(index);
        // The volume is read from the seat model that the manager updated.
        if (micModel != null) updateMicVolume(micModel.getMicIndex(), micModel, micModel.getAudioVolume());
    }

    private RoomMicModel micAt(int index) {
        List<RoomMicModel> micList = RoomSeatManager.INSTANCE.getMicList();
        // Bounds-checked lookup. With 9 seats, index 9 or -1 gives null.
        return index >= 0 && index < micList.size() ? micList.get(index) : null;
    }

    /**
     * The seats as loaded: seat 0 is the host seat, the rest are the other seats.
     */
    protected void initShowMicList(List<RoomMicModel> roomMicModels) {
        // A null or empty seat list draws nothing and leaves the bottom controls as they were.
        if (roomMicModels == null || roomMicModels.isEmpty()) return;
        showMasterMic(roomMicModels.get(0));
        showOtherMicList(roomMicModels);
        setBottomControlBtn();
    }

    protected void showMasterMic(RoomMicModel model) {
    }

    protected void showOtherMicList(List<RoomMicModel> roomMicModels) {
    }

    protected void updateMasterMicView(ChatRoomUserInfoModel model) {
    }

    protected void updateOtherMicView(RoomMicModel otherMic) {
    }

    /**
     * A user took a seat; the String form is the older one that only names the seat.
     */
    protected void joinMicUser(ChatRoomMsgJoinMicUserModel joinMicUserModel, RoomMicModel micModel) {
        // With no message the seat's micIndex is used, and null is passed when both are missing.
        joinMicUser(joinMicUserModel == null ? (micModel == null ? null : micModel.getMicIndex()) : joinMicUserModel.micIndex, micModel);
    }

    protected void joinMicUser(String micIndex, RoomMicModel micModel) {
    }

    protected void removeMicUser(String micIndex, RoomMicModel micModel, boolean isChangeUserInfo, int userSize) {
    }

    protected void removeAllMicUser() {
    }

    protected void changeMicStatus(String micIndex, RoomMicModel micModel) {
    }

    protected void incrementMicHeartbeat(String micIndex, RoomMicModel micModel) {
    }

    protected void resetAllMicHeartbeat() {
    }

    protected void addForbidSay(String micIndex, RoomMicModel micModel) {
    }

    protected void changeHeartbeatDisplayed() {
    }

    protected void updateMicVolume(String micIndex, RoomMicModel model, int audioVolume) {
    }

    /**
     * When the seats reported by the server and the local count differ, the seats are reloaded.
     */
    protected void updateMicUserWhenUserSizeIsWrong(int userSize) {
        // Counts the held seats in RoomSeatManager's list. Example: the server reports 4 and three
        // seats are held locally, so the seats are reloaded.
        int localSize = 0;
        for (RoomMicModel model : RoomSeatManager.INSTANCE.getMicList()) {
            if (model.getUserInfo() != null) localSize++;
        }
        if (localSize != userSize) RoomSeatManager.INSTANCE.loadMicList(1);
    }

    /**
     * The user's own seat state decides the bottom controls; each room mode draws them.
     */
    protected void setBottomControlBtn() {
    }

    protected void showMicIcon(boolean isShow) {
    }

    /**
     * Anchor while on a seat, audience otherwise.
     */
    protected void setTRTCRole(boolean isAnchor) {
        // RoomStateHolder switches the TRTC role only when it differs from the current one.
        RoomManager.RoomStateHolder.INSTANCE.setRoomState(isAnchor ? 20 : 21);
    }

    /**
     * The host is on the host seat; each room mode may show more.
     */
    protected void compereOnTheMic() {
    }

    public void userMicJoin(String roomId, String micIndex, OnMicJoinCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // A null or empty seat number is sent as an empty string.
        params.put("micIndex", TextUtils.isEmpty(micIndex) ? "" : micIndex);
        CheeseRepository.getInstance().userMicJoin(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel value) {
                                if (callback != null) callback.onJoinSuccess();
                            }

                            @Override
                            public void onSafeFailed(int code, String msg) {
                                // The base observer's failure handling runs before the callback is
                                // told.
                                super.onSafeFailed(code, msg);
                                if (callback != null) callback.onFailure(String.valueOf(code), msg);
                            }
                        });
    }

    //</editor-fold>

    //<editor-fold desc="台下用户">

    protected void clearOffLineMicList() {
    }

    /**
     * Loads the next page of the users below the stage; isRefresh starts from the first page.
     */
    protected void loadOfflineMicList(boolean isRefresh) {
        // A refresh restarts from page 1; otherwise the page after the last one loaded is
        // requested.
        if (isRefresh) offlineMicPage = 1;
        CheeseRepository.getInstance().chatRoomOfflineMicList(getRoomId(), offlineMicPage, OFFLINE_MIC_LIMIT)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<cn.lansarex.commlib.model.chatRoom.OfflineMicListModel>() {
                            @Override
                            protected void onSuccess(cn.lansarex.commlib.model.chatRoom.OfflineMicListModel value) {
                                if (value == null) return;
                                // The page advances only on success. After a refresh the request
                                // is for page 1, then offlineMicPage becomes 2. A failed request
                                // leaves it, so the next call asks for the same page.
                                offlineMicPage++;
                                showOfflineMicList(value.getTotalSize(), value.getUsers());
                            }
                        });
    }

    protected void showOfflineMicList(String listSize, List<ChatRoomUserInfoModel> data) {
    }

    protected void updateAudienceQueueView(ChatRoomUserInfoModel model) {
    }

    protected void removeAudienceQueueView(String userId) {
    }

    protected void showOwnerQueueSize(int userSize) {
    }

    //</editor-fold>

    //<editor-fold desc="房间消息">

    /**
     * Room events become the hooks below. Returns false so the other handlers see them too.
     */
    @Override
    public boolean handleMessage(BaseChatRoomMessageModel messageModel) {
        // Events are ignored until setRoomInfo has given this object a room.
        if (messageModel == null || messageModel.msgEvent == null || chatRoomModel == null) return false;
        // Events not listed fall through to return false.
        switch (messageModel.msgEvent) {
            case "joinRoom": {
                ChatRoomMsgBodyModel body = parseBody(messageModel, ChatRoomMsgBodyModel.class);
                if (body != null && body.userInfo != null) {
                    // The entry animation queue and the audience view are both updated for the new
                    // user.
                    msgEventJoinRoom(body.userInfo);
                    updateGPEnterRoom(body.userInfo);
                }
                break;
            }
            case "quitRoom": {
                ChatRoomMsgBodyModel body = parseBody(messageModel, ChatRoomMsgBodyModel.class);
                // A user who left is taken off the audience queue view by id.
                if (body != null && body.userInfo != null) removeAudienceQueueView(body.userInfo.getId());
                break;
            }
            case "changeRoomMode": {
                IMMessageChatRoomChangeMode body = parseBody(messageModel, IMMessageChatRoomChangeMode.class);
                if (body != null) msgEventChangeRoomMode(body);
                break;
            }
            case "changeMicJoinMode":
                // The flag is read from chatRoomModel, not from the body.
                // RoomManager.dispatchMessage hands every event to its room model handler before
                // any registered handler, and this reading depends on that order.
                msgEventChangeMicJoinMode(chatRoomModel.isApplyMicJoinMode());
                break;
            case "joinMicApplyQueue":
                // A missing or unparsable body is passed on as null.
                msgEventJoinMicApplyQueue(parseBody(messageModel, ChatRoomMsgBodyModel.class));
                break;
            case "removeMicApplyQueue": {
                MicQueueModel body = parseBody(messageModel, MicQueueModel.class);
                if (body != null) msgEventRemoveMicApplyQueue(body);
                break;
            }
            case "removeMicUser": {
                ChatRoomMsgJoinMicUserModel body = parseBody(messageModel, ChatRoomMsgJoinMicUserModel.class);
                if (body != null && body.userInfo != null) {
                    // The third argument is true when the removed user is the current user.
                    msgEventRemoveMicUser(body.micIndex, body.userInfo.getId(), TextUtils.equals(body.userInfo.getId(), getCurrentUserId()), body.source);
                }
                break;
            }
            case "removeAllMicUser":
                removeAllMicUser();
                break;
            case "changeBackground":
                // Like the mic join mode, the new background is read from the room model, which is
                // updated before this handler runs.
                changeBackground(chatRoomModel.getBgAndroidImage());
                break;
            case "changeHeartbeatDisplayed":
                changeHeartbeatDisplayed();
                break;
            case "resetAllMicHeartbeat":
                resetAllMicHeartbeat();
                break;
            case "giftRewardRoom": {
                IMMessageChatRoomGiveGift body = parseBody(messageModel, IMMessageChatRoomGiveGift.class);
                if (body != null) {
                    msgEventRoomGiveGift(body);
                    // Popularity is updated only when the gift message carries one.
                    if (!TextUtils.isEmpty(body.getPopularity())) updatePopularity(body.getPopularity());
                }
                break;
            }
            case "lotteryResult":
                msgEventLotteryResult(parseBody(messageModel, RoomLotteryResultBody.class));
                break;
            case "redEnvelopeQueue":
                // The body is a JSON array, parsed directly rather than through parseBody, so
                // nothing is cached on the message.
                redEnvelopeHolder.showRedPacketList(Arrays.asList(GsonHolder.getGson().fromJson(messageModel.msgBody, RedPacketListBean[].class)));
                break;
            case "redEnvelopeStart":
                // The rain is drawn over the screen's root view.
                redEnvelopeHolder.showRedPacketRain(parseBody(messageModel, RedPacketListBean.class), getViewBinding().getRoot());
                break;
            case "redEnvelopeResult": {
                // The room hears every grab; the grabber sees what the rain brought them.
                JsonObject grab = GsonHolder.getGson().fromJson(messageModel.msgBody, JsonObject.class);
                // The body is parsed twice: as a tree to read the grabber's id, then through
                // parseBody as the result bean.
                if (TextUtils.equals(getCurrentUserId(), grab.get("userId").getAsString())) {
                    redEnvelopeHolder.showGrabResult(parseBody(messageModel, RedPacketResultBean.class));
                }
                break;
            }
        }
        // Always false, so command and view handlers registered later also see every event.
        return false;
    }

    /**
     * The body is parsed once and kept on the message for the other handlers; a body another
     * handler parsed into another type is parsed again for this one.
     */
    @SuppressWarnings("unchecked")
    private <T> T parseBody(BaseChatRoomMessageModel messageModel, Class<T> type) {
        // A body already cached in this type is reused. Example: the first handler parses a
        // ChatRoomMsgBodyModel, and a later one asking for the same class gets that object.
        if (type.isInstance(messageModel.parseBody)) return (T) messageModel.parseBody;
        // An empty or null body gives null and leaves the cache untouched.
        if (TextUtils.isEmpty(messageModel.msgBody)) return null;
        try {
            T body = GsonHolder.getGson().fromJson(messageModel.msgBody, type);
            // Only the first parse is cached; a later parse into another type returns its result
            // without replacing it.
            if (messageModel.parseBody == null) messageModel.parseBody = body;
            return body;
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught here; they give null.
            e.printStackTrace();
            return null;
        }
    }

    protected void msgEventJoinRoom(ChatRoomUserInfoModel model) {
        // The audience view shows the user before the effect plays.
        updateAudienceQueueView(model);
        // Entry effects play one after another; the head of the queue is the one playing.
        joinUserList.add(model);
        // Only the first entry starts playback. Example: A joins an empty queue and plays; B
        // arrives while A plays, the size is 2, so B waits.
        if (joinUserList.size() == 1) playNextJoinRoomAnim();
    }

    /**
     * Plays the entry effect of the user at the head of the queue: the effect in use from the
     * user's backpack, an SVGA when it has one, a picture otherwise. A user without an effect is
     * skipped. Each room mode's animation removes the head when it ends and calls this again.
     */
    public void playNextJoinRoomAnim() {
        // An empty queue ends the chain.
        if (joinUserList.isEmpty()) return;
        ChatRoomUserInfoModel user = joinUserList.get(0);
        ChatRoomUserInfoModel.UserBackpackPoList effect = null;
        if (user.getUserBackpackPoList() != null) {
            for (ChatRoomUserInfoModel.UserBackpackPoList item : user.getUserBackpackPoList()) {
                // A status of 1 marks the item in use; the first such item is taken.
                if (item.getStatus() == 1) {
                    effect = item;
                    break;
                }
            }
        }
        if (effect == null) {
            // A user with no item in use is dropped and the next entry is tried at once.
            joinUserList.remove(0);
            playNextJoinRoomAnim();
            return;
        }
        // Empty when the user is not on a seat.
        String micIndex = queryMicIndexByUserId(user.getId());
        if (!TextUtils.isEmpty(effect.getSvgaUrl())) {
            joinSvgAnim(effect.getSvgaUrl(), effect.getSvgaProperties(), user.getNickName(), user.getAvatar(), micIndex);
        } else {
            // Without SVGA properties the picture animation type defaults to 1.
            int animType = effect.getSvgaProperties() == null ? 1 : effect.getSvgaProperties().getJoinRoomPngAnim();
            joinRoomAnim(animType, effect.getIconUrl(), user.getNickName(), user.getAvatar(), micIndex);
        }
    }

    /**
     * A picture entry effect; room modes without one go straight to the next entry.
     */
    protected void joinRoomAnim(int joinRoomAnimType, String backgroundUrl, String userName, String userHeadUrl, String micIndex) {
        // The base drops the head and moves on, so a mode that does not override this drains the
        // whole queue at once.
        joinUserList.remove(0);
        playNextJoinRoomAnim();
    }

    /**
     * An SVGA entry effect; room modes without one go straight to the next entry.
     */
    protected void joinSvgAnim(String areaUrl, DressProperties joinSvgAnim, String userName, String userHeadUrl, String micIndex) {
        // Same as the picture case: without an override every SVGA entry is skipped.
        joinUserList.remove(0);
        playNextJoinRoomAnim();
    }

    /**
     * A new mode of the same room: the hosting screen switches to the mode's screen.
     */
    protected void msgEventChangeRoomMode(IMMessageChatRoomChangeMode msg) {
        // A null message, an empty mode id or the mode already in use changes nothing.
        if (msg == null || TextUtils.isEmpty(msg.roomModeId) || TextUtils.equals(msg.roomModeId, chatRoomModel.getRoomModeId())) return;
        chatRoomModel.setRoomModeId(msg.roomModeId);
        chatRoomModel.setRoomModeName(msg.roomModeName);
        // Marks the model as switched, for the screen that takes over.
        chatRoomModel.setChangeRoomMode(true);
        if (chatRoomVMListener != null) chatRoomVMListener.changeRoomMode(chatRoomModel);
    }

    protected void msgEventChangeMicJoinMode(boolean mode) {
    }

    protected void msgEventJoinMicApplyQueue(ChatRoomMsgBodyModel bodyModel) {
    }

    protected void msgEventRemoveMicApplyQueue(MicQueueModel micModel) {
    }

    protected void msgEventRemoveMicUser(String micIndex, String userId, boolean status, int source) {
    }

    protected void msgEventLotteryResult(RoomLotteryResultBody model) {
    }

    /**
     * A gift sent in the room plays its effect.
     */
    protected void msgEventRoomGiveGift(IMMessageChatRoomGiveGift giftModel) {
        // The effect is queued only while the effect fragment is attached.
        if (giftModel != null && effectFragment != null && effectFragment.isAdded()) {
            effectFragment.addChatRoomGift(giftModel);
        }
    }

    protected void changeBackground(String url) {
    }

    @Override
    public void updateGPMsg(V2TIMMessage v2TIMMessage) {
    }

    @Override
    public void updateDamanKuMsg(V2TIMMessage v2TIMMessage) {
    }

    @Override
    public void updatePopularity(String popularity) {
        // Stored on the model only; each room mode redraws it.
        if (chatRoomModel != null) chatRoomModel.setPopularity(popularity);
    }

    public void addPopularity(String score) {
        if (chatRoomModel == null) return;
        // Both values go through NumberUtils.parseInt and are stored back as a string. Example:
        // "120" plus "30" gives "150".
        chatRoomModel.setPopularity(String.valueOf(NumberUtils.parseInt(chatRoomModel.getPopularity()) + NumberUtils.parseInt(score)));
    }

    @Override
    public void updateGPNotice(String msg) {
        // The notice is kept on the model for getChatRoomNotice.
        if (chatRoomModel != null) chatRoomModel.setNotice(msg);
    }

    @Override
    public void updateGPEnterRoom(ChatRoomUserInfoModel model) {
    }

    /**
     * Scrolls the public chat to the given row; each room mode moves its own list.
     */
    public void chatRoomMsgSmoothMoveToPosition(int position) {
    }

    //</editor-fold>

    //<editor-fold desc="公屏">

    public void showInputDialog() {
        // The input dialog needs an Activity context.
        if (!(context instanceof Activity)) return;
        // The room mode id is passed, or an empty string before a room is set.
        new RoomInputPanelDialog((Activity) context, this, chatRoomModel == null ? "" : chatRoomModel.getRoomModeId()).show();
    }

    /**
     * The text goes to the room's group as the JSON of a MsgModel and is shown at once, since the
     * group does not send the sender's own messages back.
     */
    @Override
    public void onSendTextMessage(String content, boolean local) {
        if (TextUtils.isEmpty(content)) return;
        ChatRoomUserInfoModel userInfo = getCurrentUserInfo();
        MsgModel msgModel = new MsgModel();
        msgModel.msg = content;
        // The sender id comes from UserManager, and the profile fields are added only when the
        // room model has the user.
        msgModel.userId = getCurrentUserId();
        if (userInfo != null) {
            msgModel.name = userInfo.getNickName();
            msgModel.avatar = userInfo.getAvatar();
            msgModel.gender = userInfo.getGender();
            msgModel.vipLevel = userInfo.getVipLevel();
            msgModel.vipAlived = userInfo.getVipAlived();
        }
        String json = GsonHolder.getGson().toJson(msgModel);
        // The text goes out as the JSON of the MsgModel, the same form the group listener parses
        // back.
        TrtcRoomManager.getInstance().sendTextMessage(json, (code, msg) -> {
            // Only a code of 0 puts the message on the public screen.
            if (code == 0) {
                ChatMessageItem item = new ChatMessageItem(1);
                item.message = msgModel;
                RoomManager.RoomStateHolder.getMessageData().setValue(item);
            }
        });
    }

    @Override
    public void onSetNull() {
    }

    //</editor-fold>

    //<editor-fold desc="房间信息">

    @Override
    public ChatRoomUserInfoModel getCurrentUserInfo() {
        // The current user's info as the room model returned it, null before a room is set.
        return chatRoomModel == null ? null : chatRoomModel.getUserInfo();
    }

    /**
     * The user on the host seat.
     */
    @Override
    public ChatRoomUserInfoModel getMasterUserInfo() {
        // Seat "0" is the host seat.
        return queryUserInfoByMicIndex("0");
    }

    @Override
    public String getRoomId() {
        // These getters return an empty string before a room is set.
        return chatRoomModel == null ? "" : chatRoomModel.getRoomId();
    }

    @Override
    public String getRoomCover() {
        return chatRoomModel == null ? "" : chatRoomModel.getRoomImage();
    }

    @Override
    public String getRoomBackground() {
        return chatRoomModel == null ? "" : chatRoomModel.getBgAndroidImage();
    }

    @Override
    public String getRoomName() {
        return chatRoomModel == null ? "" : chatRoomModel.getRoomName();
    }

    public String getChatRoomNotice() {
        return chatRoomModel == null ? "" : chatRoomModel.getNotice();
    }

    @Override
    public String getRoomNotice() {
        return getChatRoomNotice();
    }

    /**
     * Whether the public screen is open.
     */
    @Override
    public boolean gpStatus() {
        return chatRoomModel != null && chatRoomModel.isBoardStatus();
    }

    @Override
    public ChatRoomModel getChatRoomModel() {
        return chatRoomModel;
    }

    @Override
    public String getCurrentUserId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public boolean isMaster(String userId) {
        // Ownership is checked by comparing user ids with the room's owner id.
        return chatRoomModel != null && TextUtils.equals(chatRoomModel.getOwnerId(), userId);
    }

    @Override
    public boolean isOwner() {
        // The current user id from UserManager, checked against the owner.
        return isMaster(getCurrentUserId());
    }

    @Override
    public boolean isRoomManger(String roomRole) {
        // Role "2" is an admin.
        return TextUtils.equals("2", roomRole);
    }

    @Override
    public boolean isRoomxunchang(String roomRole) {
        // Role "3".
        return TextUtils.equals("3", roomRole);
    }

    @Override
    public boolean isRoomChangkong(String roomRole) {
        // Role "3", the same check as isRoomxunchang.
        return TextUtils.equals("3", roomRole);
    }

    /**
     * The owner, an admin or a super manager.
     */
    public boolean isOwnerOrAdmin() {
        // Either the owner by id or a role that ChatRoomUserInfoModel.isMaster accepts; a missing
        // user info passes null.
        return isOwner() || ChatRoomUserInfoModel.isMaster(getCurrentUserInfo() == null ? null : getCurrentUserInfo().getRoomRole());
    }

    @Override
    public boolean isDisplayHeart() {
        // False before a room is set.
        return chatRoomModel != null && chatRoomModel.isHeartbeatDisplayed();
    }

    @Override
    public ChatRoomUserInfoModel queryUserInfoByMicIndex(String index) {
        // Null when the seat does not exist or is empty.
        RoomMicModel micModel = queryRoomMicByMicIndex(index);
        return micModel == null ? null : micModel.getUserInfo();
    }

    @Override
    public ChatRoomUserInfoModel queryUserInfoByUserId(String userId) {
        RoomMicModel micModel = queryRoomMicByMicUserId(userId);
        return micModel == null ? null : micModel.getUserInfo();
    }

    @Override
    public RoomMicModel queryRoomMicByMicUserId(String id) {
        // A linear scan of the manager's seats; the first seat held by that id wins.
        for (RoomMicModel model : RoomSeatManager.INSTANCE.getMicList()) {
            if (model.getUserInfo() != null && TextUtils.equals(model.getUserInfo().getId(), id)) return model;
        }
        return null;
    }

    @Override
    public RoomMicModel queryRoomMicByMicIndex(String micIndex) {
        // Seats are matched by their string micIndex.
        for (RoomMicModel model : RoomSeatManager.INSTANCE.getMicList()) {
            if (TextUtils.equals(model.getMicIndex(), micIndex)) return model;
        }
        return null;
    }

    @Override
    public String queryMicIndexByUserId(String userId) {
        RoomMicModel micModel = queryRoomMicByMicUserId(userId);
        // Empty when the user holds no seat; playNextJoinRoomAnim and checkIsNeedShowInviteDialog
        // use that.
        return micModel == null ? "" : micModel.getMicIndex();
    }

    @Override
    public boolean masterMicHasUser() {
        // The host seat is held when it has user info.
        return queryUserInfoByMicIndex("0") != null;
    }

    //</editor-fold>

    //<editor-fold desc="用户信息">

    /**
     * Opens the room card of a user.
     */
    public void loadDialogUserInfo(String userId) {
        // An empty id sends no request.
        if (TextUtils.isEmpty(userId)) return;
        CheeseRepository.getInstance().chatRoomUserInfo(userId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<ChatRoomUserInfoModel>() {
                            @Override
                            protected void onSuccess(ChatRoomUserInfoModel value) {
                                // The dialog is not shown when the room was cleared while the
                                // request ran.
                                if (value == null || chatRoomModel == null) return;
                                // A missing user info gives an empty role.
                                String currentRole = getCurrentUserInfo() == null ? "" : getCurrentUserInfo().getRoomRole();
                                new DialogUserInfo(context, R.style.dialog_bottom, currentRole, getRoomId(), chatRoomModel.getRoomModeId(),
                                        value, queryMicIndexByUserId(value.getId()), BaseChatRoomVM.this).show();
                            }
                        });
    }

    @Override
    public void onClickUserInfoDialogGiveGift(ChatRoomUserInfoModel model) {
    }

    @Override
    public void showUserInfoDialog() {
        // Tracked so checkIsNeedShowInviteDialog does not open over another dialog.
        isHasDialogShow = true;
    }

    @Override
    public void hideUserInfoDialog() {
        isHasDialogShow = false;
    }

    public void showMasterInfo() {
        // Opens the card only when the host seat is held.
        ChatRoomUserInfoModel master = getMasterUserInfo();
        if (master != null) loadDialogUserInfo(master.getId());
    }

    public void followMaster() {
    }

    public void dialogFollowMasterSuccess() {
        // Sets the user's relation to "1" and clears the pending flag, so otherDialogDismiss no
        // longer shows the follow prompt.
        if (getCurrentUserInfo() != null) getCurrentUserInfo().setRelation("1");
        needShowFollowMasterDialog = false;
    }

    /**
     * Asks the user to follow the host; each room mode decides whether now is the time.
     */
    public void showMasterFollowDialog() {
    }

    protected void showRealMasterFollowDialog() {
        // The pending flag is cleared even when nothing is shown.
        needShowFollowMasterDialog = false;
        ChatRoomUserInfoModel master = getMasterUserInfo();
        // Needs a held host seat and an AppCompatActivity for its fragment manager.
        if (master == null || !(context instanceof AppCompatActivity)) return;
        DialogFollowMasterFragment dialog = new DialogFollowMasterFragment();
        Bundle args = new Bundle();
        args.putParcelable("userInfoModel", master);
        args.putString("roomModel", chatRoomModel.getRoomModeId());
        dialog.setArguments(args);
        // The context is cast to Activity for showSafely as well.
        dialog.showSafely(((AppCompatActivity) context).getSupportFragmentManager(), "follow_master", (Activity) context);
    }

    //</editor-fold>

    //<editor-fold desc="礼物">

    /**
     * Fetches the coin balance before the gift panel opens.
     */
    public void fetchCheeseCoin() {
        CheeseRepository.getInstance().getCheeseCoins()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<cn.lansarex.commlib.model.chatRoom.CheeseCoinModel>() {
                            @Override
                            protected void onSuccess(cn.lansarex.commlib.model.chatRoom.CheeseCoinModel value) {
                                // A null response counts as "0".
                                mCheeseCoinCount = value == null ? "0" : value.availableBalance;
                                // The live gift panel shows and checks the balance held in AppMemory.
                                cn.lansarex.commlib.manager.AppMemory.INSTANCE.getCacheUpdates().setValue(mCheeseCoinCount);
                                // The room mode gets the new balance after AppMemory.
                                getCheeseCoinSuccess(mCheeseCoinCount);
                            }
                        });
    }

    public void getCheeseCoinSuccess(String coin) {
    }

    public void OpenGiftView() {
        // Opening the gift view first fetches the balance.
        fetchCheeseCoin();
    }

    public void showFreeGiftView() {
    }

    public void stopFreeGiftView() {
    }

    /**
     * The highest gift each seated user has received, shown on the seats.
     */
    protected void fetchMaxGifts() {
        // Nothing is fetched before a room is set.
        if (chatRoomModel == null) return;
        CheeseRepository.getInstance().getRoomMaxGiftList(NumberUtils.parseInt(getRoomId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<List<RoomMaxGiftModel>>() {
                            @Override
                            protected void onSuccess(List<RoomMaxGiftModel> value) {
                                if (value == null) return;
                                for (RoomMaxGiftModel model : value) {
                                    // Each result with a receiver is stored in RoomSeatManager
                                    // under that receiver's id as a string; entries without one
                                    // are only in the list passed on.
                                    if (model.toUser != null) RoomSeatManager.INSTANCE.updateMaxGift(String.valueOf(model.toUser.id), model);
                                }
                                setMaxGiftData(value);
                            }
                        });
    }

    protected void setMaxGiftData(List<RoomMaxGiftModel> roomMaxGiftModelList) {
    }

    public void onClickBubbleGift(RoomMaxGiftModel roomMaxGiftModel) {
    }

    /**
     * Sends the gift range held in the parameter on the request thread.
     */
    protected void startRequestGiveGiftThread(GiveGiftParameter parameter) {
        // Before initView the thread is null and the request is dropped.
        if (giftRequestThread == null) return;
        giftRequestThread.setRequestParameter(parameter);
        giftRequestThread.stopThreadStatus(false);
    }

    /**
     * Runs on the request thread: one send of count gifts (the end index) in the batch.
     */
    @Override
    public void giveGiftThreadRequest(GiveGiftParameter parameter) {
        if (parameter == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", parameter.getRoomId());
        params.put("toUserIds", parameter.getUserIds());
        params.put("giftId", parameter.getGiftId());
        // A count below 1 is sent as 1. Example: 0 becomes 1.
        params.put("giftCount", Math.max(parameter.getGiftCount(), 1));
        params.put("batchNo", parameter.getBatchNo());
        params.put("sortNo", parameter.getSortNo());
        params.put("scene", parameter.getScene());
        // Only backpack gifts carry a backpack id.
        if (parameter.getBackpackModel() != null) params.put("backpackId", parameter.getBackpackModel().id);
        // Unlike the other requests there is no subscribeOn, so the request subscribes on the
        // calling request thread; results come back on the main thread.
        CheeseRepository.getInstance().sendGifts(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel value) {
                                dismissProgress();
                                // Backpack sends report the count, so the mode can update the item
                                // it shows.
                                if (parameter.getBackpackModel() != null) {
                                    sendGiftPackageSuccess(parameter.getGiftCount());
                                }
                                // Runs for every successful send, backpack or not.
                                sendGiftRewardSuccess();
                            }

                            @Override
                            public void onSafeFailed(int code, String msg) {
                                super.onSafeFailed(code, msg);
                                dismissProgress();
                                // The server's message is shown when there is one, then the mode
                                // is told.
                                if (!TextUtils.isEmpty(msg)) ToastUtils.show(context, msg);
                                sendGiftRewardFailed();
                            }
                        });
    }

    /**
     * A lucky box goes out in one request of its own.
     */
    protected void sendLuckyBoxRequest(GiftIconDetailModel giftModel, List<String> userIds) {
        // A single request with count 1 and no batchNo, sortNo or scene.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", getRoomId());
        params.put("toUserIds", userIds);
        params.put("giftId", giftModel.getId());
        params.put("giftCount", 1);
        CheeseRepository.getInstance().sendGifts(params)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<EmptyModel>() {
                            @Override
                            protected void onSuccess(EmptyModel value) {
                                dismissProgress();
                                sendLuckBoxSuccess();
                            }

                            @Override
                            public void onSafeFailed(int code, String msg) {
                                super.onSafeFailed(code, msg);
                                dismissProgress();
                                if (!TextUtils.isEmpty(msg)) ToastUtils.show(context, msg);
                                sendLuckBoxFail();
                            }
                        });
    }

    public void sendGiftRewardSuccess() {
    }

    public void sendGiftRewardFailed() {
    }

    public void sendGiftPackageSuccess(int position) {
    }

    public void sendLuckBoxSuccess() {
    }

    public void sendLuckBoxFail() {
    }

    protected void showGiftDoubleClick(boolean isShow) {
    }

    /**
     * Sends one of the gifts offered in the guide-gift message row, by its index there. The 1v1
     * room fills it in.
     */
    public void sendGuideGift(int iconIndex) {
    }

    /**
     * One more combo send of the held gift, at its price.
     */
    public void giftDoubleClick(String price) {
        // Checked only once the balance is known. Example: balance "50", price "100" shows the
        // toast and hides the combo button; a balance equal to the price passes.
        if (mCheeseCoinCount != null && NumberUtils.parseInt(mCheeseCoinCount) < NumberUtils.parseInt(price)) {
            ToastUtils.show(context, context.getString(R.string.room_coin_not_enough));
            showGiftDoubleClick(false);
        }
    }

    /**
     * The gift message the room would have sent back, for gifts whose effect plays locally.
     */
    protected IMMessageChatRoomGiveGift createIMMessageChatRoomGiveGift(GiveGiftParameter parameter) {
        IMMessageChatRoomGiveGift gift = new IMMessageChatRoomGiveGift();
        // A null parameter gives an empty message.
        if (parameter == null) return gift;
        gift.setRoomId(parameter.getRoomId());
        gift.setBatchNo(parameter.getBatchNo());
        gift.setSortNo(parameter.getSortNo());
        gift.setGift(parameter.getGiftModel());
        IMMessageChatRoomGiveGift.GiveGiftUser fromUser = new IMMessageChatRoomGiveGift.GiveGiftUser();
        ChatRoomUserInfoModel userInfo = getCurrentUserInfo();
        // The sender id always comes from UserManager; the name and avatar only when the room
        // model has them.
        fromUser.setUserId(getCurrentUserId());
        if (userInfo != null) {
            fromUser.setNickName(userInfo.getNickName());
            fromUser.setAvatar(userInfo.getAvatar());
        }
        gift.setFromUser(fromUser);
        List<IMMessageChatRoomGiveGift.GiveGiftUser> toUsers = new ArrayList<>();
        if (parameter.getUserIds() != null) {
            for (String userId : parameter.getUserIds()) {
                IMMessageChatRoomGiveGift.GiveGiftUser toUser = new IMMessageChatRoomGiveGift.GiveGiftUser();
                toUser.setUserId(userId);
                // Receivers get a name and avatar only when they hold a seat; otherwise only their
                // id.
                ChatRoomUserInfoModel toInfo = queryUserInfoByUserId(userId);
                if (toInfo != null) {
                    toUser.setNickName(toInfo.getNickName());
                    toUser.setAvatar(toInfo.getAvatar());
                }
                toUsers.add(toUser);
            }
        }
        gift.setToUsers(toUsers);
        return gift;
    }

    //</editor-fold>

    //<editor-fold desc="房间设置与操作">

    /**
     * The owner's top-right menu; each room mode brings its panel. Its entries open the settings
     * panel, report the room, leave it, or minimize it to the floating window.
     */
    public void onClickTopMore(View view) {
        // Each click toggles the menu; the listeners below are set again on each click.
        if (view != null) view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (!(view instanceof ChatRoomTopMoreView)) return;
        ViewChatRoomTopMoreBinding menu = ((ChatRoomTopMoreView) view).binding;
        menu.roomSettingLayout.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            initSettingView();
        });
        menu.roomReportLayout.setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            // The report opens only with an AppCompatActivity and carries the room id as its
            // target.
            if (context instanceof AppCompatActivity) new ReportDialog.ReportDialogBuilder(context).setType(2).setSource(2)
                    .setTargetId(String.valueOf(chatRoomModel.getRoomId())).build()
                    .show(((AppCompatActivity) context).getSupportFragmentManager(), "ReportDialog");
        });
        // Leave goes through finishRoom; minimize goes through the back key path, which keeps the
        // room joined.
        menu.roomExitLayout.setOnClickListener(v -> finishRoom());
        menu.roomMinimizeLayout.setOnClickListener(v -> onBackKeyClick());
    }

    public void initSettingView() {
    }

    /**
     * Wires the settings panel's entries to their dialogs; the panel hides as an entry is chosen.
     */
    protected void initSettingView(ChatRoomSettingView settingView) {
        // Each entry hides the panel before opening its dialog.
        settingView.setVisibility(View.VISIBLE);
        settingView.binding.roomBgLayout.setOnClickListener(v -> {
            settingView.setVisibility(View.GONE);
            // The background dialog needs an Activity context.
            if (context instanceof Activity) new RoomBgDialog((Activity) context, R.style.dialog_bottom, this).show();
        });
        settingView.binding.changeModeLayout.setOnClickListener(v -> {
            settingView.setVisibility(View.GONE);
            new RoomModeDialog(context, R.style.dialog_bottom, this).show();
        });
        settingView.binding.noticeLayout.setOnClickListener(v -> {
            settingView.setVisibility(View.GONE);
            new RoomNoticeDialog(context, R.style.dialog_bottom, this, context.getString(R.string.room_notice)).show();
        });
        settingView.binding.tagAndThemeLayout.setOnClickListener(v -> {
            settingView.setVisibility(View.GONE);
            if (context instanceof Activity) new RoomCompileDialog(this).showInActivity((Activity) context);
        });
        settingView.binding.micModeLayout.setOnClickListener(v -> {
            settingView.setVisibility(View.GONE);
            // The mic mode entry opens dialog number 0.
            roomDialog(0);
        });
    }

    /**
     * Opens a room dialog by number; the room modes that have more dialogs override it.
     */
    protected void roomDialog(int type) {
        // The base ignores the number and always opens the settings dialog.
        new RoomSettingDialog(context, R.style.dialog_bottom, this, "", null).show();
    }

    public void showBottomMoreDialog() {
        RoomBottomDialog dialog = new RoomBottomDialog(context, R.style.dialog_bottom, this);
        // A lock change is written to the room model, which getRoomLockState reads.
        dialog.setStatueChangeListener(isLock -> chatRoomModel.setLocked(isLock));
    }

    public void showBottomMoreView() {
        if (chatRoomModel == null || !(context instanceof Activity)) return;
        // A missing user info or role is passed as an empty role.
        String role = getCurrentUserInfo() == null ? "" : getCurrentUserInfo().getRoomRole();
        new RoomBottomMoreDialog(chatRoomModel, role == null ? "" : role).showInActivity((Activity) context);
    }

    public void otherDialogDismiss() {
        isHasDialogShow = false;
        // A follow prompt that was held back is shown now that no dialog is open.
        if (needShowFollowMasterDialog) showMasterFollowDialog();
    }

    public void showMicPowerDialog() {
        // Same flag as the user card, so the invite dialog waits.
        isHasDialogShow = true;
    }

    public void hideMicPowerDialog() {
        isHasDialogShow = false;
    }

    public void micPowerDialogUserMicInvite(String userId) {
    }

    public String micPowerDialogGetCurrentRoomModelId() {
        // An empty string before a room is set.
        return chatRoomModel == null ? "" : chatRoomModel.getRoomModeId();
    }

    @Override
    public void onClickAccept() {
    }

    /**
     * After the room's invite delay, a user below the stage is invited to take a seat.
     */
    protected void checkIsNeedShowInviteDialog() {
        if (!(context instanceof Activity) || getCurrentUserInfo() == null) return;
        // No invite when the user already holds a seat or another dialog is open.
        if (!TextUtils.isEmpty(queryMicIndexByUserId(getCurrentUserId())) || isHasDialogShow) return;
        new InviteToMicDialog((Activity) context, R.style.dialog_bottom, this, getMasterUserInfo(), false).show();
    }

    public void showLookRewardVideoUi(ChatRoomADGuideWatchUIModel model) {
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Mutes or unmutes everyone else in the room.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        // Only the remote streams are muted; the user's own audio is not touched.
        TRTCCloud.sharedInstance(context).muteAllRemoteAudio(mute);
    }

    public void voiceIconClick(String type) {
        // The type is ignored; each click flips the state.
        setMute(!mute);
    }

    public void clickMusicIcon() {
    }

    /**
     * Spins the music icon while the room plays music.
     */
    protected void musicIconRotateAnimation(View view) {
        if (view == null) return;
        // The animator is bound to the view of the first call; later calls only start it again.
        if (musicIconAnimator == null) {
            musicIconAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
            // One turn per 5000 ms, repeating forever at constant speed.
            musicIconAnimator.setDuration(5000);
            musicIconAnimator.setRepeatCount(ValueAnimator.INFINITE);
            musicIconAnimator.setInterpolator(new LinearInterpolator());
        }
        // Calling while it spins does not restart it.
        if (!musicIconAnimator.isStarted()) musicIconAnimator.start();
    }

    /**
     * The back key closes the room screen; the room stays joined and shows in the floating window.
     */
    @Override
    public void onBackKeyClick() {
        // Only the activity is finished; RoomManager's state and the seats are kept.
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /**
     * Leaves the room for good: the voice room, the server's member list, the seats and the room state.
     */
    public void finishRoom() {
        // The server is told first, then RoomManager drops the room, the seats and the view
        // handlers and returns to the audience role.
        cn.lansarex.commlib.manager.ChatRoomManager.getInstance().exitChatRoom(getRoomId());
        RoomManager.INSTANCE.release();
        // The hosting screen closes itself when it listens; otherwise the activity is finished
        // here.
        if (chatRoomVMListener != null) {
            chatRoomVMListener.finishRoom();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The gift thread is interrupted, so sends already queued are not made after the screen is
        // gone.
        if (giftRequestThread != null) giftRequestThread.interrupt();
        if (musicIconAnimator != null) musicIconAnimator.cancel();
        // Removed directly here as well as by the root's lifecycle.
        RoomSeatManager.INSTANCE.removeRoomSeatChangeListener(this);
    }

    //</editor-fold>
}
