/*
 * Runs the two-seat voice chat room screen: it binds room live data to view binders, reacts to
 * seat join and leave events, sends gifts and shows timed gift prompts. mHandler is the shared
 * timer and handles four message codes: 1000 posts a guide-gift chat message, 2000 replays the
 * small-gift pendant animation every few minutes, 400 runs the invite check, and 500 hides the
 * title hint. Gift data loads only after the balance call succeeds: fetchCheeseCoinBalance stores
 * the balance, then loads the type 5 list used for guides and the type 4 list used for the
 * pendant. Every send goes through giftRequestParameter and startRequestGiveGiftThread, and its
 * result comes back in sendGiftRewardSuccess or sendGiftRewardFailed. onDestroy clears all queued
 * messages and sets the handler to null, so later timer calls do nothing.
 */
package cn.lansarex.chatroommodule.viewModels

import cn.lansarex.commlib.trtc.TRTCVoiceRoomImpl
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.baseproject.base.views.CommonDescActivity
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
import cn.lansarex.chatroommodule.binder.couple.CoupleRelationBinder
import cn.lansarex.chatroommodule.binder.couple.CoupleSeatBinder
import cn.lansarex.chatroommodule.binder.party.MusicPlayStatusBinder
import cn.lansarex.chatroommodule.binder.party.PartySeatStatusBinder
import cn.lansarex.chatroommodule.databinding.FragmentChatRoom1v1Binding
import cn.lansarex.chatroommodule.emoji.FlagHolder
import cn.lansarex.chatroommodule.emoji.StringHolder
import cn.lansarex.chatroommodule.models.ChatRoomMsgJoinMicUserModel
import cn.lansarex.chatroommodule.models.im.IMMessageChatRoomChangeMode
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.provider.RoomSeatManager
import cn.lansarex.chatroommodule.views.dialogs.DialogMicPowerFragment
import cn.lansarex.chatroommodule.views.dialogs.RoomMemberDialog
import cn.lansarex.chatroommodule.viewModels.gift.GiveGiftRequestParameter
import cn.lansarex.chatroommodule.widget.ChatRoomOfflineMicViewList
import cn.lansarex.chatroommodule.widget.ChatRoomSettingView
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.event.StatusEvent
import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.CheeseCoinModel
import cn.lansarex.commlib.model.chatRoom.GiftIconListModel
import cn.lansarex.commlib.model.chatRoom.RoomMicModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconModel
import cn.lansarex.commlib.network.NetworkMonitor
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.EmptyModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.room.TrtcRoomManager
import cn.lansarex.commlib.utils.DensityUtils
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.commlib.utils.LogUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.StatusBarUtil
import cn.lansarex.commlib.utils.SVGAUtils
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.widgets.ChatRoomTopMoreView
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.gift.GiftClickListener
import cn.lansarex.gates.gift.GiftHideListener
import com.alibaba.android.arouter.launcher.ARouter
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.quavivex.base.app.BaseApp
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.observeAll
import com.quavivex.base.ext.parseIntOrZero
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Random
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

/**
 * View model for the two-seat room fragment; it also acts as the mic power dialog callback, the
 * load-more listener for the offline mic list and the gift panel's click listener.
 */
class ChatRoom1V1VM : BaseChatRoomVM<FragmentChatRoom1v1Binding>(), DialogMicPowerFragment.MicPowerListener, ChatRoomOfflineMicViewList.ChatRoomOfflineLoadingListener, GiftClickListener {
    companion object

    private val MEMBER_LIST = 4

    private val LIMIT_VOICE_VALUE = 8

    /**
     * Both views are inflated from stubs the first time they are needed, in initSettingView and
     * onClickTopMore, and are kept here so each stub is inflated only once.
     */
    private var chatRoomSettingView: ChatRoomSettingView? = null
    private var chatRoomTopMoreView: ChatRoomTopMoreView? = null

    /**
     * Set by the sticky EventBus handlers below; matchRoomId comes from the match event's value,
     * or from roomId when an elope event arrives.
     */
    private var isFromMatch1v1 = false
    private var isFromElope = false
    private var matchRoomId: String? = null

    /**
     * Holds the three gifts the pendant can show, picked at random in loadSmallGiftList;
     * showSmallGiftAnimation indexes 0 to 2 into it.
     */
    var smallGiftList: MutableList<GiftIconDetailModel>? = ArrayList()

    /**
     * Type 5 gift list, stored only when its first group is non-empty; prepareGuideGifts also
     * needs at least three entries in that group.
     */
    private var giftIconList: GiftIconModel? = null

    /**
     * Records the isChangeMic flag passed to removeMicUser when the current user leaves a seat.
     */
    var isChangeMic: Boolean = false
    /**
     * Three distinct indices into the first group of giftIconList, rebuilt on each guide message.
     */
    private var randomList: MutableList<Int>? = null
    /**
     * Holds the three gifts shown in the latest guide chat message; sendGuideGift reads it by icon
     * position.
     */
    private var guideGiftModel: GiftIconListModel? = null

    /**
     * Seconds before the invite check runs; setRoomInfo overwrites it from the room model.
     */
    private var delayTime: Int = 60
    /**
     * Runs on the thread whose looper it was created on; every post goes through a null check
     * because onDestroy sets this to null.
     */
    private var mHandler: Handler? = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                // Guide-gift timer. obj carries the start minute given to scheduleMicTimer; for
                // any value other than 10 it schedules one more run 10 to 15 minutes later with
                // obj 10. That second run does not reschedule. Example: a seat join schedules 1–2
                // min, then the next run lands at 10–15 min, and the chain stops there.
                1000 ->{
                    prepareGuideGifts()
                    removeMessages(1000)
                    // A message without obj does not reschedule.
                    if(msg.obj != null && msg.obj as Int != 10){
                        scheduleMicTimer(10,15)
                    }
                }
                // Pendant timer. It fires only with exactly two seats, both occupied, and a user
                // on the master mic. It then plays the animation and posts itself again after
                // SMALL_GIFT_TIME minutes (3 × 60 × 1000 = 180000 ms). If any check fails, the
                // chain stops until another code path posts 2000 again.
                2000 ->{
                    removeMessages(2000)
                    val roomMicModelList = seatMicList()
                    if(roomMicModelList !=null && roomMicModelList.size == 2){
                        if(roomMicModelList[0].userInfo!=null){
                            if(roomMicModelList[1].userInfo!= null){
                                if(masterMicHasUser()){
                                  showSmallGiftAnimation()
                                    sendEmptyMessageDelayed(2000, (SMALL_GIFT_TIME * 60 * 1000).toLong())
                                }
                            }
                        }
                    }
                }
                // Posted by setRoomInfo after delayTime seconds.
                400 -> {
                    checkIsNeedShowInviteDialog()
                }
                // Posted 10 seconds after the title hint appears in userMicJoin; clearMicTimers
                // cancels it early.
                500 -> {
                    viewBinding!!.titleText.visibility = View.GONE
                }

            }
        }
    }
    /**
     * Interval in minutes between pendant animations.
     */
    private val SMALL_GIFT_TIME = 3
    /**
     * Last relationship label sent by trackChatRelationship, so an identical label is not reported
     * twice in a row.
     */
    private var trackChat1v1Title = ""
    /**
     * Set by onClickUserInfoDialogGiveGift and used once in getCheeseCoinSuccess to open the panel
     * aimed at that user instead of the seats.
     */
    private var giveGiftUserInfoDialogModel: ChatRoomUserInfoModel? = null
    private var isGiveGiftUserInfoDialogModel = false
    /**
     * Set to the current user's id when they join seat "1" while the master mic is occupied;
     * prepareGuideGifts posts guides only for the owner or this user.
     */
    private var customerId : String? = null

    /**
     * Seat list shared through RoomSeatManager; in this class seat "0" is the owner's and seat "1"
     * the other participant's.
     */
    private fun seatMicList(): MutableList<RoomMicModel>? {
        return RoomSeatManager.micList
    }

    /**
     * Calls must come after super.initView, because they dereference viewBinding and fragment set
     * up there.
     */
    override fun initView() {
        super.initView()

        // Each binder observes the same room state with the fragment as lifecycle owner, so
        // updates stop when the fragment is destroyed.
        RoomManager.RoomStateHolder.roomLiveData.observeAll(
            fragment as LifecycleOwner,
            RoomBackgroundBinder(viewBinding!!.leftFrameIcon, viewBinding!!.leftGenderIcon),
            RoomTitleBinder(viewBinding!!.timeText, viewBinding!!.statusText, viewBinding!!.scoreText) { it },
            RoomAudienceCountBinder(viewBinding!!.rankingEntry.totalCuntTextView),
            RoomLockBinder(viewBinding!!.backIcon),
            CoupleSeatBinder(viewBinding!!),
            RoomAirDropBinder(viewBinding!!.viewStubProxy.viewStub!!,fragment!!,this),
            PartySeatStatusBinder(viewBinding!!.micStatusView, viewBinding!!.speakerIcon, null, null)
        )

        // Play content is placed in the flRoomPlay container inside giftContainer through the
        // fragment's child fragment manager.
        RoomManager.RoomStateHolder.playShowLiveData.observe(fragment as LifecycleOwner, RoomPlayBinder(
            viewBinding!!.giftContainer,
            R.id.flRoomPlay,
            fragment!!.childFragmentManager
        ))


        // These binders are constructed only for what their constructors set up; no reference to
        // them is kept.
        RoomRankBinder(viewBinding!!.rankingEntry, fragment!!)

        MusicPlayStatusBinder(fragment!!,viewBinding!!.musicPlayIcon)

        RoomNoticeBinder(viewBinding!!.onlineText)

        CoupleRelationBinder(viewBinding!!)

        viewBinding!!.setViewModel(this)

        adjustTopMargin()
        // The red envelope holder inflates its notice, task and red packet views lazily from these
        // three stubs.
        redEnvelopeHolder!!.bindStubs(
            viewBinding!!.noticeStub,
            viewBinding!!.taskStub,
            viewBinding!!.redPacketStub
        )

        viewBinding!!.messageInput.requestFocus()
        // Opens the input dialog on any touch and returns false, so the touch still reaches the
        // view's default handling.
        viewBinding!!.messageInput.setOnTouchListener { _, _ ->
            showInputDialog()
            false
        }
        // mShouldScroll is set by chatRoomMsgSmoothMoveToPosition when the target lies below the
        // visible range; this listener clears it once scrolling settles.
        viewBinding!!.messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                }
            }
        })

        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.view_effect, effectFragment!!).commitAllowingStateLoss()

        //礼物回调
        viewBinding!!.giftView.setOnGiftClickListener(this)
        //禁止轮旋
        viewBinding!!.giftView.autoRefreshBalance = false
        //设置父fragment
        viewBinding!!.giftView.parentFragment = fragment
        //设置主动关闭监听
        viewBinding!!.giftView.setGiftHideListener(object : GiftHideListener {
            // Called when the panel closes itself, so it is hidden the same way onBackKeyClick
            // hides it.
            override fun onGiftHide() {
                viewBinding!!.giftView.visibility = View.GONE
            }
        })

        // The chat service is looked up through ARouter and may be absent; the bottom bar model is
        // set only when it exists.
        val chatService = ARouter.getInstance().navigation(IChatService::class.java)
        chatService?.let {
            viewBinding!!.setBottomBarModel(it.getBottomBarItem())
        }

        // The initial speaker icon follows the current mute state; voiceIconClick changes it
        // afterwards.
        if (isMute()){
            viewBinding!!.rightSeatIcon.setImageResource(R.mipmap.ic_room_sound_close)
        } else {
            viewBinding!!.rightSeatIcon.setImageResource(R.mipmap.ic_room_sound_open)
        }

        viewBinding!!.giftView.setRechargeSource("房间 - 1V1聊天 - 礼物面板")

        // Tapping the message icon first runs the back handling and then opens the message tab
        // through the JS bridge.
        viewBinding!!.messageRedPoint.setIClickMsgIcon(object : ChatRoomListeners.OnMsgIconClickListener {
            override fun onMsgIconClick() {
                onBackKeyClick()
                JsBridge.getInstance().openMessageTab("message")
            }
        })
    }

    /**
     * Starts the balance fetch, which in turn loads both gift lists.
     */
    override fun initData() {
        super.initData()
        fetchCheeseCoinBalance()
    }

    /**
     * On success it stores availableBalance in mCheeseCoinCount and then starts both gift list
     * requests. A null body leaves both lists unloaded, so no guides or pendant gifts appear.
     */
    private fun fetchCheeseCoinBalance() {
        ApiClient.getInstance().getCheeseCoin()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<CheeseCoinModel>(){
                override fun onSuccess(t: CheeseCoinModel?) {
                    if(t == null) return
                    mCheeseCoinCount = t.availableBalance
                    loadCheeseGiftList()
                    loadSmallGiftSource()
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                }
            })
    }

    /**
     * Returns early when no small gifts are loaded. Otherwise it plays the heart SVGA asset and
     * picks nextInt(4): values 0 to 2 show smallGiftList at that index, and 3 shows the generic
     * gift button. Example: a roll of 2 shows smallGiftList[2]'s icon, and tapping it sends that
     * gift.
     */
    private fun showSmallGiftAnimation() {
        if(this.smallGiftList == null || smallGiftList!!.size == 0) return
        val svgaImageView = viewBinding!!.svgaHeartView
        svgaImageView.visibility = View.VISIBLE
        viewBinding!!.rightMicIcon.visibility = View.GONE
        val parser = SVGAParser(context)
        parser.parse("room1v1_small_gift.svga", SVGAUtils.SimpleParseCompletion { videoItem ->
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))
            svgaImageView.startAnimation()
        })
        svgaImageView.startAnimation()

        val index = Random().nextInt(4)
        LogUtils.info("显示小礼物摆件随机数：$index")
        if (index < 3){
            Tracker.eventWithParams("1zrpysHFOUgE2sNL",
                EventParams().put("Publicrandomgiftname", smallGiftList!![index].name)
                    .put("Publicshu", 1))
            ImageLoader2.getInstance().load(context, smallGiftList!![index].iconUrl, viewBinding!!.rightMicIcon)
        } else if (index == 3) {
            Tracker.event("eNd5HwBa9v4VRD7A")
            viewBinding!!.rightMicIcon.setImageResource(R.mipmap.btn_liwu)
        }

        // The icon stays hidden until the animation reaches its last frame.
        svgaImageView.setCallback(object : SVGACallback {
            override fun onFinished() {
            }
            override fun onRepeat() {
            }
            override fun onStep(frame: Int, percentage: Double) {
                // At the final frame the icon pops in, scaling 0 → 1.1 → 1 over 500 ms; both views
                // are then hidden 18 seconds later.
                if (percentage == 1.0) {
                    viewBinding!!.rightMicIcon.visibility = View.VISIBLE
                    val animatorX = ObjectAnimator.ofFloat(viewBinding!!.rightMicIcon, "scaleX", 0f, 1.1f, 1f)
                    val animatorY = ObjectAnimator.ofFloat(viewBinding!!.rightMicIcon, "scaleY", 0f, 1.1f, 1f)
                    val set = AnimatorSet()
                    set.play(animatorX as Animator).with(animatorY)
                    set.duration = 500
                    set.start()

                        // 18 秒后
                    if (mHandler != null) {
                        mHandler!!.postDelayed(Runnable {
                            svgaImageView.visibility = View.GONE
                            viewBinding!!.rightMicIcon.visibility = View.GONE
                        }, 18000)

                    }
                }
            }
            override fun onPause() {}
        })

        // The icon and the animation view get the same click action, so a tap on either works.
        bindSmallGiftClick(viewBinding!!.rightMicIcon, index)
        bindSmallGiftClick(svgaImageView, index)
    }

    /**
     * For indices 0 to 2 a tap shows the confirmation dialog until the user ticks the
     * "smallGiftHint" option, and sends directly after that. Index 3 opens the full gift panel.
     */
    private fun bindSmallGiftClick(view: View, index: Int) {

        // 前3个为小礼物
        if(index < 3){
            view.setOnClickListener {
                // 显示引导弹窗
                val smallGiftHint = PrefsUtil.get(context, "smallGiftHint", true) as Boolean

                if(smallGiftHint){
                    Tracker.event("z8L61hzdYnHuI6Kp")
                    showSmallGiftGuide(smallGiftList!![index])
                } else {
                    sendGift(smallGiftList!![index], "jrLVgoMn3pFKcMJE")
                }
            }
        } else if (index == 3) {
            view.setOnClickListener { onClickGiftBtn() }
        }
    }

    /**
     * Needs at least three gifts in the first group. It draws random indices and drops repeats
     * until three distinct ones are collected; the loop ends because the group has three or more
     * entries.
     */
    private fun prepareGuideGifts() {
        if(giftIconList == null || giftIconList!!.data == null || giftIconList!!.data!!.size == 0 || giftIconList!!.data!![0].data.size < 3) return
        randomList = ArrayList()
        if (randomList!!.size != 0) {
            randomList!!.clear()
        }

        while (randomList!!.size < 3) {
           val index = Random().nextInt(giftIconList!!.data!![0].data.size)
            if (!randomList!!.contains(index))  {
                randomList!!.add(index)
            }
        }

        guideGiftModel = GiftIconListModel()
        val icons: MutableList<GiftIconDetailModel>  = ArrayList()
        // Only the owner or the participant recorded in customerId gets a guide message.
        if (!isOwner() && !TextUtils.equals(currentUserId, customerId)) return
        // Item type 3 marks a guide message in the adapter; the removal loop below searches for
        // this type.
        val message = ChatMessageItem(3)
        var guideGifts = ""

        for (i in 0..2) {
            guideGifts += giftIconList!!.data!![0].data[randomList!![i]].name
            icons.add(giftIconList!!.data!![0].data[randomList!![i]])
        }

        guideGiftModel!!.icons = icons
        message.footer=guideGiftModel

        // 移除上一个小礼物引导消息
        if ( null != mChatRoomMsgAdapter && message.footer.icons.size == 3) {
            for (i in mChatRoomMsgAdapter!!.itemCount - 1 downTo 0) {
                if (null != mChatRoomMsgAdapter!!.getItem(i)) {
                    if (mChatRoomMsgAdapter!!.getItem(i).itemType == 3) {
                        mChatRoomMsgAdapter!!.remove(mChatRoomMsgAdapter!!.getItem(i))
                    }
                }
            }

            mChatRoomMsgAdapter!!.addData(message)
            mChatRoomMsgAdapter!!.notifyDataSetChanged()
            chatRoomMsgSmoothMoveToPosition(mChatRoomMsgAdapter!!.itemCount - 1)
        }


    }
     /**
      * The dialog cannot be cancelled, so the user must pick one of the two buttons. The count
      * text shows the price as an integer with the app currency name.
      */
     private fun showSmallGiftGuide(smallGift: GiftIconDetailModel) {
        val dialog = Dialog(context, R.style.Dialog)
        dialog.setContentView(R.layout.dialog_guide_gift_hint)
        dialog.setCancelable(false)
        dialog.show()

        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = dialog.findViewById<TextView>(R.id.tv_sure)
        val tvCount = dialog.findViewById<TextView>(R.id.tv_count)
        tvCount.text = String.format(context.resources
            .getString(R.string.room_1v1_small_gift_count),smallGift.price.toInt()
            ,BaseApp.getContext().getString(R.string.app_money_name))
        val cbHint = dialog.findViewById<CheckBox>(R.id.cb_hint)

        tvCancel.setOnClickListener {
            Tracker.eventWithParams("aqCYuVo0LWaMaRzq",
                 EventParams().put("Tick", if(cbHint.isChecked)  "勾选" else "未勾选"))
            if (dialog!!.isShowing){
                dialog!!.dismiss()
            }
        }
        // Ticking the checkbox before confirming stores smallGiftHint as false, so
        // bindSmallGiftClick sends directly on later taps.
        tvSure.setOnClickListener {

            if (dialog!!.isShowing) {

                if(cbHint.isChecked) {
                    PrefsUtil.put(context,"smallGiftHint", false)
                }

                Tracker.eventWithParams("WYEv3wclfh8spEiB",
                    EventParams().put("Tick", if(cbHint.isChecked) "勾选" else "未勾选")
                        .put("Giftmoney", smallGift.price.parseIntOrZero())
                        .put("GiftID", smallGift.id))
                sendGift(smallGift)

                dialog!!.dismiss()
            }
        }
    }

    /**
     * Ignores an index outside the current guide list, or a call made before any guide was built.
     */
    override fun sendGuideGift(iconIndex: Int) {
        if ((guideGiftModel == null || guideGiftModel!!.icons == null
                    || guideGiftModel!!.icons.size <= iconIndex)
        ) {
            return
        }

        sendGift(guideGiftModel!!.icons[iconIndex])
    }

    /**
     * Same flow as the one-argument overload, but every outcome is also tracked under trackCode
     * with a sent or not-sent flag and the price and id. The balance and price are compared as
     * doubles. Example: balance "5" and price "10" opens recharge instead of sending.
     */
    fun sendGift(giftModel: GiftIconDetailModel, trackCode: String?) {
        if (mCheeseCoinCount!!.toDouble() < giftModel.price.toDouble()) {
            Tracker.eventWithParams(trackCode!!, EventParams().put("Giveyesno", "未送出")
                .put("Giftmoney", giftModel.price.parseIntOrZero()).put("GiftID", giftModel.id))
            val payService = ARouter.getInstance().navigation(IPayService::class.java)
            payService?.openRecharge(context as Activity, "cp聊天室礼物")
            return
        }

        if (!NetworkMonitor.getInstance().isConnected(context)) {
            ToastUtils.show("当前网络异常，请检查网络连接")
            Tracker.eventWithParams(trackCode!!, EventParams().put("Giveyesno", "未送出")
                .put("Giftmoney", giftModel.price.parseIntOrZero()).put("GiftID", giftModel.id))
            return
        }

        // This flag makes sendGiftRewardSuccess hide the pendant after the send completes.
        isSmallGiftSend = true
        // The owner gives to the user on seat "1" and everyone else to seat "0"; an empty target
        // seat shows the left-room toast instead.
        if (isOwner()) {
            if (queryUserInfoByMicIndex("1") != null) {
                Tracker.eventWithParams(trackCode!!, EventParams().put("Giveyesno", "送出")
                    .put("Giftmoney", giftModel.price.parseIntOrZero()).put("GiftID", giftModel.id))
                sendGiftToUsers(giftModel, toGiftUserList(queryUserInfoByMicIndex("1")), true)
            } else {
                Tracker.eventWithParams(trackCode!!, EventParams().put("Giveyesno", "未送出")
                    .put("Giftmoney", giftModel.price.parseIntOrZero()).put("GiftID", giftModel.id))
                ToastUtils.show("赠送失败，对方已离开")
            }
        } else {
            if (queryUserInfoByMicIndex("0") != null) {
                Tracker.eventWithParams(trackCode!!, EventParams().put("Giveyesno", "送出")
                    .put("Giftmoney", giftModel.price.parseIntOrZero()).put("GiftID", giftModel.id))
                sendGiftToUsers(giftModel, toGiftUserList(queryUserInfoByMicIndex("0")), true)
            } else {
                Tracker.eventWithParams(trackCode!!, EventParams().put("Giveyesno", "未送出")
                    .put("Giftmoney", giftModel.price.parseIntOrZero()).put("GiftID", giftModel.id))
                ToastUtils.show("赠送失败，对方已离开")
            }
        }
    }

    private var isSmallGiftSend = false

    /**
     * Untracked variant used by the guide dialog and guide messages: it checks balance, then
     * network, then the target seat, in that order.
     */
    fun sendGift(giftModel: GiftIconDetailModel) {
        if (mCheeseCoinCount!!.toDouble() < giftModel.price.toDouble()) {
            val payService = ARouter.getInstance().navigation(IPayService::class.java)
            payService?.openRecharge(context as Activity, "cp聊天室礼物")
            return
        }

        if (!NetworkMonitor.getInstance().isConnected(context)) {
            ToastUtils.show("当前网络异常，请检查网络连接")
            return
        }

        isSmallGiftSend = true
        if (isOwner()) {
            if (queryUserInfoByMicIndex("1") != null) {
                sendGiftToUsers(giftModel, toGiftUserList(queryUserInfoByMicIndex("1")), true)
            } else {
                ToastUtils.show("赠送失败，对方已离开")
            }
        } else {
            if (queryUserInfoByMicIndex("0") != null) {
                sendGiftToUsers(giftModel, toGiftUserList(queryUserInfoByMicIndex("0")), true)
            } else {
                ToastUtils.show("赠送失败，对方已离开")
            }
        }
    }

    /**
     * Both callers in this class pass true. That path resets the shared request parameter, turns
     * off combo sending, sets the send range to (0, 1) and starts the request thread.
     */
    private fun sendGiftToUsers(
        model: GiftIconDetailModel,
        list: List<GiftRecipient>?,
        fromGiftPackage: Boolean
    ) {
        if (fromGiftPackage) {
            showProgress()
            val userIdList: MutableList<String> = ArrayList()
            for (i in list!!.indices) {
                userIdList.add(list[i].id)
            }

            if (giftRequestParameter == null) {
                giftRequestParameter =
                    GiveGiftRequestParameter()
            }
            giftRequestParameter!!.clearParameter()
            giftRequestParameter!!.addParameter(
                false,
                roomId,
                userIdList,
                model,
                list
            )
            // Combo is turned off here, so sendGiftRewardSuccess takes its non-combo branch and
            // closes the panel after one send.
            giftRequestParameter!!.cancelDoubleClick()
            giftRequestParameter!!.updateParameter(0, 1)
            startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
        } else {
            OnGiftViewSendBtnClick(model, list!!)
        }
    }

    /**
     * Wraps one seat user as a selected recipient; a null input returns null.
     */
    private fun toGiftUserList(model: ChatRoomUserInfoModel?): MutableList<GiftRecipient>? {
        if (model == null) {
            return null
        }
        val list: MutableList<GiftRecipient> = ArrayList()
        val recipient = GiftRecipient()
        recipient.avatar = model.avatar
        recipient.id = model.id
        recipient.gender = model.gender
        recipient.isSelected = true
        recipient.name = model.nickName
        recipient.setVipLevel(model.vipLevel)
        recipient.setRoomRole(model.roomRole)
        recipient.setVipAlived(model.vipAlived)
        list.add(recipient)
        return list
    }

    /**
     * Backpack sends set the first addParameter argument to true, while gift sends in this class
     * pass false; the rest mirrors the gift path with range (0, 1).
     */
    override fun OnPackageViewSendBtnClick(backpackModel: BackpackModel, userList: List<GiftRecipient>) {
        showProgress()
        val userIdList: MutableList<String> = ArrayList()
        for (i in userList.indices) {
            userIdList.add(userList.get(i).id)
        }

        if (giftRequestParameter == null) {
            giftRequestParameter = GiveGiftRequestParameter()
        }
        giftRequestParameter!!.clearParameter()
        giftRequestParameter!!.addParameter(
            true,
            roomId,
            userIdList,
            backpackModel,
            userList
        )
        giftRequestParameter!!.updateParameter(0, 1)
        startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
    }

    /**
     * Type 5 list, used only for guide messages.
     */
    private fun loadCheeseGiftList() {
        ApiClient.getInstance().getGiftIcon(5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<GiftIconModel>(){
                override fun onSuccess(t: GiftIconModel?) {
                    if(t == null || t.data== null || t.data!!.size == 0 || t.data!!.get(0).data.size == 0) return
                    giftIconList = t
                }
            })
    }

    /**
     * Type 4 list, used only for the pendant.
     */
    private fun loadSmallGiftSource() {
        ApiClient.getInstance().getGiftIcon(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<GiftIconModel>(){
                override fun onSuccess(t: GiftIconModel?) {
                    if(t == null || t.data== null || t.data!!.size == 0) return
                    loadSmallGiftList(t)
                }
            })
    }

    /**
     * Replaces the contents with three entries from the first group, each picked independently at
     * random, so the same gift can appear more than once.
     */
    private fun loadSmallGiftList(giftIcon: GiftIconModel) {
        if(smallGiftList != null){
            if (smallGiftList!!.isNotEmpty()){
                smallGiftList!!.clear()
            }
            for (i in 0..2){
                smallGiftList!!.add((giftIcon.data!!.get(0).data[Random().nextInt(giftIcon.data!!.get(0).data.size)]))
            }
        }


    }



    /**
     * The first back press only closes an open gift panel; the next one removes the free gift view
     * and runs the base back handling.
     */
    override fun onBackKeyClick() {
        if (viewBinding!!.giftView.visibility == View.VISIBLE) {
            viewBinding!!.giftView.visibility = View.GONE
        } else {
            stopFreeGiftView()
            super.onBackKeyClick()
        }
    }

    override fun msgEventChangeRoomMode(model: IMMessageChatRoomChangeMode?) {
        super.msgEventChangeRoomMode(model)
        updateMicButtons(true)
    }

    /**
     * When no user info is present, existing message views are removed. Gift effects are always
     * cleared. The invite check is posted dialogDelayTime seconds later (30 gives 30000 ms); zero
     * or a negative value posts nothing.
     */
    override fun setRoomInfo(model: ChatRoomModel, hasUserInfo: Boolean, hasRoomNotice: Boolean) {
        super.setRoomInfo(model, hasUserInfo, hasRoomNotice)
        if (!hasUserInfo){
            viewBinding!!.messageRecyclerView.removeAllViews()
        }
        if (effectFragment != null){
            effectFragment!!.clearChatRoomGift()
        }

        delayTime = model.dialogDelayTime
        if(delayTime>0 && mHandler != null) mHandler!!.sendEmptyMessageDelayed(400, (delayTime*1000).toLong())

    }

    /**
     * The adapter is attached and seeded with the room's cached messages before live message
     * updates are observed, so cached items come first.
     */
    override fun setChatMsg() {
        super.setChatMsg()
        if (mChatRoomMsgAdapter != null){
            viewBinding!!.messageRecyclerView.adapter = mChatRoomMsgAdapter
            if (ChatRoomManager.newInstance().roomList!=null){
                mChatRoomMsgAdapter!!.addData(ChatRoomManager.newInstance().roomList)
            }
            RoomManager.RoomStateHolder.messageData.observe(fragment as LifecycleOwner,
                RoomMsgBinder(mChatRoomMsgAdapter!!, this))
        }

        // Only users with room role "1" get the lock-state toast on entering this way.
        if(isFromMasquerade){
            getCurrentUserInfo()?.let {
                if ("1" == it!!.roomRole) {
                    if (chatRoomModel!!.locked) {
                        ToastUtils.show(context, "房间锁房中~")
                    } else {
                        ToastUtils.show(context, "私密聊天可以设置锁房~")
                    }
                }
            }
        }
        // When both seats are already filled on entry, the pendant cycle starts 3 minutes later.
        if(mHandler != null && seatMicList() != null){
            val roomMicModels = seatMicList()
            if (roomMicModels!!.size == 2 && roomMicModels!![0].userInfo != null && roomMicModels[1].userInfo != null && masterMicHasUser()) {
                mHandler!!.sendEmptyMessageDelayed(2000, (SMALL_GIFT_TIME * 60 * 1000).toLong())
            }
        }


    }

    /**
     * Handles three cases. A target above the visible range scrolls to it. A visible target
     * scrolls by its child's top, so it moves to the top. A target below the range scrolls to it
     * and sets mShouldScroll. Example: visible items 5–12 and target 8 give child index 3,
     * scrolled by that child's top offset.
     */
    override fun chatRoomMsgSmoothMoveToPosition(position: Int) {
        super.chatRoomMsgSmoothMoveToPosition(position)
        viewBinding!!.messageRecyclerView.apply {
            val firstItem = getChildLayoutPosition(getChildAt(0))
            val lastItem = getChildLayoutPosition(getChildAt(childCount - 1))

            if (position < firstItem) {
                smoothScrollToPosition(position)
            } else if (position in firstItem..lastItem) {
                val moveToViewPos = position - firstItem
                if (moveToViewPos in 0 until childCount) {
                    val top = this.getChildAt(moveToViewPos).top
                    smoothScrollBy(0, top)
                }
            } else {
                smoothScrollToPosition(position)
                mShouldScroll = true
            }
        }
    }

    /**
     * The status bar height plus 10 dp keeps content below the status bar. The content layout must
     * use RelativeLayout params, or the cast throws.
     */
    private fun adjustTopMargin() {
        val lp = viewBinding!!.contentLayout.layoutParams as RelativeLayout.LayoutParams //取控件当前的布局参数
         lp.topMargin = StatusBarUtil.getStatusBarHeight(context) + dpToPx(10)
        viewBinding!!.contentLayout.layoutParams = lp
    }

    fun onClickMoreBtn(view: View?) {
        showBottomMoreView()
    }

    /**
     * All remote audio is muted when ChatRoomManager reports isBgmEnabled as false.
     */
    override fun initVoiceRoom() {
        super.initVoiceRoom()
        TRTCCloud.sharedInstance(context).muteAllRemoteAudio(!ChatRoomManager.newInstance().isBgmEnabled)
    }

    override fun initShowMicList(roomMicModelList: List<RoomMicModel>?) {
        super.initShowMicList(roomMicModelList)
    }

    override fun setBottomControlBtn() {
        super.setBottomControlBtn()
    }

    override fun msgEventChangeMicJoinMode(joinMode: Boolean) {
        super.msgEventChangeMicJoinMode(joinMode)
    }

    /**
     * Type 4 gifts go to the lucky box request. Others reuse the shared request parameter with
     * range (0, 1); combo is not turned off here, unlike sendGiftToUsers.
     */
    override fun OnGiftViewSendBtnClick(
        giftModel: GiftIconDetailModel,
        userList: List<GiftRecipient>
    ) {
        showProgress()
        val userIdList: MutableList<String> = ArrayList()
        for (i in userList.indices) {
            userIdList.add(userList.get(i).id)
        }

        if (giftModel.type == 4) {
            sendLuckyBoxRequest(giftModel, userIdList)
        } else {
            if (giftRequestParameter == null) {
                giftRequestParameter =
                    GiveGiftRequestParameter()
            }
            giftRequestParameter!!.clearParameter()
            giftRequestParameter!!.addParameter(
                false,
                roomId,
                userIdList,
                giftModel,
                userList
            )
            giftRequestParameter!!.updateParameter(0, 1)
            startRequestGiveGiftThread(giftRequestParameter!!.getParameter())
        }
    }


    /**
     * The gift panel opens only after the balance arrives. A pending user-dialog target is used
     * once and then cleared; otherwise the panel lists the current seats.
     */
    override fun getCheeseCoinSuccess(cheeseCoin: String?) {
        super.getCheeseCoinSuccess(cheeseCoin)
        if(giveGiftUserInfoDialogModel!=null && isGiveGiftUserInfoDialogModel){
            viewBinding!!.giftView.setGiftViewInfo(giveGiftUserInfoDialogModel!!)
            isGiveGiftUserInfoDialogModel = false
        } else {
            viewBinding!!.giftView.setRoomMics(roomMicModelList)
        }
        viewBinding!!.giftView.visibility = View.VISIBLE
    }

    /**
     * Opens the description page only while fateValueView is not visible, passing a title and an
     * image URL as extras.
     */
    fun onClickFateValueDescTv() {
        if (viewBinding!!.fateValueView.visibility != View.VISIBLE) {
            Tracker.event("sepr3d63yFtjbshC")
            val intent =
                Intent(context, CommonDescActivity::class.java)
            intent.putExtra("title", "陪伴值和关系等级")
            intent.putExtra(
                "imageUrl",
                "https://static.app.example/image/other/res/company_desc.png"
            )
            (context as Activity).startActivity(intent)
        }
    }

    override fun showMasterMic(roomMicModel: RoomMicModel?) {
        super.showMasterMic(roomMicModel)
        compereOnTheMic()
    }

    override fun updateMasterMicView(userInfoModel: ChatRoomUserInfoModel?) {
        super.updateMasterMicView(userInfoModel)
    }

    /**
     * Reports the empty-opposite-seat label when the list has fewer than two seats or seat 1 has
     * no user; deduplication in trackChatRelationship keeps repeats to one event.
     */
    override fun showOtherMicList(roomMicModelList: List<RoomMicModel>?) {
        super.showOtherMicList(roomMicModelList)
        if(roomMicModelList == null || roomMicModelList.size <=1 || roomMicModelList[1] == null || roomMicModelList[1].userInfo == null){
            trackChatRelationship("对麦无用户")
        }
    }

    /**
     * When the joining user is the current user and is in the forbid-say state, the TRTC preview
     * starts.
     */
    override fun msgEventJoinRoom(user: ChatRoomUserInfoModel) {
        super.msgEventJoinRoom(user)
        if (user.isForbidSayStatus && TextUtils.equals(
                user.id,
                UserManager.getInstance().getUserId()
            )
        ) {
            TrtcRoomManager.getInstance().startPreview()
        }
    }

    /**
     * The subscription is sticky, so an event posted before this object registers is still
     * delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun match1v1RoomSuccessEventBus(mEvent: StringHolder) {
        isFromMatch1v1 = true
        matchRoomId = mEvent.value
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun followStateChangeEvent(statusEvent: StatusEvent?) {
        if(queryUserInfoByMicIndex("1") !=null && queryUserInfoByMicIndex("1")!!.id != null)
        {
            queryUserInfoByMicIndex("1")!!.id
        }
    }

    /**
     * After an elope event, the current roomId becomes matchRoomId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun elopeSuccessEventBus(mEvent: FlagHolder) {
        isFromElope = mEvent.flag
        matchRoomId = roomId
    }

    /**
     * Guards the switch to anchor and the start of local audio so they run on the first own seat
     * join only; setHasToMic lets callers reset it.
     */
    private var isHasToMic = false
    fun isHasToMic(): Boolean {
        return isHasToMic
    }
    fun setHasToMic(hasToMic: Boolean) {
        isHasToMic = hasToMic
    }
    /**
     * Time of the last seat join, in ms; the mic holding dialog reports the seconds since then.
     */
    private var getMsgToMicTime:Long  = 0


    /**
     * A seat "0" join refreshes the master view. A join on any other seat schedules a guide in 1–2
     * minutes when it involves the current user or the owner, and restarts the 3-minute pendant
     * cycle. For the current user it also refreshes the bottom bar, switches to anchor once and
     * sets the mic buttons.
     */
    override fun joinMicUser(
        chatRoomMicUserModel: ChatRoomMsgJoinMicUserModel?,
        roomMicModel: RoomMicModel?
    ) {
        super.joinMicUser(chatRoomMicUserModel, roomMicModel)
        if (roomMicModel == null || roomMicModel.userInfo == null) {
            return
        }
        getMsgToMicTime = System.currentTimeMillis()
        if (TextUtils.equals("0", chatRoomMicUserModel!!.micIndex)) {
            updateMasterMicView(roomMicModel.userInfo)
            compereOnTheMic()
        } else {
            if (TextUtils.equals(
                    roomMicModel.userInfo.id,
                    UserManager.getInstance().getUserId()
                ) ||
                isOwner()
            ) {
                scheduleMicTimer(1, 2)
            }
            if(mHandler != null){
                mHandler!!.sendEmptyMessageDelayed(2000, (SMALL_GIFT_TIME * 60 * 1000).toLong())
            }
        }

        if (TextUtils.equals(
                roomMicModel.userInfo.id,
                UserManager.getInstance().getUserId()
            )
        ) {
            setBottomControlBtn()
            if (!isHasToMic) {
                isHasToMic = true
                TRTCVoiceRoomImpl.newInstance().switchToAnchor()
                TRTCCloud.sharedInstance(context).startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            }

            // This groups as (status != 1 && isOpenCustomMic) || isOwner(), so the owner always
            // gets open buttons.
            if (roomMicModel.status != 1 && isOpenCustomMic || isOwner()) {
                updateMicButtons(true)
            } else {
                updateMicButtons(false)
            }

            // Source 2 closes the mic buttons and asks the user, through the holding dialog,
            // whether to stay on the seat.
            if (chatRoomMicUserModel.source == 2) {
                updateMicButtons(false)
                showMicHoldingDialog()
            }
        }
    }

    /**
     * The delay is uniform in minutes between startTime and endTime. Example: (1, 2) with random
     * 0.4 gives 1.4 min = 84000 ms. startTime travels in obj so the 1000 handler knows whether to
     * reschedule.
     */
    private fun scheduleMicTimer(
        startTime: Int,
        endTime: Int
    ) {
        val roomAlertTime = startTime + Math.random() * (endTime - startTime)
        val message = Message()
        message.what = 1000
        message.obj = startTime
        mHandler?.sendMessageDelayed(message, (roomAlertTime * 60 * 1000).toLong())

    }

    /**
     * When the current user leaves, the hint timer is cleared and the bottom bar refreshed. The
     * seat is then emptied, and a seat "0" departure refreshes the master view and hides the mute
     * icon. Only a real departure, not a seat change, triggers updateMicUserWhenUserSizeIsWrong.
     */
    override fun removeMicUser(
        micIndex: String?,
        roomMicModel: RoomMicModel?,
        isChangeMic: Boolean,
        source: Int
    ) {
        super.removeMicUser(micIndex, roomMicModel, isChangeMic, source)
        if (roomMicModel == null || roomMicModel.userInfo == null) {
            return
        }
        if (TextUtils.equals(roomMicModel.userInfo.id, UserManager.getInstance().getUserId())) {
            // Runs before the seat's userInfo is set to null, since clearMicTimers looks up the
            // user on seat "1".
            clearMicTimers()
            roomMicModel.userInfo = null
            this.isChangeMic = isChangeMic
            setBottomControlBtn()
        }

        roomMicModel.userInfo = null
        if (TextUtils.equals("0", micIndex)) {
            updateMasterMicView(roomMicModel.userInfo)
            viewBinding!!.muteIcon.visibility = View.INVISIBLE
        }
        if (!isChangeMic) {
            updateMicUserWhenUserSizeIsWrong(source)
        }
        trackChatRelationship("对麦无用户")
    }
    /**
     * Also empties the master seat view after the base class clears all seats.
     */
    override fun removeAllMicUser() {
        super.removeAllMicUser()
        updateMasterMicView(null)

    }

    /**
     * Ignores seat "0" and empty seats. For the current user's own seat, status 0 opens the mic
     * buttons and status 1 closes them; other values leave them as they are.
     */
    override fun changeMicStatus(micIndex: String?, roomMicModel: RoomMicModel?) {
        super.changeMicStatus(micIndex, roomMicModel)
        if (TextUtils.equals("0", micIndex)) {
            return
        }

        if (roomMicModel == null || roomMicModel.userInfo == null) {
            return
        }

        if (TextUtils.equals(roomMicModel.userInfo.id, UserManager.getInstance().getUserId())) {
            if (roomMicModel.status == 0) {
                updateMicButtons(true)
            } else if (roomMicModel.status == 1) {
                updateMicButtons(false)
            }
        }
    }

    /**
     * Set to true once the owner's own join on seat "0" succeeds in userMicJoin.
     */
    private var isOpenCustomMic = false

    private var roomMicModels : List<RoomMicModel>? = null

    private fun updateMicButtons(openCustomMic: Boolean) {}

    /**
     * Each combo tap charges the gift price and widens the send range's end by one. When the
     * parameter's count is non-zero and equals giftCount + 1, the combo button is hidden and no
     * further range is added.
     */
    fun giveGiftDoubleClick(v: View?) {
        if (giftRequestParameter != null) {
            if (giftRequestParameter!!.getParameter() != null && giftRequestParameter!!.getParameter().giftModel != null) {
                giftDoubleClick(giftRequestParameter!!.getParameter().giftModel.price)
            }
            if (giftRequestParameter!!.getParameter() != null && giftRequestParameter!!.getParameter().count != 0 && giftRequestParameter!!.getParameter().count == giftRequestParameter!!.getParameter().giftCount + 1) {
                showGiftDoubleClick(false)
                return
            }
            giftRequestParameter!!.updateParameter(
                giftRequestParameter!!.getStartIndex(),
                giftRequestParameter!!.getEndIndex() + 1
            )
        }
        showGiftDoubleClick(giftRequestParameter!!.isCanDoubleClick())
    }

    /**
     * leftSeatIcon serves as the combo button in this layout.
     */
    override fun showGiftDoubleClick(showGiftDoubleClick: Boolean) {
        super.showGiftDoubleClick(showGiftDoubleClick)
        viewBinding!!.leftSeatIcon.visibility = if (showGiftDoubleClick) View.VISIBLE else View.GONE
    }

    /**
     * Records the target and fetches the balance; the panel opens in getCheeseCoinSuccess.
     */
    override fun onClickUserInfoDialogGiveGift(userInfoModel: ChatRoomUserInfoModel) {
        super.onClickUserInfoDialogGiveGift(userInfoModel)
        giveGiftUserInfoDialogModel = userInfoModel
        isGiveGiftUserInfoDialogModel = true
        fetchCheeseCoin()
    }

    /**
     * 上麦按钮点击事件
     */
    fun userMicJoin(roomId: String?) {

        // The owner joins seat "0" and everyone else seat "1".
        userMicJoin(roomId, if (isOwner()) "0" else "1")
    }



    /**
     * On success, a non-owner sees the title hint, unless the owner's seat was already opened. The
     * hint sits 177 dp from the right when the chat layout is visible, 132 dp otherwise, and 50 dp
     * from the bottom, and is hidden after 10 s through message 500.
     */
    fun userMicJoin(roomId : String?, micIndex: String?) {
        userMicJoin(roomId, micIndex, object : BaseChatRoomVM.OnMicJoinCallback {
            override fun onJoinSuccess() {
                if (!isOpenCustomMic && !isOwner()) {
                   Tracker.event("GzuqoqEGXTexsrMG")
                    val layoutParams: RelativeLayout.LayoutParams =
                        viewBinding!!.titleText.getLayoutParams() as RelativeLayout.LayoutParams
                    if (viewBinding!!.chatLayout.getVisibility() == View.VISIBLE) {
                        layoutParams.rightMargin =
                            DensityUtils.dp2px(context, 177f)
                        layoutParams.bottomMargin =
                            DensityUtils.dp2px(
                                context,
                                50f
                            )
                    } else {
                        layoutParams.rightMargin =
                            DensityUtils.dp2px(context, 132f)
                        layoutParams.bottomMargin =
                            DensityUtils.dp2px(
                                context,
                                50f
                            )
                    }
                    viewBinding!!.titleText.setLayoutParams(layoutParams)
                    viewBinding!!.titleText.setVisibility(View.VISIBLE)
                    if(mHandler != null) mHandler!!.sendEmptyMessageDelayed(500, 10000)
                }
                if (TextUtils.equals("1", micIndex)) {
                    val roomMicModel = queryRoomMicByMicIndex(micIndex!!)
                    if (micIndex != null && roomMicModel != null) {
                        setBottomControlBtn()
                        // On seat "1", a present master mic user starts the guide and pendant
                        // timers and records customerId; an empty master mic cancels both timers.
                        if (masterMicHasUser() && micIndex === "1") {
                            customerId = UserManager.getInstance().getUserId()
                            scheduleMicTimer(1, 2)
                            if(mHandler != null){
                                mHandler!!.sendEmptyMessageDelayed(
                                    2000,
                                    (SMALL_GIFT_TIME * 60 * 1000).toLong()
                                )
                            }
                        } else if (!masterMicHasUser() && micIndex === "1") {
                            if(mHandler != null) {
                                mHandler!!.removeMessages(
                                    1000
                                )
                                mHandler!!.removeMessages(
                                    2000
                                )
                            }

                        } else {
                            scheduleMicTimer(1, 2)
                            if(mHandler != null){
                                mHandler!!.sendEmptyMessageDelayed(
                                    2000,
                                    (SMALL_GIFT_TIME * 60 * 1000).toLong()
                                )
                            }
                        }
                    }
                } else {
                    // A seat "0" join is reflected locally at once, setting the user on seat 0 and
                    // marking the owner's seat as opened.
                    val roomMicModel =
                        seatMicList()
                    roomMicModel!![0].userInfo = currentUserInfo
                    updateMasterMicView(currentUserInfo)
                    isOpenCustomMic = true
                }
            }
        })
    }



    /**
     * 下麦
     */
    private fun requestMicDown(roomId: String) {
        val requestParams = mutableMapOf<String, Any>()
        requestParams["roomId"] = roomId
        ApiClient.getInstance().setRoomSeat(requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<EmptyModel>(){
                override fun onSuccess(t: EmptyModel?) {
                    LogUtils.info("麦上用户下麦")
                    if(mHandler != null){
                        mHandler!!.removeMessages(1000)
                        mHandler!!.removeMessages(2000)
                    }
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                }
            })

    }

    /**
     * Removes every queued message and runnable, including the 18-second pendant hide, before
     * setting the handler to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mHandler != null){
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }

    }


    override fun onSetNull() {
        super.onSetNull()
        viewBinding!!.messageInput.setText("")
    }

    /**
     * Opens the member picker with afterMsg 6 and the member label for the chosen seat.
     */
    override fun micPowerDialogUserMicInvite(micIndex: String) {
        val userType = context.resources.getString(R.string.member)
        showMicInviteDialog(6, userType, micIndex)
    }

    /**
     * Returns an empty string when no room model is loaded.
     */
    override fun micPowerDialogGetCurrentRoomModelId(): String {
        return if (chatRoomModel == null) "" else chatRoomModel!!.roomModeId
    }

    /**
     * 显示、隐藏声音权限弹窗
     */

    override fun hideMicPowerDialog() {

    }

    override fun showMicPowerDialog() {

    }


    /**
     * Requires chatRoomModel to be loaded, since its room id and user role are read directly.
     */
    private fun showMicInviteDialog(
        afterMsg: Int,
        userType: String,
        roomMicIndex: String
    ) {
        RoomMemberDialog(
            context,
            R.style.dialog_bottom,
            chatRoomModel!!.roomId,
            afterMsg,
            "",
            userType,
            chatRoomModel!!.userInfo.roomRole,
            roomMicIndex,
            this
        ).show()
    }

    /**
     * Updates the panel's success count for that backpack position.
     */
    override fun sendGiftPackageSuccess(position: Int) {
        super.sendGiftPackageSuccess(position)
        viewBinding!!.giftView.setSendSuccessCount(position)
    }

    /**
     * Clears the pendant when a small gift triggered the send, then re-enables the send button. In
     * combo mode, the first batch (start 0) closes the panel and shows the combo button, while
     * later batches stop the thread. Either way the range moves to start + end, 0, so (0, 1)
     * becomes (1, 0). Otherwise a first batch closes the panel, advances the range and posts the
     * give-gift message locally before the parameter is cleared.
     */
    override fun sendGiftRewardSuccess() {
        super.sendGiftRewardSuccess()
        if(isSmallGiftSend) {
            viewBinding!!.svgaHeartView.visibility = View.GONE
            viewBinding!!.rightMicIcon.visibility = View.GONE
            isSmallGiftSend = false
        }

        viewBinding!!.giftView.setSendClickStatus(true)
        if (giftRequestParameter == null) {
            return
        }
        if (giftRequestParameter!!.isCanDoubleClick()) {
            if (giftRequestParameter!!.getStartIndex() == 0) {
                viewBinding!!.giftView.visibility = View.GONE
                showGiftDoubleClick(true)
            } else {
                giftRequestThread!!.stopThreadStatus(false)
            }
            giftRequestParameter!!.updateParameter(
                giftRequestParameter!!.getStartIndex() + giftRequestParameter!!.getEndIndex(),
                0
            )
        } else {
            if (giftRequestParameter!!.getStartIndex() == 0) {
                viewBinding!!.giftView.visibility = View.GONE
                giftRequestParameter!!.updateParameter(
                    giftRequestParameter!!.getStartIndex() + giftRequestParameter!!.getEndIndex(),
                    0
                )
                msgEventRoomGiveGift(
                    this
                        .createIMMessageChatRoomGiveGift(giftRequestParameter!!.getParameter())
                )
            }
            giftRequestParameter!!.clearParameter()
        }
    }

    /**
     * Re-enables sending, stops the request thread and resets the shared parameter, so the next
     * send starts fresh.
     */
    override fun sendGiftRewardFailed() {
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
     * Lucky box results close the panel on both success and failure.
     */
    override fun sendLuckBoxSuccess() {
        super.sendLuckBoxSuccess()
        viewBinding!!.giftView.setSendClickStatus(true)
        viewBinding!!.giftView.visibility = View.GONE
    }

    override fun sendLuckBoxFail() {
        super.sendLuckBoxFail()
        viewBinding!!.giftView.setSendClickStatus(true)
        viewBinding!!.giftView.visibility = View.GONE
    }

    override fun checkIsNeedShowInviteDialog() {
        super.checkIsNeedShowInviteDialog()
    }

    /**
     * Passes false to loadOfflineMicList for a load-more page.
     */
    override fun onChatRoomOfflineMicLoadMore() {
        loadOfflineMicList(false)
    }

    /**
     * Acts only when the current user is on seat "1" and the title hint is showing: it cancels the
     * pending hide and hides the hint at once.
     */
    private fun clearMicTimers() {
        val myModel = queryUserInfoByMicIndex("1") ?: return
        if (TextUtils.equals(UserManager.getInstance().getUserId(), myModel.id)) {
            if (viewBinding!!.titleText.isShown) {
                if(mHandler != null){
                    mHandler!!.removeMessages(500)
                    viewBinding!!.titleText.visibility = View.GONE
                }

            }
        }
    }

    fun onClickGiftBtn() {
        Tracker.eventWithParams("hfyPq05k90mauZ20", EventParams().put("Giftinto", "房间内"))
        OpenGiftView()
    }

    /**
     * The panel itself appears in getCheeseCoinSuccess once the balance is refreshed; the free
     * gift view is removed meanwhile.
     */
    override fun OpenGiftView() {
        super.OpenGiftView()
        fetchCheeseCoin()
        stopFreeGiftView()
    }

    /**
     * Inserts at child index 9, so topBarLayout must already have at least nine children, or
     * addView throws.
     */
    override fun showFreeGiftView() {
        super.showFreeGiftView()
        viewBinding!!.topBarLayout.addView(freeGiftView, 9, freeGiftlayoutParams)
    }

    override fun stopFreeGiftView() {
        super.stopFreeGiftView()
        viewBinding!!.topBarLayout.removeView(freeGiftView)
    }

    /**
     * Any seat removal stops and hides the pendant and cancels both guide and pendant timers.
     */
    override fun msgEventRemoveMicUser(
        micIndex: String?,
        userId: String,
        status: Boolean,
        source: Int
    ) {
        super.msgEventRemoveMicUser(micIndex, userId, status, source)
        LogUtils.info("用户下麦1")
        if (viewBinding!!.svgaHeartView.visibility == View.VISIBLE){
            viewBinding!!.svgaHeartView.visibility = View.GONE
            viewBinding!!.svgaHeartView.stopAnimation()
        }
        if (viewBinding!!.rightMicIcon.visibility == View.VISIBLE){
            viewBinding!!.rightMicIcon.visibility = View.GONE
        }
        if(mHandler != null){
            mHandler!!.removeMessages(1000)
            mHandler!!.removeMessages(2000)
        }
    }

    /**
     * Accepting an invite joins the seat matching the user's role.
     */
    override fun onClickAccept() {
        super.onClickAccept()

        userMicJoin(roomId)
    }



    /**
     * The dialog cannot be cancelled. Leaving the seat sends the seat request; keeping it opens
     * the mic buttons. Both report Wheattime as whole seconds since the seat join: joining 45 s
     * ago reports 45.
     */
    private fun showMicHoldingDialog() {
        val dialog = Dialog(context, R.style.Dialog)
        dialog.setContentView(R.layout.dialog_mic_holding)
        dialog.setCancelable(false)
        dialog.show()
        val paramsMic = EventParams()
        val ivClose = dialog.findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListener { v: View? ->
            Tracker.event("gr7ICvcfxAaSfaHk")
            dialog.dismiss()
        }
        val tvCancelMic = dialog.findViewById<View>(R.id.tv_cancel_mic)
        val tvOpenMic = dialog.findViewById<View>(R.id.tv_open_mic)
        tvCancelMic.setOnClickListener { v: View? ->
            requestMicDown(roomId)
            paramsMic.put(
                "Wheattime",
                (System.currentTimeMillis() - getMsgToMicTime) / 1000
            )
            Tracker.eventWithParams("l2WrMOmp482yUgKT", paramsMic)
            dialog.dismiss()
        }
        tvOpenMic.setOnClickListener { v: View? ->
            updateMicButtons(true)
            paramsMic.put(
                "Wheattime",
                (System.currentTimeMillis() - getMsgToMicTime) / 1000
            )
            Tracker.eventWithParams("4kfczfWZUWxZ232H", paramsMic)
            dialog.dismiss()
        }
    }

    /**
     * Sends an event only when the label differs from the last one sent.
     */
    private fun trackChatRelationship(title: String) {
        if (title != trackChat1v1Title) {
            trackChat1v1Title = title
            Tracker.eventWithParams(
                "ZlJTohIJ8izn0QGn",
                EventParams().put("Relationship", title)
            )
        }
    }

    /**
     * The view is inflated from the stub on first use only and reused afterwards.
     */
    override fun onClickTopMore(view: View) {

        if(chatRoomTopMoreView == null){
            chatRoomTopMoreView = viewBinding!!.bottomBarStub.inflate { ChatRoomTopMoreView(context) }
        }
        super.onClickTopMore(chatRoomTopMoreView!!)
    }

    override fun initSettingView() {

        if(chatRoomSettingView == null){
            chatRoomSettingView = viewBinding!!.bannerStub.inflate { ChatRoomSettingView(context) }
        }

        initSettingView(chatRoomSettingView!!)

    }

    fun onClickSoundBtn() {
        voiceIconClick("audience")
    }

    /**
     * The icon is chosen from the state before super.voiceIconClick runs, so a muted room gets the
     * open icon, the reverse of initView's mapping.
     */
    override fun voiceIconClick(type: String?) {
        if(isMute()){
            viewBinding!!.rightSeatIcon.setImageResource(R.mipmap.ic_room_sound_open)
        } else {
            viewBinding!!.rightSeatIcon.setImageResource(R.mipmap.ic_room_sound_close)
        }
        super.voiceIconClick(type)
    }

}
