/*
 * Drives the eight-seat party chat room screen, wiring live room state, seats, the message list,
 * gifts, emojis, lotteries and join-room animations onto the fragment's view binding, on top of
 * the shared room behaviour in BaseChatRoomVM. initView registers binders against
 * RoomManager.RoomStateHolder live data and sets up click handlers, and initData loads the room
 * emojis that clickEmojiIcon later needs. Sending a gift reuses one GiveGiftRequestParameter whose
 * start and end indexes are advanced by the send, success and double-click callbacks, so those
 * callbacks depend on each other's order. Join-room effects consume joinUserList one entry at a
 * time: each animation path removes the head entry and calls playNextJoinRoomAnim when it ends or
 * fails. The gift panel is shown only after a coin balance fetch succeeds, and a one-shot flag
 * picks whether it targets a single user or the room's mics.
 */
package cn.lansarex.chatroommodule.viewModels

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.binder.RoomAirDropBinder
import cn.lansarex.chatroommodule.binder.RoomAudienceCountBinder
import cn.lansarex.chatroommodule.binder.RoomBackgroundBinder
import cn.lansarex.chatroommodule.binder.RoomLockBinder
import cn.lansarex.chatroommodule.binder.RoomMsgBinder
import cn.lansarex.chatroommodule.binder.RoomNoticeBinder
import cn.lansarex.chatroommodule.binder.RoomPlayBinder
import cn.lansarex.chatroommodule.binder.RoomRankBinder
import cn.lansarex.chatroommodule.binder.RoomTitleBinder
import cn.lansarex.chatroommodule.binder.party.MusicPlayStatusBinder
import cn.lansarex.chatroommodule.binder.party.PartyLineUpBinder
import cn.lansarex.chatroommodule.binder.party.PartySeatBinder
import cn.lansarex.chatroommodule.binder.party.PartySeatStatusBinder
import cn.lansarex.chatroommodule.databinding.FragmentChatRoomNormalNewBinding
import cn.lansarex.chatroommodule.dialog.EmojiClickListener
import cn.lansarex.chatroommodule.dialog.VoiceEmojiDialog
import cn.lansarex.chatroommodule.emoji2.EmojiManager
import cn.lansarex.chatroommodule.emoji.EmojiInfo
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.RoomCustomMessageModel
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList
import cn.lansarex.chatroommodule.widget.ChatRoomSettingView
import cn.lansarex.chatroommodule.widget.UserInfoSpan
import cn.lansarex.chatroommodule.widget.lottery.RoomLotteryResultContainer
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestParameter
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.CustomEmojiModel
import cn.lansarex.commlib.model.DressProperties
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.ChatRoomADGuideWatchUIModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.RoomLotteryResultBody
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.SpanBuilder
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.commlib.utils.StatusBarUtil
import cn.lansarex.commlib.widgets.ChatRoomTopMoreView
import cn.lansarex.gates.CheeseLink
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.GiftHideListener

import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.data.LifecycleEventBus
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.observeAll
import com.quavivex.base.ui.html.HtmlImageGetter
import com.tencent.trtc.TRTCCloud

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 普通人聊天室VM
 */

class ChatRoomNormalNewVM : BaseChatRoomVM<FragmentChatRoomNormalNewBinding?>(),
    EmojiClickListener, ChatRoomOfflineMicViewList.ChatRoomOfflineLoadingListener, GiftClickListener {

    override fun fetchMaxGifts() {//去掉礼物专区里拉取排行榜数据的操作
    }

    /**
     * Runs after super.initView so the base class has already created the fragment, binding,
     * effect fragment and red envelope holder that are used here; every binder observes with the
     * fragment as lifecycle owner, so updates stop when the fragment's view is destroyed.
     */
    override fun initView() {
        super.initView()

        //绑定房间状态
        RoomManager.RoomStateHolder.roomLiveData.observeAll(
            fragment!!,
            RoomBackgroundBinder(viewBinding!!.soundIcon, viewBinding!!.micIcon),
            RoomTitleBinder(viewBinding!!.roomLabelText, viewBinding!!.roomNameText, viewBinding!!.musicShareNameText) { it },
            RoomLockBinder(viewBinding!!.moreIcon),
            RoomAudienceCountBinder(viewBinding!!.rankingEntry.totalCuntTextView),
            PartyLineUpBinder(viewBinding!!.bottomInputLayout, viewBinding!!.musicNameText),
            PartySeatStatusBinder(viewBinding!!.micStatusView, viewBinding!!.extraIcon, viewBinding!!.backgroundImage, viewBinding!!.topLeftIcon),
            PartySeatBinder(viewBinding!!.seatListLayout, emojiManager),
            RoomAirDropBinder(viewBinding!!.lockViewStub!!.viewStub!!, fragment!!, this)
        )
        // Play content is observed separately from roomLiveData and hosted by the binder inside
        // giftContainer through the fragment's child fragment manager.
        RoomManager.RoomStateHolder.playShowLiveData.observe(fragment!!, RoomPlayBinder(viewBinding!!.giftContainer, R.id.flRoomPlay, fragment!!.childFragmentManager))

        RoomRankBinder(viewBinding!!.rankingEntry, fragment!!)
        // The private onResume below is reached only through this observer, which registers the
        // chat tag listener again each time the fragment resumes.
        fragment!!.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) onResume() })
        MusicPlayStatusBinder(fragment!!, viewBinding!!.musicPlayIcon)
        RoomNoticeBinder(viewBinding!!.roomIdText)

        // Exposes this VM to data binding so layout click attributes such as onClickSoundBtn and
        // onClickGiftBtn resolve to it.
        viewBinding!!.setViewModel(this)
        adjustTopMargin()

        redEnvelopeHolder!!.bindStubs(viewBinding!!.roomSettingStub, viewBinding!!.resultRedPacketStub, viewBinding!!.roomTopMoreStub)
        // 显示房间更多操作
        viewBinding!!.audienceIcon.setOnClickListener {
            showBottomMoreView()
        }
        viewBinding!!.msgInput.requestFocus()
        // Returning false lets the EditText still handle the touch normally after the input dialog
        // is opened.
        viewBinding!!.msgInput.setOnTouchListener { _, _ ->
            showInputDialog()
            false
        }

        // Sets the starting speaker icon from the current mute state; voiceIconClick keeps it in
        // step afterwards.
        if (isMute()) {
            viewBinding!!.shadeIcon.setImageResource(R.mipmap.ic_room_sound_close)
        } else {
            viewBinding!!.shadeIcon.setImageResource(R.mipmap.ic_room_sound_open)
        }
        viewBinding!!.chatMessageList.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 自动滚动结束后重置标记
                    if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // mShouldScroll is set by chatRoomMsgSmoothMoveToPosition when the target
                        // lies below the visible items; clearing it once scrolling goes idle stops
                        // a finished auto-scroll from being treated as still running.
                        mShouldScroll = false
                    }
                }
            })
        }
        (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(R.id.view_effect, effectFragment!!).commitAllowingStateLoss()

        viewBinding!!.giftView.setOnGiftClickListener(this)
        // Balance refresh is driven here instead, through fetchCheeseCoin before the panel is
        // shown.
        viewBinding!!.giftView.autoRefreshBalance = false
        viewBinding!!.giftView.parentFragment = fragment
        viewBinding!!.giftView.setGiftHideListener(object : GiftHideListener {
            override fun onGiftHide() {
                viewBinding!!.giftView.setVisibility(View.GONE)
            }
        })
        //消息牌
        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        // The chat service is looked up through ARouter and may be absent, in which case the
        // bottom bar model is never set.
        if (chatService != null) {
            viewBinding!!.setBottomBarViewModel(chatService.getBottomBarItem())
        }
        //消息icon 点击事件
        viewBinding!!.redPointView.setIClickMsgIcon(object : ChatRoomListeners.OnMsgIconClickListener {
            override fun onMsgIconClick() {
                // Leaves the room first, through the same back handling as the back key, and only
                // then switches to the message tab.
                onBackKeyClick()
                JsBridge.getInstance().openMessageTab("message")
            }
        })

        viewBinding!!.giftView.setRechargeSource("房间 - 8人麦普通房间 - 礼物面板")
    }

    override fun initData() {
        super.initData()
        emojiManager.initRoomEmoji()
    }

    /**
     * The first back press only closes an open gift panel; leaving is handled by the base class
     * only when the panel is not visible.
     */
    override fun onBackKeyClick() {
        if (viewBinding!!.giftView.getVisibility() == View.VISIBLE) {
            viewBinding!!.giftView.setVisibility(View.GONE)
        } else {
            stopFreeGiftView()
            super.onBackKeyClick()
        }
    }

    override fun setRoomInfo(
        chatRoomModel: ChatRoomModel,
        myAccid: Boolean,
        queryForum: Boolean,
    ) {
        super.setRoomInfo(chatRoomModel, myAccid, queryForum)
        // When myAccid is false the message list views are cleared so messages from a previous
        // room do not stay on screen.
        if (!myAccid) {
            viewBinding!!.chatMessageList.removeAllViews()
        }
        // For example, a micApplyQueueSize of 3 shows "3人排队" in the queue label.
        viewBinding!!.musicNameText.text = "${chatRoomModel.micApplyQueueSize.toString()}人排队"
        chatRoomModel.userInfo.onlineUserCount = chatRoomModel.onlineUserSize.toInt()

        effectFragment?.clearChatRoomGift()
        val dialogDelayTime = chatRoomModel.dialogDelayTime
        // The invite check runs once, dialogDelayTime seconds after the room info arrives; zero or
        // negative values skip it. The timer is disposed when the fragment reaches ON_DESTROY so
        // checkIsNeedShowInviteDialog is not called on a destroyed screen, and onError ignores
        // failures.
        if (dialogDelayTime > 0) {
            Observable.timer(dialogDelayTime.toLong(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(object : Observer<Long> {

                    override fun onSubscribe(d: Disposable) {
                        fragment?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
                        })
                    }

                    override fun onNext(t: Long) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        checkIsNeedShowInviteDialog()
                    }
                })
        }
    }

    /**
     * Attaches the adapter created by super.setChatMsg, seeds it with the messages ChatRoomManager
     * already holds, then feeds new messages through RoomMsgBinder for the fragment's lifetime;
     * nothing happens when the base class left the adapter null.
     */
    override fun setChatMsg() {
        super.setChatMsg()
        mChatRoomMsgAdapter?.let {
            viewBinding!!.chatMessageList.adapter = mChatRoomMsgAdapter
            if (ChatRoomManager.newInstance().roomList != null) {
                mChatRoomMsgAdapter!!.addData(ChatRoomManager.newInstance().roomList)
            }
            RoomManager.RoomStateHolder.messageData.observe(fragment!!, RoomMsgBinder(mChatRoomMsgAdapter!!, this@ChatRoomNormalNewVM))
        }
    }

    /**
     * Plays a sliding banner for the user at the head of joinUserList. Type 1 and type 2 each
     * inflate their stub once and reuse the inflated view afterwards, since a ViewStub can be
     * inflated only once. Any other type skips the entry and moves on to the next, so the queue
     * never stalls on an unknown type.
     */
    override fun joinRoomAnim(
        joinRoomAnimType: Int,
        backgroundUrl: String?,
        userName: String?,
        userHeadUrl: String?,
        micIndex: String?,
    ) {
        val view = when (joinRoomAnimType) {
            1 -> {
                if (joinRoomPngAnimType1 == null) {
                    joinRoomPngAnimType1 = viewBinding!!.redPacketViewStub.viewStub!!.inflate()
                }
                val view = joinRoomPngAnimType1!!
                view.findViewById<ImageView>(R.id.ifvUserAvatar).loadImage(userHeadUrl)
                view.findViewById<ImageView>(R.id.ivBg).loadImage(backgroundUrl)
                // With a null name or seat the text still renders, using empty strings in their
                // place.
                view.findViewById<TextView>(R.id.tvDesc).text = "${userName ?: ""} 乘坐 ${micIndex ?: ""} 进入房间"
                joinRoomPngAnimType1
            }
            2 -> {
                if (joinRoomPngAnimType2 == null) {
                    joinRoomPngAnimType2 = viewBinding!!.effectViewStub.viewStub!!.inflate()
                }
                val view = joinRoomPngAnimType2!!
                view.findViewById<ImageView>(R.id.ifvUserAvatar).loadImage(userHeadUrl)
                view.findViewById<ImageView>(R.id.ivBg).loadImage(backgroundUrl)
                view.findViewById<TextView>(R.id.tvNickName).text = userName

                view.findViewById<TextView>(R.id.tvDesc).text = "乘坐 ${micIndex ?: ""} 进入房间"
                joinRoomPngAnimType2
            }
            else -> {
                null
            }
        }
        if (view == null) {
            joinUserList.removeAt(0)
            playNextJoinRoomAnim()
        } else {
            // Posting defers the animation until after layout, so JoinEnterRunnable reads a real
            // measuredWidth.
            view.post(JoinEnterRunnable(view, this))
        }
    }

    /**
     * Slides the banner across the screen over 8000 ms along three evenly spaced keyframes: from
     * fully off the left edge, to just off the right edge, then back to where its right edge meets
     * the left of the screen. For example, with a screen width of 1080 and a view width of 600,
     * translationX runs -1680 to 1080 by 4000 ms and then to -600 at 8000 ms.
     */
    class JoinEnterRunnable(val view: View, val vm: ChatRoomNormalNewVM) : Runnable {
        override fun run() {
            val width = view.measuredWidth
            val screenWidth = view.resources.displayMetrics.widthPixels
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationX",
                -(screenWidth + width).toFloat(),
                screenWidth.toFloat(),
                -width.toFloat()
            )
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                // Completion pops the finished entry and starts the next queued animation; a
                // cancel deliberately does nothing, so a cancelled animation does not advance the
                // queue twice, since onAnimationEnd also follows a cancel.
                override fun onAnimationEnd(animation: Animator) {
                    vm.joinUserList.removeAt(0)
                    vm.playNextJoinRoomAnim()
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
            animator.duration = 8000
            animator.start()
        }

    }

    /**
     * Plays an SVGA join effect on the shared svgaImage view. The callback is replaced on each
     * call, and its onFinished pops the head of joinUserList and moves on. A malformed areaUrl
     * pops the entry immediately, so the queue keeps moving.
     */
    override fun joinSvgAnim(
        areaUrl: String?,
        joinSvgAnim: DressProperties?,
        userName: String?,
        userHeadUrl: String?,
        micIndex: String?,
    ) {
        val view = viewBinding!!.svgaImage
        view.setCallback(object : SVGACallback {
            override fun onPause() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                joinUserList.removeAt(0)
                playNextJoinRoomAnim()
            }

            override fun onRepeat() {
            }

        })
        try {
            val svgaLoader = SVGAParser(context)
            svgaLoader.decodeFromURL(URL(areaUrl), JoinSvgaCallback(joinSvgAnim, userName, micIndex, userHeadUrl, view, this))
        } catch (e: MalformedURLException) {
            joinUserList.removeAt(0)
            playNextJoinRoomAnim()
            e.printStackTrace()
        }
    }

    /**
     * Receives the parsed SVGA file and plays it with a dynamic entity that fills in the dress
     * properties, user name, seat name and avatar. A parse error pops the queue head just as the
     * finish callback does.
     */
    class JoinSvgaCallback(
        val joinSvgAnim: DressProperties?,
        private val name: String?,
        private val seatName: String?,
        private val avatarUrl: String?,
        private val view: SVGAImageView,
        private val vm: ChatRoomNormalNewVM
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setImageDrawable(SVGADrawable(videoItem, JoinSvgaDynamicEntity(joinSvgAnim, name, seatName, avatarUrl, vm.context)))
            view.startAnimation()
        }

        override fun onError() {
            vm.joinUserList.removeAt(0)
            vm.playNextJoinRoomAnim()
        }

    }

    /**
     * Pushes the top bar below the status bar plus 10 dp of spacing; the cast requires the top
     * layout's parent to be a RelativeLayout.
     */
    private fun adjustTopMargin() {
        val params = viewBinding!!.chatRoomTopLayout.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(context) + dpToPx(10)
        viewBinding!!.chatRoomTopLayout.layoutParams = params
    }

    // 8人麦普通房
    override fun showOtherMicList(micList: List<RoomMicModel?>?) {
        super.showOtherMicList(micList)
        // Only index 0 has special handling, so compereOnTheMic runs once when the list has at
        // least one entry and not at all when it is empty.
        micList!!.size.let {
            for (i in 0 until it) {
                when (i) {
                    0 -> compereOnTheMic()
                    else -> {
                    }
                }
            }

        }
    }

    override fun initVoiceRoom() {
        super.initVoiceRoom()
        // When background music is disabled, all remote audio from the TRTC room is muted; when it
        // is enabled, remote audio is unmuted.
        TRTCCloud.sharedInstance(context).muteAllRemoteAudio(!ChatRoomManager.newInstance().isBgmEnabled)
    }

    private var dialog: VoiceEmojiDialog? = null
    private val emojiManager: EmojiManager = EmojiManager()
    /**
     * The dialog is created once and reused. emojiList must already be loaded by initRoomEmoji in
     * initData, or the non-null assertion throws.
     */
    fun clickEmojiIcon() {
        Tracker.event("PnvPzTE9IFnHVqQk")
        if (dialog == null) {
            // 创建发送表情的弹框
            dialog = VoiceEmojiDialog(emojiManager.emojiList!!, this)
        }
        dialog!!.show((context as AppCompatActivity).supportFragmentManager, "VoiceEmojiDialog")
    }

    /**
     * Collects the recipients' ids and routes type 4 gifts to the lucky box request. Other gifts
     * refill the shared request parameter as a non-backpack gift, with start index 0 and end index
     * 1, and hand it to the request thread; sendGiftRewardSuccess and giveGiftDoubleClick later
     * advance those indexes.
     */
    override fun OnGiftViewSendBtnClick(giftModel: GiftIconDetailModel, userList: List<GiftRecipient>) {
        showProgress()
        val list: MutableList<String> = ArrayList()
        for (i in userList.indices) {
            list.add(userList[i].getId())
        }
        if (giftModel.type == 4) {
            sendLuckyBoxRequest(giftModel, list)
        } else {
            if (giftRequestParameter == null) {
                giftRequestParameter = GiveGiftRequestParameter()
            }
            giftRequestParameter!!.clearParameter()
            giftRequestParameter!!.addParameter(false, roomId, list, giftModel, userList)
            giftRequestParameter!!.updateParameter(0, 1)
            startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
        }
    }

    /**
     * Same flow as a panel gift, but the parameter is flagged as a backpack item and there is no
     * lucky box branch.
     */
    override fun OnPackageViewSendBtnClick(backpackModel: BackpackModel, userList: List<GiftRecipient>) {
        showProgress()
        val list: MutableList<String> = ArrayList()
        for (i in userList.indices) {
            list.add(userList[i].getId())
        }
        if (giftRequestParameter == null) {
            giftRequestParameter = GiveGiftRequestParameter()
        }
        giftRequestParameter!!.clearParameter()
        giftRequestParameter!!.addParameter(true, roomId, list, backpackModel, userList)
        giftRequestParameter!!.updateParameter(0, 1)
        startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
    }

    override fun onClickEmoji(cmd: String) {
        // The emoji is sent only when the current user holds a seat; indexOfFirst returns -1
        // otherwise, and nothing happens. The seat index is sent to the room and also posted
        // locally, so the user's own seat shows the emoji.
        RoomSeatManager.micList.indexOfFirst { it.userInfo?.id == UserManager.ins().id }.let {
            if (it >= 0) {
                sendEmojiOnSeat(cmd, it)
                LifecycleEventBus.post("SEND_SEAT_EMOJI_EVENT", EmojiInfo(cmd, emojiManager.getEmojiSvgPath(cmd), it))
            }
        }
    }

    /**
     * The payload is nested: CustomEmojiModel is serialised to a JSON string, and that string
     * becomes msgBody of the outer message, which is serialised again before being sent as a TRTC
     * custom message.
     */
    private fun sendEmojiOnSeat(emojiCmd: String?, index: Int) {
        val baseModel = RoomCustomMessageModel()
        val customModel = CustomEmojiModel()
        customModel.emojiCmd = emojiCmd
        customModel.emojiSeatIndex = index
        val model = GsonHolder.getGson().toJson(customModel)

        baseModel.msgType = "EmojiOnSeat"
        baseModel.msgBody = model

        val baseJson = GsonHolder.getGson().toJson(baseModel)
        TrtcRoomManager.getInstance().sendCustomMessage(baseJson, null)
    }


    // 点击礼物按钮
    override fun OpenGiftView() {
        // The panel itself is not shown here; fetchCheeseCoin leads to getCheeseCoinSuccess, which
        // fills the panel and makes it visible.
        super.OpenGiftView()
        this.fetchCheeseCoin()
        stopFreeGiftView()
    }


    /**
     * isGiveGiftUserInfoDialogModel is a one-shot switch set by the user info dialog and by
     * lottery winner selection. When it is set, the panel targets that one user and the flag is
     * cleared. Otherwise the panel lists the room's mic seats, and includes the boss seat only
     * when the remote config enables it.
     */
    override fun getCheeseCoinSuccess(cheeseCoin: String?) {
        super.getCheeseCoinSuccess(cheeseCoin)
        if (giveGiftUserInfoDialogModel != null && isGiveGiftUserInfoDialogModel) {
            viewBinding!!.giftView.setGiftViewInfo(giveGiftUserInfoDialogModel!!)
            isGiveGiftUserInfoDialogModel = false
        } else {
            viewBinding!!.giftView.setRoomMics(roomMicModelList!!, AppMemory.apolloBasicConfig?.chatRoom?.showBossMic == true)
        }
        viewBinding!!.giftView.setVisibility(View.VISIBLE)
    }

    fun onClickSoundBtn() {
        voiceIconClick("audience")
    }

    /**
     * isMute is read before super.voiceIconClick runs, so the icon is set from the state prior to
     * the call: a muted room shows the open icon, and an unmuted room shows the closed one.
     */
    override fun voiceIconClick(source: String?) {
        if (isMute()) {
            viewBinding!!.shadeIcon.setImageResource(R.mipmap.ic_room_sound_open)
        } else {
            viewBinding!!.shadeIcon.setImageResource(R.mipmap.ic_room_sound_close)
        }
        super.voiceIconClick(source)
    }

    /**
     * Created lazily by showLotteryResult and kept for later results and replays.
     */
    var lotteryResultContainer: RoomLotteryResultContainer? = null
    override fun msgEventLotteryResult(model: RoomLotteryResultBody?) {
        // A result is shown only when it has at least one winner and carries userInfo.
        model!!.result?.winUserInfos?.takeIf { it.isNotEmpty() }?.let {
            model.userInfo?.let {
                showLotteryResult(model)
            }
        }
    }

    /**
     * Creates the result container once. Its listener posts winner and summary lines into the chat
     * list and scrolls to them, and routes a winner pick into the gift flow. Candidates are the
     * users on seats, plus the offline mic list unless rangeType is 1.
     */
    private fun showLotteryResult(model: RoomLotteryResultBody?) {
        if (lotteryResultContainer == null) {
            lotteryResultContainer = RoomLotteryResultContainer(context, viewBinding!!.redPacketRainStub, object : RoomLotteryResultContainer.Listener {
                override fun onWinnerInfo(userId: String, userName: String, startDesc: String) {
                    SpanBuilder(R.mipmap.room_msg_lottery_icon).appendStyled("抽奖：", Color.WHITE)
                        .appendClickable(userName, UserInfoSpan(Color.parseColor("#FFFFF500"), userId, this@ChatRoomNormalNewVM))
                        .appendStyled(startDesc, Color.WHITE).also {
                            mChatRoomMsgAdapter!!.addData(ChatMessageItem(4, it))
                            chatRoomMsgSmoothMoveToPosition(mChatRoomMsgAdapter!!.itemCount - 1)
                        }
                }

                override fun onResultRequested(roomLotteryResultBody: RoomLotteryResultBody) {
                    SpanBuilder(R.mipmap.room_msg_notice_icon).appendStyled("系统：", Color.WHITE).appendStyled("抽奖结束，中奖用户为：", Color.WHITE)
                        .also {
                            // Joins the winner names with "、" between them and none before the
                            // first; for example, three winners give A、B、C. Each name is clickable
                            // and replays the same result.
                            var needsColon = false
                            roomLotteryResultBody.result!!.winUserInfos!!.forEach { info ->
                                if (needsColon) {
                                    it.append("、")
                                } else {
                                    needsColon = true
                                }
                                it.appendClickable(info.nickName, LotteryResultSpan(this@ChatRoomNormalNewVM, roomLotteryResultBody, Color.parseColor("#FFFFF500")))
                            }
                            it.append("！！！")
                            mChatRoomMsgAdapter!!.addData(ChatMessageItem(4, it))
                            chatRoomMsgSmoothMoveToPosition(mChatRoomMsgAdapter!!.itemCount - 1)
                        }
                }

                override fun onUserSelected(userInfoModel: ChatRoomUserInfoModel) {
                    // Uses the same one-shot flag as the user info dialog, so the coin fetch opens
                    // the gift panel aimed at this winner.
                    giveGiftUserInfoDialogModel = userInfoModel
                    isGiveGiftUserInfoDialogModel = true
                    this@ChatRoomNormalNewVM.fetchCheeseCoin()
                }
            })
        }
        lotteryResultContainer!!.showLotteryResult(model!!, RoomSeatManager.micList.mapNotNull{it.userInfo}.let {
            if(model!!.result!!.rangeType == 1){
                it
            } else {
                it + viewBinding!!.rankingEntry.getOfflineMicList()
            }
        })
    }

    /**
     * Makes a winner name in a chat line reopen the lottery result. updateDrawState sets only the
     * colour and a transparent background and does not call super, so the default link colour and
     * underline are not applied.
     */
    class LotteryResultSpan(val vm: ChatRoomNormalNewVM, val body: RoomLotteryResultBody, val color: Int): ClickableSpan() {
        override fun onClick(widget: View) {
            vm.showLotteryResult(body)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = color
            textPaint.bgColor = Color.TRANSPARENT
        }
    }

    override fun onChatRoomOfflineMicLoadMore() {
        loadOfflineMicList(false)
    }

    // 用户上麦
    override fun joinMicUser(
        joinModel: ChatRoomMsgJoinMicUserModel?,
        roomMicViewModel: RoomMicModel?
    ) {
        super.joinMicUser(joinModel, roomMicViewModel)
        // Seat "0" is the host seat, so a user joining it refreshes the host view and runs the
        // host-specific handling.
        if (TextUtils.equals("0", joinModel!!.micIndex)) {
            updateMasterMicView(roomMicViewModel!!.userInfo)
            // 主持人上麦
            compereOnTheMic()
        }
    }

    override fun removeMicUser(
        userId: String?,
        roomMicModel: RoomMicModel?,
        kickMicAction: Boolean,
        removeType: Int
    ) {
        super.removeMicUser(userId, roomMicModel, kickMicAction, removeType)
        if (roomMicModel != null && roomMicModel.userInfo != null) {
            if (TextUtils.equals("0", userId)) {
                updateMasterMicView(roomMicModel.userInfo)
            }
        }
    }

    /**
     * After all seats are cleared, the host view is reset to empty by passing null.
     */
    override fun removeAllMicUser() {
        super.removeAllMicUser()
        updateMasterMicView(null)
    }

    /**
     * Scrolls so the target message sits at the top of the list. A target above the first visible
     * item, or below the last, uses smoothScrollToPosition. A target already on screen is moved up
     * by its child's top offset: with visible positions 10 to 20 and a target of 15, child 5 is
     * measured and the list scrolls by its top. The below-screen case also sets mShouldScroll,
     * which the scroll listener from initView clears once scrolling stops.
     */
    override fun chatRoomMsgSmoothMoveToPosition(mCurrentPosition: Int) {
        super.chatRoomMsgSmoothMoveToPosition(mCurrentPosition)
        val lastItemPosition: Int
        val firstItemPosition: Int
        val chatListView = viewBinding!!.chatMessageList
        firstItemPosition = chatListView.getChildLayoutPosition(chatListView.getChildAt(0))
        lastItemPosition =
            chatListView.getChildLayoutPosition(chatListView.getChildAt(chatListView.getChildCount() - 1))

        //区分情况
        if (mCurrentPosition < firstItemPosition) {
            //当要置顶的项在当前显示的第一个项的前面时
            chatListView.smoothScrollToPosition(mCurrentPosition)
        } else if (mCurrentPosition <= lastItemPosition) {
            //当要置顶的项已经在屏幕上显示时
            val movePosition = mCurrentPosition - firstItemPosition
            if (movePosition >= 0 && movePosition < chatListView.getChildCount()) {
                val top = chatListView.getChildAt(movePosition).top
                chatListView.smoothScrollBy(0, top)
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            chatListView.smoothScrollToPosition(mCurrentPosition)
            //这里这个变量是用在RecyclerView滚动监听里面的
            mShouldScroll = true
        }
    }

    /**
     * 赠送礼物双击事件
     */
    fun giveGiftDoubleClick(view: View?) {
        // Each double click charges the gift price again. When count is nonzero and already equals
        // giftCount + 1, the double-click button is hidden and no further request is queued.
        // Otherwise the end index grows by one, and the button stays visible only while the
        // parameter still allows double clicks.
        with(giftRequestParameter){
            if(this == null){
                return@with
            }
            if (this.getParameter() != null) {
                if (this.getParameter().giftModel != null) {
                    this@ChatRoomNormalNewVM.giftDoubleClick(this.getParameter().giftModel.price)
                }
                if (this.getParameter().count != 0 && this.getParameter().count == this.getParameter().giftCount + 1) {
                    showGiftDoubleClick(false)
                    return
                }
            }
            updateParameter(getStartIndex(), getEndIndex() + 1)
        }
        showGiftDoubleClick(giftRequestParameter!!.isCanDoubleClick())
    }

    override fun showGiftDoubleClick(show: Boolean) {
        super.showGiftDoubleClick(show)
        // The gift double-click icon and the jump config content are shown one at a time, never
        // together.
        viewBinding!!.giftIcon.visibility = if(show) View.VISIBLE else View.GONE
        val jumpConfigViewHolder = viewBinding!!.jumpConfigStub.jumpConfigViewHolder
        jumpConfigViewHolder?.getContentView()?.let {
            it.visibility = if(show) View.GONE else View.VISIBLE
        }
    }

    override fun onClickUserInfoDialogGiveGift(userInfoModel: ChatRoomUserInfoModel) {
        super.onClickUserInfoDialogGiveGift(userInfoModel)
        giveGiftUserInfoDialogModel = userInfoModel
        isGiveGiftUserInfoDialogModel = true
        this.fetchCheeseCoin()
    }

    //用户上麦
    fun userMicJoin(roomId: String?) {
        // An owner or admin is sent to host seat "0" while it is empty; everyone else passes a
        // null seat index.
        if(isOwnerOrAdmin() && !masterMicHasUser()){
            userMicJoin(roomId, "0")
        } else {
            userMicJoin(roomId, null)
        }
    }

    fun userMicJoin(roomId: String?, micIndex: String?) {
        userMicJoin(roomId, micIndex, NoOpListener())
    }

    /**
     * Used where the caller does not need the mic join outcome; success and failure are both
     * ignored.
     */
    class NoOpListener: BaseChatRoomVM.OnMicJoinCallback {
        override fun onJoinSuccess() {

        }
        override fun onFailure(code: String?, errorMsg: String?) {

        }

    }

    override fun onSetNull() {
        super.onSetNull()
        viewBinding!!.msgInput.setText("")
    }

    /**
     * Forwards the index of the successfully sent backpack gift to the panel so it can update its
     * counts.
     */
    override fun sendGiftPackageSuccess(index: Int) {
        super.sendGiftPackageSuccess(index)
        viewBinding!!.giftView.setSendSuccessCount(index)//背包礼物赠送成功后执行
    }

    /**
     * 礼物赠送成功
     */
    override fun sendGiftRewardSuccess() {
        // Send is re-enabled first. In double-click mode, the first batch (start index 0) closes
        // the panel and shows the double-click button, while later batches stop the request thread
        // with false. In both cases the start index moves past the sent batch and the end index
        // resets, so start 0 and end 1 become start 1 and end 0. Without double click, a first
        // batch also closes the panel, advances the indexes and posts the gift message locally,
        // and the parameter is then cleared.
        super.sendGiftRewardSuccess()
        viewBinding!!.giftView.setSendClickStatus(true)
        if (giftRequestParameter == null) {
            return
        }
        with(giftRequestParameter!!){
            if (this.isCanDoubleClick()) {
                if (this.getStartIndex() == 0) {
                    viewBinding!!.giftView.setVisibility(View.GONE)
                    showGiftDoubleClick(true)
                } else {
                    giftRequestThread!!.stopThreadStatus(false)
                }
                this.updateParameter(this.getStartIndex() + this.getEndIndex(), 0)
            } else {
                if (this.getStartIndex() == 0) {
                    viewBinding!!.giftView.setVisibility(View.GONE)
                    updateParameter(getStartIndex() + getEndIndex(), 0)
                    val createIMMessageChatRoomGiveGift = createIMMessageChatRoomGiveGift(this.getParameter())
                    msgEventRoomGiveGift(createIMMessageChatRoomGiveGift)
                }
                this.clearParameter()
            }
        }
    }

    /**
     * 赠送礼物失败
     */
    override fun sendGiftRewardFailed() {
        // On failure the request thread is stopped with true and the shared parameter is cleared,
        // so the next send starts from a fresh state.
        super.sendGiftRewardFailed()
        viewBinding!!.giftView.setSendClickStatus(true)
        if (giftRequestThread != null) {
            giftRequestThread!!.stopThreadStatus(true)
        }
        if (giftRequestParameter != null) {
            giftRequestParameter!!.clearParameter()
        }
    }

    /**
     * -------------------------幸运星宝箱开始赠送-------------------------
     */
    override fun sendLuckBoxSuccess() {
        // Success and failure both re-enable the send button and close the panel.
        super.sendLuckBoxSuccess()
        viewBinding!!.giftView.setSendClickStatus(true)
        viewBinding!!.giftView.setVisibility(View.GONE) //发送宝箱请求成功后，关闭礼物框
    }

    /**
     * 宝箱赠送失败
     */
    override fun sendLuckBoxFail() {
        super.sendLuckBoxFail()
        viewBinding!!.giftView.setSendClickStatus(true)
        viewBinding!!.giftView.setVisibility(View.GONE)
    }
    /**
     * -------------------------幸运星宝箱赠送结束-------------------------
     */

    /**
     * 点击接受邀请的逻辑
     */
    override fun onClickAccept() {
        super.onClickAccept()
        // Accepting an invite goes through the same seat selection as a normal mic join, so an
        // owner or admin may land on the empty host seat.
        userMicJoin(roomId)
    }
    // 展示礼物弹窗
    fun onClickGiftBtn() {
        Tracker.eventWithParams("hfyPq05k90mauZ20", EventParams().put("Giftinto", "房间内"))
        OpenGiftView()
    }

    override fun showFreeGiftView() {
        super.showFreeGiftView()
        // Inserts the free gift view at child index 10 of musicLayout; ViewGroup.addView throws if
        // that index exceeds the current child count.
        viewBinding!!.musicLayout.addView(freeGiftView, 10, freeGiftlayoutParams)
    }

    override fun stopFreeGiftView() {

        super.stopFreeGiftView()
        viewBinding!!.musicLayout.removeView(freeGiftView)
    }

    private var chatRoomTopMoreView: ChatRoomTopMoreView? = null
    private var chatRoomSettingView: ChatRoomSettingView? = null
    /**
     * The top-more view is created from its stub on first use and cached, so later clicks reuse
     * the same instance.
     */
    override fun onClickTopMore(view: View) {
        if(chatRoomTopMoreView == null){
            chatRoomTopMoreView = viewBinding!!.airDropStub.getOrCreate {
                ChatRoomTopMoreView(context)
            }
        }
        super.onClickTopMore(chatRoomTopMoreView!!)
    }

    override fun initSettingView() {
        if(chatRoomSettingView == null){
            chatRoomSettingView = viewBinding!!.redPacketStub.getOrCreate {
                ChatRoomSettingView(context)
            }
        }
        initSettingView(chatRoomSettingView!!)
    }

    private var joinRoomPngAnimType2: View? = null
    private var joinRoomPngAnimType1: View? = null
    private var giveGiftUserInfoDialogModel: ChatRoomUserInfoModel? = null
    private var isGiveGiftUserInfoDialogModel = false
    private var vsAppNotifyView: View? = null
    private val appNotifyList: MutableList<String> = arrayListOf()
    /**
     * Shows the watch-reward banner only when the model has a URL whose roomId query parameter
     * matches the current room. The title is rendered as HTML with inline images sized at 15 dp,
     * and the banner hides itself after 60000 ms.
     */
    override fun showLookRewardVideoUi(b: ChatRoomADGuideWatchUIModel?) {
        super.showLookRewardVideoUi(b)
        if (TextUtils.isEmpty(b!!.url)) return
        val queryId: String? = Uri.parse(b.url).getQueryParameter("roomId")

        if (queryId != roomId) return

        val htmlUrl = b.titleText
        val htmlContent = b.titleText
        viewBinding!!.audienceNumText.text = Html.fromHtml(
            htmlUrl, HtmlImageGetter(
                htmlContent, viewBinding!!.audienceNumText, true, dpToPx(15)
            ), null
        )
        viewBinding!!.middleLayout.visibility = View.VISIBLE
        viewBinding!!.middleLayout.postDelayed(
            { viewBinding!!.middleLayout.visibility = View.GONE }, 60000)
        viewBinding!!.followIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Before the link opens, isInRoom is set true when the user currently holds a mic
                // index and false otherwise.
                val micIndex = queryMicIndexByUserId(UserManager.ins().id)
                ChatRoomManager.newInstance().isInRoom = !TextUtils.isEmpty(micIndex)
                CheeseLink.open(
                    viewBinding!!.followIcon, b.url, "", "", "", VisibilityListener(this@ChatRoomNormalNewVM)
                )
            }

        })
    }

    /**
     * Only failure matters: if the link cannot be opened, both the button and the banner are
     * hidden.
     */
    class VisibilityListener(val vm: ChatRoomNormalNewVM) : CheeseLink.OpenCallback {
        override fun onSuccess(result: Boolean?) {

        }

        override fun onFailure(code: String?, errorMsg: String?) {
            vm.viewBinding!!.followIcon.setVisibility(View.GONE)
            vm.viewBinding!!.middleLayout.visibility = View.GONE
        }

    }

    /**
     * Slides a notification across the screen within an 8000 ms window. With a delay of -1, the
     * banner moves from its own width to minus twice its width over the full 8000 ms. With a
     * positive delay, both the duration and the start position are shortened in proportion. For a
     * screen width of 1080, a container width of 200 and a delay of 2000, the duration becomes
     * 6000 and fromX = (1280 - 0.25 × 1280) - 200 = 760, so the banner animates from 760 to -960.
     */
    private fun showAppNotify(str: String, delay: Long) {
        val tvNotify = vsAppNotifyView!!.findViewById<TextView>(R.id.tvNotify)
        tvNotify.text = Html.fromHtml(str)
        vsAppNotifyView!!.post {
            vsAppNotifyView!!.visibility = View.VISIBLE
            val containerWidth = vsAppNotifyView!!.width
            val screenWidth = context.resources.displayMetrics.widthPixels
            var duration = (8000.toDouble()).toLong()
            var fromX = containerWidth.toFloat()
            if (delay != (-1).toLong()) {
                duration -= delay
                fromX = (screenWidth + containerWidth - delay.toFloat() / 8000.0f * (screenWidth + containerWidth)) - containerWidth
            }
            val animator = ObjectAnimator.ofFloat(
                vsAppNotifyView, "translationX", fromX, -fromX - containerWidth
            )
            animator.interpolator = LinearInterpolator()
            animator.duration = duration
            animator.start()
        }
    }

    /**
     * The listener is registered in onStart and onResume and removed in onPause.
     */
    override fun onStart() {
        super.onStart()
        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        chatService?.setChatTag(appNotifyListener)
    }

    /**
     * Called from the ON_RESUME lifecycle observer registered in initView, not by the base class.
     */
    private fun onResume() {
        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        chatService?.setChatTag(appNotifyListener)
    }

    /**
     * Clears the listener that onStart and onResume registered, so the chat service does not hold
     * it while the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        chatService?.clearChatTag(appNotifyListener)
    }

    private val appNotifyListener: IChatService.ChatTag =  object : IChatService.ChatTag {

    }

}
