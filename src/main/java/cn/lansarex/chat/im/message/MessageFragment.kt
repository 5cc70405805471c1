/*
 * Runs a one-to-one chat screen. It binds the view model's message lists into a RecyclerView
 * through MessageAdapter and observes many MessageViewModel LiveData streams to drive banners,
 * dialogs, the header card, gift combo controls and the bottom input bar. It also implements the
 * adapter and input-bar callbacks that send text, images, gifts, calls and voice. New messages
 * arrive through a forever observer on newMessage, which appends to viewModel.messages and
 * notifies the adapter at positions shifted by adapter.headerLayoutCount. Keyboard height changes
 * move the input bar, the list and several overlays together. adapter is a lateinit set in
 * initView, so every observer or callback that touches it needs initView to have run first.
 */
package cn.lansarex.chat.im.message

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.chat.im.message.media.ChatAVCallSender
import cn.lansarex.chat.im.message.dialog.ChatGuideSendGiftDialog
import cn.lansarex.chat.im.message.dialog.ChatRedPacketDialog
import cn.lansarex.chat.im.message.dialog.SystemRedPacketDialog
import cn.lansarex.chat.im.message.gift.play.MessageGiftPlayHolder
import cn.lansarex.chat.im.message.gift.send.MessageGiftSender
import cn.lansarex.chat.im.message.input.ChatBottomInputView
import cn.lansarex.chat.im.message.photo.PhotoViewActivity
import cn.lansarex.chat.im.view.MessageHeaderView
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.event.FollowStateChangeEvent as FollowChangedEvent
import cn.lansarex.commlib.manager.ChatRoomManager
import cn.lansarex.commlib.manager.LocalSettingsStore as MessageTitleCache
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager
import cn.lansarex.commlib.model.CheckStatusModel
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.model.CustomSendGoldModel
import cn.lansarex.commlib.model.MatchInfoModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.ui.EnterRoomManager
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.ImageLoader
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.utils.ProfileCompletenessChecker
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.UrlParser
import cn.lansarex.commlib.utils.ImageLoader2
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.commlib.utils.permissions.PermissionHelper
import cn.lansarex.commlib.widgets.dialog.ChatLimitDialog
import cn.lansarex.commlib.widgets.dialog.ChatTipDialog
import cn.lansarex.commlib.widgets.dialog.CompanyLevelDialog
import cn.lansarex.commlib.widgets.dialog.OnChatLimitListener
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog
import cn.lansarex.commlib.widgets.dialog.report.AvatarConfirmDialog
import cn.lansarex.gates.CheeseLink
import cn.lansarex.gates.calling.ICallingService
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.im.IIMUserService
import cn.lansarex.gates.main.IMainService
import cn.lansarex.gates.picture.IPictureService
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.opensource.svgaplayer.SVGADrawable
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.bean.SimpleUserInfo
import com.quavivex.base.util.ClickThrottle as ClickLimiter
import com.quavivex.base.data.LifecycleEventBus as EventDataBus
import com.quavivex.base.dialog.ResultFragment
import com.quavivex.base.ext.appendSpan
import com.quavivex.base.ext.blur
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.hide
import com.quavivex.base.ext.isVisible
import com.quavivex.base.ext.layoutParamsOf
import com.quavivex.base.ext.loadBitmap
import com.quavivex.base.ext.loadUrl
import com.quavivex.base.ext.refresh
import com.quavivex.base.ext.setClickAction
import com.quavivex.base.ext.setSingleClickAction
import com.quavivex.base.ext.setVisible
import com.quavivex.base.ext.show
import com.quavivex.base.ext.showToast
import com.quavivex.base.ext.statusBarHeight
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.dialog.layout.BottomOptionDialog
import com.quavivex.base.ui.list.TailVerticalDecoration
import com.quavivex.video.view.SimpleExoVideoView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both the adapter's listener and the bottom input view's listener, so row taps, long
 * presses, recording events and keyboard height changes from those views all come back into this
 * fragment.
 */
class MessageFragment : BaseMvvmFragment<ChatMessageFragmentBinding, MessageViewModel>(), MessageAdapter.AdapterListener,
    ChatBottomInputView.ChatConversationBottomListener {

    companion object {
        /**
         * 20 dp rounded to pixels. It is used as the gap of the TailVerticalDecoration and is also
         * added to the last child's bottom in onHeightChanged when measuring the free space under
         * the last message.
         */
        val MESSAGE_SPACING = 20.dpToPxRounded()
    }

    /**
     * Counts avatar audit polls. retryFollowCheck increments it before each request, and it is
     * reset to 0 when the audit passes or when the confirm dialog is shown after the second failed
     * poll.
     */
    var retryCount = 0

    /**
     * Holds the same list instances as viewModel.messages and viewModel.timeLabelMessages, so code
     * here mutates those lists directly and then issues the matching notify call itself.
     */
    private lateinit var adapter: MessageAdapter

    /**
     * Set in onRecordStart from the recording image's drawable. onRecordStatus dereferences it
     * with !!, so a record status must follow a record start.
     */
    private var voiceAnimation: AnimationDrawable? = null

    // 标记 Fragment 是否真的 onResume 了
    private var isPageResumed = false

    // 连续发送同一礼物的次数
    private var repeatCount = 0

    private var pendingTask: ProfileCompletenessChecker? = null

    /**
     * Recomputed after each messageList emission: true when viewModel.messages is non-null and
     * non-empty.
     */
    private var hasMessages = false

    private var isShowingTip = false

    private var isFollowing = false

    /**
     * Last value from intimacyInRange. hideTimer.onFinish restores conversationTip only when this
     * is true.
     */
    private var canShowFollow = false

    /**
     * Last userState delivered through userStatus to refreshStatus.
     */
    private var status = 0

    /**
     * Relation from the latest personal info. Values 1 and 2 keep the follow button hidden in
     * onPersonalInfo.
     */
    private var relation = 0

    /**
     * Cached copy of the latest matchInfo emission. The avatar update callbacks patch its
     * sourceUser.avatar and rebind the header with it.
     */
    private var matchInfo: MatchInfoModel? = null
    /**
     * Created in initView only when a context exists and the chat id is neither "1000" nor the
     * servant id. It is added to the adapter when noMoreMessage emits true. Otherwise it stays
     * null, which is why every use goes through ?. calls.
     */
    private var headerView: MessageHeaderView? = null

    /**
     * The three screensaver views are inflated from vsScreensaver on the first showScreensaver
     * call and reused afterwards. They stay null until then, so the translation code in
     * onHeightChanged reaches them through ?. calls.
     */
    private var videoContainer: View? = null
    private var videoPlayer: SimpleExoVideoView? = null
    private var videoAvatar: ImageView? = null

    /**
     * Created on the first long press and reused for later ones. popupView is measured once at
     * creation, with unspecified specs.
     */
    private var popupWindow: PopupWindow? = null
    private var popupView: View? = null

    private val requestCode = 1012

    /**
     * Kept in a field so that the same instance registered with observeForever in initData can be
     * removed in onDestroy. A forever observer is not tied to the fragment lifecycle.
     */
    private val messageObserver = Observer<ChatMessageInfo2> {
        onNewMessage(it)
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     * Here it is reached from UI callbacks.
     */
    internal val callSender by lazy(LazyThreadSafetyMode.NONE) { ChatAVCallSender(this, viewModel) }

    /**
     * Built on first use with the binding and view model, under the same unsynchronized lazy mode
     * as callSender.
     */
    val giftSender by lazy(LazyThreadSafetyMode.NONE) { MessageGiftSender(binding, viewModel) }

    /**
     * One-shot listener. On the first global layout it unregisters itself and scrolls the list by
     * Int.MAX_VALUE, which RecyclerView stops at the last reachable offset. scrollToLast adds it
     * so that one more scroll to the end happens after the list has been laid out again.
     */
    private val layoutListener by lazy(LazyThreadSafetyMode.NONE) {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.rvMessage.scrollBy(0, Int.MAX_VALUE)
            }
        }
    }

    /**
     * Starts as "null0" so that the first batch gift is never counted as a repeat. A gift with a
     * null id is stored as "null" by toString(), which also differs from this starting value.
     */
    private var lastGiftId = "null0"

    /** 5s走完就是0 */
    private val hideTimer = object : CountDownTimer(5000L, 1000L) {
        // Ticks are ignored. Only the end of the 5000 ms countdown matters.
        override fun onTick(millisUntilFinished: Long) {}

        // Hides the gift combo frame once the 5 s countdown ends and brings back conversationTip
        // if intimacy allows it. showGiftDialog restarts the timer on each call, and a combo tap
        // cancels it.
        override fun onFinish() {
            binding.liamnjiFrameLayout.visibility = View.GONE
            if (canShowFollow) {
                binding.conversationTip.visibility = View.VISIBLE
            }
        }
    }

    private var pendingUrl = ""

    /**
     * Appends one incoming message and decides whether to follow it to the bottom. size and the
     * bottom check are taken before the add, so they describe the list as it was before this
     * message.
     */
    private fun onNewMessage(msg: ChatMessageInfo2) {
        msg.isDeleted = true
        // 与上一条消息的时间间隔不小于 300 时，把新消息加入时间标记集合
        val size = viewModel.messages.size
        // An empty list gives lastTime 0. Example: previous timestamp 1000 and new timestamp 1299
        // adds no time label, while 1300 does.
        val lastTime = viewModel.messages.getOrNull(size - 1)?.timestamp ?: 0L
        if (msg.timestamp - lastTime >= 300L) {
            viewModel.timeLabelMessages.add(msg)
        }

        // Evaluates to null if the layout manager is not a LinearLayoutManager, and then isBottom
        // is false.
        val lastVisible = (binding.rvMessage.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
        val isBottom = lastVisible == adapter.itemCount - 1
        viewModel.messages.add(msg)
        // The notify positions are the message index shifted by adapter.headerLayoutCount. The previous last
        // item is rebound with payload "none" because it is no longer last.
        adapter.notifyItemInserted(size + adapter.headerLayoutCount)
        adapter.notifyItemChanged(size - 1 + adapter.headerLayoutCount, "none")

        // The list scrolls to the end when the user was already viewing the last row, or when the
        // message has sendStatus 1, whatever the current scroll position. Setting scrollToBottom
        // reaches scrollToLast(true) through its observer in initData.
        if (isBottom || msg.sendStatus == 1) {
            viewModel.scrollToBottom.value = true
        }
    }

    /**
     * One-time view wiring. It applies status bar insets, sets up the input bar, creates the
     * adapter over the view model's lists, builds the header view, and registers the list-level
     * and swipe-refresh observers.
     */
    override fun initView() {
        super.initView()
        // Pads the title bar by the status bar height. tvFollow and tvUnread get the same value as
        // their top margin so they line up below the status bar.
        binding.vTitleBar.setPadding(0, statusBarHeight(AppContextHolder.StringResUtils.context), 0, 0)
        binding.tvFollow.layoutParamsOf()?.apply {
            topMargin = statusBarHeight(AppContextHolder.StringResUtils.context)
        }
        binding.tvUnread.layoutParamsOf()?.apply {
            topMargin = statusBarHeight(AppContextHolder.StringResUtils.context)
        }

        // The input view receives the replace view, its option setup and this fragment as
        // listener. handleBack later reads vReplace visibility to tell whether the panel is open.
        binding.vBottomInput.setReplaceView(binding.vReplace)
        binding.vBottomInput.setupOptions(this, binding, viewModel)
        binding.vBottomInput.setChatConversationBottomListener(this)

        binding.imgClear.setOnClickListener { binding.rlOpenNotice.visibility = View.GONE }

        binding.svsJumps.setFromChat(4)

        // Reads a company title cached for this chat id, so the title bar can show it before the
        // titleCompany observer fires. That observer writes the same cache. When a cached title
        // exists, tapping the list scrolls to the end.
        val titleCompany = viewModel.chatInfo?.id?.let { MessageTitleCache.getMessageTitle(it) }
        if (titleCompany != null) {
            binding.tvFollow.visibility = View.GONE
            binding.vTitleBar.bindCompany(viewModel.chatInfo?.id, titleCompany)
            binding.rvMessage.setClickAction {
                scrollToLast(true)
            }
        }

        // Collapses the input panel, then opens the system notification settings. onStart calls
        // refreshNoticeVisibility, so the banner is re-evaluated when the user comes back.
        binding.ivNoticeClose.setOnClickListener {
            binding.vBottomInput.hideInputPanel()
            PermissionHelper.openNotificationSettings(context)
        }
        binding.rvMessage.layoutManager = WrapContentLinearLayoutManager(activity)
        binding.rvMessage.isNestedScrollingEnabled = true
        binding.rvMessage.setHasFixedSize(true)

        // chatInfo!! throws if chatInfo is null. The adapter shares messages and timeLabelMessages
        // with the view model rather than copying them.
        adapter = MessageAdapter(
            viewModel.chatInfo!!, viewModel.messages, viewModel.timeLabelMessages, this@MessageFragment
        )
        binding.rvMessage.adapter = adapter

        // Renders any message list already held by the view model right away. The observer below
        // handles later emissions and recomputes hasMessages after each one.
        viewModel.messageList.value?.applyTo(binding.rvMessage, adapter.headerLayoutCount)
        viewModel.messageList.observe(this@MessageFragment) {
            it.applyTo(binding.rvMessage, adapter.headerLayoutCount)
            hasMessages = !viewModel.messages.isNullOrEmpty()
        }
        adapter.setOnItemClickListener { _, _, _ ->
            binding.vBottomInput.hideInputPanel()
        }

        binding.rvMessage.addItemDecoration(TailVerticalDecoration(MESSAGE_SPACING))

        // Starting a drag on the list collapses the input panel.
        binding.rvMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.vBottomInput.hideInputPanel()
                }
            }
        })
        // A header card exists only for ordinary conversations: chat id "1000" and the servant id
        // get none. The hint flag passed to it compares the servant id with the chat id again.
        val context = context
        if (context != null && viewModel.chatInfo != null) {
            val isSystemMsg: Boolean = TextUtils.equals("1000", viewModel.chatInfo!!.id)
            val isServantMsg: Boolean = TextUtils.equals(UserManager.ins().servantId, viewModel.chatInfo!!.id)
            if (!isSystemMsg && !isServantMsg) {
                headerView = MessageHeaderView(context)
                headerView!!.setHintMessage(UserManager.ins().servantId == viewModel.chatInfo!!.id)
            }
        }

        // Each true emission adds headerView to the adapter and attaches a listener whose action
        // opens the peer's profile through onAvatarClick. Nothing happens while headerView is
        // null.
        viewModel.noMoreMessage.observe(this@MessageFragment) { isShowMessageHeaderView ->
            if (isShowMessageHeaderView) {
                headerView?.let { view ->
                    adapter.addHeaderView(view)
                    view.iMessageHeaderListener = object :
                        MessageHeaderView.MessageHeaderListener {
                        override fun onHeaderAction() {
                            val id = viewModel.chatInfo?.id ?: return
                            onAvatarClick(id)
                        }
                    }
                }
            }
        }

        // Sends any non-empty pending text as a normal text message from the view model scope.
        viewModel.pendingMessage.observe(this@MessageFragment) { text ->
            if (!TextUtils.isEmpty(text)) {
                viewModel.viewModelScope.launch {
                    viewModel.sendMessage(MessageInfoUtil.buildTextMessage(text), false)
                }
            }
        }

        // Shows the gift guide dialog. Its first callback sends the chosen text as a message, and
        // its second callback collapses the input panel.
        viewModel.imGifts.observe(this@MessageFragment) { list ->
            ChatGuideSendGiftDialog(list, { text ->
                viewModel.sendMessage(MessageInfoUtil.buildTextMessage(text), false)
            }, {
                binding.vBottomInput.hideInputPanel()
            }).show(this@MessageFragment)
            binding.vBottomInput.hideInputPanel()
        }

        binding.vSwipe.setProgressViewOffset(false, 0, 48.dpToPxRounded())

        binding.vSwipe.setColorSchemeResources(
            R.color.mobile_logincolor,
            R.color.mobile_logincolor,
            R.color.mobile_logincolor,
            R.color.mobile_logincolor
        )

        // Pull-to-refresh loads older history anchored on the current first message, or on null
        // when the list is empty. onLoadComplete stops the spinner.
        binding.vSwipe.setOnRefreshListener {
            viewModel.loadChatMessage(
                if (viewModel.messages.size > 0) viewModel.messages[0] else null, false, false
            )
        }

        binding.tvFollow.setOnClickListener {
            followUser()
        }

        checkActivityState()

        // A quick message is recorded as a recommendation and sent. A non-empty extra is then sent
        // as a second text message from a coroutine.
        binding.vsQuickMessage.onClickListener = { type: Int, text: String, extra: String? ->
            viewModel.addRecommend(type, text)
            viewModel.sendMessage(MessageInfoUtil.buildTextMessage(text), false)
            if (!extra.isNullOrEmpty()) {
                viewModel.viewModelScope.launch {
                    viewModel.sendMessage(MessageInfoUtil.buildTextMessage(extra), false)
                }
            }
        }
        // Before finishing the host activity, passes the chat id (or "" when it is missing) to the
        // chat service's income dialog. The cast assumes the fragment's context is an Activity.
        binding.vTitleBar.setLeftClickListener {
            //这里是发送吧这个  聊天的id传过去给服务
            ARouter.getInstance().navigation(IChatService::class.java)?.apply {
                showGirlIncomeDialog("聊天收益", viewModel.chatInfo?.id ?: "")
            }
            (this@MessageFragment.context as Activity).finish()
        }
    }

    /**
     * Binds the peer-specific UI and registers most LiveData observers. All of it is skipped
     * unless the fragment is attached to an activity.
     */
    override fun initData() {
        if (activity != null && isAdded) {
            val info = viewModel.chatInfo
            if (info != null) {
                val isSystemMsg: Boolean = TextUtils.equals("1000", info.id)
                // Builds the notice text as "查看 <name> 何时回复？" with the name in color_D483FA. Chat
                // id "1000" uses the fixed name 系统消息, which is also used for the title.
                binding.tvNameNotice.text = SpannableStringBuilder()
                    .appendSpan(Color.BLACK, "查看 ")
                    .appendSpan(
                        AppContextHolder.getColor(R.color.color_D483FA),
                        (if (isSystemMsg) "系统消息" else info.chatName).toString()
                    )
                    .appendSpan(Color.BLACK, " 何时回复？")
                binding.vTitleBar.setTitle(if (!isSystemMsg) info.chatName else "系统消息")

                // Loads the cached peer avatar as a small square image. It then blurs the same
                // bitmap with radius 5 into ivMsgBg as a background. The context is checked again
                // after the suspending load because the fragment may have detached meanwhile.
                context?.let {
                    /*这块是获取 接受人 头像的数据*/
                    val avatar = viewModel.getCachedAvatar(it)
                    if (avatar != null) {
                        binding.imgTip.loadUrl(avatar.toSquareMiniUrl())
                        viewModel.viewModelScope.launch {
                            val bitmap = loadBitmap(Glide.with(this@MessageFragment), avatar.toSquareMiniUrl())
                            if (bitmap != null) {
                                this@MessageFragment.context?.let { ctx ->
                                    binding.ivMsgBg.setImageBitmap(bitmap.blur(ctx, 5))
                                }
                            }
                        }
                    }
                }
                // isNormalChat is read once here rather than observed. The more menu and the
                // personalInfo observer exist only if it was already true at this point.
                if (viewModel.isNormalChat.value == true) {
                    binding.vTitleBar.updateRightContent(null, R.mipmap.ic_chat_msg_right_more)
                    binding.vTitleBar.setRightClickListener {
                        binding.vBottomInput.hideInputPanel()
                        var hide = false
                        val dialog = BottomOptionDialog()
                        // Offers unpin or pin depending on hasTop, and no pin option at all when
                        // hasTop is null. Report and contact are always added. Block is left out
                        // when the peer's relation is 5.
                        viewModel.chatInfo?.hasTop?.let { hasTop ->
                            if (hasTop) {
                                dialog.addOption("取消置顶", UnpinClickAction(this@MessageFragment))
                            } else {
                                dialog.addOption("置顶", PinClickAction(this@MessageFragment))
                            }
                        }
                        dialog.addOption("举报", ReportClickAction(this@MessageFragment))
                        if (viewModel.personalInfo.value?.relation == 5) {
                            hide = true
                        }
                        if (!hide) {
                            dialog.addOption("拉黑") { viewModel.viewModelScope.launch { viewModel.addBlock() } }
                        }
                        dialog.addOption("联系客服", ContactClickAction(this@MessageFragment))
                        dialog.setShowCancel(true).show(this@MessageFragment)
                    }
                    viewModel.personalInfo.observe(this@MessageFragment) {
                        onPersonalInfo(it)
                    }
                }

                binding.vBottomInput.setChatInfo(info)
            }
            viewModel.isNormalChat.observe(this@MessageFragment) {
                if (!it) {
                    headerView?.setContentVisible(false)
                }
            }

            viewModel.unreadText.observe(this@MessageFragment) { unread ->
                if (unread.isNullOrEmpty()) {
                    binding.tvUnread.hide()
                } else {
                    binding.tvUnread.text = unread
                    binding.tvUnread.show()
                }
            }

            // A true value hides the whole bottom input bar, and false shows it.
            viewModel.isOfficialChat.observe(this@MessageFragment) { busy ->
                binding.vBottomInput.setVisible(!busy)
            }

            // Reads the pair as (first, second). Example: (false, false) shows the limit dialog,
            // which chains to the tip dialog on confirm. (false, true) shows the limit dialog
            // alone. (true, false) shows only the tip dialog. (true, true) shows nothing.
            viewModel.completeStatus.observe(this@MessageFragment) { state ->
                if (state != null) {
                    if (!state.first) {
                        showChatLimitDialog(activity, !state.second)
                    } else if (!state.second) {
                        showChatTipDialog(activity)
                    }
                }
            }

            // Caches the match for later avatar updates. A null value hides the header content.
            // Otherwise it binds the header, passes the target user to svsJumps and makes the
            // header open the peer's profile.
            viewModel.matchInfo.observe(this@MessageFragment) {
                matchInfo = it
                if (it == null) {
                    headerView?.setContentVisible(false)
                } else if (isAdded) {
                    headerView?.bind(it, viewModel.chatInfo, viewModel.fromYfSet)

                    val user = it.targetUser
                    if (user != null) {
                        binding.svsJumps.setTargetUser(
                            user.userId.toString(),
                            user.nickName,
                            user.avatar,
                            user.gender,
                            user.realChecked
                        )
                    }

                    headerView?.setClickAction {
                        viewModel.chatInfo?.id?.let { id -> onAvatarClick(id) }
                    }
                }
            }

            // Hides the follow button, shows the company title and caches it by chat id. When
            // bindCompany returns false, tapping the list scrolls to the end instead.
            viewModel.titleCompany.observe(this@MessageFragment) {
                binding.tvFollow.visibility = View.GONE
                val isClickAction = binding.vTitleBar.bindCompany(
                    viewModel.chatInfo?.id, it
                )
                viewModel.chatInfo?.id?.let { id -> MessageTitleCache.saveMessageTitle(id, it) }
                if (!isClickAction) {
                    binding.rvMessage.setClickAction {
                        scrollToLast(true)
                    }
                }
            }

            viewModel.levelChange.observe(this@MessageFragment) {
                CompanyLevelDialog(
                    requireActivity(), R.style.Dialog, it
                ).show()
                binding.vBottomInput.hideInputPanel()
            }

            // Plays the relation upgrade animation once and lets the view clear the drawable after
            // it stops.
            viewModel.svgaEntity.observe(this@MessageFragment) {
                val svgaDrawable = SVGADrawable(it)
                binding.ivCompanyRelationUp.loops = 1
                binding.ivCompanyRelationUp.setImageDrawable(svgaDrawable)
                binding.ivCompanyRelationUp.startAnimation()
                binding.ivCompanyRelationUp.clearsAfterStop = true
            }

            viewModel.scrollToBottom.observe(this@MessageFragment) { value ->
                if (value) {
                    scrollToLast(true)
                }
            }

            viewModel.userStatus.observe(this@MessageFragment) {
                refreshStatus(it.userState)
            }

            // The gift player is handed to the view model before the gift observers below are
            // registered.
            viewModel.setGiftPlayer(MessageGiftPlayHolder(this@MessageFragment, binding.ivSvgGift, binding.flGiftAnim))

            // A null model hides the replacement gift button. A non-null model is ignored while
            // the combo frame is showing. Otherwise the icon pulses and, on a tap throttled to 500
            // ms, hides itself and sends model.gifts as a non-package gift.
            viewModel.sendGift.observe(this@MessageFragment) { model ->
                if (model == null) {
                    binding.iconReplaceBg.visibility = View.GONE
                    binding.giftFrameLayout.visibility = View.GONE
                } else {
                    if (binding.liamnjiFrameLayout.isVisible()) return@observe

                    binding.iconReplaceBg.visibility = View.VISIBLE
                    binding.giftFrameLayout.visibility = View.VISIBLE
                    ImageLoader2.getInstance().load(context, binding.iconReplace, model.giftsIcon)
                    pulseView(
                        binding.iconReplace,
                        100f,
                        220f,
                        60f,
                        160f,
                        100f
                    )
                    binding.giftFrameLayout.setOnClickListener {
                        if (!ClickLimiter.canClick(500L)) return@setOnClickListener
                        binding.iconReplaceBg.visibility = View.GONE
                        binding.giftFrameLayout.visibility = View.GONE
                        sendImGift(model.gifts, false)
                    }
                }
            }

            // Shows the tip unless both the gift button and the combo frame are visible. Example:
            // gift button visible and combo hidden shows the tip, and only both visible suppresses
            // it. A false value always hides the tip.
            viewModel.intimacyInRange.observe(this@MessageFragment) {
                canShowFollow = it
                if (it) {
                    if (!binding.giftFrameLayout.isVisible() || !binding.liamnjiFrameLayout.isVisible()) {
                        binding.conversationTip.visibility = View.VISIBLE
                    }
                } else {
                    binding.conversationTip.visibility = View.GONE
                }
            }

            viewModel.sendGold.observe(this@MessageFragment) {
                sendGoldMessage(it)
            }

            // Fills the quick message strip. Once its real view exists, the swipe layout's bottom
            // is constrained to the strip's top so the list ends above it.
            viewModel.quickChats.observe(this@MessageFragment) { list ->
                binding.vsQuickMessage.populate(list)
                val realView = binding.vsQuickMessage.realView
                if (realView != null) {
                    binding.vSwipe.layoutParamsOf()?.apply {
                        bottomToTop = realView.id
                    }
                }
            }

            // Registered without a lifecycle owner, so it keeps receiving messages after the view
            // stops. onDestroy removes it.
            viewModel.newMessage.observeForever(messageObserver)

            binding.tvOpen.setOnClickListener {
                if (!ClickLimiter.canClick(500L)) return@setOnClickListener
                binding.conversationTip.visibility = View.GONE
            }

            // A tap on the tip, throttled to 500 ms, starts a call through startCall with isBubble
            // false, callType 2 and source 2.
            binding.conversationTip.setOnClickListener {
                if (!ClickLimiter.canClick(500L)) return@setOnClickListener
                startCall(false, 2, 2)
            }

            // A non-empty tip sets the text and its background and shows the label. An empty or
            // null tip hides it.
            viewModel.discountTip.observe(this@MessageFragment) { tip ->
                if (!tip.isNullOrEmpty()) {
                    binding.tvVideoDiscountTip.text = tip
                    binding.tvVideoDiscountTip.setBackgroundResource(R.drawable.comm_chat_discount_tip_bg)
                    binding.tvVideoDiscountTip.show()
                } else {
                    binding.tvVideoDiscountTip.hide()
                }
            }
        }
    }

    /**
     * Copies gender and relation into chatInfo so the adapter rows can use them, then refreshes
     * the adapter with 4 and 5. The follow button shows only for relations other than 1 and 2
     * while the title text is visible. A male current user viewing a female peer with screensaver
     * content gets the screensaver.
     */
    private fun onPersonalInfo(model: PersonalInfoModel) {
        viewModel.viewModelScope.launch {
            viewModel.sessionService
        }
        relation = model.relation
        viewModel.chatInfo?.gender = model.gender
        viewModel.chatInfo?.relation = relation
        adapter.refresh(4)
        adapter.refresh(5)
        if (relation != 1 && relation != 2 && binding.vTitleBar.findViewById<TextView>(R.id.tvBarTitle).visibility != View.GONE) {
            binding.tvFollow.show()
        } else {
            binding.tvFollow.hide()
        }

        if (UserManager.ins().gender == Gender.Man.gender && model.gender == Gender.Woman.gender) {
            if (!model.screensaverDto?.content.isNullOrEmpty()) {
                showScreensaver(model.screensaverDto?.content!!)
            }
        }
    }

    /**
     * Only stores the status and logs it together with isShowingTip and isFollowing.
     */
    fun refreshStatus(status: Int) {
        this.status = status
        Log.d("CCTV-refreshStatus0:", "${this.status}==${isShowingTip}=${isFollowing}")
    }

    /**
     * The tip dialog is chained after the limit dialog's confirm only when showTip is true. A null
     * activity shows nothing.
     */
    private fun showChatLimitDialog(activity: Activity?, showTip: Boolean) {
        if (activity != null) {
            ChatLimitDialog(activity, object : OnChatLimitListener {
                override fun onConfirm() {
                    if (showTip) {
                        showChatTipDialog(activity)
                    }
                }
            }).show()
        }
    }

    private fun showChatTipDialog(activity: Activity?) {
        if (activity != null) {
            ChatTipDialog(activity, null).show()
        }
    }

    /**
     * Stops the swipe spinner started by a pull-to-refresh.
     */
    override fun onLoadComplete(emptyInfo: Boolean) {
        super.onLoadComplete(emptyInfo)
        binding.vSwipe.isRefreshing = false
    }

    private fun checkActivityState() {
        if (activity != null && !isAdded) {
        }
    }

    /**
     * 展示屏保
     */
    private fun showScreensaver(url: String) {
        // The screensaver views are inflated and muted only on the first call. Later calls reuse
        // them and start playback of the new url.
        if (videoContainer == null) {
            videoContainer = binding.vsScreensaver.inflate()
            videoPlayer = videoContainer?.findViewById(R.id.vVideoView)
            videoPlayer?.setMute(true)
            videoAvatar = videoContainer?.findViewById(R.id.ivVideoAvatar)
        }
        videoContainer?.show()

        //设置视频小图标
        videoAvatar?.loadUrl(viewModel.personalInfo.value?.avatar?.toSquareMiniUrl())

        //设置视频
        videoPlayer?.playVideo(url) {
            videoPlayer.show()
        }

        // Tapping the screensaver starts a video call to the chat id, or to targetId when the id
        // is missing. The call gets call type 1 plus the peer's nickname, gender and the
        // screensaver url.
        videoContainer?.setSingleClickAction {
            //发起呼叫
            viewModel.viewModelScope.launch {
                ARouter.getInstance().navigation(ICallingService::class.java)
                    ?.startVideoCall(requireActivity(), viewModel.chatInfo?.id ?: viewModel.targetId, 1,
                        viewModel.personalInfo.value?.nickName, url, viewModel.personalInfo.value?.gender)
            }
        }
    }

    /**
     * Moves the input bar up by the keyboard height, but moves the list only by the part of the
     * keyboard that exceeds the free space under its last message. Example: list height 1500, last
     * child bottom 1000, spacing 60, so maxOffset is 440. A keyboard of 800 moves the list to 440
     * - 800 = -360 while the input bar goes to -800.
     */
    override fun onHeightChanged(keyboardHeight: Int, animate: Boolean) {
        if (keyboardHeight > 0) {
            scrollToLast(false)
            // With no children lastBottom is 0, so maxOffset becomes the full list height. max()
            // keeps maxOffset from going negative when content overflows.
            val lastBottom = if (binding.rvMessage.childCount > 0) {
                binding.rvMessage.getChildAt(binding.rvMessage.childCount - 1).bottom + MESSAGE_SPACING
            } else 0
            val maxOffset = max(binding.rvMessage.height - lastBottom, 0)
            // The animated path moves every overlay along with the input bar for 120 ms. The list
            // starts moving only once the animated value passes -maxOffset. The instant path moves
            // only the input bar and the list.
            if (animate) {
                ValueAnimator.ofFloat(binding.vBottomInput.translationY, -keyboardHeight.toFloat()).setDuration(
                    120
                )
                    .apply {
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            binding.vBottomInput.translationY = value
                            if (-value > maxOffset) {
                                binding.rvMessage.translationY = maxOffset + value
                            }
                            binding.svsJumps.getView()?.translationY = value
                            binding.giftFrameLayout.translationY = value
                            binding.conversationTip.translationY = value
                            binding.liamnjiFrameLayout.translationY = value
                            binding.vsQuickMessage.realView?.translationY = value
                            videoContainer?.translationY = value
                            binding.tvVideoDiscountTip.translationY = value
                            binding.vBgColor.translationY = value
                        }
                        start()
                    }
            } else {
                binding.vBottomInput.translationY = -keyboardHeight.toFloat()
                if (keyboardHeight > maxOffset) {
                    binding.rvMessage.translationY = maxOffset - keyboardHeight.toFloat()
                }
            }
        } else if (animate) {
            // Already at rest means nothing to animate. Otherwise the list returns first. Example:
            // inputY -800 and messageY -360. After the input has travelled 360 px the list sits at
            // 0 and stays there for the rest of the 120 ms.
            val inputY = binding.vBottomInput.translationY
            val messageY = binding.rvMessage.translationY
            if (inputY == 0f) {
                return
            }
            ValueAnimator.ofFloat(inputY, 0f).setDuration(120).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.vBottomInput.translationY = value
                    if (value - inputY <= -messageY) {
                        binding.rvMessage.translationY = messageY + (value - inputY)
                    } else {
                        binding.rvMessage.translationY = 0f
                    }
                    binding.svsJumps.getView()?.translationY = value
                    binding.giftFrameLayout.translationY = value
                    binding.conversationTip.translationY = value
                    binding.liamnjiFrameLayout.translationY = value
                    binding.vsQuickMessage.realView?.translationY = value
                    videoContainer?.translationY = value
                    binding.tvVideoDiscountTip.translationY = value
                    binding.vBgColor.translationY = value
                }
                start()
            }
        } else {
            // The instant close resets the input bar, the list and the overlays to 0 together.
            binding.vBottomInput.translationY = 0f
            binding.rvMessage.translationY = 0f
            binding.giftFrameLayout.translationY = 0f
            binding.conversationTip.translationY = 0f
            binding.liamnjiFrameLayout.translationY = 0f
            binding.vsQuickMessage.realView?.translationY = 0f
            videoContainer?.translationY = 0f
            binding.tvVideoDiscountTip.translationY = 0f
            binding.vBgColor.translationY = 0f
        }
    }

    /**
     * Always posts a scroll to the end so it runs after pending layout. When smooth scrolling with
     * the keyboard up and the list shifted exactly as far as the input bar, layoutListener is
     * added so another scroll follows the next layout.
     */
    private fun scrollToLast(smooth: Boolean) {
        // 有弹起来键盘的情况
        if (smooth && binding.vBottomInput.translationY != 0f) {
            val inputMoveY = -binding.vBottomInput.translationY
            // 代表会回弹
            if (binding.rvMessage.translationY + inputMoveY == 0f) {
                binding.rvMessage.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
        binding.rvMessage.post {
            binding.rvMessage.scrollBy(0, Int.MAX_VALUE)
        }
    }

    override fun onSendMessage(msg: ChatMessageInfo2) {
        viewModel.sendMessage(msg, false)
    }

    /**
     * Result 4 picks the "too short" text and any other result picks the failure text. The
     * recording overlay is then hidden in the same call.
     */
    override fun onRecordStatus(recordResult: Int) {
        voiceAnimation!!.stop()
        binding.ivRecording.setImageResource(R.mipmap.im_ic_volume_dialog_length_short)
        binding.tvRecording.setTextColor(Color.WHITE)
        if (recordResult == 4) {
            binding.tvRecording.text = "说话时间太短"
        } else {
            binding.tvRecording.text = "录音失败"
        }
        binding.llRecording.visibility = View.GONE
    }

    /**
     * Routes string events from the base class. goRealAuth opens the real-person auth page for a
     * result, chargeDialog opens recharge, and certifyDialog shows the passed CertifyDialog if the
     * value has that type.
     */
    override fun onEvent(event: String, value: Any?) {
        super.onEvent(event, value)
        when (event) {
            "goRealAuth" -> {
                val postcard = ARouter.getInstance().build("/mine/RealMeAuthActivity")
                ResultFragment().showForPostcard(parentFragmentManager, postcard) { isOK, _ ->
                    if (isOK) {
                        viewModel.matchInfo.value?.sourceUser?.realChecked = true
                        headerView?.bind(viewModel.matchInfo.value, viewModel.chatInfo, viewModel.fromYfSet)
                    }
                }
            }

            "chargeDialog" -> {
                binding.vBottomInput.hideInputPanel()
                ARouter.getInstance().navigation(IPayService::class.java)
                    ?.showRecharge(activity, "发送聊天余额不足")
            }

            "certifyDialog" -> {
                if (value is CertifyDialog) {
                    binding.vBottomInput.hideInputPanel()
                    activity?.let { value.showWithSubTitle(it, "聊天录音") }
                }
            }
        }
    }

    override fun onWillCancel() {
        binding.ivRecording.setImageResource(R.mipmap.im_ic_volume_dialog_cancel)
        binding.tvRecording.text = "松开手指，取消发送"
    }

    override fun onRecordEnd() {
        voiceAnimation?.stop()
        binding.llRecording.visibility = View.GONE
    }

    /**
     * Stops any voice playback before showing the recording overlay. The cast assumes
     * im_recording_volume inflates to an AnimationDrawable, and the started animation is kept in
     * voiceAnimation so later callbacks can stop it.
     */
    override fun onRecordStart() {
        MediaPlayerManager.getInstance().stop()
        binding.llRecording.visibility = View.VISIBLE
        binding.ivRecording.setImageResource(R.drawable.im_recording_volume)
        voiceAnimation = (binding.ivRecording.drawable as AnimationDrawable).also { it.start() }
        binding.tvRecording.run {
            setTextColor(Color.WHITE)
            text = "手指上滑，取消发送"
        }
    }

    /**
     * Ignores id "1000". Other ids collapse the input panel, wait 100 ms in the view model scope,
     * then open the personal page with currentPersonId.
     */
    override fun onAvatarClick(userId: String?) {
        if ("1000" != userId) {
            viewModel.viewModelScope.launch {
                binding.vBottomInput.hideInputPanel()
                delay(100)
                ARouter.getInstance().build("/minemodule/personal/PersonalActivity").withString(
                    "currentPersonId", userId
                ).navigation()
            }
        }
    }

    /**
     * Sends the own id and the chat id through ApiClient.uploadAvatar on the io scheduler and
     * handles the result on the main thread. Success posts a sticky FollowChangedEvent(true),
     * shows a toast when attached and hides the follow button. Errors go only to the base
     * observer.
     */
    override fun followUser() {
        val map = HashMap<String, Any>()
        map["userId"] = UserManager.ins().id
        map["toUserId"] = viewModel.chatInfo?.id ?: ""
        ApiClient.getInstance().uploadAvatar(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                BaseResponseObserver<String>() {
                override fun onSuccess(data: String?) {
                    EventBus.getDefault().postSticky(FollowChangedEvent(true))
                    if (context != null) {
                        ToastUtils.show(AppContextHolder.StringResUtils.context, "关注成功")
                    }
                    binding.tvFollow.hide()
                }

                override fun dispatchError(code: Int, message: String) {
                    super.dispatchError(code, message)
                }
            })
    }

    override fun onPictureSelected(
        isPrivate: Boolean, pictureType: Int, messageInfo: ChatMessageInfo2, pathOrUrl: String
    ) {
        viewModel.sendImage(isPrivate, pictureType, messageInfo, pathOrUrl)
    }

    /**
     * Identity is decided by equals against viewModel.currentVoiceMessage.
     */
    override fun isCurrentMessage(messageInfo: ChatMessageInfo2): Boolean = messageInfo == viewModel.currentVoiceMessage

    /**
     * Long press menus exist only while isNormalChat is true. The popup is shown near the pressed
     * view, offering copy, delete and recall.
     */
    override fun onMessageLongClick(messageInfo: ChatMessageInfo2, view: View, index: Int, isSelf: Boolean) {
        if (viewModel.isNormalChat.value != true) return
        if (popupWindow == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.popup, null)
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupView!!.measure(0, 0)
        }

        val llPopupBg = popupView?.findViewById<LinearLayout>(R.id.llPopupBg)
        val tv_copy_txt = popupView?.findViewById<TextView>(R.id.tv_copy_txt)
        val tv_recall_txt = popupView?.findViewById<TextView>(R.id.tv_recall_txt)

        // The branch compares messageInfo.text with the own user id. On a match recall is offered.
        // isSelf then picks one of four bubble backgrounds and whether copy is shown.
        if (messageInfo.text == UserManager.ins().id) {
            //自己发送的消息可以撤回
            tv_recall_txt?.visibility = View.VISIBLE
            if (isSelf) {
                llPopupBg?.background = activity?.resources?.getDrawable(R.drawable.msg_chat_pop_bg)
                tv_copy_txt?.visibility = View.VISIBLE
            } else {
                llPopupBg?.background = activity?.resources?.getDrawable(R.drawable.msg_chat_pop_bg_show_two_right)
                tv_copy_txt?.visibility = View.GONE
            }
        } else {
            //出自接受方
            tv_recall_txt?.visibility = View.GONE
            if (isSelf) {
                llPopupBg?.background = activity?.resources?.getDrawable(R.drawable.msg_chat_pop_bg_show_two_left)
                tv_copy_txt?.visibility = View.VISIBLE
            } else {
                llPopupBg?.background = activity?.resources?.getDrawable(R.drawable.msg_chat_pop_bg_show_one)
                tv_copy_txt?.visibility = View.GONE
            }
        }
        val tv_delete_txt = popupView?.findViewById<TextView>(R.id.tv_delete_txt)

        //复制
        tv_copy_txt?.setOnClickListener {
            val clipboard = AppContextHolder.StringResUtils.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (messageInfo.messageType == 0) {
                val textElem = messageInfo.timMessage.textElem
                val s = if (textElem == null) (messageInfo.extra as String) else textElem.text
                val clip = ClipData.newPlainText("message", s)
                clipboard.setPrimaryClip(clip)
            }
            popupWindow?.dismiss()
        }

        //删除
        tv_delete_txt?.setOnClickListener {
            val list: MutableList<V2TIMMessage> = ArrayList()
            val message = messageInfo.timMessage
            list.add(message)
            V2TIMManager.getMessageManager().deleteMessages(list, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {}

                override fun onSuccess() {
                    if (viewModel.messages.getOrNull(index) == messageInfo) {
                        val isLast = index + adapter.headerLayoutCount == adapter.itemCount - 1

                        viewModel.messages.removeAt(index)
                        adapter.notifyItemRemoved(index + adapter.headerLayoutCount)

                        if (isLast) {
                            adapter.notifyItemChanged(index + adapter.headerLayoutCount - 1, "none")
                        }
                    }
                }
            })
            popupWindow?.dismiss()
        }

        //撤回
        tv_recall_txt?.setOnClickListener {
            V2TIMManager.getMessageManager().revokeMessage(messageInfo.timMessage, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    if (code == 20016) {
                        AppContextHolder.StringResUtils.context.showToast(R.string.more_two_minute)
                    } else {
                        AppContextHolder.StringResUtils.context.showToast(R.string.recall_error)
                    }
                }

                override fun onSuccess() {
                    val size = viewModel.messages.size
                    for (i in 0 until size) {
                        val message = viewModel.messages[i]
                        if (message.msgId == messageInfo.msgId) {
                            message.sendStatus = 275
                            message.messageType = 275
                            adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                            break
                        }
                    }
                }
            })

            popupWindow?.dismiss()
        }

        // The popup sits 45 dp above the pressed view. For matching sender ids the x is counted
        // from the right. Example: screen width 1080, isSelf margin 16 dp at density 3 (48 px) and
        // bubble width 300 gives x = 1080 - 48 - 300 = 732.
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        var leftMargin = 40
        if (messageInfo.text == UserManager.ins().id) {
            // 自己的消息靠右显示
            val widthRound = activity?.windowManager?.defaultDisplay?.width
            val widthPic = activity?.resources?.getDrawable(
                if (isSelf) R.drawable.msg_chat_pop_bg else R.drawable.msg_chat_pop_bg_show_two_right
            )?.intrinsicWidth

            if (widthRound != null && widthPic != null) {
                // 屏幕宽度-气泡框宽度
                if (isSelf) {
                    leftMargin = 16
                }
                popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, widthRound - leftMargin.dpToPx() - widthPic, location[1] - 45.dpToPxRounded())
            } else {
                popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - 45.dpToPxRounded())
            }
        } else {
            //从左往外边弹出的
            if (!isSelf) {
                leftMargin = 60
            }
            popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, leftMargin.dpToPx(), location[1] - 45.dpToPxRounded())
        }
        popupWindow?.update()
    }

    /**
     * Passes true as the second argument, unlike every other send path here, which passes false.
     */
    override fun onLongClickItem(messageInfo: ChatMessageInfo2) {
        viewModel.sendMessage(messageInfo, true)
    }

    /**
     * After the avatar dialog, the picked picture's cover (or "" when it has none) goes to
     * updateAvatar, which starts the audit polling chain.
     */
    override fun onPhotoSelect() {
        val activity = activity
        if (activity != null) {
            RealAvatarDialog(activity, Gender.fromGender(UserManager.ins().userInfo.gender)) {
                ARouter.getInstance().navigation(IPictureService::class.java)
                    ?.selectPicture(activity) { info ->
                        updateAvatar(info.cover ?: "")
                    }
            }.show()
        }
    }

    override fun clickArticle(link: String?, messageInfo: ChatMessageInfo2) {
        if (link != null && link.startsWith("cheese://webDialog")) {
            val data = messageInfo.timMessage.customElem.data
            val innerData = URLEncoder.encode(String(data))
            val stringBuilder = StringBuilder(link)
            if (link.contains("?")) {
                stringBuilder.append("&")
            } else {
                stringBuilder.append("?")
            }
            stringBuilder.append("innerData=").append(innerData)
            // When the user service returns the peer's info, the link is wrapped with the peer's
            // id, name, avatar, gender and real-check flag before being sent. A null result sends
            // the bare link.
            viewModel.viewModelScope.launch {
                val userInfo = ARouter.getInstance().navigation(IIMUserService::class.java)
                    ?.getUserInfo(viewModel.chatInfo?.id ?: "")
                if (userInfo != null) {
                    val cardUrl = CheeseLink.buildUrl(
                        stringBuilder.toString(),
                        userInfo.id,
                        userInfo.name,
                        userInfo.avatar,
                        viewModel.chatInfo?.gender,
                        viewModel.matchInfo.value?.targetUser?.realChecked
                    )
                    CheeseLink.sendCard(cardUrl, "聊天跳转卡片")
                } else {
                    CheeseLink.sendCard(stringBuilder.toString(), "聊天跳转卡片")
                }
            }
        } else {
            viewModel.viewModelScope.launch {
                if (link != null) {
                    CheeseLink.sendCard(link, "聊天跳转卡片")
                }
            }
        }
    }

    /**
     * isRead marks the viewer's own message (see isSelfMessage), so own red packets show the
     * current user's details. Received ones show the sender's nickname, face url and text id, and
     * a status change rebinds that row.
     */
    override fun onRedPacketClick(
        messageInfo: ChatMessageInfo2,
        redPacketMessageModel: CustomRedPacketMessageModel,
        adapterPosition: Int
    ) {
        binding.vBottomInput.hideInputPanel()
        if (messageInfo.isRead) {
            val userInfo = SimpleUserInfo()
            val manager = UserManager.ins()
            if (manager != null) {
                userInfo.id = manager.id
                userInfo.name = manager.nickName
                userInfo.avatar = manager.avatar
            }
            val messageId = messageInfo.timMessage.msgID
            ChatRedPacketDialog(userInfo, redPacketMessageModel, messageId).show(this@MessageFragment)
        } else {
            val userInfo = SimpleUserInfo()
            userInfo.name = messageInfo.timMessage.nickName
            userInfo.id = messageInfo.text
            userInfo.avatar = messageInfo.timMessage.faceUrl
            val messageId = messageInfo.timMessage.msgID
            val dialog = ChatRedPacketDialog(userInfo, redPacketMessageModel, messageId)
            dialog.setOnRedPacketStatusChangeListener(object :
                ChatRedPacketDialog.RedPacketStatusListener {
                override fun onStatusChanged(status: Int) {
                    refreshItem(adapterPosition)
                }
            })
            dialog.show(this@MessageFragment)
        }
    }

    override fun onLinkClick(text: String, url: String) {
        val baseUrl = UrlParser.parse(url).baseUrl
        val params = UrlParser.parse(url).params

        var webViewTitle: String? = null
        var activityId: String? = null
        if (params != null && params.containsKey("title")) {
            webViewTitle = UrlParser.parse(url).params["title"]
        } else if (params != null && params.containsKey("activityId")) {
            activityId = UrlParser.parse(url).params["activityId"]
        }

        when {
            baseUrl.contains("cheese://") -> {
                viewModel.viewModelScope.launch {
                    CheeseLink.sendCard(url, text)
                }
            }
            baseUrl.contains("http://") -> {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity").withString(
                    "url",
                    baseUrl
                ).withString("webViewTitle", webViewTitle).navigation()
            }
            baseUrl.contains("https://") -> {
                when {
                    // Activity links keep the full url, query included, and use the fixed title
                    // 抢红包. Description links open CommonDescActivity with baseUrl as the image.
                    activityId != null -> {
                        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity").withString(
                            "url",
                            url
                        ).withString("webViewTitle", "抢红包").navigation()
                    }
                    UrlParser.isDesc(baseUrl) -> {
                        ARouter.getInstance().build("/base/CommonDescActivity").withCharSequence(
                            "title", webViewTitle
                        ).withCharSequence("imageUrl", baseUrl).navigation()
                    }
                    else -> {
                        ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity").withString(
                            "url",
                            baseUrl
                        ).withString("webViewTitle", webViewTitle).navigation()
                    }
                }
            }
            else -> {
                ARouter.getInstance().build("/module_web/cheesewebview/CheeseWebViewActivity").withString(
                    "url",
                    baseUrl
                ).withString("webViewTitle", webViewTitle).navigation()
            }
        }
    }

    /**
     * Parses the JSON into a CustomSendGoldModel and shows it the same way as a sendGold emission.
     */
    override fun onGiftJson(url: JsonElement) {
        val sendGold = Gson().fromJson(url, CustomSendGoldModel().javaClass)
        sendGoldMessage(sendGold)
    }

    override fun onCallClick(isBubble: Boolean, callType: Int, source: Int) {
        startCall(isBubble, callType, source)
    }

    /**
     * enterRoom hands back a password, which is then used together with guideId to join the room.
     */
    override fun onJoinRoomClick(roomId: String, guideId: String?) {
        EnterRoomManager(context).enterRoom(roomId) { password ->
            ChatRoomManager.getInstance().joinRoomById(roomId, password, guideId)
        }
    }

    private fun refreshItem(position: Int) {
        // The row is rebound with payload 7 at the index shifted by adapter.headerLayoutCount.
        adapter.notifyItemChanged(position + adapter.headerLayoutCount, 7)
    }

    override fun hideInputPanel() {
        binding.vBottomInput.hideInputPanel()
    }

    /**
     * A gift flagged by a failed send hides the combo frame and stops. Batch sends of the same id
     * count repeats. Example: with backAgeCount 3, the calls count 0, 1, 2, 3, and the fourth
     * consecutive call hides the frame.
     */
    override fun showGiftDialog(model: GiftIconDetailModel?, isBatch: Boolean) {
        if (model != null && model.ismIsPrice()) {
            binding.liamnjiFrameLayout.visibility = View.GONE
            return
        }
        /*连发同一礼物时计数*/
        if (isBatch) {
            if (model?.id == lastGiftId) repeatCount++ else repeatCount = 0
            lastGiftId = model?.id.toString()
            if (model != null && model.backAgeCount == repeatCount) {
                binding.liamnjiFrameLayout.visibility = View.GONE
                return
            }
        }

        // Shows the combo frame, hides the tip and restarts both the 5 s hide timer and the
        // progress ring. Batch gifts load their icon from iconUrl and others load it by id.
        binding.liamnjiFrameLayout.visibility = View.VISIBLE
        binding.conversationTip.visibility = View.GONE
        hideTimer.start()
        binding.circlePro.setProgress(0, 5000L) { onComboProgressEnd() }

        if (isBatch) {
            ImageLoader2.getInstance().load(context, binding.ivGiftIcon, model?.iconUrl)
        } else {
            ImageLoader.loadGiftIcon(binding.ivGiftIcon, model?.id)
        }
        // Each combo tap, throttled to 300 ms, cancels the hide timer, sends the gift again and
        // pulses ivX1. sendImGift calls back into this method, which re-arms the frame and timer.
        binding.liamnjiFrameLayout.setOnClickListener {
            if (!ClickLimiter.canClick(300L)) {
                return@setOnClickListener
            }
            hideTimer.cancel()
            sendImGift(model, isBatch)
            pulseView(
                binding.ivX1,
                100f,
                500f,
                60f,
                250f,
                100f
            )
        }
    }

    /**
     * 发起通话
     */
    override fun startCall(isBubble: Boolean, callType: Int, source: Int) {
        binding.vBottomInput.hideInputPanel()
        callSender.startAVCall(isBubble, callType, source)
    }

    /**
     * A successful avatar change starts the audit polling one second later. Errors go only to the
     * base observer.
     */
    private fun updateAvatar(url: String) {
        ApiClient.getInstance().setAvatar(url).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                BaseResponseObserver<Boolean>() {
                override fun onSuccess(b1: Boolean?) {
                    scheduleFollowCheck(url)
                }

                override fun dispatchError(code: Int, message: String) {
                    super.dispatchError(code, message)
                }
            })
    }

    private fun onUploadFailed(i1: Int, s1: String) {
        ToastUtils.show(AppContextHolder.StringResUtils.context, AppContextHolder.StringResUtils.getString(R.string.hint_oss_failed_pl_try_again))
    }

    /**
     * Handler() binds to the calling thread's looper. The callers here run on the main thread, so
     * the retry runs on the main thread after 1000 ms.
     */
    private fun scheduleFollowCheck(url: String) {
        Handler().postDelayed({ retryFollowCheck(url) }, 1000L)
    }

    /** 1s 后检查头像审核状态，未通过时最多重试 2 次 */
    private fun retryFollowCheck(url: String) {
        // Incremented before the request. Trace: the first poll sees 1 and a failure schedules
        // another. The second sees 2, and a failure resets the count and shows the confirm dialog.
        // So there are at most two polls.
        retryCount++
        ApiClient.getInstance().getCheckStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<CheckStatusModel>() {
                override fun onSuccess(model: CheckStatusModel?) {
                    // A null model returns without rescheduling and without resetting retryCount.
                    if (model == null) {
                        return
                    }
                    if (!model.status) {
                        if (retryCount < 2) {
                            scheduleFollowCheck(url)
                        } else {
                            retryCount = 0
                            showAvatarConfirmDialog(url)
                        }
                    } else {
                        // On a passed audit the count is reset and the user info refreshed. Then
                        // every row is rebound, the cached match avatar is patched, and the header
                        // is rebound if it exists and the fragment is attached.
                        retryCount = 0
                        UserManager.ins().update(UserManager.UserInfoListener {
                            adapter.notifyDataSetChanged()
                            matchInfo?.sourceUser?.avatar = url
                            if (headerView == null) return@UserInfoListener
                            if (isAdded) {
                                headerView?.bind(matchInfo, viewModel.chatInfo, viewModel.fromYfSet)
                            }
                        })
                    }
                }
            })
    }

    /**
     * Confirming dismisses the dialog only while it is showing and the activity is alive, then
     * calls confirmAvatar regardless.
     */
    private fun showAvatarConfirmDialog(url: String) {
        val activity = activity
        if (activity != null) {
            val confirmDialog = AvatarConfirmDialog(activity, R.style.dialog_bottom)
            confirmDialog.findViewById<TextView>(R.id.tv_confirm_modify).setOnClickListener {
                if (confirmDialog.isShowing && !activity.isDestroyed) {
                    confirmDialog.dismiss()
                }
                confirmAvatar(url)
            }
            confirmDialog.show()
        }
    }

    /**
     * On success performs the same refresh as a passed audit: user info update, full adapter
     * rebind, cached avatar patch and header rebind.
     */
    private fun confirmAvatar(url: String) {
        ApiClient.getInstance().getCheckStatusAlt().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<Boolean>() {
                override fun onSuccess(b1: Boolean?) {
                    UserManager.ins().update(UserManager.UserInfoListener {
                        adapter.notifyDataSetChanged()
                        matchInfo?.sourceUser?.avatar = url
                        if (headerView == null) return@UserInfoListener
                        if (isAdded) {
                            headerView?.bind(matchInfo, viewModel.chatInfo, viewModel.fromYfSet)
                        }
                    })
                }
            })
    }

    /**
     * The view model's isPageVisible mirrors the resumed state. onPause clears it again.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true
        viewModel.isPageVisible = true
    }

    /**
     * Leaving the page stops voice playback and collapses the input panel, passing false.
     */
    override fun onPause() {
        super.onPause()
        isPageResumed = false
        viewModel.isPageVisible = false
        MediaPlayerManager.getInstance().stop()
        binding.vBottomInput.hideInputPanel(false)
    }

    /**
     * The forever message observer is removed only when isVisibleOrAlive() returns true at this
     * point.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (pendingTask != null) {
            pendingTask = null
        }
        if (isVisibleOrAlive()) {
            viewModel.newMessage.removeObserver(messageObserver)
        }
    }

    /**
     * A null model sends nothing. Success shows a toast, and package sends post
     * EVENT_SEND_PACKAGE_GIFT with the gift id. Failure sets the model's mIsPrice flag, so the
     * following showGiftDialog hides the combo frame. hitCount 0 with any type other than 4
     * reopens the combo controls.
     */
    private fun sendImGift(giftModel: GiftIconDetailModel?, usePackage: Boolean) {
        if (giftModel == null) {
            return
        }
        viewModel.viewModelScope.launch {
            val success = giftSender.sendImGift(
                giftModel.id,
                giftModel.name ?: "",
                viewModel.chatInfo?.id ?: "",
                usePackage
            )
            if (success) {
                ToastUtils.show(AppContextHolder.StringResUtils.context, "赠送成功")
                if (usePackage) {
                    EventDataBus.post("EVENT_SEND_PACKAGE_GIFT", giftModel.id)
                }
            } else {
                giftModel.setmIsPrice(true)
            }
            if (giftModel.hitCount == 0 && giftModel.type != 4) {
                showGiftDialog(giftModel, usePackage)
            }
        }
    }

    /**
     * Shows the notification banner when the permission check fails and hides it when it passes.
     * Nothing happens when detached.
     */
    fun refreshNoticeVisibility() {
        if (context != null) {
            binding.rlOpenNotice.visibility =
                if (PermissionHelper.check(context)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Re-checks the notification banner, then rebinds every row with payload "none".
     */
    override fun onStart() {
        super.onStart()
        refreshNoticeVisibility()
        val wrapper = binding.rvMessage.adapter
        if (wrapper != null) {
            wrapper.notifyItemRangeChanged(0, wrapper.itemCount, "none")
        }
    }

    /**
     * 礼物图标心跳动画
     */
    fun pulseView(v: View, vararg values: Float) {
        // Maps each animated value v to a scale of v / 200 + 0.5 over 600 ms. Example: the combo
        // values 100, 500, 60, 250, 100 give 1.0, 3.0, 0.8, 1.75, 1.0, and the gift button values
        // 100, 220, 60, 160, 100 give 1.0, 1.6, 0.8, 1.3, 1.0.
        val scaleAnimation = ValueAnimator.ofFloat(*values)
        scaleAnimation.duration = 600
        scaleAnimation.addUpdateListener {
            val value = (it.animatedValue as Float) / 200 + 0.5f
            v.scaleX = value
            v.scaleY = value
        }
        scaleAnimation.start()
    }

    /**
     * 返回处理，输入面板展开时只收起面板并返回 false
     */
    fun handleBack(): Boolean {
        // An open input panel, detected by vReplace being visible, is collapsed and false is
        // returned. Otherwise the income dialog is requested, the main tab switches to "7", and
        // true is returned.
        if (binding.vReplace.visibility == View.VISIBLE) {
            binding.vBottomInput.hideInputPanel()
            return false
        } else {
            //这里是发送吧这个  聊天的id传过去给服务
            ARouter.getInstance().navigation(IChatService::class.java)?.apply {
                showGirlIncomeDialog("聊天收益", viewModel.chatInfo?.id ?: "")
            }

            ARouter.getInstance().navigation(IMainService::class.java).switchTab("7")
            return true
        }
    }

    /**
     * Requires a non-null item with non-null assetsIcon, count, title and assetsId, or the !!
     * operators throw. It builds a red packet body with mResultSystem and status set to 1 and
     * shows it in SystemRedPacketDialog keyed by itemId.
     */
    private fun sendGoldMessage(item: CustomSendGoldModel?) {
        val conversationInfo = SimpleUserInfo()
        conversationInfo.name = item?.assetsName
        conversationInfo.id = item?.toUserId.toString()
        conversationInfo.avatar = item?.assetsIcon!!
        val redModel = CustomRedPacketMessageModel()
        val msgBody = CustomRedPacketMessageModel.MsgBody()
        msgBody.amount = item?.count!!
        msgBody.message = item?.title!!
        msgBody.redEnvelopeId = item?.assetsId!!
        msgBody.mResultSystem = 1
        msgBody.status = 1
        redModel.msgBody = msgBody
        SystemRedPacketDialog(
            conversationInfo,
            redModel,
            item?.itemId.toString(),
            this@MessageFragment
        ).show(this@MessageFragment)
        binding.vBottomInput.hideInputPanel()
    }

    /**
     * The adapter's self test is the message's isRead flag. onRedPacketClick branches on the same
     * flag.
     */
    override fun isSelfMessage(messageInfo: ChatMessageInfo2): Boolean = messageInfo.isRead

    override fun playVoiceReply(play: Boolean, position: Int, messageInfo: ChatMessageInfo2, url: String) {
        viewModel.handleCallback(play, position, messageInfo, url)
    }

    /**
     * Gathers every messageType 32 message with an image element, in list order. The tapped
     * message's position among them becomes the start index, or 0 if it is not found. Example:
     * images at messages 2, 5 and 9 with message 5 tapped give index 1.
     */
    override fun onMessageImageClick(data: ChatMessageInfo2) {
        val imageElements = ArrayList<V2TIMImageElem>()
        var clickIndex = 0
        for (msg in viewModel.messages) {
            if (msg.messageType == 32 && msg.timMessage.imageElem != null) {
                if (msg == data) {
                    clickIndex = imageElements.size
                }
                imageElements.add(msg.timMessage.imageElem)
            }
        }
        context?.let { PhotoViewActivity.start(it, viewModel.chatInfo?.id ?: "", imageElements, clickIndex) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs when the combo ring's 5000 ms progress completes. It has no body, so hiding the frame
     * is left to hideTimer.
     */
    private fun onComboProgressEnd() {
    }
}
