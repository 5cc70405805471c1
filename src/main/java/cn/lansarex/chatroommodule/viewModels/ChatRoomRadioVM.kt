/*
 * Drives the radio-style chat room screen by extending BaseChatRoomVM and answering its room, mic,
 * message and gift callbacks with updates to the host mic view, the mic status button, the gift
 * panel and the notice overlay. initView wires live-data binders, listeners and the effect
 * fragment, and needs viewBinding, fragment and context set beforehand. Mic on/off state lives in
 * ChatRoomManager.isVoiceEnabled and in the ivMicOpen tag ("open"/"close"); setMicVoiceState
 * writes both, and onClickMicBtn and joinMicUser read the tag. Gift sends fill one reused
 * giftRequestParameter, whose index range is then moved by giveGiftDoubleClick and the send
 * success and failure callbacks.
 */
package cn.lansarex.chatroommodule.viewModels

import android.app.Activity
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.binder.RoomAudienceCountBinder
import cn.lansarex.chatroommodule.binder.RoomBackgroundBinder
import cn.lansarex.chatroommodule.binder.party.MusicPlayStatusBinder
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomRadioBinding
import cn.lansarex.chatroommodule.models.ChatRoomMsgBodyModel
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.MicQueueModel
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMode
import cn.lansarex.chatroommodule.binder.RoomMsgBinder
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.dialogs.DialogMicPowerFragment
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.chatroommodule.views.dialogs.RoomMoreDialog
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestParameter
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList
import cn.lansarex.chatroommodule.widget.MasterRoomMicView
import cn.lansarex.commlib.event.StatusEvent
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import com.quavivex.base.ext.observeAll
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.NumberUtils
import cn.lansarex.commlib.utils.StatusBarUtil
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.GiftHideListener

import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.observe
import com.quavivex.base.utils.StringResUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.trtc.TRTCCloud

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as listener for the mic power dialog, offline mic list paging, the host mic view and the
 * gift panel; each of these interfaces is answered by overrides further down.
 */
class ChatRoomRadioVM : BaseChatRoomVM<FragmentChatRoomRadioBinding>(), DialogMicPowerFragment.MicPowerListener,
    ChatRoomOfflineMicViewList.ChatRoomOfflineLoadingListener, MasterRoomMicView.MasterRoomMicViewListener, GiftClickListener {
    //---------------常量值----------------------------------
    private val MEMBER_LIST = 4

    /**
     * Whether flNotice is shown; toggleRoomNotice sets visibility from the old value and then
     * flips this flag.
     */
    private var isShowNotice = false

    private var audienceCounts = 0


    override fun initView() {
        super.initView()

        // Both binders observe the same room live data, so the background and the audience count
        // refresh together whenever the room model changes.
        RoomManager.RoomStateHolder.roomLiveData.run {
            val viewBinders: Array<Observer<in ChatRoomModel>> = arrayOf(
                RoomBackgroundBinder(viewBinding!!.ivChatRoomBackground, null, R.mipmap.chat_room_default_bg),
                RoomAudienceCountBinder(viewBinding!!.tvAudienceNum, OnlookersFormatter)
            )
            // observeAll attaches every binder in the array with fragment as lifecycle owner.
            observeAll(fragment!!, *viewBinders)
        }

        // Created only for what its constructor sets up; no reference to it is kept.
        MusicPlayStatusBinder(fragment!!, viewBinding!!.musicPlayIconView)

        // Lets the layout's data binding call this VM's public handlers, the ones that take a View
        // argument.
        viewBinding!!.setViewModel(this)
        audienceCounts = 0
        //适配全面屏
        adjustTopMargin()

        // redEnvelopeHolder is force-unwrapped, so the base class must have created it before
        // initView runs.
        redEnvelopeHolder!!.bindStubs(viewBinding!!.svsMiniRedPacket, viewBinding!!.svsResultRedPacket, viewBinding!!.svsRedPacketRain)

        viewBinding!!.ivMore.setOnClickListener { showBottomMoreDialog() }
        viewBinding!!.evMsgInput.requestFocus()
        // Returning false leaves the touch unconsumed, so the EditText still handles the event
        // after showInputDialog runs.
        viewBinding!!.evMsgInput.setOnTouchListener { v, event ->
            showInputDialog()
            false
        }

        // mShouldScroll is set by chatRoomMsgSmoothMoveToPosition when the target is below the
        // visible items; clearing it at SCROLL_STATE_IDLE marks that scroll as finished.
        viewBinding!!.chatMessageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滚动距目标还有一段距离
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false
                }
            }
        })

        (context as AppCompatActivity).let {
            // Puts effectFragment into view_effect; commitAllowingStateLoss does not throw when
            // the activity has already saved its state. The cast fails if context is not an
            // AppCompatActivity.
            it.supportFragmentManager.beginTransaction().replace(
                R.id.view_effect, effectFragment!!
            ).commitAllowingStateLoss()
        }
        viewBinding!!.giftView.let {
            it.setOnGiftClickListener(this)
            // The panel does not reload the balance itself; fetchCheeseCoin supplies it, and
            // getCheeseCoinSuccess then fills and shows the panel.
            it.autoRefreshBalance = false
            it.parentFragment = fragment
            it.setGiftHideListener(object : GiftHideListener {
                override fun onGiftHide() {
                    // The panel only reports that it wants to hide; the VM sets GONE, which is the
                    // visibility onBackKeyClick checks.
                    viewBinding!!.giftView.visibility = View.GONE
                }
            })
        }


    }

    override fun initData() {
        super.initData()

        viewBinding!!.llAudience.visibility = View.VISIBLE
    }

    override fun onBackKeyClick() {


        // Back first closes an open gift panel or notice overlay; only when neither is visible
        // does it remove the free-gift view and pass the event to the base class.
        if (
            viewBinding!!.giftView.visibility != View.VISIBLE &&
            viewBinding!!.flNotice.visibility != View.VISIBLE
        ) {
            stopFreeGiftView()
            super.onBackKeyClick()
        } else {
            // Both are set GONE even when only one of them was showing.
            viewBinding!!.giftView.visibility = View.GONE
            viewBinding!!.flNotice.visibility = View.GONE
        }

    }

    override fun showOfflineMicList(hintText: String?, userList: List<ChatRoomUserInfoModel?>?) {
        super.showOfflineMicList(hintText, userList)
    }

    /**
     * 修改房间麦位模式
     */
    override fun msgEventChangeRoomMode(mode: IMMessageChatRoomChangeMode?) {
        super.msgEventChangeRoomMode(mode)

    }

    override fun setRoomInfo(chatRoomModel: ChatRoomModel, isJoinSuccess: Boolean, isEnableLoadMore: Boolean) {
        super.setRoomInfo(chatRoomModel, isJoinSuccess, isEnableLoadMore)
        // On a failed join, the message list's child views are removed.
        if (!isJoinSuccess) {
            viewBinding!!.chatMessageList.removeAllViews()

        }

        // An empty roomId gives an empty label rather than a bare "ID:" prefix.
        viewBinding!!.masterRoomMicView.setRoomId(if (TextUtils.isEmpty(roomId)) "" else "ID:$roomId")
        var score = ""
        // A null or empty popularity is shown as an empty score.
        if (!TextUtils.isEmpty(chatRoomModel.popularity)) {
            score = chatRoomModel.popularity
        }
        viewBinding!!.masterRoomMicView.setRoomScore(score)
        // Gift effects are cleared every time room info is applied.
        if (null != effectFragment) {
            effectFragment!!.clearChatRoomGift()
        }
    }

    fun onClickAudience() {
        val title = context.resources.getString(R.string.member)
        showRoomDialog(MEMBER_LIST, title)
    }

    override fun setChatMsg() {
        super.setChatMsg()

        // Nothing is wired when the base class made no adapter. Otherwise the cached roomList from
        // ChatRoomManager seeds the list, and messageData then pushes new messages through
        // RoomMsgBinder.
        if (null != mChatRoomMsgAdapter) {
            viewBinding!!.chatMessageList.adapter = mChatRoomMsgAdapter
            if (ChatRoomManager.newInstance().roomList != null) {
                mChatRoomMsgAdapter!!.setNewInstance(ChatRoomManager.newInstance().roomList)
            }
            RoomManager.RoomStateHolder.messageData.observe(fragment!!, RoomMsgBinder(mChatRoomMsgAdapter!!, this))
        }
    }

    fun onClickMinimize(view: View) {
        onBackKeyClick()
    }

    override fun updateGPMsg(msg: V2TIMMessage) {
        super.updateGPMsg(msg)
    }

    override fun updateGPNotice(notice: String) {
        super.updateGPNotice(notice)
    }

    /**
     * Puts the raw count into the R.string.room_mic_onlookers template, e.g. "12" becomes that
     * template with 12 filled in.
     */
    private object OnlookersFormatter : (String) -> String {
        override fun invoke(num: String) =
            String.format(StringResUtils.getString(R.string.room_mic_onlookers), num)
    }

    /**
     * The title bar's parent must be a RelativeLayout, or the cast fails.
     */
    private fun adjustTopMargin() {
        val lp = viewBinding!!.chatRoomTopTitle.layoutParams as RelativeLayout.LayoutParams
        // Places the title below the status bar. For example, with a 72 px status bar and density
        // 3, dpToPx(10) is 30 and topMargin becomes 102 px.
        lp.topMargin = StatusBarUtil.getStatusBarHeight(context) + dpToPx(10)
        // Reassigning the params makes the view request a new layout with the new margin.
        viewBinding!!.chatRoomTopTitle.layoutParams = lp
    }

    override fun updateMasterMicView(userModel: ChatRoomUserInfoModel?) {
        super.updateMasterMicView(userModel)

        // Only in apply-to-join mode, and only when the host seat holds the logged-in user, does
        // the status button switch to status 10 with the queue size.
        if (chatRoomModel!!.isApplyMicJoinMode && userModel != null && TextUtils.equals(
                userModel.id,
                UserManager.ins().id
            )
        )
            viewBinding!!.micStatusView.setMicStatus(
                10,
                chatRoomModel!!.micApplyQueueSize
            )
        viewBinding!!.masterRoomMicView.setMasterRoomMicModel(userModel)
        viewBinding!!.masterRoomMicView.setListener(this)
        val userName = when {
            // A null host shows a fixed placeholder label; a host without a nickname shows a blank
            // name.
            userModel == null -> "主持人上麦"
            TextUtils.isEmpty(userModel.nickName) -> ""
            else -> userModel.nickName
        }
        viewBinding!!.masterRoomMicView.setUserName(userName)
        // The follow button needs a host plus a current-user relation that is empty, "0" or "3".
        // Any other code hides it, e.g. "1", which followMaster sets on success.
        val needFollow = userModel != null && (TextUtils.isEmpty(
            currentUserInfo!!.relation
        )
                || TextUtils.equals("0", currentUserInfo!!.relation) || TextUtils.equals(
            "3",
            currentUserInfo!!.relation
        ))
        // The button is also hidden when the host is the current user.
        var isMasterMic = false
        if (userModel != null) {
            isMasterMic = TextUtils.equals(userModel.id, currentUserInfo!!.id)
        }
        viewBinding!!.masterRoomMicView.setRelation(if (needFollow && !isMasterMic) View.VISIBLE else View.GONE)
    }

    override fun initVoiceRoom() {
        super.initVoiceRoom()
        // Remote audio is muted exactly when isBgmEnabled is false.
        TRTCCloud.sharedInstance(context).muteAllRemoteAudio(!ChatRoomManager.newInstance().isBgmEnabled)
    }

    override fun initShowMicList(roomMicModelList: List<RoomMicModel>?) {
        super.initShowMicList(roomMicModelList)
    }

    override fun setBottomControlBtn() {
        super.setBottomControlBtn()
        // The user counts as seated only when a user record and a non-empty mic index both exist
        // for their id.
        if (null != queryUserInfoByUserId(UserManager.ins().id)
            && !TextUtils.isEmpty(queryMicIndexByUserId(UserManager.ins().id))
        ) {
            //当前用户在麦位上
            if (isOwner()) {
                // A seated owner loses the status button and the local preview starts.
                viewBinding!!.micStatusView.visibility = View.GONE
                TrtcRoomManager.getInstance().startPreview()
            }
            showMicIcon(true)
        } else {
            //当前用户不在麦位上

            if (isOwner()) {
                // Off a mic, the owner sees status 1 (request mic) and everyone else loses the
                // button; the preview stops for all.
                viewBinding!!.micStatusView.micStatus = 1
            } else {
                viewBinding!!.micStatusView.visibility = View.GONE
            }
            showMicIcon(false)
            TrtcRoomManager.getInstance().stopPreview()
        }

    }

    override fun showMicIcon(isShow: Boolean) {
        // Showing the icon reapplies the stored voice state, so the icon, the tag and the audio
        // route match ChatRoomManager. Hiding it calls setTRTCRole(false) instead.
        super.showMicIcon(isShow)
        viewBinding!!.ivMicOpen.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            setMicVoiceState(ChatRoomManager.newInstance().isVoiceEnabled)
        } else {
            setTRTCRole(false)
        }
    }

    fun showRoomNotice(view: View) {
        toggleRoomNotice()
    }

    fun hideNoticeOnClick(view: View) {
        toggleRoomNotice()
    }

    private fun toggleRoomNotice() {
        // Example: with the flag false, the overlay turns VISIBLE, the flag becomes true, and the
        // name and notice are filled in. Text is refreshed only when opening.
        viewBinding!!.flNotice.visibility = if (isShowNotice) View.GONE else View.VISIBLE
        isShowNotice = !isShowNotice
        if (isShowNotice) {
            viewBinding!!.tvRoomName.text = roomName
            viewBinding!!.tvChatRoomNotice.text = getChatRoomNotice()
            // Lets long notices scroll inside the TextView.
            viewBinding!!.tvChatRoomNotice.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    override fun showMasterInfo() {
        // With someone on the host seat this opens their profile; otherwise it requests mic index
        // "0", the index this class treats as the host seat.
        if (viewBinding!!.masterRoomMicView.masterUserInfo != null) {
            loadDialogUserInfo(viewBinding!!.masterRoomMicView.masterUserInfo.id)
        } else {
            userMicJoin(roomId, "0")
        }
    }

    override fun followMaster() {
        val map: HashMap<String, Any> = HashMap()
        // toUserId is empty when there is no host.
        map["toUserId"] = if (getMasterUserInfo() == null) "" else getMasterUserInfo()!!.id
        map["userId"] = currentUserId
        // The request runs on the io scheduler and delivers on the main thread, so the view
        // changes in onSuccess run on the UI thread.
        ApiClient.getInstance().uploadAvatar(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<String?>() {
                override fun showMessage(code: Int, msg: String) {
                    super.showMessage(code, msg)
                }

                override fun onSuccess(t: String?) {
                    // Relation "1" is not among the values for which updateMasterMicView shows the
                    // follow button, so later refreshes keep it hidden.
                    currentUserInfo!!.relation = "1"
                    viewBinding!!.masterRoomMicView.setRelation(View.GONE)
                }
            })
    }

    /**
     * Gathers recipient ids, then fills the single reused GiveGiftRequestParameter and starts the
     * request thread. The leading false here, against true in OnPackageViewSendBtnClick, and the
     * model type are the only differences between the two paths.
     */
    override fun OnGiftViewSendBtnClick(giftModel: GiftIconDetailModel, userList: List<GiftRecipient>) {

        showProgress()
        var uidList: MutableList<String?> = ArrayList()
        // Ids keep the recipients' order, and null ids are kept as they are.
        for (i in userList.indices) {
            uidList.add(userList[i].getId())
        }

        if (giftRequestParameter == null) {
            giftRequestParameter = GiveGiftRequestParameter().apply {
                clearParameter()
                addParameter(false, roomId, uidList, giftModel, userList)
                // The two arguments are the same pair giveGiftDoubleClick later passes as
                // startIndex and endIndex, so a fresh send starts at (0, 1).
                updateParameter(0, 1)
            }
            startRequestGiveGiftThread(giftRequestParameter!!.parameter)
        } else {
            giftRequestParameter!!.run {
                clearParameter()
                addParameter(false, roomId, uidList, giftModel, userList)
                updateParameter(0, 1)
                startRequestGiveGiftThread(parameter)
            }
        }
    }

    override fun OnPackageViewSendBtnClick(
        backpackModel: BackpackModel,
        userList: List<GiftRecipient>
    ) {
        // Same flow as the gift path, but passes true and a backpack item.
        showProgress();
        var uidList: MutableList<String?> = ArrayList()
        for (i in userList.indices) {
            uidList.add(userList[i].getId())
        }

        if (giftRequestParameter == null) {
            giftRequestParameter = GiveGiftRequestParameter().apply {
                clearParameter()
                addParameter(true, roomId, uidList, backpackModel, userList)
                updateParameter(0, 1)
            }
            startRequestGiveGiftThread(giftRequestParameter!!.parameter)
        } else {
            giftRequestParameter!!.run {
                clearParameter()
                addParameter(true, roomId, uidList, backpackModel, userList)
                updateParameter(0, 1)
                startRequestGiveGiftThread(parameter)
            }
        }
    }

    /**
     * Set by onClickUserInfoDialogGiveGift so the next getCheeseCoinSuccess aims the panel at that
     * one user instead of the mic list.
     */
    private var isGiveGiftUserInfoDialogModel = false
    private var giveGiftUserInfoDialogModel: ChatRoomUserInfoModel? = null

    override fun getCheeseCoinSuccess(currentSheeseCoin: String?) {
        super.getCheeseCoinSuccess(currentSheeseCoin);
        // Reads as: a model is stored and the flag is set. The flag is then cleared, so it is used
        // once.
        if (!(giveGiftUserInfoDialogModel == null || !isGiveGiftUserInfoDialogModel)) {
            viewBinding!!.giftView.setGiftViewInfo(giveGiftUserInfoDialogModel!!)
            isGiveGiftUserInfoDialogModel = false
        } else {
            // roomMicModelList must be non-null on this path.
            viewBinding!!.giftView.setRoomMics(roomMicModelList!!)
        }
        viewBinding!!.giftView.visibility = View.VISIBLE
        viewBinding!!.giftView.setRechargeSource("房间 - 无线电房 - 礼物面板")
    }

    fun onClickGetMicBtn() {

        // Taps that canClick(500) rejects do nothing.
        if (!canClick(500)) return

        // Status 1 requests a mic and 2 leaves the queue; 3 and 10 open the queue list (mode 5);
        // other values do nothing. A successful userMicJoin sets 3 and a successful leaveMicQueue
        // sets 1.
        when (viewBinding!!.micStatusView.micStatus) {
            1 -> {
                userMicJoin(roomId)
            }
            2 -> {//取消申请上麦
                leaveMicQueue(roomId)
            }
            3, 10 -> {
                showRoomDialog(5, "排麦成员")
            }
            else -> return
        }
    }


    //点击打开或关闭话筒
    fun onClickMicBtn() {
        val openIcon = viewBinding!!.ivMicOpen
        // Force-unwrapped, so the user must hold a mic index when this runs; showMicIcon shows
        // ivMicOpen only for a seated user.
        val userIndex = queryMicIndexByUserId(UserManager.ins().id)!!
        val micModel = queryRoomMicByMicIndex(userIndex)

        // setMicVoiceState writes this tag, so it reflects the last open or close applied.
        if (TextUtils.equals(openIcon.tag.toString(), "open")) {//麦克风打开状态 ，点击之后关闭话筒
            setMicVoiceState(false)
        } else {
            // Turning the mic on is allowed on host seat "0" whatever its status, and on other
            // seats only at status 0. For example, a seat at status 1 stays closed.
            if (TextUtils.equals("0", userIndex)) {
                setMicVoiceState(true)
            } else if (micModel!!.status == 0) {
                setMicVoiceState(true)
            }
        }
    }

    /**
     * `isVoiceEnabled` stores the open or closed mic state, and `showMicIcon` reads it back.
     * Opening restores the manager's volume, or 100 when none is stored. Closing calls
     * `refreshVolume` and then routes at 0.
     */
    private fun setMicVoiceState(isOpen: Boolean) {
        ChatRoomManager.newInstance().isVoiceEnabled = isOpen
        val stringRout: String
        var micResource: Int
        if (isOpen) {
            stringRout = "open"
            micResource = R.mipmap.btn_yy_s
            val currentVolume = TrtcRoomManager.getInstance().volume
            TrtcRoomManager.getInstance().setAudioRoute(if (currentVolume == null) 100 else currentVolume)
        } else {
            stringRout = "close"
            micResource = R.mipmap.btn_yy
            TrtcRoomManager.getInstance().refreshVolume()
            TrtcRoomManager.getInstance().setAudioRoute(0)
        }
        // onClickMicBtn and joinMicUser read this tag, so it must change together with the icon.
        viewBinding!!.ivMicOpen.tag = stringRout
        viewBinding!!.ivMicOpen.setImageResource(micResource)
    }

    override fun showMasterMic(roomMicModel: RoomMicModel?) {
        super.showMasterMic(roomMicModel)
        // If the owner finds the host seat empty and holds no seat, the owner is placed on it
        // locally, shown, and a join for that mic index is sent. Every other case shows the seat's
        // current user.
        if (isOwner() && !masterMicHasUser()) {
            if (TextUtils.isEmpty(queryMicIndexByUserId(getCurrentUserId()))) {
                roomMicModel!!.userInfo = getCurrentUserInfo()
                updateMasterMicView(getCurrentUserInfo())
                userMicJoin(roomId, roomMicModel.micIndex)
            } else updateMasterMicView(roomMicModel!!.userInfo)
        } else updateMasterMicView(roomMicModel!!.userInfo)
        // Runs on every path, after the host view is updated.
        compereOnTheMic()
    }

    override fun showBottomMoreDialog() {
        RoomMoreDialog(context, R.style.dialog_bottom, this).apply {
            // The dialog is shown only while the activity is alive; showing a window for a
            // destroyed activity fails.
            if (!(this@ChatRoomRadioVM.context as Activity).isDestroyed) {
                show()
            }
        }
    }

    private fun showRoomDialog(mode: Int, title: String) {
        RoomMemberDialog(
            context, R.style.dialog_bottom,
            chatRoomModel!!.roomId, mode, "", title,
            chatRoomModel!!.userInfo.roomRole,
            this
        )
            .setRoomDialogListener {
                // The listener's count goes to both the status button and micApplyQueueSize, so
                // later changeApplyMicCount calls start from it.
                viewBinding!!.micStatusView.setMicStatus(
                    10,
                    it.toString()
                )
                chatRoomModel!!.micApplyQueueSize = it.toString()
            }
            .show()
    }

    /**
     * Same dialog as showRoomDialog, plus the mic index the chosen user will be invited to.
     */
    private fun showMicInviteDialog(mode: Int, title: String, micIndex: String) {
        RoomMemberDialog(
            context,
            R.style.dialog_bottom,
            chatRoomModel!!.roomId,
            mode,
            "",
            title,
            chatRoomModel!!.userInfo.roomRole,
            micIndex,
            this
        ).show()
    }

    override fun onChatRoomOfflineMicLoadMore() {
        loadOfflineMicList(false)
    }

    override fun msgEventJoinRoom(joinRoomModel: ChatRoomUserInfoModel) {
        super.msgEventJoinRoom(joinRoomModel)
        // Only the logged-in user's own join event counts here: a pending queue entry sets status
        // 3, and a forbid-say flag mutes local audio.
        if (joinRoomModel.isMicApplyQueue && TextUtils.equals(
                joinRoomModel.id,
                UserManager.ins().id
            )
        ) {
            viewBinding!!.micStatusView.micStatus = 3
        }
        if (joinRoomModel.isForbidSayStatus && TextUtils.equals(
                joinRoomModel.id,
                UserManager.ins().id
            )
        ) {
            TrtcRoomManager.getInstance().muteLocalAudio(true)
        }
    }

    override fun msgEventJoinMicApplyQueue(joinMicModel: ChatRoomMsgBodyModel?) {
        super.msgEventJoinMicApplyQueue(joinMicModel)
        // The count rises on every queue-join event, but only the owner's button shows it.
        changeApplyMicCount(true)
        if (isOwner()) {
            viewBinding!!.micStatusView.setMicStatus(10, chatRoomModel!!.micApplyQueueSize)
        }
    }

    override fun msgEventRemoveMicApplyQueue(removeMicModel: MicQueueModel?) {
        super.msgEventRemoveMicApplyQueue(removeMicModel)
        changeApplyMicCount(false)
        if (isOwner()) {
            viewBinding!!.micStatusView.setMicStatus(10, chatRoomModel!!.micApplyQueueSize)
        } else {
            // A non-owner whose own entry was removed goes back to status 1; removeMicModel must
            // be non-null on this path.
            if (TextUtils.equals(
                    removeMicModel!!.userId,
                    UserManager.ins().id
                )
            ) {
                viewBinding!!.micStatusView.setMicStatus(1)
            }
        }
    }

    fun changeApplyMicCount(increase: Boolean) {
        // Parses, adjusts by one and writes back as a string. For example, "3" becomes "4" on
        // increase, and "0" becomes -1 and then 0 on decrease.
        var applyCount = NumberUtils.parseInt(chatRoomModel!!.micApplyQueueSize)
        if (increase) {
            applyCount++
        } else {
            applyCount--
            applyCount = Math.max(0, applyCount)
        }
        chatRoomModel!!.micApplyQueueSize = applyCount.toString()
    }

    //设置音量的状态
    private fun setVolumeIndicator(show: Boolean) {
        viewBinding!!.masterRoomMicView.showVolumeAnimator(show)
    }

    override fun updateMicVolume(micIndex: String?, micModel: RoomMicModel?, volume: Int) {
        super.updateMicVolume(micIndex, micModel, volume)
        // Only host seat "0" drives the animation; it shows when volume is above 38, so 39 shows
        // it and 38 hides it.
        if (TextUtils.equals("0", micIndex)) {
            setVolumeIndicator(volume > 38)
        }
    }

    override fun joinMicUser(micModel: ChatRoomMsgJoinMicUserModel?, roomMicModel: RoomMicModel?) {
        super.joinMicUser(micModel, roomMicModel)
        // micModel must be non-null. A join on seat "0" refreshes the host view.
        if (TextUtils.equals("0", micModel!!.micIndex)) {
            updateMasterMicView(roomMicModel!!.userInfo)
            compereOnTheMic()
        }
        // For the logged-in user's own join, the controls are rebuilt and local mute follows the
        // ivMicOpen tag. A seat at status 1 then forces the mic closed.
        if (roomMicModel != null && roomMicModel.userInfo != null && TextUtils.equals(
                roomMicModel.userInfo.id, UserManager.ins().id
            )
        ) {
            setBottomControlBtn()
            if (TextUtils.equals(viewBinding!!.ivMicOpen.tag.toString(), "open")) {
                TrtcRoomManager.getInstance().muteLocalAudio(false)
            } else {
                TrtcRoomManager.getInstance().muteLocalAudio(true)
            }
            if (roomMicModel.status == 1) {
                setMicVoiceState(false)
            }
        }
    }

    override fun removeMicUser(
        micIndex: String?,
        micModal: RoomMicModel?,
        updateUI: Boolean,
        roomUserSize: Int
    ) {
        super.removeMicUser(micIndex, micModal, updateUI, roomUserSize)

        // Nothing happens when the seat model or its user is null.
        if (micModal != null && micModal.userInfo != null) {
            if (TextUtils.equals(
                    micModal.userInfo.id,
                    UserManager.ins().id
                )
            ) {
                // userInfo is cleared before setBottomControlBtn runs, so this seat model no
                // longer points to the user during that check.
                micModal.userInfo = null
                setBottomControlBtn()
            }
            // Cleared for any occupant, so a removal on seat "0" passes null to
            // updateMasterMicView and the placeholder label appears.
            micModal.userInfo = null
            if (TextUtils.equals("0", micIndex)) {
                updateMasterMicView(micModal.userInfo)
            }
            // When the caller skips the UI update, the reported room user size goes to
            // updateMicUserWhenUserSizeIsWrong.
            if (!updateUI) {
                updateMicUserWhenUserSizeIsWrong(roomUserSize)
            }
        }
    }

    override fun removeAllMicUser() {
        super.removeAllMicUser()
        // A null host resets the host seat to its empty state.
        updateMasterMicView(null)
    }

    override fun micPowerDialogUserMicInvite(micIndex: String) {
        showMicInviteDialog(6, context.resources.getString(R.string.member), micIndex)
    }

    override fun showMicPowerDialog() {
        // The flag is true while the mic power dialog is open and false once it closes.
        isHasDialogShow = true
    }

    override fun hideMicPowerDialog() {
        isHasDialogShow = false
    }

    override fun micPowerDialogGetCurrentRoomModelId(): String {
        // Returns an empty string while no room model is loaded.
        return if (null == chatRoomModel) "" else chatRoomModel!!.roomModeId
    }

    /**
     * Example with items 10 to 15 visible: move 4 smooth-scrolls directly. Move 12 is child 2, and
     * scrolling by its top brings it to the top. Move 30 smooth-scrolls and sets mShouldScroll,
     * which the scroll listener clears at idle.
     */
    override fun chatRoomMsgSmoothMoveToPosition(move: Int) {
        super.chatRoomMsgSmoothMoveToPosition(move)
        val rlCDVideo = viewBinding!!.chatMessageList

        val firstItem: Int = rlCDVideo.getChildLayoutPosition(rlCDVideo.getChildAt(0))
        val lastItem: Int = rlCDVideo.getChildLayoutPosition(rlCDVideo.getChildAt(rlCDVideo.getChildCount() - 1))
        if (move < firstItem) { // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            rlCDVideo.smoothScrollToPosition(move)
        } else if (move <= lastItem) { //跳转位置在第一个可见项之后，且结束位置小于等于尾部

            val movePosition = move - firstItem
            // Keeps getChildAt within the attached children, so it never returns null here.
            if (movePosition in 0 until rlCDVideo.getChildCount()) {
                val top: Int = rlCDVideo.getChildAt(movePosition).getTop()
                rlCDVideo.smoothScrollBy(0, top)
            }
        } else {
            rlCDVideo.smoothScrollToPosition(move)
            mShouldScroll = true
        }
    }

    fun giveGiftDoubleClick(view: View?) {
        if (giftRequestParameter != null) {
            if (null != giftRequestParameter!!.parameter) {
                if (null != giftRequestParameter!!.parameter.giftModel) {
                    // Each double tap passes the gift price to giftDoubleClick, then extends
                    // endIndex by one.
                    giftDoubleClick(giftRequestParameter!!.parameter.giftModel.price)
                }
                // When count is non-zero and equals giftCount + 1 (e.g. count 5, giftCount 4), the
                // button is hidden and the range is left unchanged.
                if (giftRequestParameter!!.parameter.count != 0 &&
                    giftRequestParameter!!.parameter.count == giftRequestParameter!!.parameter.giftCount + 1
                ) {
                    showGiftDoubleClick(false)
                    return
                }
            }
            giftRequestParameter!!.updateParameter(giftRequestParameter!!.startIndex, giftRequestParameter!!.endIndex + 1)
        }
        showGiftDoubleClick(giftRequestParameter!!.isCanDoubleClick)
    }

    override fun showGiftDoubleClick(isShowDouble: Boolean) {
        super.showGiftDoubleClick(isShowDouble)
        viewBinding!!.ivGiftIcon.visibility = if (isShowDouble) View.VISIBLE else View.GONE
    }

    override fun onClickUserInfoDialogGiveGift(userInfoModel: ChatRoomUserInfoModel) {
        super.onClickUserInfoDialogGiveGift(userInfoModel)
        // The stored user and flag steer the next getCheeseCoinSuccess; fetchCheeseCoin triggers
        // it.
        giveGiftUserInfoDialogModel = userInfoModel
        isGiveGiftUserInfoDialogModel = true
        fetchCheeseCoin()
    }

    override fun updatePopularity(popularity: String) {
        super.updatePopularity(popularity)
        viewBinding!!.masterRoomMicView.setRoomScore(popularity)
    }

    @JvmOverloads
    fun userMicJoin(roomId: String?, micIndex: String? = null) {
        userMicJoin(roomId, micIndex, object : BaseChatRoomVM.OnMicJoinCallback {
            override fun onJoinSuccess() {
                viewBinding!!.micStatusView.micStatus = 3
            }
        })
    }

    /**
     * Sends only roomId; on success the status button returns to 1.
     */
    private fun leaveMicQueue(roomId: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        map["roomId"] = roomId
        ApiClient.getInstance().setRoomSettings(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel?>() {
                override fun showMessage(code: Int, msg: String) {
                    super.showMessage(code, msg)
                }

                override fun onSuccess(model: EmptyModel?) {
                    viewBinding!!.micStatusView.setMicStatus(1)

                }
            })
    }

    override fun onSetNull() {
        super.onSetNull()
        viewBinding!!.evMsgInput.setText("")
    }

    override fun sendGiftPackageSuccess(count: Int ) {
        super.sendGiftPackageSuccess(count);
        viewBinding!!.giftView.setSendSuccessCount(count);
    }

    override fun sendGiftRewardSuccess() {
        super.sendGiftRewardSuccess()
        // Sending is enabled again before the range is examined.
        viewBinding!!.giftView.setSendClickStatus(true)
        if (giftRequestParameter == null) return
        // With double click allowed, the first batch (startIndex 0) hides the panel and shows the
        // double-click button, while later batches call stopThreadStatus(false). The range then
        // moves to (start + end, 0), e.g. (0, 1) to (1, 0); a double tap makes (1, 1), and the
        // next success makes (2, 0).
        if (giftRequestParameter!!.isCanDoubleClick) {
            if (giftRequestParameter!!.startIndex == 0) {
                viewBinding!!.giftView.visibility = View.GONE
                showGiftDoubleClick(true)
            } else {
                giftRequestThread!!.stopThreadStatus(false)
            }
            giftRequestParameter!!.updateParameter(
                giftRequestParameter!!.startIndex + giftRequestParameter!!.endIndex, 0
            )

        } else {
            // Without double click, only a first batch hides the panel, advances the range and
            // posts a local give-gift message; the parameter is cleared in every case.
            if (giftRequestParameter!!.startIndex == 0) {
                viewBinding!!.giftView.visibility = View.GONE
                giftRequestParameter!!.updateParameter(
                    giftRequestParameter!!.startIndex + giftRequestParameter!!.endIndex, 0
                )
                msgEventRoomGiveGift(
                    createIMMessageChatRoomGiveGift(
                        giftRequestParameter!!.parameter
                    )
                )
            }
            giftRequestParameter!!.clearParameter()
        }
    }

    override fun sendGiftRewardFailed() {
        super.sendGiftRewardFailed()
        // On failure sending is enabled again, the thread gets stopThreadStatus(true), and the
        // parameter is cleared.
        viewBinding!!.giftView.setSendClickStatus(true)
        if (null != giftRequestThread) {
            giftRequestThread!!.stopThreadStatus(true);
        }
        if (null != giftRequestParameter) {
            giftRequestParameter!!.clearParameter()

        }
    }


    override fun onDestroy() {
        super.onDestroy()

    }


    /**
     * Being sticky, the last StatusEvent posted before this object registers is delivered when it
     * registers; enabled shows or hides the follow button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun followStateChangeEvent(event: StatusEvent) {
        viewBinding!!.masterRoomMicView.setRelation(if (event.enabled) View.VISIBLE else View.GONE)
    }

    fun onClickGiftBtn() {
        // Records a tracking event with a Giftinto attribute before opening the panel.
        var attr = EventParams()
        attr.put("Giftinto", "房间内")
        Tracker.eventWithParams("hfyPq05k90mauZ20", attr)
        OpenGiftView()

    }

    override fun OpenGiftView() {
        super.OpenGiftView()
        // The balance fetch leads to getCheeseCoinSuccess, which makes the panel visible, and the
        // free-gift view is removed at the same time.
        fetchCheeseCoin()
        stopFreeGiftView();
    }


    override fun showFreeGiftView() {
        super.showFreeGiftView()
        // Adds freeGiftView to rlRoot with freeGiftlayoutParams; stopFreeGiftView takes it out
        // again.
        viewBinding!!.rlRoot.addView(freeGiftView, freeGiftlayoutParams);
    }

    override fun stopFreeGiftView() {
        super.stopFreeGiftView()
        // removeView does nothing when freeGiftView is not a child of rlRoot, so this runs safely
        // from onBackKeyClick and OpenGiftView.
        viewBinding!!.rlRoot.removeView(freeGiftView);
    }
}
