/*
 * Drives the music-room variant of the chat room screen on top of BaseChatRoomVM. It binds room
 * state live data to views and wires up the gift panel, the mic seat list and the message list. It
 * also overrides base hooks so that the mic status view, the microphone icon and the TRTC role
 * stay in step. Seat changes arrive through joinMicUser and removeMicUser, which refresh the
 * current user's bottom controls and swap the matching seat in the adapter. Gift sending reuses
 * giftRequestParameter: the send clicks reset and fill it, and the success and failure callbacks
 * then advance its index window, clear it or stop giftRequestThread. The settingsIcon tag, "open"
 * or "close", is shared state that several methods read as the mic on/off flag.
 */
package cn.lansarex.chatroommodule.viewModels

import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl
import android.Manifest
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.binder.RoomAirDropBinder
import cn.lansarex.chatroommodule.binder.RoomAudienceCountBinder
import cn.lansarex.chatroommodule.binder.RoomBackgroundBinder
import cn.lansarex.chatroommodule.binder.RoomLockBinder
import cn.lansarex.chatroommodule.binder.RoomPlayBinder
import cn.lansarex.chatroommodule.binder.RoomTitleBinder
import cn.lansarex.chatroommodule.binder.music.MusicInfoBinder
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomMusicBinding
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.MicQueueModel
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMode
import cn.lansarex.chatroommodule.binder.RoomMsgBinder
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.viewModels.ChatRoomListeners.OnMsgIconClickListener
import cn.lansarex.chatroommodule.viewModels.adapters.MusicRoomMicAdapter
import cn.lansarex.chatroommodule.views.dialogs.DialogMicPowerFragment
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestParameter
import cn.lansarex.chatroommodule.widget.ChatRoomSettingView
import cn.lansarex.commlib.event.StatusEvent
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.PushPermissionManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RelationInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMaxGiftModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.commlib.utils.StatusBarUtil
import cn.lansarex.commlib.utils.DensityUtils
import cn.lansarex.commlib.utils.NumberUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.ChatRoomTopMoreView
import cn.lansarex.commlib.widgets.dialog.bgmusic.PushDialog
import cn.lansarex.commlib.widgets.recycleItemSpace.MusicRoomItemDecoration
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.GiftHideListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavivex.base.app.AppHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.observeAll
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.trtc.TRTCCloud

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.max

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The bubble-gift and gift-click callbacks reach this instance because initView registers it on
 * the seat adapter and on giftView.
 */
class ChatRoomMusicVM : BaseChatRoomVM<FragmentChatRoomMusicBinding>(), MusicRoomMicAdapter.BubbleGiftListener,
    DialogMicPowerFragment.MicPowerListener, GiftClickListener {
    /**
     * Dialog mode passed by onClickAudience; the other dialog openers pass 5 and 6 directly.
     */
    private val MEMBER_LIST = 4
    /**
     * Created in initView and null before then, which is why updateMicSeat checks it and
     * showOtherMicList and setMaxGiftData use safe calls.
     */
    private var adapter: MusicRoomMicAdapter? = null
    /**
     * Flipped only by toggleNotice; the overlay's visibility is computed from this flag before it
     * is inverted.
     */
    private var isShowNotice = false
    /**
     * Inflated from a stub on the first initSettingView call and reused afterwards.
     */
    private var chatRoomSettingView: ChatRoomSettingView? = null
    private var chatRoomTopMoreView: ChatRoomTopMoreView? = null
    /**
     * Set together with isGiveGiftUserInfoDialogModel in onClickUserInfoDialogGiveGift.
     * getCheeseCoinSuccess reads the pair once to aim the gift panel at this user instead of the
     * mic list, then drops the flag.
     */
    private var giveGiftUserInfoDialogModel: ChatRoomUserInfoModel? = null
    private var isGiveGiftUserInfoDialogModel = false
    override fun initView() {
        super.initView()
        // Each binder observes the shared room live data for the fragment's lifecycle. The
        // audience count is formatted into the music_room_mic_onlookers string before it is shown.
        RoomManager.RoomStateHolder.roomLiveData.observeAll(
            fragment,
            RoomBackgroundBinder(viewBinding.giftIcon, viewBinding.redPacketIcon),
            RoomTitleBinder(viewBinding.rankText, viewBinding.tipText, viewBinding.statusText),
            RoomLockBinder(viewBinding.chatRoomBackground),
            RoomAudienceCountBinder(viewBinding.titleTextView) { String.format(AppHolder.getString(R.string.music_room_mic_onlookers), it) },
            RoomAirDropBinder(viewBinding.stubProxy.viewStub!!, fragment, this)
        )
        RoomManager.RoomStateHolder.playShowLiveData.observe(
            fragment,
            RoomPlayBinder(viewBinding.contentFrame, R.id.flRoomPlay, fragment.childFragmentManager)
        )
        MusicInfoBinder(fragment, viewBinding.nameText, viewBinding.timeText, viewBinding.avatarView)
        viewBinding.setViewModel(this)
        // Must run after binding so that elopeSuccessLayout already has its RelativeLayout params
        // to adjust.
        adjustTopMargin()
        redEnvelopeHolder.bindStubs(viewBinding.danmakuStub, viewBinding.rainStub, viewBinding.resultStub)
        viewBinding.moreIcon.setOnClickListener {
            showBottomMoreView()
        }
        viewBinding.msgInput.requestFocus()
        // Any touch on the input opens the input dialog. Returning false leaves the touch
        // unconsumed, so the EditText still handles it.
        viewBinding.msgInput.setOnTouchListener { view, event ->
            showInputDialog()
            false
        }
        // mShouldScroll is set by chatRoomMsgSmoothMoveToPosition when the target lies below the
        // visible rows; this listener clears it once scrolling settles to idle.
        viewBinding.elopeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                }
            }
        })
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.view_effect, effectFragment!!)
            .commitAllowingStateLoss()
        viewBinding.giftView.setOnGiftClickListener(this)
        // The balance is not refreshed by the panel itself. OpenGiftView and
        // onClickUserInfoDialogGiveGift call fetchCheeseCoin, and the panel is shown from
        // getCheeseCoinSuccess.
        viewBinding.giftView.autoRefreshBalance = false
        viewBinding.giftView.parentFragment = fragment
        viewBinding.giftView.setGiftHideListener(object : GiftHideListener {
            override fun onGiftHide() {
                viewBinding.giftView.visibility = View.GONE
            }
        })
        adapter = MusicRoomMicAdapter()
        adapter!!.setBubbleGiftListener(this)
        viewBinding.musicList.setAdapter(adapter)
        // Seat spacing is 13dp, converted to pixels for the current display density.
        viewBinding.musicList.addItemDecoration(
            MusicRoomItemDecoration(
                DensityUtils.dpToPx(this.context, 13f)
            )
        )
        // Only seats that hold a user open the user info dialog and fire the tracking event; taps
        // on empty seats are ignored.
        adapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val roomMicModel = adapter.getItem(position) as RoomMicModel?
                if (roomMicModel != null) {
                    if (roomMicModel.getUserInfo() != null) {
                        loadDialogUserInfo(roomMicModel.getUserInfo().getId())
                        val eventParams = EventParams()
                        eventParams.put("Dataentry", "麦上用户")
                        Tracker.eventWithParams("YphnkIOmPjy18UsB", eventParams)
                    }
                }
            }
        })
        // The chat service is looked up through ARouter, and the bottom bar is bound only when
        // that lookup returns an implementation.
        val chatService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IChatService::class.java)
        if (chatService != null) {
            viewBinding.setBottomBar(chatService.getBottomBarItem())
        }
        // The initial speaker icon mirrors isMute. voiceIconClick later picks the opposite icon
        // because it runs before the base toggle.
        if (isMute) {
            viewBinding.backIcon.setImageResource(R.mipmap.ic_room_sound_close)
        } else {
            viewBinding.backIcon.setImageResource(R.mipmap.ic_room_sound_open)
        }
        // The message icon first minimizes or closes the room through onBackKeyClick, then
        // switches to the message tab.
        viewBinding.redPointView.setIClickMsgIcon(object : OnMsgIconClickListener {
            override fun onMsgIconClick() {
                onBackKeyClick()
                JsBridge.getInstance().openMessageTab("message")
            }
        })
    }

    override fun initData() {
        super.initData()
        viewBinding.topLayout.visibility = View.VISIBLE
        viewBinding.avatarView.loadAvatar("", R.mipmap.ic_music_bg)
        viewBinding.avatarView.playAnim()
    }

    /**
     * Back closes the gift panel and the notice overlay first; both are hidden even if only one
     * was open. Only when neither is visible does it remove the free gift view and fall through to
     * the base back handling.
     */
    override fun onBackKeyClick() {
        if (viewBinding.giftView.visibility != View.VISIBLE && viewBinding.overlayFrame.visibility != View.VISIBLE) {
            stopFreeGiftView()
            super.onBackKeyClick()
        } else {
            viewBinding.giftView.visibility = View.GONE
            viewBinding.overlayFrame.visibility = View.GONE
        }
    }

    override fun showOfflineMicList(micSetting: String?, list: List<ChatRoomUserInfoModel?>?) {
        super.showOfflineMicList(micSetting, list)
    }

    /**
     * After a mode change the voice is switched on, which also requests the audio permissions and
     * sets capture volume to 100.
     */
    override fun msgEventChangeRoomMode(message: IMMessageChatRoomChangeMode?) {
        super.msgEventChangeRoomMode(message)
        setVoiceEnabled(true)
    }

    /**
     * The message list views are cleared only on a fresh room, not on a change. Gifts queued in
     * the effect fragment are cleared in both cases.
     */
    override fun setRoomInfo(chatRoomModel: ChatRoomModel, isChange: Boolean, isOwner: Boolean) {
        super.setRoomInfo(chatRoomModel, isChange, isOwner)
        if (!isChange) {
            viewBinding.elopeList.removeAllViews()
        }
        if (effectFragment != null) {
            effectFragment!!.clearChatRoomGift()
        }
    }

    /**
     * Opens the member dialog in MEMBER_LIST mode, titled with the member string.
     */
    fun onClickAudience() {
        showMicDialog(MEMBER_LIST, context.resources.getString(R.string.member))
    }

    /**
     * Runs only if the base created mChatRoomMsgAdapter. The adapter is seeded with the cached
     * room list when ChatRoomManager has one, and new messages then arrive through RoomMsgBinder.
     */
    public override fun setChatMsg() {
        super.setChatMsg()
        if (mChatRoomMsgAdapter != null) {
            viewBinding.elopeList.setAdapter(mChatRoomMsgAdapter)
            if (ChatRoomManager.newInstance().roomList != null) {
                mChatRoomMsgAdapter!!.setNewInstance(ChatRoomManager.newInstance().roomList)
            }
            RoomManager.RoomStateHolder.messageData.observe(fragment, RoomMsgBinder(mChatRoomMsgAdapter!!, this))
        }
    }

    override fun updateGPMsg(msg: V2TIMMessage) {
        super.updateGPMsg(msg)
    }

    override fun updateGPNotice(notice: String) {
        super.updateGPNotice(notice)
    }

    fun onClickMinimize(view: View) {
        onBackKeyClick()
    }

    /**
     * Example: with a status bar of 63px and 10dp at 30px, the top margin becomes 93px. The cast
     * requires elopeSuccessLayout to sit inside a RelativeLayout.
     */
    private fun adjustTopMargin() {
        val layoutParams = viewBinding.elopeSuccessLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context) + dpToPx(10)
        viewBinding.elopeSuccessLayout.layoutParams = layoutParams
    }

    override fun updateMasterMicView(userInfo: ChatRoomUserInfoModel?) {
        super.updateMasterMicView(userInfo)
        // In apply-to-join mode, when the master seat holds the current user, the status view
        // switches to state 10 and shows the current apply queue size.
        if (chatRoomModel!!.isApplyMicJoinMode && userInfo != null && TextUtils.equals(
                userInfo.getId(),
                UserManager.ins().id
            )
        ) {
            viewBinding.micStatusView.setMicStatus(10, chatRoomModel!!.micApplyQueueSize)
        }
        // countText is shown only for a non-empty relation outside "1", "2", "6" and "5", and only
        // when a master exists. For example, relation "3" shows it, while "1" (set by followMaster
        // on success) or an empty relation hides it. currentUserInfo must be non-null.
        val isTargetUserLoverFriend =
            masterUserInfo != null && !TextUtils.isEmpty(currentUserInfo!!.getRelation()) && !TextUtils.equals(
                "1",
                currentUserInfo!!.getRelation()
            ) && !TextUtils.equals(
                "2",
                currentUserInfo!!.getRelation()
            ) && !TextUtils.equals(
                "6",
                currentUserInfo!!.getRelation()
            ) && !TextUtils.equals("5", currentUserInfo!!.getRelation())
        // No master means isMaster is false. With a master, it compares the master's id with the
        // current user's id.
        val isMaster = if (masterUserInfo == null) false else TextUtils.equals(
            masterUserInfo!!.getId(),
            currentUserInfo!!.getId()
        )
        viewBinding.countText.visibility =
            if (isTargetUserLoverFriend && !isMaster) View.VISIBLE else View.GONE
    }

    override fun initVoiceRoom() {
        super.initVoiceRoom()
        // Remote audio is muted whenever background music is disabled and unmuted when it is
        // enabled.
        TRTCCloud.sharedInstance(context).muteAllRemoteAudio(!ChatRoomManager.newInstance().isBgmEnabled)
    }

    override fun initShowMicList(list: List<RoomMicModel?>?) {
        super.initShowMicList(list)
    }

    override fun setBottomControlBtn() {
        super.setBottomControlBtn()
        // Not seated means either no user info for this user or an empty mic index. In that case
        // owners get status 1 while everyone else has the status view hidden, and the user always
        // becomes an audience member without the mic icon.
        if (queryUserInfoByUserId(
                UserManager.ins().id
            ) == null || TextUtils.isEmpty(queryMicIndexByUserId(UserManager.ins().id))
        ) {
            if (isOwner) {
                viewBinding.micStatusView.setMicStatus(1)
            } else {
                viewBinding.micStatusView.visibility = View.GONE
            }
            showMicIcon(false)
            TRTCVoiceRoomImpl.newInstance().switchToAudience()
        } else {
            // Seated owners become anchors and get the mic icon, then return early. A seated
            // non-owner is still switched to audience and has the icon hidden.
            viewBinding.micStatusView.visibility = View.GONE
            if (isOwner) {
                TRTCVoiceRoomImpl.newInstance().switchToAnchor()
                showMicIcon(true)
                return
            }
            TRTCVoiceRoomImpl.newInstance().switchToAudience()
            showMicIcon(false)
        }
    }

    override fun updateAudienceQueueView(userInfo: ChatRoomUserInfoModel?) {
        super.updateAudienceQueueView(userInfo)
    }

    override fun removeAudienceQueueView(userId: String?) {
        super.removeAudienceQueueView(userId)
    }

    /**
     * Showing the icon always turns the voice off (tag "close", capture volume 0), so a user who
     * gains the icon starts silent. Hiding it calls setTRTCRole(false) instead.
     */
    override fun showMicIcon(isShow: Boolean) {
        super.showMicIcon(isShow)
        viewBinding.settingsIcon.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            setVoiceEnabled(false)
        } else {
            setTRTCRole(false)
        }
    }

    /**
     * Tracks the notice as either the built-in welcome text or an owner-edited notice, by exact
     * comparison with that fixed string.
     */
    fun showRoomNotice(view: View?) {
        toggleNotice()
        val eventParams = EventParams()
        if (TextUtils.equals(chatRoomNotice, "欢迎来到我的房间")) {
            eventParams.put("Ancontent", "默认公告：$chatRoomNotice")
        } else {
            eventParams.put("Ancontent", "房主编辑的公告：$chatRoomNotice")
        }
        Tracker.eventWithParams("vxWER0aHlU1KTXhB", eventParams)
    }

    fun hideNoticeOnClick(view: View?) {
        toggleNotice()
    }

    /**
     * Visibility is derived from the flag before it flips. Texts are filled only when opening, and
     * ScrollingMovementMethod lets a long notice scroll inside subtitleText.
     */
    private fun toggleNotice() {
        viewBinding.overlayFrame.visibility = if (isShowNotice) View.GONE else View.VISIBLE
        isShowNotice = !isShowNotice
        if (isShowNotice) {
            viewBinding.descText.text = roomName
            viewBinding.subtitleText.text = chatRoomNotice
            viewBinding.subtitleText.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    /**
     * The request sends toUserId (empty when there is no master) and userId. On success the local
     * relation becomes "1", which the rule in updateMasterMicView treats as hidden, so countText
     * is hidden directly. The push dialog check runs right after subscribing, whatever the
     * request's outcome.
     */
    override fun followMaster() {
        Tracker.event("zQbx1RpY5k9nUYoo")
        val map = HashMap<String, Any>()
        map["toUserId"] = if (masterUserInfo == null) "" else masterUserInfo!!.getId()
        map["userId"] = currentUserId
        ApiClient.getInstance().uploadAvatar(map)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<String?>() {
                override fun onSuccess(o: String?) {
                    currentUserInfo!!.setRelation("1")
                    viewBinding.countText.visibility = View.GONE
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                }
            })
        if (PushPermissionManager.getInstance(AppHolder.getContext()).canPush(false)) {
            PushDialog(context).show()
        }
    }

    /**
     * Collects recipient ids and reuses one parameter object. It clears the object, fills it with
     * the flag false for a shop gift (true in the package variant), and sets the window to start 0
     * and end 1 before starting the send thread. sendGiftRewardSuccess treats start 0 as the first
     * batch.
     */
    override fun OnGiftViewSendBtnClick(giftModel: GiftIconDetailModel, userList: List<GiftRecipient>) {
        showProgress()
        val ids = ArrayList<String>()
        for (index in userList.indices) {
            ids.add(userList[index].getId())
        }
        if (giftRequestParameter == null) {
            giftRequestParameter = GiveGiftRequestParameter()
        }
        giftRequestParameter!!.clearParameter()
        giftRequestParameter!!.addParameter(false, roomId, ids, giftModel, userList)
        giftRequestParameter!!.updateParameter(0, 1)
        startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
    }

    /**
     * Same sequence as OnGiftViewSendBtnClick, but the leading flag is true and a BackpackModel is
     * passed instead of a gift model.
     */
    override fun OnPackageViewSendBtnClick(backpackModel: BackpackModel, userList: List<GiftRecipient>) {
        showProgress()
        val ids = ArrayList<String>()
        for (index in userList.indices) {
            ids.add(userList[index].getId())
        }
        if (giftRequestParameter == null) {
            giftRequestParameter = GiveGiftRequestParameter()
        }
        giftRequestParameter!!.clearParameter()
        giftRequestParameter!!.addParameter(true, roomId, ids, backpackModel, userList)
        giftRequestParameter!!.updateParameter(0, 1)
        startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
    }

    /**
     * If a user-dialog target is pending, the panel is aimed at that user and the flag is cleared.
     * Otherwise it lists the room's mic seats, which requires roomMicModelList to be non-null.
     */
    override fun getCheeseCoinSuccess(message: String?) {
        super.getCheeseCoinSuccess(message)
        if (giveGiftUserInfoDialogModel != null && isGiveGiftUserInfoDialogModel) {
            viewBinding.giftView.setGiftViewInfo(giveGiftUserInfoDialogModel!!)
            isGiveGiftUserInfoDialogModel = false
        } else {
            viewBinding.giftView.setRoomMics(roomMicModelList!!)
        }
        viewBinding.giftView.visibility = View.VISIBLE
        viewBinding.giftView.setRechargeSource("房间 - 音乐房 - 礼物面板")
    }

    /**
     * canClick(500) debounces repeated taps. Status 1 calls userMicJoin, 2 calls
     * requestMicQueueStatus, and 3 or 10 open member dialog mode 5; any other status does nothing.
     */
    fun onClickGetMicBtn() {
        if (!canClick(500)) {
            return
        }
        when (viewBinding.micStatusView.micStatus) {
            1 -> {
                userMicJoin(roomId)
            }
            2 -> {
                requestMicQueueStatus(roomId)
            }
            3, 10 -> {
                showMicDialog(5, "排麦成员")
            }
        }
    }

    /**
     * Requires the current user to hold a seat, since both micIndex and the seat model are
     * force-unwrapped. With the tag "open" the voice is closed. Otherwise seat "0" always reopens
     * it, while other seats reopen only when their status is 0.
     */
    fun onClickMicBtn() {
        val tag = viewBinding.settingsIcon.tag.toString()
        val micIndex = queryMicIndexByUserId(UserManager.ins().id)
        val curRoomMicModel = queryRoomMicByMicIndex(micIndex!!)
        if (TextUtils.equals(tag, "open")) {
            setVoiceEnabled(false)
        } else {
            if (TextUtils.equals("0", micIndex)) {
                setVoiceEnabled(true)
                return
            }
            if (curRoomMicModel!!.getStatus() == 0) {
                setVoiceEnabled(true)
            }
        }
    }

    /**
     * The settingsIcon tag written here is the mic state that onClickMicBtn and joinMicUser read
     * back. Closing silences the mic by setting capture volume 0, and opening first requests the
     * permissions and then restores volume 100.
     */
    private fun setVoiceEnabled(isOpen: Boolean) {
        ChatRoomManager.newInstance().setMicOpen(isOpen)
        val imgRes: Int
        val tag: String
        if (isOpen) {
            requestPermissions()
            imgRes = R.mipmap.btn_yy_s
            tag = "open"
            TRTCVoiceRoomImpl.newInstance().setAudioCaptureVolume(100)
        } else {
            imgRes = R.mipmap.btn_yy
            tag = "close"
            TRTCVoiceRoomImpl.newInstance().setAudioCaptureVolume(0)
        }
        viewBinding.settingsIcon.tag = tag
        viewBinding.settingsIcon.setImageResource(imgRes)
    }

    override fun showMasterMic(masterRoomMicModel: RoomMicModel?) {
        super.showMasterMic(masterRoomMicModel)
    }

    /**
     * The adapter receives the list first, and the loop acts only on index 0. An owner with an
     * empty master seat who holds no seat is put into the first entry locally and joined to it;
     * otherwise the master view shows whoever holds that entry. The list must be non-null.
     */
    override fun showOtherMicList(otherModelList: List<RoomMicModel>?) {
        super.showOtherMicList(otherModelList)
        adapter?.setList(otherModelList)
        for (i in 0 until otherModelList!!.size) {
            if (i == 0) {
                if (isOwner && !masterMicHasUser() && TextUtils.isEmpty(
                        queryMicIndexByUserId(
                            currentUserId
                        )
                    )
                ) {
                    otherModelList[0].setUserInfo(currentUserInfo)
                    updateMasterMicView(currentUserInfo)
                    userMicJoin(roomId, otherModelList[0].getMicIndex())
                } else {
                    updateMasterMicView(otherModelList[0].getUserInfo())
                }
                compereOnTheMic()
            }
        }
    }

    /**
     * The dialog's count callback sets the status view to state 10 with the count s converted to a
     * string.
     */
    private fun showMicDialog(mode: Int, title: String) {
        RoomMemberDialog(
            context,
            R.style.dialog_bottom,
            chatRoomModel!!.getRoomId(),
            mode,
            "",
            title,
            "1",
            this
        ).setRoomDialogListener(object : RoomMemberDialog.RoomCountListener {
            override fun roomDialog(s: Int) {
                viewBinding.micStatusView.setMicStatus(
                    10,
                    "" + s
                )
            }
        }).show()
    }

    /**
     * Unlike showMicDialog, this passes the current user's room role and the target mic index to
     * the dialog.
     */
    private fun showRoomDialog(mode: Int, title: String, micIndex: String) {
        RoomMemberDialog(
            context,
            R.style.dialog_bottom,
            chatRoomModel!!.getRoomId(),
            mode,
            "",
            title,
            chatRoomModel!!.getUserInfo().getRoomRole(),
            micIndex,
            this
        ).show()
    }

    /**
     * The count is incremented before owners refresh status 10, so the view shows the updated
     * queue size.
     */
    override fun msgEventJoinMicApplyQueue(bodyModel: ChatRoomMsgBodyModel?) {
        super.msgEventJoinMicApplyQueue(bodyModel)
        changeApplyMicCount(true)
        if (isOwner) {
            viewBinding.micStatusView.setMicStatus(
                10,
                chatRoomModel!!.micApplyQueueSize
            )
        }
    }

    /**
     * After the decrement, owners see the new size. A non-owner resets to status 1 only when the
     * removed entry is their own; this requires micQueueModel to be non-null.
     */
    override fun msgEventRemoveMicApplyQueue(micQueueModel: MicQueueModel?) {
        super.msgEventRemoveMicApplyQueue(micQueueModel)
        changeApplyMicCount(false)
        if (isOwner) {
            viewBinding.micStatusView.setMicStatus(
                10,
                chatRoomModel!!.micApplyQueueSize
            )
        } else {
            if (TextUtils.equals(micQueueModel!!.userId, UserManager.ins().id)) {
                viewBinding.micStatusView.setMicStatus(1)
            }
        }
    }

    /**
     * Example: "3" with add becomes "4". "0" without add becomes -1, is clamped to 0 and stored as
     * "0", so the count never goes negative.
     */
    fun changeApplyMicCount(add: Boolean) {
        var count = NumberUtils.parseInt(chatRoomModel!!.micApplyQueueSize)
        if (add) {
            count++
        } else {
            count--
            count = max(0, count)
        }
        chatRoomModel!!.setMicApplyQueueSize(count.toString())
    }

    override fun updateMicVolume(
        trtcId: String?,
        micModel: RoomMicModel?,
        volume: Int
    ) {
        super.updateMicVolume(trtcId, micModel, volume)
    }

    override fun joinMicUser(
        msgJoinMicUserModel: ChatRoomMsgJoinMicUserModel?,
        curRoomMicModel: RoomMicModel?
    ) {
        super.joinMicUser(msgJoinMicUserModel, curRoomMicModel)
        // A join on mic index "0" triggers compereOnTheMic even when the seat model is null,
        // because this check runs before the null guard.
        val isMaster = TextUtils.equals("0", msgJoinMicUserModel!!.micIndex)
        if (isMaster) {
            compereOnTheMic()
        }
        if (curRoomMicModel == null || curRoomMicModel.userInfo == null) {
            return
        }
        val isCurrentUser =
            TextUtils.equals(curRoomMicModel.userInfo.getId(), UserManager.ins().id)
        // For an owner, setBottomControlBtn reaches showMicIcon(true) and then
        // setVoiceEnabled(false), which sets the tag to "close". Local audio is then muted, so a
        // newly seated owner starts silent. Seat status 1 forces the voice off regardless of the
        // tag.
        if (isCurrentUser) {
            setBottomControlBtn()
            if (TextUtils.equals(viewBinding.settingsIcon.tag.toString(), "open")) {
                TrtcRoomManager.getInstance().muteLocalAudio(false)
            } else {
                TrtcRoomManager.getInstance().muteLocalAudio(true)
            }
            if (curRoomMicModel.getStatus() == 1) {
                setVoiceEnabled(false)
            }
        }
        updateMicSeat(curRoomMicModel)
    }

    override fun removeMicUser(
        micIndex: String?,
        curRoomMicModel: RoomMicModel?,
        isInitMic: Boolean,
        roomState: Int
    ) {
        super.removeMicUser(micIndex, curRoomMicModel, isInitMic, roomState)
        // Nothing happens without a seat model that currently holds a user, so the adapter is not
        // touched for empty seats.
        if (curRoomMicModel == null || curRoomMicModel.userInfo == null) {
            return
        }
        val isCurrentUser = TextUtils.equals(
            curRoomMicModel.userInfo.getId(),
            UserManager.ins().id
        )
        // The seat is emptied before setBottomControlBtn for the current user, and emptied again
        // below for every other user. As a result the master view for index "0" always receives
        // null.
        if (isCurrentUser) {
            curRoomMicModel.setUserInfo(null)
            setBottomControlBtn()
        }
        curRoomMicModel.setUserInfo(null)
        if (TextUtils.equals("0", micIndex)) {
            updateMasterMicView(curRoomMicModel.userInfo)
        }
        // The mic user count is rebuilt from roomState only for live removals, not during the
        // initial mic load.
        if (!isInitMic) {
            updateMicUserWhenUserSizeIsWrong(roomState)
        }
        updateMicSeat(curRoomMicModel)
    }

    /**
     * Searches the adapter for the first item with the same mic index and replaces it in place:
     * remove, insert at the same position, then notify. If no item matches, the list is unchanged.
     */
    private fun updateMicSeat(curRoomMicModel: RoomMicModel?) {
        if (curRoomMicModel == null || adapter == null) {
            return
        }
        for (i in 0 until adapter!!.getItemCount()) {
            val item: RoomMicModel? = adapter!!.getItem(i)
            if (TextUtils.equals(
                    if (item != null) item.getMicIndex() else null,
                    curRoomMicModel.getMicIndex()
                )
            ) {
                adapter!!.removeAt(i)
                adapter!!.addData(i, curRoomMicModel)
                adapter!!.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * After the base empties all seats, the master view is reset to the no-user state.
     */
    override fun removeAllMicUser() {
        super.removeAllMicUser()
        updateMasterMicView(null)
    }

    // 麦管理被邀上麦
    override fun micPowerDialogUserMicInvite(micIndex: String) {
        // Opens the member dialog in mode 6 for the seat that the mic power dialog chose.
        showRoomDialog(6, context.resources.getString(R.string.member), micIndex)
    }

    override fun showMicPowerDialog() {
        // isHasDialogShow stays true from the moment the mic power dialog opens until
        // hideMicPowerDialog.
        isHasDialogShow = true
    }

    override fun hideMicPowerDialog() {
        isHasDialogShow = false
    }

    override fun micPowerDialogGetCurrentRoomModelId(): String {
        // Returns an empty id when no room model is loaded yet.
        return if (chatRoomModel == null) "" else chatRoomModel!!.getRoomModeId()
    }

    /**
     * Example with rows 10 to 17 visible: position 5 uses smoothScrollToPosition. Position 12
     * scrolls by the top of child 2, bringing that row to the top. Position 25 uses
     * smoothScrollToPosition, which stops once the row enters view, and sets mShouldScroll until
     * the scroll listener sees an idle state.
     */
    override fun chatRoomMsgSmoothMoveToPosition(position: Int) {
        super.chatRoomMsgSmoothMoveToPosition(position)
        val recyclerView = viewBinding.elopeList
        val firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastItem =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1))
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position)
        } else {
            if (position <= lastItem) {
                val movePosition = position - firstItem
                if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                    val top = recyclerView.getChildAt(movePosition).top
                    recyclerView.smoothScrollBy(0, top)
                }
            } else {
                recyclerView.smoothScrollToPosition(position)
                mShouldScroll = true
            }
        }
    }

    /**
     * Runs the price handling for the current gift, then stops and hides the combo button once
     * count is non-zero and equals giftCount plus 1. Otherwise it widens the window by one, so
     * start 0 and end 1 become start 0 and end 2, and it shows the button according to
     * isCanDoubleClick.
     */
    fun giveGiftDoubleClick(view: View?) {
        if (giftRequestParameter != null) {
            if (giftRequestParameter!!.getParameter() != null) {
                if (giftRequestParameter!!.getParameter().getGiftModel() != null) {
                    giftDoubleClick(
                        giftRequestParameter!!.getParameter().getGiftModel().getPrice()
                    )
                }
                if (giftRequestParameter!!.getParameter().getCount() != 0
                    && giftRequestParameter!!.getParameter().getCount() == giftRequestParameter!!.getParameter().getGiftCount() + 1
                ) {
                    showGiftDoubleClick(false)
                    return
                }
            }
            giftRequestParameter!!.updateParameter(
                giftRequestParameter!!.getStartIndex(),
                giftRequestParameter!!.getEndIndex() + 1
            )
        }
        showGiftDoubleClick(giftRequestParameter!!.isCanDoubleClick())
    }

    /**
     * musicIcon acts as the combo send button in this layout.
     */
    override fun showGiftDoubleClick(isShow: Boolean) {
        super.showGiftDoubleClick(isShow)
        viewBinding.musicIcon.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Marks the user from the info dialog as the pending gift target. The panel opens only after
     * the balance fetch succeeds.
     */
    public override fun onClickUserInfoDialogGiveGift(userInfoModel: ChatRoomUserInfoModel) {
        super.onClickUserInfoDialogGiveGift(userInfoModel)
        giveGiftUserInfoDialogModel = userInfoModel
        isGiveGiftUserInfoDialogModel = true
        fetchCheeseCoin()
    }

    // Intentionally left empty.
    @JvmOverloads
    fun userMicJoin(roomId: String?, micIndex: String? = null) {
    }

    /**
     * On success the status view returns to 1. Errors go to the base observer's message handling.
     */
    private fun requestMicQueueStatus(roomId: String) {
        val map: MutableMap<String?, Any?> = HashMap()
        map["roomId"] = roomId
        ApiClient.getInstance().setRoomSettings(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel?>() {
                override fun onSuccess(emptyModel: EmptyModel?) {
                    viewBinding.micStatusView.setMicStatus(1)
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                }
            })
    }

    override fun onSetNull() {
        super.onSetNull()
        // Clears the text in msgInput.
        viewBinding.msgInput.setText("")
    }

    override fun sendGiftPackageSuccess(number: Int) {
        super.sendGiftPackageSuccess(number)
        // Passes the sent count to the gift panel for display.
        viewBinding.giftView.setSendSuccessCount(number)
    }

    /**
     * The send button is re-enabled first. With combos allowed, the first batch (start 0) hides
     * the panel and shows the combo button, while later batches stop the thread with false. Both
     * cases move start to start plus end and reset end to 0. Example: start 0 and end 1 become
     * start 1 and end 0. After one combo tap end becomes 1, and the next success gives start 2.
     */
    override fun sendGiftRewardSuccess() {
        super.sendGiftRewardSuccess()
        viewBinding.giftView.setSendClickStatus(true)
        if (giftRequestParameter == null) {
            return
        }
        if (giftRequestParameter!!.isCanDoubleClick()) {
            if (giftRequestParameter!!.getStartIndex() == 0) {
                viewBinding.giftView.visibility = View.GONE
                showGiftDoubleClick(true)
            } else {
                giftRequestThread!!.stopThreadStatus(false)
            }
            giftRequestParameter!!.updateParameter(
                giftRequestParameter!!.getStartIndex() + giftRequestParameter!!.getEndIndex(),
                0
            )
        } else {
            // Without combos, only the first batch hides the panel and posts a local give-gift
            // message built from the parameters. The parameters are cleared in every non-combo
            // success.
            if (giftRequestParameter!!.getStartIndex() == 0) {
                viewBinding.giftView.visibility = View.GONE
                giftRequestParameter!!.updateParameter(
                    giftRequestParameter!!.getStartIndex() + giftRequestParameter!!.getEndIndex(),
                    0
                )
                msgEventRoomGiveGift(createIMMessageChatRoomGiveGift(giftRequestParameter!!.getParameter()))
            }
            giftRequestParameter!!.clearParameter()
        }
    }

    /**
     * On failure the send button is re-enabled, the running send thread is stopped with true, and
     * the parameters are cleared, so the next send starts from a fresh window.
     */
    override fun sendGiftRewardFailed() {
        super.sendGiftRewardFailed()
        viewBinding.giftView.setSendClickStatus(true)
        if (giftRequestThread != null) {
            giftRequestThread!!.stopThreadStatus(true)
        }
        if (giftRequestParameter != null) {
            giftRequestParameter!!.clearParameter()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Because the subscription is sticky, the last posted StatusEvent is also delivered when this
     * subscriber registers. Every event re-queries the relation on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun followStateChangeEvent(event: StatusEvent?) {
        refreshRelation(currentUserId)
    }

    /**
     * Does nothing without a master. A null response shows countText. Otherwise the same relation
     * rule as updateMasterMicView is applied to the fetched relation, without storing it in
     * currentUserInfo.
     */
    private fun refreshRelation(userId: String) {
        if (masterUserInfo == null) return
        ApiClient.getInstance().getRelationInfo(masterUserInfo!!.getId(), userId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<RelationInfoModel?>() {
                override fun onSuccess(relationInfoModel: RelationInfoModel?) {
                    if (relationInfoModel == null) {
                        viewBinding.countText.visibility = View.VISIBLE
                        return
                    }
                    val relation = relationInfoModel.getRelation()
                    // This check excludes "1", "2", "6" and "5", and a null response shows the
                    // button.
                    val isTargetUserLoverFriend =
                        masterUserInfo != null && !TextUtils.isEmpty(relation) && !TextUtils.equals(
                            "1",
                            relation
                        ) && !TextUtils.equals(
                            "2",
                            relation
                        ) && !TextUtils.equals(
                            "6",
                            relation
                        ) && !TextUtils.equals("5", relation)
                    val isMaster = if (masterUserInfo == null) false else TextUtils.equals(
                        masterUserInfo!!.getId(),
                        currentUserInfo!!.getId()
                    )
                    viewBinding.countText.visibility =
                        if (isTargetUserLoverFriend && !isMaster) View.VISIBLE else View.GONE
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                }
            })
    }

    /**
     * Permissions are requested only when context is a FragmentActivity. A false result shows a
     * toast asking the user to grant the voice permission in settings.
     */
    private fun requestPermissions() {
        if (context is FragmentActivity) {
            (context as FragmentActivity).requestPermissionsWithRationale(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )) {
                if (!it!!) {
                    ToastUtils.show(AppHolder.getContext(), "语音权限被拒绝，请去权限界面打开")
                }
            }
        }
    }

    /**
     * Tracks the gift entry point as in-room before opening the panel.
     */
    fun onClickGiftBtn() {
        Tracker.eventWithParams(
            "hfyPq05k90mauZ20",
            EventParams().put("Giftinto", "房间内")
        )
        OpenGiftView()
    }

    /**
     * The panel itself appears in getCheeseCoinSuccess after the balance fetch. The free gift view
     * is removed immediately.
     */
    override fun OpenGiftView() {
        super.OpenGiftView()
        fetchCheeseCoin()
        stopFreeGiftView()
    }

    override fun showFreeGiftView() {
        super.showFreeGiftView()
        // Inserts at child index 12, so popupLayout must already have at least 12 children or
        // addView throws.
        viewBinding.popupLayout.addView(freeGiftView, 12, freeGiftlayoutParams)
    }

    override fun stopFreeGiftView() {
        super.stopFreeGiftView()
        // ViewGroup.removeView does nothing if freeGiftView is not currently a child.
        viewBinding.popupLayout.removeView(freeGiftView)
    }

    override fun setMaxGiftData(roomMaxGiftModelList: List<RoomMaxGiftModel>?) {
        super.setMaxGiftData(roomMaxGiftModelList)
        // Bubble gift data reaches the seat adapter only once it exists.
        adapter?.setGiftList(roomMaxGiftModelList)
    }

    override fun onClickBubbleGift(roomMaxGiftModel: RoomMaxGiftModel) {
        super.onClickBubbleGift(roomMaxGiftModel)
    }

    /**
     * Created once from redPacketStub and reused on later taps.
     */
    override fun onClickTopMore(view: View) {
        if (chatRoomTopMoreView == null) {
            chatRoomTopMoreView = viewBinding.redPacketStub.getOrCreate {
                ChatRoomTopMoreView(context)
            }
        }
        super.onClickTopMore(chatRoomTopMoreView!!)
    }

    override fun initSettingView() {
        if (chatRoomSettingView == null) {
            // systemNoticeStub supplies the settings view the first time; later calls reuse the
            // cached instance.
            chatRoomSettingView = viewBinding.systemNoticeStub.getOrCreate {
                ChatRoomSettingView(context)
            }
        }
        super.initSettingView(chatRoomSettingView!!)
    }

    fun onClickSoundBtn() {
        // Passes "audience" as the model string to voiceIconClick.
        voiceIconClick("audience")
    }

    /**
     * The icon is chosen from isMute as it stands before super runs: a muted state gets the open
     * icon and an unmuted state gets the closed icon. This is the opposite of what initView shows
     * for the same isMute.
     */
    override fun voiceIconClick(curMicModel: String?) {
        if (isMute) {
            viewBinding.backIcon.setImageResource(R.mipmap.ic_room_sound_open)
        } else {
            viewBinding.backIcon.setImageResource(R.mipmap.ic_room_sound_close)
        }
        super.voiceIconClick(curMicModel)
    }

}
