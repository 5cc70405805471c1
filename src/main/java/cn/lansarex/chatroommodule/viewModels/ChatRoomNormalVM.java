/*
 * Drives the normal-mode voice chat room screen by overriding the hooks of BaseChatRoomVM and
 * writing their seat, queue, mic, gift, notice and message state into the data-binding views. The
 * host seat "0" is drawn by ivMasterIcon, seats 1 and up by ChatRoomNormalMicAdapter, and queued
 * or idle audience by viewOfflineMicList. The ivVoice tag ("open"/"close") and the micStatusView
 * code (1, 2, 3 or 10) are shared state: setters write them and click, volume and seat handlers
 * read them back. The gift flow runs fetchCheeseCoin, then getCheeseCoinSuccess opens the panel,
 * OnGiftViewSendBtnClick starts the request thread, and sendGiftRewardSuccess or
 * sendGiftRewardFailed settles it. initView must run first, because it creates the adapter and
 * registers this object as the listener of the child views.
 */
package cn.lansarex.chatroommodule.viewModels;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.binder.RoomMsgBinder;
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomNormalBinding;
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel;
import cn.lansarex.chatroommodule.models.MicQueueModel;
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMode;
import cn.lansarex.chatroommodule.provider.RoomManager;
import cn.lansarex.chatroommodule.viewModels.adapters.ChatRoomNormalMicAdapter;
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestParameter;
import cn.lansarex.chatroommodule.views.dialogs.DialogMicPowerFragment;
import cn.lansarex.chatroommodule.views.dialogs.RoomListDialog;
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList;
import cn.lansarex.chatroommodule.widget.MasterRoomMicView;
import cn.lansarex.chatroommodule.widget.NormalRoomMicView;
import cn.lansarex.commlib.gift.GiftRecipient;
import cn.lansarex.commlib.gift.GiftView;
import cn.lansarex.commlib.manager.ChatRoomManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel;
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl;
import cn.lansarex.commlib.utils.GlideUtil;
import cn.lansarex.commlib.utils.NumberUtils;
import cn.lansarex.commlib.utils.StatusBarUtil;
import cn.lansarex.commlib.utils.TextUtil;
import cn.lansarex.commlib.utils.ToastUtils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Implements the listener interfaces of the offline list, the seat views, the mic power dialog,
 * the host view and the gift view, so each of those widgets reports back to this single object.
 */
public class ChatRoomNormalVM extends BaseChatRoomVM<FragmentChatRoomNormalBinding> implements ChatRoomOfflineMicViewList.ChatRoomOfflineLoadingListener,
                                                                                               NormalRoomMicView.NormalRoomMicListener, DialogMicPowerFragment.MicPowerListener,
                                                                                               MasterRoomMicView.MasterRoomMicViewListener, GiftView.OnGiftViewClickListener {

    /**
     * Created in initView and fed by showOtherMicList with seats from index 1 upward; the host
     * seat is never put in it.
     */
    protected ChatRoomNormalMicAdapter adapter;

    /**
     * Dialog type passed to RoomListDialog when the audience count label is tapped.
     */
    private final int MEMBER_LIST = 4;
    /**
     * Volume threshold for the host animation: a volume of 8 shows no activity, and 9 or more
     * shows it.
     */
    private final int LIMIT_VOICE_VALUE = 8;
    /**
     * Recipient chosen from a user info dialog, kept until getCheeseCoinSuccess opens the gift
     * panel for that one user.
     */
    private ChatRoomUserInfoModel giveGiftUserInfoDialogModel;
    /**
     * One-shot flag paired with the recipient above; getCheeseCoinSuccess clears it, so the next
     * panel opening targets the room's seats again.
     */
    private boolean isGiveGiftUserInfoDialogModel;
    /**
     * Copied from isChangeUserInfo in removeMicUser when the current user leaves a seat; while it
     * is true, setBottomControlBtn keeps the user in the anchor role instead of switching to
     * audience.
     */
    boolean isChangeMic;
    /**
     * Makes joinMicUser switch to anchor and start local audio only once per stay on a seat;
     * setBottomControlBtn resets it when the user leaves.
     */
    boolean isHasToMic;

    public ChatRoomNormalVM() {
    }

    /**
     * Runs super first so the base state exists, then binds this view model to the layout and
     * wires every child listener before any data arrives.
     */
    @Override
    public void initView() {
        super.initView();

        getViewBinding().setChatRoomNormalVM(this);
        setViewTopPadding();

        adapter = new ChatRoomNormalMicAdapter(context);
        adapter.setRoomMicListener(this);
        getViewBinding().viewMicList.setAdapter(adapter);
        getViewBinding().viewOfflineMicList.setChatRoomOfflineLoadingListener(this);
        getViewBinding().viewOfflineMicList.setItemClickListener(userInfo -> loadDialogUserInfo(userInfo.getId()));
        getViewBinding().ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMoreDialog();
            }
        });
        // Tapping the audience count opens the member list dialog with the localized "member"
        // title.
        getViewBinding().viewOfflineMicList.tvOtherCount.setOnClickListener(view -> dialogListShow(MEMBER_LIST, context.getResources().getString(R.string.member)));

        getViewBinding().evMsgInput.requestFocus();
        // Any touch on the input box opens the input dialog; returning false leaves the EditText's
        // own touch handling in place.
        getViewBinding().evMsgInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showInputDialog();
                return false;
            }
        });

        // Clears mShouldScroll once a scroll settles; chatRoomMsgSmoothMoveToPosition sets it when
        // the target lies below the last visible message.
        getViewBinding().chatMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                }
            }
        });

        ((AppCompatActivity)context).getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.view_effect, effectFragment)
                                    .commitAllowingStateLoss();
        // commitAllowingStateLoss above avoids the exception a normal commit throws after the
        // activity saved its state; the gift view reports its send taps back to
        // OnGiftViewSendBtnClick.
        getViewBinding().giftView.setOnGiftClickListener(this);
    }

    /**
     * Starts the rotating music icon and gives the offline list the owner id so it can tell the
     * owner apart among queued users.
     */
    @Override
    public void initData() {
        super.initData();
        musicIconRotateAnimation(getViewBinding().ivMusic);
        getViewBinding().viewOfflineMicList.setOwnerId(chatRoomModel.getOwnerId());
    }

    /**
     * Back first closes the gift panel and the notice if either is open, and only leaves the room
     * when neither is visible.
     */
    @Override
    public void onBackKeyClick() {
        if (getViewBinding().giftView.getVisibility() == View.VISIBLE || getViewBinding().viewNoticeInfo.getVisibility() == View.VISIBLE) {
            getViewBinding().giftView.setVisibility(View.GONE);
            getViewBinding().viewNoticeInfo.setVisibility(View.GONE);

            // A follow prompt that was held back while the panel or notice covered the screen is
            // shown once they close.
            if (needShowFollowMasterDialog) {
                showMasterFollowDialog();
            }
        } else {
            super.onBackKeyClick();
        }
    }

    /**
     * After the room switches mode, the mic icon is forced back to open, which also restores the
     * capture volume.
     */
    @Override
    protected void msgEventChangeRoomMode(IMMessageChatRoomChangeMode msg) {
        super.msgEventChangeRoomMode(msg);
        setMicIconStatus(true);
    }

    /**
     * Clears the message list unless the room is being restored, then fills the host header; a
     * room id "123" is shown as "ID:123", and an empty id or popularity shows as an empty string.
     */
    @Override
    public void setRoomInfo(ChatRoomModel chatRoomModel, boolean isGPRestore, boolean isRestoreMainView) {
        super.setRoomInfo(chatRoomModel, isGPRestore, isRestoreMainView);

        if (chatRoomModel == null) return;
        if (!isGPRestore) getViewBinding().chatMessageList.removeAllViews();

        getViewBinding().ivMasterIcon.setRoomId(TextUtils.isEmpty(getRoomId()) ? "" : "ID:" + getRoomId());
        String roomScore = (chatRoomModel == null || TextUtils.isEmpty(chatRoomModel.getPopularity())) ? "" : chatRoomModel.getPopularity();
        getViewBinding().ivMasterIcon.setRoomScore(roomScore);
        GlideUtil.getInstance().displayFitCenter(context, getRoomBackground(), getViewBinding().ivChatRoomBackground, R.mipmap.chat_room_default_bg);

        // Gift effects from a previous room are cleared so they do not play over the new one.
        if (effectFragment != null) effectFragment.clearChatRoomGift();
    }

    /**
     * Attaches the message adapter, observes the shared message LiveData for the fragment's
     * lifetime through RoomMsgBinder, then appends messages already cached in ChatRoomManager; it
     * stops early when no adapter or no cached list exists.
     */
    @Override
    public void setChatMsg() {
        super.setChatMsg();
        if (mChatRoomMsgAdapter == null) return;
        getViewBinding().chatMessageList.setAdapter(mChatRoomMsgAdapter);
        RoomManager.RoomStateHolder.getMessageData().observe(fragment, new RoomMsgBinder(mChatRoomMsgAdapter, this));
        if (ChatRoomManager.newInstance().getRoomList() == null) return;
        mChatRoomMsgAdapter.addData(ChatRoomManager.newInstance().getRoomList());
    }

    /**
     * 点击缩小
     *
     * @param view 控件
     */
    public void onClickMinimize(View view) {
        // Shares the back-key path, so an open gift panel or notice is closed before the room is
        // minimized.
        onBackKeyClick();
    }

    @Override
    public void updateGPMsg(V2TIMMessage v2TIMMessage) {
        super.updateGPMsg(v2TIMMessage);
    }

    @Override
    public void updateGPNotice(String notice) {
        super.updateGPNotice(notice);

    }

    /**
     * Pushes the title bar below the status bar: top margin = status bar height + 10dp; with a
     * 72px status bar and 10dp converting to 30px, the margin is 102px.
     */
    private void setViewTopPadding() {
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) getViewBinding().chatRoomTopTitle.getLayoutParams();
        topLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + AutoSizeUtils.dp2px(context, 10);
        getViewBinding().chatRoomTopTitle.setLayoutParams(topLayoutParams);
    }

    /**
     * Copies the host seat model into ivMasterIcon; when the current user holds the host seat in
     * apply mode, the status view shows code 10 with the queue size.
     */
    @Override
    protected void updateMasterMicView(ChatRoomUserInfoModel model) {
        super.updateMasterMicView(model);
        if (chatRoomModel.isApplyMicJoinMode() && model != null && TextUtils.equals(model.getId(), UserManager.ins().getId())) {
            getViewBinding().micStatusView.setMicStatus(10, chatRoomModel.getMicApplyQueueSize());
        }
        getViewBinding().ivMasterIcon.setMasterRoomMicModel(model);
        getViewBinding().ivMasterIcon.setListener(this);
        // No host gives the placeholder host label; a host without a nickname gets an empty name.
        String userName = (model == null) ? "主持人上麦" : ((TextUtils.isEmpty(model.getNickName())) ? "" : model.getNickName());
        getViewBinding().ivMasterIcon.setUserName(userName);
        // Because && binds tighter than ||, relationType is 0 when there is no host, or when the
        // user's relation is non-empty and neither "0" nor "3"; relation "1" hides the follow
        // button, while empty, "0" or "3" shows it unless the host is the user.
        int relationType = (model == null || !TextUtils.isEmpty(getCurrentUserInfo().getRelation()) && !TextUtils.equals("0", getCurrentUserInfo().getRelation()) && !TextUtils.equals("3", getCurrentUserInfo().getRelation())) ? 0 : 1;
        boolean isSelf = model != null && TextUtils.equals(model.getId(), getCurrentUserInfo().getId());
        getViewBinding().ivMasterIcon.setRelation((relationType == 0 || isSelf) ? View.GONE : View.VISIBLE);
    }

    /**
     * Forwards a single changed seat to the adapter, which redraws only that seat.
     */
    @Override
    protected void updateOtherMicView(RoomMicModel otherMic) {
        super.updateOtherMicView(otherMic);
        if (adapter != null) {
            adapter.updateMicView(otherMic);
        }
    }

    /**
     * Copies every seat except index 0 into a new list for the adapter, so a room list of 9 seats
     * gives the adapter 8 items.
     */
    @Override
    protected void showOtherMicList(List<RoomMicModel> roomMicModels) {
        super.showOtherMicList(roomMicModels);
        /*拼接数据*/
        adapter.setOpenHeart(isDisplayHeart());
        adapter.setRoomModelId(chatRoomModel.getRoomModeId());
        List<RoomMicModel> dataList = new ArrayList<>();
        for (int i = 1; i < roomMicModels.size(); i++) {
            dataList.add(roomMicModels.get(i));
        }
        if (adapter != null)adapter.setDataList(dataList);
    }

    /**
     * Mutes all remote audio when the saved room-voice setting in ChatRoomManager is off, so
     * rejoining keeps the user's choice.
     */
    @Override
    protected void initVoiceRoom() {
        super.initVoiceRoom();
        TRTCCloud.sharedInstance(context).muteAllRemoteAudio(!ChatRoomManager.newInstance().isOpenRoomVoice());
    }

    @Override
    public void initShowMicList(List<RoomMicModel> roomMicModels) {
        super.initShowMicList(roomMicModels);
    }

    @Override
    public void clickMusicIcon() {
        super.clickMusicIcon();
    }

    /**
     * Decides the bottom controls from whether the current user has a seat: an unknown user or an
     * empty mic index counts as off the seat.
     */
    @Override
    protected void setBottomControlBtn() {
        super.setBottomControlBtn();
        if (queryUserInfoByUserId(UserManager.ins().getId()) == null || TextUtils.isEmpty(queryMicIndexByUserId(UserManager.ins().getId()))) {
            showMicIcon(false);

            //如果是从台上下来
            if (!isChangeMic) {
                TRTCVoiceRoomImpl.newInstance().switchToAudience();
                isHasToMic = false;
                TRTCCloud.sharedInstance(context).stopLocalAudio();
            }

            // In apply mode an off-seat user sees code 3 while queued and code 1 otherwise.
            if (chatRoomModel != null && chatRoomModel.getUserInfo() != null && chatRoomModel.isApplyMicJoinMode()) {
                if (chatRoomModel.isApplyMicJoinMode()) {
                    if (chatRoomModel.getUserInfo().isMicApplyQueue()) {
                        getViewBinding().micStatusView.setMicStatus(3);
                    } else {
                        getViewBinding().micStatusView.setMicStatus(1);
                    }
                } else {
                    getViewBinding().micStatusView.setMicStatus(2);
                }
            }
        } else {
            //如果是从台下上来
            if (isOwner()) {
                //主持人
                if (chatRoomModel.isApplyMicJoinMode()) {
                    getViewBinding().micStatusView.setMicStatus(10, chatRoomModel.getMicApplyQueueSize());
                } else {
                    getViewBinding().micStatusView.setVisibility(View.GONE);
                }
            } else {
                //听众
                if (chatRoomModel.isApplyMicJoinMode()) {
                    getViewBinding().micStatusView.setMicStatus(2);
                } else {
                    getViewBinding().micStatusView.setMicStatus(2);
                }
            }
            // Showing the icon reapplies the saved mic state before the microphone starts and the
            // role becomes anchor.
            showMicIcon(true);
            TRTCVoiceRoomImpl.newInstance().startMicrophone();
            TRTCVoiceRoomImpl.newInstance().switchToAnchor();
        }
    }

    /**
     * A queued user is added to the offline list only while they hold no seat, so a seated user is
     * not listed twice.
     */
    @Override
    protected void updateAudienceQueueView(ChatRoomUserInfoModel model) {
        super.updateAudienceQueueView(model);
        if (TextUtils.isEmpty(queryMicIndexByUserId(model.getId()))) {
            getViewBinding().viewOfflineMicList.addOfflineMic(model);
        }
    }

    @Override
    protected void removeAudienceQueueView(String userId) {
        super.removeAudienceQueueView(userId);
        getViewBinding().viewOfflineMicList.removeOfflineMic(userId);
    }

    /**
     * Acts only while the status view shows code 10; the new size is also stored in the room model
     * so changeApplyMicCount counts on from it.
     */
    @Override
    protected void showOwnerQueueSize(int userSize) {
        super.showOwnerQueueSize(userSize);
        if (getViewBinding().micStatusView.getMicStatus() != 10) return;
        String size = String.valueOf(userSize);
        chatRoomModel.setMicApplyQueueSize(size);
        getViewBinding().micStatusView.setMicStatus(10, size);
    }

    /**
     * Showing the icon reapplies the saved mic state from ChatRoomManager; hiding it hands the
     * client role to setTRTCRole(false).
     */
    @Override
    protected void showMicIcon(boolean isShow) {
        super.showMicIcon(isShow);
        getViewBinding().ivVoice.setVisibility(isShow?View.VISIBLE:View.GONE);
        if (isShow) {
            setMicIconStatus(ChatRoomManager.newInstance().isOpenRoomMic());
        } else {
            setTRTCRole(false);
        }
    }

    /**
     * 点击显示隐藏 公告对话框
     *
     * @param view
     */
    public void showRoomNotice(View view) {
        showHideNotice();
    }

    /**
     * 点击关闭聊天室 公告对话框
     *
     * @param view
     */
    public void hideNoticeOnClick(View view) {
        showHideNotice();
    }

    //是否显示房间公告
    private boolean isShowNotice;

    /**
     * 显示隐藏房间公告对话框
     */
    private void showHideNotice() {
        getViewBinding().viewNoticeInfo.setVisibility(isShowNotice ? View.GONE : View.VISIBLE);
        isShowNotice = !isShowNotice;
        if (isShowNotice) {
            getViewBinding().tvRoomName.setText(getRoomName());
            getViewBinding().tvChatRoomNotice.setText(getChatRoomNotice());
            getViewBinding().tvChatRoomNotice.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    /**
     * A tap on the host seat opens the host's info when someone holds it, and otherwise asks the
     * server for seat "0".
     */
    @Override
    public void showMasterInfo() {
        ChatRoomUserInfoModel masterUserInfo = getViewBinding().ivMasterIcon.getMasterUserInfo();
        if (masterUserInfo != null) {
            loadDialogUserInfo(masterUserInfo.getId());
        } else {
            userMicJoin(getRoomId(), "0");
        }
    }

    /**
     * Sends a follow request for the current host on a new thread and handles the result on the
     * main thread; with no host the target id is empty.
     */
    @Override
    public void followMaster() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", getMasterUserInfo() == null ? "" : getMasterUserInfo().getId());
        params.put("userId", getCurrentUserId());
        CheeseRepository.getInstance().userRelationStartFollow(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheeseBaseObserver<String>() {
            @Override
            protected void onSuccess(String value) {
                // Relation "1" falls outside the "0"/"3"/empty set, so later visibility checks
                // keep the follow button hidden.
                getCurrentUserInfo().setRelation("1");
                getViewBinding().ivMasterIcon.setRelation(View.GONE);
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                super.onSafeFailed(code, msg);
                // The server message is shown only when it is non-empty.
                if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Reloads the background from the new url, falling back to the default room image.
     */
    @Override
    protected void changeBackground(String url) {
        super.changeBackground(url);
        GlideUtil.getInstance().displayFitCenter(context, url, getViewBinding().ivChatRoomBackground, R.mipmap.chat_room_default_bg);
    }

    /**
     * Reacts to a join-mode switch: the owner sees a queue count starting at "0" in apply mode and
     * no status view otherwise; others see code 2 when seated and code 1 when not.
     */
    @Override
    protected void msgEventChangeMicJoinMode(boolean mode) {
        super.msgEventChangeMicJoinMode(mode);
        if (isOwner()) {
            if (mode) {
                getViewBinding().micStatusView.setVisibility(View.VISIBLE);
                getViewBinding().micStatusView.setMicStatus(10, "0");
            } else {
                getViewBinding().micStatusView.setVisibility(View.GONE);
            }
        } else {
            getViewBinding().micStatusView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(queryMicIndexByUserId(UserManager.ins().getId()))) {
                getViewBinding().micStatusView.setMicStatus(2);
            } else {
                getViewBinding().micStatusView.setMicStatus(1);
            }
        }
    }

    /**
     * Lets the seat views ask whether the current user passes isMaster.
     */
    @Override
    public boolean isNormalRoomMicMaster() {
        return isMaster(getCurrentUserId());
    }

    /**
     * Seat tap has three cases: occupied opens the user's info; empty and tapped by a user who
     * passes isMaster opens the seat power dialog titled with the index, so seat "3" gives "3号麦";
     * empty for anyone else requests that seat.
     */
    @Override
    public void onClickNormalRoomMicView(RoomMicModel model) {
        if (model.getUserInfo() != null) {
            loadDialogUserInfo(model.getUserInfo().getId());
        } else if (isMaster(getCurrentUserId())) {
            // The dialog needs a fragment manager, so nothing opens when the context is not an
            // AppCompatActivity.
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                DialogMicPowerFragment.newInstance(model.getMicIndex() + "号麦", getRoomId(), model, this).showSafely(activity.getSupportFragmentManager(), "show_mic_power", activity);
            }
        } else {
            userMicJoin(getRoomId(), model.getMicIndex());
        }
    }

    /**
     * Only fetches the coin balance; the panel opens in getCheeseCoinSuccess once the balance
     * arrives.
     */
    public void onClickGiftBtn() {
        fetchCheeseCoin();
    }

    /**
     * Each tap on the repeat button keeps the start index and raises the end index by one, so
     * start 0, end 1 becomes start 0, end 2.
     */
    public void giveGiftDoubleClick(View view){
        if (giftRequestParameter != null)
            giftRequestParameter.updateParameter(giftRequestParameter.getStartIndex(), giftRequestParameter.getEndIndex() + 1);
        showGiftDoubleClick(giftRequestParameter.isCanDoubleClick());
    }

    /**
     * Shows or hides the repeat-gift button beside the base behavior.
     */
    @Override
    protected void showGiftDoubleClick(boolean isShow) {
        super.showGiftDoubleClick(isShow);
        getViewBinding().ivGiveGiftDoubleClick.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * Stores the chosen recipient and raises the one-shot flag before fetching the balance, so
     * getCheeseCoinSuccess opens the panel aimed at this user.
     */
    @Override
    public void onClickUserInfoDialogGiveGift(ChatRoomUserInfoModel userInfoChatRoomModel) {
        super.onClickUserInfoDialogGiveGift(userInfoChatRoomModel);
        giveGiftUserInfoDialogModel = userInfoChatRoomModel;
        isGiveGiftUserInfoDialogModel = true;
        fetchCheeseCoin();
    }

    /**
     * Collects recipient ids in list order, reuses or creates the request parameter, clears it,
     * fills it for this gift, sets the range to start 0 and end 1, then starts the request thread.
     */
    @Override
    public void OnGiftViewSendBtnClick(GiftIconDetailModel giftIconDetailModel, List<GiftRecipient> giftAvatarModelList) {
        showProgress();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < giftAvatarModelList.size(); i++) {
            ids.add(giftAvatarModelList.get(i).getId());
        }
        if (giftRequestParameter == null)
            giftRequestParameter = new GiveGiftRequestParameter();

        giftRequestParameter.clearParameter();
        giftRequestParameter.addParameter(getRoomId(), ids, giftIconDetailModel, giftAvatarModelList);
        giftRequestParameter.updateParameter(0, 1);
        startRequestGiveGiftThread(giftRequestParameter.getParameter());
    }

    /**
     * Uses the single-recipient form only when a recipient was stored and the flag is set,
     * clearing the flag so it applies once; otherwise the panel lists the room's seats.
     */
    @Override
    public void getCheeseCoinSuccess(String coin) {
        super.getCheeseCoinSuccess(coin);
        if (giveGiftUserInfoDialogModel == null || !isGiveGiftUserInfoDialogModel)
            getViewBinding().giftView.setGiftViewInfo(coin, getRoomId(), roomMicModelList);
        else {
            getViewBinding().giftView.setGiftViewInfo(coin, giveGiftUserInfoDialogModel);
            isGiveGiftUserInfoDialogModel = false;
        }
        getViewBinding().giftView.setVisibility(View.VISIBLE);
    }

    /**
     * canClick(500) throttles repeated taps; the status code picks the action, and any other code
     * does nothing.
     */
    public void onClickGetMicBtn() {
        if (!canClick(500)) return;

        switch (getViewBinding().micStatusView.getMicStatus()) {
            case 1:
                //申请上麦
                userMicJoin(getRoomId());
                break;
            case 2:
                //移除排麦（下麦）
                userMicUserRemove(getRoomId());
                break;
            case 10:
            case 3:
                //排麦成员
                dialogListShow(RoomListDialog.ROOM_LIST_WAIT_MIC_LIST, "排麦成员");
                break;
        }
    }

    /**
     * The ivVoice tag holds the mic state: open always closes; closed reopens only for the host
     * seat "0" or for a seat whose status is 0, so a user on a status 1 seat stays muted.
     */
    public void onClickMicBtn() {
        ImageView ivVoice = getViewBinding().ivVoice;
        String micIndex = queryMicIndexByUserId(UserManager.ins().getId());
        RoomMicModel roomMicModel = queryRoomMicByMicIndex(micIndex);
        if (TextUtils.equals(ivVoice.getTag().toString(), "open")) {
            setMicIconStatus(false);
        } else {
            if (TextUtils.equals("0", micIndex)) {
                setMicIconStatus(true);
            } else if (roomMicModel != null && roomMicModel.getStatus() == 0) {
                setMicIconStatus(true);
            }
        }
    }

    //设置点击声音按钮的状态
    private void setMicIconStatus(boolean isOpen) {
        if (getViewBinding().ivVoice == null) return;
        ChatRoomManager.newInstance().openRoomMic(isOpen);

        int res;
        String tag;
        res = isOpen ? R.mipmap.btn_yy_s : R.mipmap.btn_yy;
        tag = isOpen ? "open" : "close";
        if (isOpen) {
            Integer historyAudioCaptureVolume = TRTCVoiceRoomImpl.newInstance().getHistoryAudioCaptureVolume();
            TRTCVoiceRoomImpl.newInstance()
                             .setAudioCaptureVolume((historyAudioCaptureVolume == null) ? 100 : historyAudioCaptureVolume);
        } else {
            TRTCVoiceRoomImpl.newInstance().saveAudioCaptureVolume();
            TRTCVoiceRoomImpl.newInstance().setAudioCaptureVolume(0);
        }
        // The tag set here is read by onClickMicBtn, updateMicVolume and joinMicUser.
        getViewBinding().ivVoice.setTag(tag);
        getViewBinding().ivVoice.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), res, null));
    }

    /**
     * 上主持人麦
     *
     * @param model
     */
    @Override
    protected void showMasterMic(RoomMicModel model) {
        super.showMasterMic(model);
        if (isOwner() && !masterMicHasUser() && TextUtils.isEmpty(queryMicIndexByUserId(getCurrentUserId()))) {
            model.setUserInfo(getCurrentUserInfo());
            updateMasterMicView(getCurrentUserInfo());
            userMicJoin(getRoomId(), model.getMicIndex());
        } else {
            updateMasterMicView(model.getUserInfo());
        }

        compereOnTheMic();
    }

    @Override
    protected void clearOffLineMicList() {
        super.clearOffLineMicList();
        getViewBinding().viewOfflineMicList.clearOfflineMicList();
    }

    /**
     * The total comes as a string and is parsed for the count label; a null list leaves the
     * offline view untouched.
     */
    @Override
    protected void showOfflineMicList(String listSize, List<ChatRoomUserInfoModel> data) {
        super.showOfflineMicList(listSize, data);
        if (data != null) {
            getViewBinding().viewOfflineMicList.addOfflineMicList(data);
            getViewBinding().viewOfflineMicList.setOfflineMicCount(NumberUtils.parseInt(listSize));
        }
    }

    /**
     * 弹出房间列表对话框
     */
    private void dialogListShow(int type, String title) {
        RoomListDialog dialog = new RoomListDialog(context, R.style.dialog_bottom, chatRoomModel.getRoomId(), type, "", title, chatRoomModel.getUserInfo()
                                                                                                                                              .getRoomRole(), this);
        dialog.show();
    }

    /**
     * 弹出房间列表对话框
     */
    private void dialogListShow(int type, String title, String expandUserId) {
        RoomListDialog dialog = new RoomListDialog(context, R.style.dialog_bottom, chatRoomModel.getRoomId(), type, "", title, chatRoomModel.getUserInfo()
                                                                                                                                              .getRoomRole(), expandUserId, this);
        dialog.show();
    }

    /**
     * The offline list asks for its next page; false is passed to loadOfflineMicList.
     */
    @Override
    public void onChatRoomOfflineMicLoadMore() {
        loadOfflineMicList(false);
    }

    /**
     * Only acts when the joining user is the current user: a queued user sees code 3, and a user
     * barred from speaking has the microphone stopped.
     */
    @Override
    protected void msgEventJoinRoom(ChatRoomUserInfoModel model) {
        super.msgEventJoinRoom(model);
        if (model.isMicApplyQueue() && TextUtils.equals(model.getId(), UserManager.ins().getId())) {
            getViewBinding().micStatusView.setMicStatus(3);
        }

        if (model.isForbidSayStatus() && TextUtils.equals(model.getId(), UserManager.ins().getId()))
            TRTCVoiceRoomImpl.newInstance().stopMicrophone();
    }

    /**
     * Counts one more queued user and refreshes the owner's count label.
     */
    @Override
    protected void msgEventJoinMicApplyQueue(ChatRoomMsgBodyModel bodyModel) {
        super.msgEventJoinMicApplyQueue(bodyModel);
        changeApplyMicCount(true);
        if (isOwner()) getViewBinding().micStatusView.setMicStatus(10, chatRoomModel.getMicApplyQueueSize());
    }

    /**
     * Counts one fewer; the owner's label is refreshed, and a non-owner who was taken out of the
     * queue goes back to code 1.
     */
    @Override
    protected void msgEventRemoveMicApplyQueue(MicQueueModel micModel) {
        super.msgEventRemoveMicApplyQueue(micModel);
        changeApplyMicCount(false);
        if (isOwner()) {
            getViewBinding().micStatusView.setMicStatus(10, chatRoomModel.getMicApplyQueueSize());
        } else if (TextUtils.equals(micModel.userId, UserManager.ins().getId())) {
            getViewBinding().micStatusView.setMicStatus(1);
        }
    }

    /**
     * The count is kept as a string in the room model; "2" plus one gives "3", and "0" minus one
     * is floored back to "0".
     */
    public void changeApplyMicCount(boolean isAdd) {
        int currentSize = NumberUtils.parseInt(chatRoomModel.getMicApplyQueueSize());
        if (isAdd) {
            currentSize++;
        } else {
            currentSize--;
            currentSize = Math.max(0, currentSize);
        }

        chatRoomModel.setMicApplyQueueSize(String.valueOf(currentSize));
    }

    /**
     * 更新主麦音量
     *
     * @param showSpeaking 是否展示音量
     */
    private void updateMasterMivVolume(boolean showSpeaking) {
        getViewBinding().ivMasterIcon.showVolumeAnimator(showSpeaking);
    }

    /**
     * Host seat "0" animates when the volume exceeds LIMIT_VOICE_VALUE; other seats are matched by
     * scanning adapter positions against the seat's mic index.
     */
    @Override
    protected void updateMicVolume(String micIndexStr, RoomMicModel model, int audioVolume) {
        super.updateMicVolume(micIndexStr, model, audioVolume);
        if (TextUtils.equals("0", micIndexStr)) {
            updateMasterMivVolume(audioVolume > LIMIT_VOICE_VALUE);
        } else if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Any missing item, child view or ivVoice tag ends the whole scan, and the i-th
                // child view is taken to be adapter position i.
                if (adapter.getItem(i) == null) return;
                if (getViewBinding().viewMicList.getChildAt(i) == null) return;
                if (getViewBinding().ivVoice.getTag() == null) return;

                if (TextUtils.equals(adapter.getItem(i).getMicIndex(), model.getMicIndex())) {
                    NormalRoomMicView normalRoomMicView = getViewBinding().viewMicList.getChildAt(i).findViewById(R.id.normal_mic_view);
                    String id = queryUserInfoByMicIndex(model.getMicIndex()).getId();
                    // For the user's own seat, a closed mic stops the ripple so no activity shows
                    // while muted; other users' seats always get the volume.
                    if (TextUtils.equals(id, UserManager.ins().getId())) {
                        String tag = getViewBinding().ivVoice.getTag().toString();
                        if (TextUtils.equals("close", tag)) {
                            if (normalRoomMicView != null) normalRoomMicView.stopRipper();
                        } else {
                            if (normalRoomMicView != null) normalRoomMicView.setAudioVolume(audioVolume);
                        }
                    } else {
                        if (normalRoomMicView != null) normalRoomMicView.setAudioVolume(audioVolume);
                    }
                }
            }
        }
    }

    /**
     * Puts the joining user on the host view or the adapter depending on whether the seat is "0".
     */
    @Override
    protected void joinMicUser(String micIndex, RoomMicModel micModel) {
        super.joinMicUser(micIndex, micModel);
        if (TextUtils.equals("0", micIndex)) {
            updateMasterMicView(micModel.getUserInfo());
            compereOnTheMic();
        } else {
            if (adapter != null) {
                adapter.updateMicView(micModel);
            }
        }

        if (micModel != null && micModel.getUserInfo() != null) {
            if (TextUtils.equals(micModel.getUserInfo().getId(), UserManager.ins().getId())) {
                // The first join switches to anchor and starts local audio only when the mic icon
                // is open, so a muted user stays silent.
                if (!isHasToMic) {
                    isHasToMic = true;
                    TRTCVoiceRoomImpl.newInstance().switchToAnchor();
                    String tag = getViewBinding().ivVoice.getTag().toString();
                    if (TextUtils.equals(tag, "open")) {
                        TRTCCloud.sharedInstance(context).startLocalAudio(3);
                    }
                }

                // Syncs the icon with the seat status and redraws the bottom controls; a seat
                // status of 1 ends with the mic closed.
                changeUserStatusByMicStatus(micIndex);
                setBottomControlBtn();
                if(micModel.getStatus()==1)setMicIconStatus(false);
            }

            // A seated user is taken off the offline list.
            getViewBinding().viewOfflineMicList.removeOfflineMic(micModel.getUserInfo().getId());
        }
    }

    private void changeUserStatusByMicStatus(String micIndex) {
        // The adapter holds only seats 1 and up, so seat number N sits at adapter position N-1.
        // For example, micIndex "3" reads position 2. The host seat "0" is not in the adapter, so
        // it is read from the room's mic list instead.
        int position = Math.max(NumberUtils.parseInt(micIndex) - 1, 0);
        RoomMicModel seatModel = TextUtils.equals("0", micIndex) ? queryRoomMicByMicIndex(micIndex) : adapter.getDataList().get(position);
        if (seatModel == null) return;
        // Status 0 opens the mic, 1 or 2 closes it, and any other status leaves the icon
        // unchanged.
        int micStatus = seatModel.getStatus();
        if (micStatus == 0) setMicIconStatus(true);
        else if (micStatus == 1 || micStatus == 2) setMicIconStatus(false);
    }

    /**
     * Puts the removed user back on the offline list before their info is cleared from the seat
     * model.
     */
    @Override
    protected void removeMicUser(String micIndex, RoomMicModel micModel, boolean isChangeUserInfo, int userSize) {
        super.removeMicUser(micIndex, micModel, isChangeUserInfo, userSize);
        getViewBinding().viewOfflineMicList.addOfflineMic(micModel.getUserInfo());
        if (micModel != null && micModel.getUserInfo() != null) {
            /**判断是不是自己的麦位，是的话隐藏图标*/
            if (TextUtils.equals(micModel.getUserInfo().getId(), UserManager.ins().getId())) {
                isChangeMic = isChangeUserInfo;
                micModel.setUserInfo(null);
                setBottomControlBtn();
            }
            // The info is cleared for every user so the seat redraws as empty.
            micModel.setUserInfo(null);

            if (TextUtils.equals("0", micIndex)) {
                updateMasterMicView(micModel.getUserInfo());
            } else {
                if (adapter != null) {
                    adapter.updateMicView(micModel);
                }
            }
            // Outside a seat change, the reported user count is checked through
            // updateMicUserWhenUserSizeIsWrong.
            if (!isChangeUserInfo) updateMicUserWhenUserSizeIsWrong(userSize);
        }
    }

    /**
     * Empties the host view and every adapter seat.
     */
    @Override
    protected void removeAllMicUser() {
        super.removeAllMicUser();
        updateMasterMicView(null);

        if (adapter != null) {
            adapter.clearAllMicUser();
        }
    }

    /**
     * Only non-host seats are redrawn; for the user's own seat, status 0 opens the mic and 1
     * closes it.
     */
    @Override
    protected void changeMicStatus(String micIndex, RoomMicModel micModel) {
        super.changeMicStatus(micIndex, micModel);
        if (!TextUtils.equals("0", micIndex)) {
            if (adapter != null) {
                adapter.updateMicView(micModel);
            }
            if (micModel.getUserInfo() != null && TextUtils.equals(micModel.getUserInfo().getId(), UserManager.ins().getId())) {
                if (micModel.getStatus() == 0) {
                    setMicIconStatus(true);
                } else if (micModel.getStatus() == 1) {
                    setMicIconStatus(false);
                }
            }
        }
    }

    /**
     * Redraws a non-host seat after its heartbeat count changes; the host seat is skipped.
     */
    @Override
    protected void incrementMicHeartbeat(String micIndex, RoomMicModel micModel) {
        super.incrementMicHeartbeat(micIndex, micModel);
        if (!TextUtils.equals("0", micIndex)) {
            if (adapter != null) {
                adapter.updateMicView(micModel);
            }
        }
    }

    @Override
    protected void resetAllMicHeartbeat() {
        super.resetAllMicHeartbeat();
        if (adapter != null) {
            adapter.clearAllHeartView();
        }
    }

    @Override
    protected void addForbidSay(String micIndex, RoomMicModel micModel) {
        super.addForbidSay(micIndex, micModel);
        if (!TextUtils.equals("0", micIndex)) {
            if (adapter != null) {
                adapter.updateMicView(micModel);
            }
        }
    }

    /**
     * Rebinds every seat because heart display changes all of them at once.
     */
    @Override
    protected void changeHeartbeatDisplayed() {
        super.changeHeartbeatDisplayed();
        if (adapter != null) {
            adapter.setOpenHeart(isDisplayHeart());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the invite list for the given user from the seat power dialog.
     */
    @Override
    public void micPowerDialogUserMicInvite(String userId) {
        dialogListShow(RoomListDialog.ROOM_LIST_INVITE_MIC_LIST, context.getResources().getString(R.string.member), userId);
    }

    /**
     * isHasDialogShow is read by showMasterFollowDialog to hold back the follow prompt while the
     * power dialog is open.
     */
    @Override
    public void showMicPowerDialog() {
        isHasDialogShow = true;
    }

    @Override
    public void hideMicPowerDialog() {
        isHasDialogShow = false;
    }

    /**
     * Returns an empty string when no room model exists.
     */
    @Override
    public String micPowerDialogGetCurrentRoomModelId() {
        return chatRoomModel == null ? "" : chatRoomModel.getRoomModeId();
    }

    /**
     * Scrolls the message list so the target sits at the top, choosing among three cases from the
     * visible range.
     */
    @Override
    public void chatRoomMsgSmoothMoveToPosition(int position) {
        super.chatRoomMsgSmoothMoveToPosition(position);
        RecyclerView mRecyclerView = getViewBinding().chatMessageList;
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int offset = position - firstItem;
            // With items 10 to 15 visible and target 12, offset 2 picks the third child and
            // scrolls by its top edge.
            if (offset >= 0 && offset < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(offset).getTop();
                // Scrolling by the child's top edge brings the item at position to the top of the list.
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(position);
            mShouldScroll = true;
        }
    }

    @Override
    public void updatePopularity(String popularity) {
        super.updatePopularity(popularity);
        getViewBinding().ivMasterIcon.setRoomScore(popularity);
    }

    /**
     * Recomputes the follow button with the same relation rule as updateMasterMicView after a
     * follow made from the dialog.
     */
    @Override
    public void dialogFollowMasterSuccess() {
        super.dialogFollowMasterSuccess();
        int relationType = (getMasterUserInfo() == null || !TextUtils.isEmpty(getCurrentUserInfo().getRelation()) && !TextUtils.equals("0", getCurrentUserInfo().getRelation()) && !TextUtils.equals("3", getCurrentUserInfo().getRelation())) ? 0 : 1;
        boolean isSelf = getMasterUserInfo() != null && TextUtils.equals(getMasterUserInfo().getId(), getCurrentUserInfo().getId());
        getViewBinding().ivMasterIcon.setRelation((relationType == 0 || isSelf) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the popularity stored in the room model, not the score argument; checkStringNull
     * handles a null value.
     */
    @Override
    public void addPopularity(String score) {
        super.addPopularity(score);
        if(getChatRoomModel()==null)return;
        getViewBinding().ivMasterIcon.setRoomScore(TextUtil.checkStringNull(getChatRoomModel().getPopularity()));
    }

    /**上麦接口*/
    public void userMicJoin(String roomId) {
        userMicJoin(roomId, null);
    }

    /**
     * A null or empty index becomes "", and any other index is sent as is.
     */
    public void userMicJoin(String roomId, String micIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (TextUtils.isEmpty(micIndex)) {
            params.put("micIndex", "");
        } else {
            params.put("micIndex", micIndex);
        }
        CheeseRepository.getInstance().userMicJoin(params)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel value) {
                // In apply mode a non-owner's request means a place in the queue, so the status
                // view shows code 3.
                if (chatRoomModel.isApplyMicJoinMode() && !isOwner())
                    getViewBinding().micStatusView.setMicStatus(3);
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                super.onSafeFailed(code, msg);
            }
        });
    }

    /**
     * Leaves the seat; on success the status view returns to code 1 for a new join.
     */
    private void userMicUserRemove(String roomId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        CheeseRepository.getInstance().userMicUserRemove(params)
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheeseBaseObserver<EmptyModel>() {
            @Override
            protected void onSuccess(EmptyModel value) {
                getViewBinding().micStatusView.setMicStatus(1);
            }

            @Override
            public void onSafeFailed(int code, String msg) {
                super.onSafeFailed(code, msg);
            }
        });
    }

    /**
     * isHasFollow is true when a host exists and the relation is empty, "0" or "3"; an open gift
     * panel or dialog then defers the prompt through needShowFollowMasterDialog, and with neither
     * open it shows at once, but not for the host themselves.
     */
    @Override
    public void showMasterFollowDialog() {
        super.showMasterFollowDialog();
        boolean isSelf = getMasterUserInfo() != null && TextUtils.equals(getMasterUserInfo().getId(), getCurrentUserInfo().getId());
        boolean isShowGiftView = getViewBinding().giftView.getVisibility() == View.VISIBLE;
        boolean isHasFollow = getMasterUserInfo() != null && ((TextUtils.isEmpty(getCurrentUserInfo().getRelation()) || TextUtils.equals("0", getCurrentUserInfo().getRelation()) || TextUtils.equals("3", getCurrentUserInfo().getRelation())));
        if (!isSelf && (isShowGiftView || isHasDialogShow) && isHasFollow) needShowFollowMasterDialog = true;
        if (!isSelf && !isShowGiftView && !isHasDialogShow) showRealMasterFollowDialog();
    }

    /**
     * Closing the user info dialog retries a deferred follow prompt.
     */
    @Override
    public void hideUserInfoDialog() {
        super.hideUserInfoDialog();
        if (needShowFollowMasterDialog) {
            showMasterFollowDialog();
        }
    }

    /**
     * Sending a text message also retries a deferred follow prompt.
     */
    @Override
    public void onSendTextMessage(String content, boolean local) {
        super.onSendTextMessage(content, local);
        if (needShowFollowMasterDialog) {
            showMasterFollowDialog();
        }
    }

    /**
     * Clears the input text box after the base reset.
     */
    @Override
    public void onSetNull() {
        super.onSetNull();
        getViewBinding().evMsgInput.setText("");
    }

    /**
     * Re-enables the send button; a repeatable gift hides the panel and shows the repeat button on
     * the first request (start 0), later requests stop the thread with false, and the range then
     * moves to start = start + end, end 0, so start 0, end 1 becomes start 1, end 0.
     */
    @Override
    public void sendGiftRewardSuccess() {
        super.sendGiftRewardSuccess();
        getViewBinding().giftView.setSendClickStatus(true);
        if (giftRequestParameter == null) return;
        if (giftRequestParameter.isCanDoubleClick()) {
            if (giftRequestParameter.getStartIndex() == 0) {
                getViewBinding().giftView.setVisibility(View.GONE);
                if (needShowFollowMasterDialog) {
                    showMasterFollowDialog();
                }
                showGiftDoubleClick(true);
            } else giftRequestThread.stopThreadStatus(false);
            giftRequestParameter.updateParameter(giftRequestParameter.getStartIndex() + giftRequestParameter.getEndIndex(), 0);
        } else {
            // A non-repeatable gift hides the panel and posts a local gift message only on the
            // first request, then clears the parameters.
            if (giftRequestParameter.getStartIndex() == 0) {
                getViewBinding().giftView.setVisibility(View.GONE);
                if (needShowFollowMasterDialog) {
                    showMasterFollowDialog();
                }
                giftRequestParameter.updateParameter(giftRequestParameter.getStartIndex() + giftRequestParameter.getEndIndex(), 0);

                msgEventRoomGiveGift(createIMMessageChatRoomGiveGift(giftRequestParameter.getParameter()));
            }
            giftRequestParameter.clearParameter();
        }
    }

    /**
     * Re-enables the send button, stops the request thread with true and clears the parameters so
     * the next send starts fresh.
     */
    @Override
    public void sendGiftRewardFailed() {
        super.sendGiftRewardFailed();
        getViewBinding().giftView.setSendClickStatus(true);
        if (giftRequestThread != null) giftRequestThread.stopThreadStatus(true);
        if (giftRequestParameter != null) giftRequestParameter.clearParameter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickBubbleGift(RoomMaxGiftModel roomMaxGiftModel) {
    }


}
