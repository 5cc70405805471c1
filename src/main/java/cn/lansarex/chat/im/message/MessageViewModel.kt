/*
 * Runs a one-to-one chat screen. It loads history pages from the IM message service into
 * `messages`, and reports every insert or row change through `messageList`, so the list can update
 * single rows. It also fills many LiveData fields the page observes: intimacy range, title card,
 * gifts, tips and peer status. setExtras registers the Tencent IM listener, the system-message
 * listener, the call listener, the unread callback and the send listener; onDestroy and onCleared
 * remove them. doPrepare starts the network lookups and the first history load. sendMessage checks
 * real-name state and the send limit, then hands the message to the IM service, whose callbacks
 * repaint the row.
 */
package cn.lansarex.chat.im.message

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.autoExtra
import androidx.lifecycle.viewModelScope
import cn.lansarex.chat.R
import cn.lansarex.chat.dynamic.DynamicMessageManager
import cn.lansarex.chat.im.TenCentIMManager
import cn.lansarex.chat.im.message.gift.play.GiftMessageHandler
import cn.lansarex.chat.im.models.ConversationEvents
import cn.lansarex.chat.im.session.SessionUnreadStore
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.certify.CertifyChatRemindTask
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.event.TextEvent
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.CheckCompleteModel
import cn.lansarex.commlib.model.CompanyLevelChangeMessageModel
import cn.lansarex.commlib.model.CompanyModel
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.CustomRedPacketMessageModel
import cn.lansarex.commlib.model.CustomSendGiftModel
import cn.lansarex.commlib.model.CustomSendGoldModel
import cn.lansarex.commlib.model.MatchInfoModel
import cn.lansarex.commlib.model.MessageTitleCompanyModel
import cn.lansarex.commlib.model.NtiMacyValueModel
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.model.chat.ImSendGiftBean
import cn.lansarex.commlib.model.chat.QuickChatBean
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.network.NetworkMonitor
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.tracking.EventParams as TrackParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.AudioPlayer
import cn.lansarex.commlib.utils.ChatReporter
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.gates.Gates
import cn.lansarex.gates.im.IIMMessageService
import cn.lansarex.gates.im.IIMSessionService
import cn.lansarex.gates.im.IIMUserService
import cn.lansarex.im_rtc.im.models.OfflineMessageBean
import cn.lansarex.im_rtc.im.models.OfflineMessageContainerBean
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ConversationListState
import com.quavivex.base.data.LifecycleEventBus as DataBus
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.data.LazyValue
import com.quavivex.base.data.TaskExecutor as TaskQueue
import com.quavivex.base.ext.toast
import com.quavivex.base.log.AppLogger as Logger
import com.quavivex.base.mvvm.BaseViewModel
import com.quavivex.base.net.fetchResponse
import com.quavivex.base.net.onFailure
import com.quavivex.base.net.onSuccess
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.resume

/**
 * LiveData fields are assigned with value from main-thread coroutines (viewModelScope's default
 * dispatcher). The IO block in doPrepare uses postValue instead. Every change to `messages` is
 * followed by a matching itemChanged or itemRangeInserted, so indices in the list state stay in
 * step with the list.
 */
class MessageViewModel : BaseViewModel() {
    companion object

    /**
     * Filled from the screen extras. Most methods use chatInfo?.id and fall back to targetId when
     * it is missing. setExtras and handleNewMessage require chatInfo to be present.
     */
    var chatInfo: ChatInfo? by autoExtra()
        private set
    /**
     * When it equals 1, setExtras records the chat id in fromYfSet.
     */
    val from: Int? by autoExtra()

    /**
     * Becomes true only when doPrepare sees the target id "1000".
     */
    val isOfficialChat = MutableLiveData<Boolean>(false)
    /**
     * Set false by doPrepare for the ids 1000, 2000, 2010 and the service account, which skip the
     * profile lookups.
     */
    val isNormalChat = MutableLiveData<Boolean>(true)
    /**
     * The first value is the label flag and the second the education flag from the completeness
     * check. This runs only when the current user's gender equals Gender.Woman.
     */
    val completeStatus = MutableLiveData<Pair<Boolean, Boolean>>()
    val matchInfo = MutableLiveData<MatchInfoModel>()
    /**
     * True only when fetchValue finds the pair's predestination value inside the server's
     * inclusive bounds. setExtras, onSendGift and any failed lookup set it false.
     */
    val intimacyInRange = MutableLiveData<Boolean>()
    val titleCompany = MutableLiveData<MessageTitleCompanyModel>()
    val levelChange = MutableLiveData<CompanyLevelChangeMessageModel>()
    /**
     * Set true after a first page loads with front and not isBack, and after checkAvatar appends
     * its row.
     */
    val scrollToBottom = MutableLiveData<Boolean>()
    val userStatus = MutableLiveData<UserStatusInfoModel>()

    // 需要显示时间的消息（与上一条显示时间的消息间隔不少于 300 秒）
    val timeLabelMessages = HashSet<ChatMessageInfo2>()
    /**
     * Persisted under the "isFromYF" key. setExtras adds the chat id when `from` is 1 and the id
     * is not yet present, then writes the whole set back.
     */
    var fromYfSet: MutableSet<String>? =
        PrefsUtil.getStringSet(AppContextHolder.context, "isFromYF", HashSet())
        private set
    /**
     * Ids for which checkChatLimit already answered true. sendMessage skips the server check for
     * them. It is re-read from preferences if it is null at answer time.
     */
    private var chatLimitSet: MutableSet<String>? =
        PrefsUtil.getStringSet(AppContextHolder.context, "isChatLimit", HashSet())
    /**
     * Created once by initTimListener and removed from the IM message manager in onCleared.
     */
    private var messageListener: MessageListener? = null
    /**
     * Stays false until isOfficialAccount is true or a real-avatar check succeeds, so every
     * loadChatMessage call retries checkAvatar until then.
     */
    private var avatarChecked = false
    val svgaEntity = MutableLiveData<SVGAVideoEntity>()
    val personalInfo = MutableLiveData<PersonalInfoModel>()
    val sendGift = MutableLiveData<CustomSendGiftModel>()
    val sendGold = MutableLiveData<CustomSendGoldModel>()
    /**
     * Only loadChatMessage sets it, and only to true. The first page that comes back null or
     * shorter than requested ends paging for this view model.
     */
    var noMoreMessage = MutableLiveData<Boolean>(false)
        private set
    var avatarUrl = MutableLiveData<String?>(null)
        private set
    /**
     * Carries single messages for the page: incoming messages of this chat, call messages, live
     * level-change messages and sends not found in the list. Assigning it does not add to
     * `messages` here.
     */
    val newMessage = MutableLiveData<ChatMessageInfo2>()
    /**
     * Older pages are inserted at index 0, so earlier history sits at the front. Rows appended by
     * checkAvatar and single isBack pages go to the end.
     */
    val messages: MutableList<ChatMessageInfo2> = ArrayList()
    /**
     * Each update assigns the state returned by itemChanged or itemRangeInserted. Observers
     * therefore see one notification per step, with an integer or string payload where one is
     * given.
     */
    val messageList = MutableLiveData(ConversationListState())
    val quickChats = MutableLiveData<List<QuickChatBean>>()
    val discountTip = MutableLiveData<String>()

    // 当前正在播放的语音消息
    var currentVoiceMessage: ChatMessageInfo2? = null
        private set
    /**
     * Set through setGiftPlayer. While it is null, gift messages found in history or received live
     * are not handed on.
     */
    private var giftPlayer: GiftMessageHandler? = null
    /**
     * Set by the page. While it is true, handleNewMessage marks the chat read and refreshes the
     * title card for each incoming message.
     */
    var isPageVisible = false

    // 正在发起通话时为 true，防止重复发起
    var isVisible = false

    // 待发送的文本消息
    val pendingMessage = MutableLiveData<String>()

    /**
     * Returns getKey(). Used as the conversation id whenever chatInfo or its id is null.
     */
    val targetId: String
        get() = getKey()
    /**
     * Set to targetId + "Avatar" inside doPrepare's IO coroutine. Until then checkAvatarChanged
     * returns the given avatar as is and getCachedAvatar returns null.
     */
    private var avatarCacheKey: String? = null

    // 推荐话术：内容与其在列表中的位置
    private val recommendCache = LazyValue<MutableList<Pair<String, Int>>> { ArrayList() }

    /**
     * Registered in setExtras and removed in onDestroy. fetchRedEnvelopeStatus also calls it
     * directly to replay server statuses.
     */
    private val systemMsgListener = object : TenCentIMManager.SystemMsgListener() {
        // Clears sendGift five seconds after a gift. Each new gift cancels the pending clear,
        // whoever it is for.
        private var giftJob: Job? = null

        // indexOfFirst stops at the first row of type 152 that matches by message id or by red
        // envelope id, so only that row gets the new status. The status is written into both the
        // extra model and localCustomInt before the row is repainted with payload 7. The return
        // value tells whether any row matched.
        override fun onRedPacketStatusChanged(msgId: String?, redEnvelopeId: Int, status: Int): Boolean {
            val index = messages.indexOfFirst { message ->
                val matched = message.messageType == 152 && (message.timMessage.msgID == msgId
                    || message.getExtraData<CustomRedPacketMessageModel?>()?.msgBody?.redEnvelopeId == redEnvelopeId)
                if (matched) {
                    message.getExtraData<CustomRedPacketMessageModel?>()?.msgBody?.status = status
                    message.timMessage.localCustomInt = status
                }
                matched
            }
            if (index >= 0) {
                messageList.value = messageList.value?.itemChanged(index, 7)
            }
            return index >= 0
        }

        // Only gifts whose toUserId equals this chat's id are shown. The delayed clear nulls
        // sendGift only if it still holds the same model, so a newer value set elsewhere survives.
        override fun onSendGift(model: CustomSendGiftModel?) {
            super.onSendGift(model)
            giftJob?.cancel()
            if (chatInfo?.id == model?.toUserId) {
                sendGift.value = model
                intimacyInRange.value = false
                giftJob = viewModelScope.launch {
                    delay(5000L)
                    if (sendGift.value == model) {
                        sendGift.value = null
                    }
                }
            }
        }

        // Unlike gifts, gold events are passed on without a recipient check and are not cleared
        // later.
        override fun onSendGold(model: CustomSendGoldModel?) {
            super.onSendGold(model)
            sendGold.value = model
        }
    }

    /**
     * When Gates returns null, history loading and read marking are skipped through the safe calls
     * on this field.
     */
    private val messageService: IIMMessageService? = Gates.get<IIMMessageService>()
    val sessionService: IIMSessionService? = Gates.get<IIMSessionService>()
    val unreadText = MutableLiveData("")
    /**
     * Attached to DynamicMessageManager's unreadCount in setExtras and detached in onDestroy. Any
     * change only triggers a recount, which reads SessionUnreadStore.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateUnreadText()
        }
    }
    /**
     * Lazy, so the same instance is passed to both addMessageSendListener and
     * removeMessageSendListener.
     */
    private val messageSendListener: IIMMessageService.MessageSendListener by lazy {
        object : IIMMessageService.MessageSendListener {
            /**
             * Called for sends of every conversation. refreshMessageStatus first repaints a
             * matching row of `messages` whatever the conversation id.
             */
            override fun onMessageSendResult(conversationId: String, message: ChatMessageInfo2, isGroup: Boolean) {
                // A message of this chat not yet in the list enters it here, as sending.
                if (refreshMessageStatus(message) < 0 && conversationId == chatInfo?.id) {
                    newMessage.value = message
                }
            }

            /**
             * onSendSuccess gets position -1, so the row is found by search. It also refreshes the
             * title card and reports a recommended line as sent.
             */
            override fun onMessageSendStart(conversationId: String, message: ChatMessageInfo2) {
                // IMMessageServiceImpl.sendMessage3 calls this on success, and onMessageSendResult
                // as soon as the send is issued.
                onSendSuccess(message, -1)
            }

            /**
             * Repaints the row, then reports the intercepted send as "失败-" followed by the
             * description. The answer returned is isGroup.
             */
            override fun onMessageSendIntercept(conversationId: String, message: ChatMessageInfo2, isGroup: Boolean, code: Int, desc: String): Boolean {
                refreshMessageStatus(message, -1)
                trackRecommend(message, "失败-$desc")
                return isGroup
            }
        }
    }
    /**
     * Only fetchImSendGift assigns it, and only with non-empty lists.
     */
    var imGifts = MutableLiveData<List<ImSendGiftBean>>()
        private set

    fun setGiftPlayer(player: GiftMessageHandler?) {
        giftPlayer = player
    }

    /**
     * Does nothing for an empty target id. All lookups and the first page load start from the IO
     * coroutine below.
     */
    override fun doPrepare(key: String) {
        super.doPrepare(key)
        if (targetId.isNotEmpty()) {
            // This block runs on Dispatchers.IO, so it uses postValue. The helpers it calls each
            // launch their own viewModelScope coroutine on the main dispatcher and can assign
            // value directly.
            viewModelScope.launch(Dispatchers.IO) {
                avatarCacheKey = targetId + "Avatar"
                if (TextUtils.equals("1000", targetId)) {
                    isOfficialChat.postValue(true)
                }
                // Ids 2001 to 2999, other than 2010, still count as a normal chat here, even
                // though isOfficialAccount treats them as official.
                if ("2010" != targetId && "2000" != targetId && "1000" != targetId
                    && UserManager.ins().servantId != targetId
                ) {
                    if (UserManager.ins().gender == Gender.Woman.gender) {
                        checkUserComplete()
                    }
                    fetchMatchInfo(targetId)
                    fetchPersonalInfo(targetId)
                    fetchCompanyTitle(targetId)
                    fetchQuickChats(targetId)
                } else {
                    isNormalChat.postValue(false)
                }
                // The first page has no anchor, and front is true, so the list scrolls to the
                // bottom once it is inserted.
                loadChatMessage(null, true, false)
                checkUserState()
                fetchCompanyValue()
            }
        }
    }

    override fun setExtras(bundle: Bundle?) {
        super.setExtras(bundle)
        // The id is added only once; a null id is stored as "".
        if (from == 1 && chatInfo != null) {
            if (fromYfSet != null && !fromYfSet!!.contains(chatInfo!!.id)) {
                fromYfSet!!.add(chatInfo!!.id ?: "")
                PrefsUtil.putStringSet(AppContextHolder.context, "isFromYF", fromYfSet)
            }
        }
        if (chatInfo != null) {
            // The chat user id is cleared again in onDestroy.
            TenCentIMManager.setChatUserId(chatInfo?.id)
        }
        // From here on chatInfo must be non-null.
        val isSystemUserId = TextUtils.equals("1000", chatInfo!!.id)
        val isServiceUserId = TextUtils.equals(UserManager.ins().servantId, chatInfo!!.id)
        // The chat-entry report is skipped for the system account "1000" and the service account.
        if (!isSystemUserId && !isServiceUserId) {
            ChatReporter.getInstance().report(
                chatInfo!!.msgFromSource,
                UserManager.ins().id,
                chatInfo!!.id,
            )
        }
        // Both the system and the service account show the avatar of user "1000".
        if (isSystemUserId || isServiceUserId) {
            viewModelScope.launch {
                val userInfo = Gates.get<IIMUserService>()?.getUserInfo("1000")
                if (userInfo != null) {
                    avatarUrl.value = userInfo.avatar
                }
            }
        }
        // Each registration below has a matching removal in onDestroy, except the IM listener,
        // which onCleared removes.
        initTimListener()
        TenCentIMManager.addOnSystemMsgListener(systemMsgListener)
        Gates.get<ICallService>()?.setCallMessageListener(object : ICallService.CallMessageListener {
            override fun onMessageReceived(toUserId: String, messageInfo: ChatMessageInfo2) {
                if (toUserId == chatInfo?.id) {
                    newMessage.value = messageInfo
                }
            }
        })
        setGoodsStatusIm()
        // Stays false until fetchCompanyValue and fetchValue finish.
        intimacyInRange.value = false
        DynamicMessageManager.getInstance().unreadCount.addOnPropertyChangedCallback(propertyCallback)
        updateUnreadText()
        Gates.get<IIMMessageService>()?.addMessageSendListener(messageSendListener)
    }

    // 系统号（1000、2000~2999）和客服号
    private fun isOfficialAccount(): Boolean {
        if (chatInfo?.id.isNullOrEmpty()) {
            return false
        }
        try {
            val userId = Integer.parseInt(chatInfo!!.id!!)
            if (userId in 2000 until 3000) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return TextUtils.equals("1000", chatInfo!!.id)
            || TextUtils.equals(chatInfo!!.id, UserManager.ins().servantId)
    }

    /**
     * Requests the avatar, education and label fields but keeps only label and education in
     * completeStatus.
     */
    private fun checkUserComplete() {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchCheckComplete(listOf("avatar", "education", "label"))
            }
            response.onSuccess<CheckCompleteModel> {
                completeStatus.value = Pair(it.isLabel, it.isEducation)
            }
        }
    }

    /**
     * matchInfo is set before checkMatchRealAuth because that check reads matchInfo.value.
     * ensureRealAuth reads it too, and skips its target check while it is still null.
     */
    private fun fetchMatchInfo(userId: String) {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.getMatchInfo(userId)
            }
            response.onSuccess<MatchInfoModel> {
                matchInfo.value = it
                checkMatchRealAuth()
                checkVideoDiscount(userId)
            }
        }
    }

    /**
     * Runs only for users whose gender equals Gender.Man when a discount config exists. It skips
     * the server call while PrefsUtil.isCountReached reports the "video_discount_chat_notify"
     * counter as reached for notifyCount (0 when unset).
     */
    private fun checkVideoDiscount(userId: String) {
        if (UserManager.ins().gender == Gender.Man.gender && AppMemory.videoDiscountNotifyConfig != null) {
            val notifyCount = AppMemory.videoDiscountNotifyConfig?.chat?.notifyCount ?: 0
            if (!PrefsUtil.isCountReached("video_discount_chat_notify", notifyCount)) {
                viewModelScope.launch {
                    val response = fetchResponse {
                        CheeseRepository.getVideoDiscount(userId)
                    }
                    response.onSuccess<Boolean> {
                        if (it) {
                            showVideoDiscountTip(userId)
                        }
                    }
                }
            }
        }
    }

    /**
     * The tip appears only if increaseCount accepts one more use of the shared counter.
     * discountTip holds the user id for ten seconds and is then set to "" rather than null.
     */
    private fun showVideoDiscountTip(userId: String) {
        val notifyCount = AppMemory.videoDiscountNotifyConfig?.chat?.notifyCount ?: 0
        if (!PrefsUtil.increaseCount("video_discount_chat_notify", notifyCount)) {
            return
        }
        discountTip.value = userId
        viewModelScope.launch {
            delay(10000L)
            discountTip.value = ""
        }
    }

    /**
     * Only the first status in the answer is used. It is also stored in AppMemory under the same
     * id.
     */
    private fun checkUserState() {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchUserStatuses(listOf(chatInfo?.id ?: targetId))
            }
            response.onSuccess<List<UserStatusInfoModel>> { list ->
                val model = list.getOrNull(0)
                if (model != null) {
                    AppMemory.setUserStatus(chatInfo?.id ?: targetId, model)
                    userStatus.value = model
                }
            }
        }
    }

    /**
     * Both the current user and the target must be verified. onTrigger may return no dialog, and
     * then nothing is sent to the page.
     */
    private fun checkMatchRealAuth() {
        if (UserManager.ins().realChecked) {
            if (matchInfo.value?.targetUser?.realChecked == true) {
                if (!chatInfo?.id.isNullOrEmpty()) {
                    val dialog = CertifyDialog.PrivateChatEntry.onTrigger(
                        chatInfo!!.id!!,
                        matchInfo.value?.targetUser?.avatar,
                    )
                    if (dialog != null) {
                        sendEvent("certifyDialog", dialog)
                    }
                }
            }
        }
    }

    private fun fetchPersonalInfo(userId: String) {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.getPersonalInfo(userId)
            }
            response.onSuccess<PersonalInfoModel> {
                personalInfo.value = it
            }
        }
    }

    private fun fetchQuickChats(userId: String) {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchQuickChats(userId)
            }
            response.onSuccess<List<QuickChatBean>> {
                quickChats.value = it
            }
        }
    }

    /**
     * Two steps: the pair's predestinationValue comes from this call, and fetchValue compares it
     * with the server's intimacy bounds. A failure here sets intimacyInRange false.
     */
    private fun fetchCompanyValue() {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchCompany(
                    UserManager.ins().id,
                    chatInfo?.id ?: targetId,
                )
            }
            response.onSuccess<CompanyModel> {
                fetchValue(it.predestinationValue)
            }
            response.onFailure<CompanyModel> { _, _ ->
                intimacyInRange.value = false
            }
        }
    }

    /**
     * Posts the change with "" for any missing id, then updates the local ChatInfo.
     */
    fun setTopChat(topChat: Boolean) {
        DataBus.post(
            "topChange",
            ConversationEvents.TopChange(
                chatInfo?.id ?: "",
                chatInfo?.conversationId ?: "",
                topChat,
            ),
        )
        chatInfo?.setHasTop(topChat)
    }

    /**
     * Both bounds are inclusive. With bounds 10 and 100, a value of 100 gives true and 100.5 gives
     * false.
     */
    private fun fetchValue(predestinationValue: Float) {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchNtiMacyValue()
            }
            response.onSuccess<NtiMacyValueModel> {
                intimacyInRange.value =
                    predestinationValue <= it.ntimacyMax && predestinationValue >= it.ntimacySmall
            }
            response.onFailure<NtiMacyValueModel> { _, _ ->
                intimacyInRange.value = false
            }
        }
    }

    /**
     * Creates the listener only once but registers it on every call. onCleared removes it.
     */
    private fun initTimListener() {
        if (messageListener == null) {
            messageListener = MessageListener()
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
    }

    /**
     * Page size: with an anchor it is always 20. Without one it is the unread count clamped to
     * 20..100, so 5 unread gives 20, 45 gives 45 and 250 gives 100. chatInfo.unreadCount is
     * preferred over the session service's count.
     */
    fun loadChatMessage(lastMessage: ChatMessageInfo2?, front: Boolean, isBack: Boolean) {
        var lastTimMessage: V2TIMMessage? = null
        if (lastMessage != null) {
            lastTimMessage = lastMessage.timMessage
        }
        viewModelScope.launch {
            val unreadCount = chatInfo?.unreadCount
                ?: (sessionService?.getUnreadCount(chatInfo?.id ?: targetId) ?: 0)
            val count = if (lastTimMessage != null) {
                20
            } else {
                Math.max(20, Math.min(100, unreadCount))
            }
            val list = withContext(Dispatchers.IO) {
                messageService?.loadMessagesBefore(chatInfo?.id ?: targetId, count, lastTimMessage)
            }
            // A short page ends paging. For example, asking for 20 and receiving 12 sets
            // noMoreMessage, and the false check keeps this to a single assignment.
            if (noMoreMessage.value == false && (list == null || list.size < count)) {
                Logger.d("loadChatMessage: 设置一次")
                noMoreMessage.value = true
            }
            hideLoading(list != null)
            if (!list.isNullOrEmpty()) {
                // hasLastMessage tells appendMessages that this is an older page, so its gift
                // messages are not played.
                appendMessages(list, front, isBack, lastTimMessage != null, unreadCount)
            }
            // Runs after every page load, including empty ones.
            markMessageRead()
            if (!avatarChecked) {
                checkAvatar()
            }
        }
    }

    /**
     * Official accounts are skipped at once. Otherwise, a false realAvatar appends a local row of
     * type 265 at the end, repaints the row before it with the "none" payload and scrolls down. A
     * failed request leaves avatarChecked false, so the next page load asks again.
     */
    private fun checkAvatar() {
        if (isOfficialAccount()) {
            avatarChecked = true
            return
        }
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchRealAvatarCheck()
            }
            response.onSuccess<CheckCompleteModel> {
                avatarChecked = true
                if (!it.realAvatar) {
                    val messageInfo = ChatMessageInfo2()
                    messageInfo.messageType = 265
                    val index = messages.size
                    messages.add(messageInfo)
                    messageList.value = messageList.value?.itemRangeInserted(index)
                    messageList.value = messageList.value?.itemChanged(index - 1, "none")
                    scrollToBottom.value = true
                }
            }
        }
    }

    /**
     * Returns true when sending may go on. If the current user is unverified, sending stops only
     * when a dialog is shown, and its click asks the page to start verification. If matchInfo says
     * the target is unverified, a dialog whose click queues a remind task also stops it. An
     * unknown target lets it pass.
     */
    private fun ensureRealAuth(): Boolean {
        if (!UserManager.ins().realChecked) {
            val dialog = CertifyDialog.PrivateChatUncertified.onTrigger(
                chatInfo?.chatName,
                matchInfo.value?.targetUser?.avatar,
            )
            if (dialog != null) {
                dialog.clickAction = { sendEvent("goRealAuth") }
                sendEvent("certifyDialog", dialog)
            }
            return dialog == null
        }
        if (matchInfo.value?.targetUser?.realChecked == false) {
            val dialog = CertifyDialog.PrivateChatTargetUncertified.onTrigger(
                chatInfo?.chatName,
                matchInfo.value?.targetUser?.avatar,
            )
            if (dialog != null) {
                dialog.clickAction = {
                    TaskQueue.add(CertifyChatRemindTask(chatInfo?.id))
                }
                sendEvent("certifyDialog", dialog)
            }
            if (dialog != null) {
                return false
            }
        }
        return true
    }

    /**
     * Requires chatInfo with a source; otherwise it only shows the data error toast. The order is
     * real-name check, then the cached limit set, then a server limit check for the first message.
     */
    fun sendMessage(message: ChatMessageInfo2, retry: Boolean) {
        if (chatInfo != null && chatInfo!!.source != null) {
            if (!ensureRealAuth()) {
                return
            }
            val limitSet = chatLimitSet
            if (limitSet != null && limitSet.contains(chatInfo!!.id)) {
                doSendMessage(message, retry, null)
                return
            }
            // The server check runs only while `messages` is empty and the peer is not the service
            // account; later sends go straight to doSendMessage.
            if (UserManager.ins().servantId != chatInfo!!.id && messages.size <= 0) {
                // 首次发消息前先检查是否受发送限制
                viewModelScope.launch {
                    val response = fetchResponse {
                        CheeseRepository.checkChatLimit(
                            chatInfo?.id,
                            chatInfo?.source?.ordinal ?: 1,
                        )
                    }
                    response.onSuccess<String> { result ->
                        if (chatLimitSet == null) {
                            chatLimitSet = PrefsUtil.getStringSet(
                                AppContextHolder.context,
                                "isChatLimit",
                                HashSet(),
                            )
                        }
                        // Sends only when the id is new to the set and the answer string reads as
                        // true through toBoolean (case-insensitive "true"). Any other answer shows
                        // the limit toast and reports the failure.
                        if (!chatLimitSet!!.contains(chatInfo!!.id) && result.toBoolean()) {
                            chatLimitSet!!.add(chatInfo!!.id ?: "")
                            PrefsUtil.putStringSet(
                                AppContextHolder.context,
                                "isChatLimit",
                                chatLimitSet,
                            )
                            doSendMessage(message, retry, null)
                        } else {
                            ToastUtils.show(AppContextHolder.getString(R.string.chat_limit))
                            trackRecommend(message, "失败-发送限制")
                        }
                    }
                    // On failure the message is not sent, and the server text is shown only while
                    // the network is connected.
                    response.onFailure<String> { _, msg ->
                        if (NetworkMonitor.getInstance().isConnected(AppContextHolder.context)) {
                            ToastUtils.show(msg)
                        }
                    }
                }
                return
            }
            doSendMessage(message, retry, null)
            return
        }
        ToastUtils.show("数据异常，请稍后再试！")
    }

    /**
     * A position hint is kept only if that row holds the same object or msgId; otherwise the list
     * is searched from the end. All matches are repainted with payload 1, plus payload 6 when
     * status is 2 and messageType is 0. For example, hint 5 with another message at row 5 falls
     * back to indexOfLast. Returns the index, or -1.
     */
    private fun refreshMessageStatus(message: ChatMessageInfo2, position: Int = -1): Int {
        var index = position
        if (index >= 0) {
            val item = messages.getOrNull(index)
            if (item != message && item?.msgId != message.msgId) {
                index = -1
            }
        } else {
            index = -1
        }
        if (index < 0) {
            index = messages.indexOfLast { it == message || it.msgId == message.msgId }
        }
        if (index >= 0) {
            messageList.value = messageList.value?.itemChanged(index, 1)
            if (message.timMessage.status == 2 && message.messageType == 0) {
                messageList.value = messageList.value?.itemChanged(index, 6)
            }
        }
        return index
    }

    /**
     * Does nothing for null or for a message whose sendStatus is 1. The message's extra text,
     * sender text, own nickname and face URL go into the offline push extension as UTF-8 JSON.
     */
    private fun doSendMessage(messageInfo: ChatMessageInfo2?, retry: Boolean, extra: Any?) {
        if (messageInfo != null && messageInfo.sendStatus != 1) {
            messageInfo.isRead = true
            messageInfo.isDeleted = true
            val containerBean = OfflineMessageContainerBean()
            val pushExtBean = OfflineMessageBean()
            pushExtBean.content = messageInfo.extra.toString()
            pushExtBean.sender = messageInfo.text
            pushExtBean.nickname = TenCentIMManager.getNickName()
            pushExtBean.faceUrl = TenCentIMManager.getFaceUrl()
            containerBean.entity = pushExtBean
            chatInfo!!.id
            val pushInfo = V2TIMOfflinePushInfo()
            pushInfo.setExt(Gson().toJson(containerBean).toByteArray(Charsets.UTF_8))
            pushInfo.setAndroidOPPOChannelID("cheese")
            // The actual send is left to the IM service; its listener callbacks report start,
            // result or interception back here.
            viewModelScope.launch {
                Gates.get<IIMMessageService>()
                    ?.sendMessage3(chatInfo?.id ?: "", messageInfo, pushInfo, retry)
            }
        }
    }

    /**
     * Used for every successful send: repaint the row, refresh the title card, and report a
     * matching recommended line as "成功".
     */
    private fun onSendSuccess(messageInfo: ChatMessageInfo2, position: Int) {
        refreshMessageStatus(messageInfo, position)
        fetchCompanyTitle(chatInfo?.id ?: targetId)
        trackRecommend(messageInfo, "成功")
    }

    /**
     * Only messages of type 0 are checked, against timMessage's text element. Returning right
     * after removeAt means the loop never reads past the removed item, and the reported location
     * is the 1-based position.
     */
    private fun trackRecommend(messageInfo: ChatMessageInfo2, result: String) {
        if (messageInfo.messageType == 0) {
            if (!recommendCache.peek().isNullOrEmpty()) {
                val size = recommendCache.peek()!!.size
                for (i in 0 until size) {
                    val pair = recommendCache.peek()!![i]
                    if (pair.first == messageInfo.timMessage.textElem?.text) {
                        recommendCache.peek()?.removeAt(i)
                        Tracker.eventWithParams(
                            "DTBMs8ZTXScNzl1d",
                            TrackParams.withParam("sendrecommendend", result)
                                .put("recommendtype", pair.first)
                                .put("recommendlocation", pair.second + 1),
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Called after each page load, on every resume and for each incoming message while the page is
     * visible.
     */
    private fun markMessageRead() {
        messageService?.clearMessages(chatInfo?.id ?: targetId)
    }

    /**
     * For example, 0 or less gives "", 42 gives "42" and 150 gives "99+". Without chatInfo the
     * count for "" is read.
     */
    private fun updateUnreadText() {
        val unread = SessionUnreadStore.getUnreadCount(chatInfo?.id ?: "")
        when (unread) {
            in Int.MIN_VALUE until 1 -> unreadText.value = ""
            in 1 until 100 -> unreadText.value = unread.toString()
            else -> unreadText.value = "99+"
        }
    }

    /**
     * Collects per-page work before inserting: unseen level changes, red packets still at status 1
     * and unplayed gifts. Time labels are chosen relative to the previous labelled message of the
     * same page, starting from 0. Timestamps 1000, 1200 and 1350 label 1000 and 1350, since 1200
     * is only 200 after 1000.
     */
    private fun appendMessages(
        list: List<ChatMessageInfo2>,
        front: Boolean,
        isBack: Boolean,
        hasLastMessage: Boolean,
        unreadCount: Int,
    ) {
        val redEnvelopeIds: MutableList<Int> = ArrayList()
        val giftMessages: MutableList<ChatMessageInfo2> = ArrayList()
        val levelMessages: MutableList<ChatMessageInfo2> = ArrayList()
        var lastTime = 0L
        for (i in list.indices) {
            val message = list[i]
            // A level-change message is handled once per msgId thanks to the "<msgId>isHasRead"
            // flag. Inserting at index 0 reverses the page order for handling.
            if (message.messageType == 133) {
                if (!PrefsUtil.getBoolean(AppContextHolder.context, message.msgId + "isHasRead", false)) {
                    levelMessages.add(0, message)
                    PrefsUtil.putBoolean(AppContextHolder.context, message.msgId + "isHasRead", true)
                }
            } else if (message.messageType == 152) {
                val model = message.getExtraData<CustomRedPacketMessageModel?>()
                if (model?.msgBody?.status == 1) {
                    redEnvelopeIds.add(model!!.msgBody!!.redEnvelopeId)
                }
            } else if (message.messageType == 130 && !message.isRead && message.timMessage.localCustomInt == 0) {
                // 翻看历史记录时不播放礼物动画
                if (hasLastMessage) {
                    message.timMessage.localCustomInt = 1
                } else {
                    giftMessages.add(message)
                    message.timMessage.localCustomInt = 1
                }
            }
            // Rows already marked by a read receipt get sendStatus 7, as onReadReceipt sets.
            if (message.isSelected) {
                message.sendStatus = 7
            }
            if (message.timestamp - lastTime >= 300L) {
                timeLabelMessages.add(message)
                lastTime = message.timestamp
            }
        }
        // A back-navigation page made of one message of type 129 is appended at the end; every
        // other page goes to the front.
        if (isBack && list.size == 1 && list[0].messageType == 129) {
            val position = messages.size
            messages.addAll(list)
            messageList.value = messageList.value?.itemRangeInserted(position, list.size)
        } else {
            messages.addAll(0, list)
            messageList.value = messageList.value?.itemRangeInserted(0, list.size)
        }
        if (!isBack && messages.size > 0 && front) {
            scrollToBottom.value = true
        }
        // Red packets still at status 1 are re-read from the server, and their rows are updated
        // through onRedPacketStatusChanged.
        if (redEnvelopeIds.isNotEmpty()) {
            fetchRedEnvelopeStatus(redEnvelopeIds)
        }
        if (giftMessages.isNotEmpty()) {
            giftPlayer?.receiveMessages(giftMessages)
        }
        if (levelMessages.isNotEmpty()) {
            for (message in levelMessages) {
                if (message != null) {
                    handleLevelChange(true, message)
                }
            }
        }
    }

    /**
     * Replays each returned status with a null message id, so rows are matched by red envelope id.
     */
    private fun fetchRedEnvelopeStatus(redEnvelopeIds: List<Int>) {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.getRedEnvelopeStatus(redEnvelopeIds)
            }
            response.onSuccess<List<CustomRedPacketMessageModel.MsgBody>> { bodies ->
                for (body in bodies) {
                    systemMsgListener.onRedPacketStatusChanged(null, body.redEnvelopeId, body.status)
                }
            }
        }
    }

    /**
     * Only the IM listener is removed here; the other registrations end in onDestroy.
     */
    override fun onCleared() {
        super.onCleared()
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
            messageListener = null
        }
    }

    /**
     * Ignores chats whose type is 2 and messages from other users. An unread level change goes
     * through handleLevelChange, which posts newMessage itself; every other message is posted
     * directly.
     */
    private fun handleNewMessage(message: V2TIMMessage) {
        if (chatInfo!!.type != 2 && chatInfo!!.id == message.userID) {
            val messageInfo = MessageInfoUtil.convertToMessageInfo(message) ?: return
            if (!messageInfo.isRead && messageInfo.messageType == 133) {
                handleLevelChange(false, messageInfo)
            } else {
                newMessage.value = messageInfo
            }
            if (isPageVisible) {
                markMessageRead()
                // Level changes are left out here because handleLevelChange may already set the
                // title card.
                if (messageInfo.messageType != 133) {
                    fetchCompanyTitle(chatInfo?.id ?: targetId)
                }
            }
            if (messageInfo.messageType == 130) {
                giftPlayer?.receiveMessage(messageInfo)
                // Flagging a live gift as played keeps a later page load from playing it again.
                messageInfo.timMessage.localCustomInt = 1
            } else if (messageInfo.messageType == 201) {
                // A hint message with an entry of type 2 whose url contains the route string
                // checked below triggers a new gift list fetch.
                val model = messageInfo.getExtraData<CustomMessageHintModel?>()
                val recommendGifts = model?.msgBody?.firstOrNull {
                    it.type == 2 && it.url.contains("cheese://ImRecomGifts")
                }
                if (recommendGifts != null) {
                    fetchImSendGift()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        markMessageRead()
    }

    /**
     * Rows newer than the receipt lose isSelected. Older or equal rows not yet marked are
     * repainted; they are also marked, with sendStatus 7, unless their status is 275. For example,
     * with receipt time 1000 a row at 900 is marked and a row at 1100 is cleared.
     */
    fun onReadReceipt(max: V2TIMMessageReceipt) {
        val size = messages.size
        for (i in 0 until size) {
            val messageInfo = messages[i]
            if (messageInfo.timestamp > max.timestamp) {
                messageInfo.isSelected = false
            } else if (!messageInfo.isSelected) {
                if (messageInfo.sendStatus == 275) {
                    messageList.value = messageList.value?.itemChanged(i)
                } else {
                    messageInfo.isSelected = true
                    messageInfo.sendStatus = 7
                    messageList.value = messageList.value?.itemChanged(i)
                }
            }
        }
    }

    /**
     * Clears the chat user id and detaches the system, call, unread and send listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        TenCentIMManager.removeOnSystemMsgListener(systemMsgListener)
        Gates.get<ICallService>()?.setCallMessageListener(null)
        TenCentIMManager.setChatUserId(null)
        DynamicMessageManager.getInstance().unreadCount.removeOnPropertyChangedCallback(propertyCallback)
        Gates.get<IIMMessageService>()?.removeMessageSendListener(messageSendListener)
    }

    /**
     * 播放或停止语音消息
     */
    fun handleCallback(
        play: Boolean,
        position: Int,
        messageInfo: ChatMessageInfo2,
        pathOrUrl: String,
    ) {
        // Tapping the message already playing does nothing. Otherwise the player is stopped, the
        // old row is repainted with payload 3, playback starts and the tapped row gets payload 2.
        if (play) {
            if (messageInfo == currentVoiceMessage) {
                return
            }
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop()
            }
            val playing = currentVoiceMessage
            if (playing != null) {
                val index = messages.indexOf(playing)
                if (index >= 0) {
                    messageList.value = messageList.value?.itemChanged(index, 3)
                }
                currentVoiceMessage = null
            }
            AudioPlayer.getInstance().play(AppContextHolder.context, pathOrUrl) { _ ->
                currentVoiceMessage = null
                // When playback ends, the saved position is used only if it still holds the same
                // message; older pages inserted meanwhile shift rows, so the row is otherwise
                // found by search.
                if (messages.getOrNull(position) == messageInfo) {
                    messageList.value = messageList.value?.itemChanged(position, 3)
                } else {
                    val index = messages.indexOf(messageInfo)
                    if (index >= 0) {
                        messageList.value = messageList.value?.itemChanged(index, 3)
                    }
                }
            }
            currentVoiceMessage = messageInfo
            messageList.value = messageList.value?.itemChanged(position, 2)
        } else {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop()
            }
            currentVoiceMessage = null
            messageList.value = messageList.value?.itemChanged(position, 3)
        }
    }

    /**
     * Suspends until the block request finishes. Success shows a toast, posts a TextEvent with the
     * chat id on EventBus and resumes with true; failure shows the server text and resumes with
     * false.
     */
    suspend fun addBlock(): Boolean = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.addBlock(UserManager.ins().id, chatInfo?.id ?: "")
            }
            response.onSuccess<Any?> {
                AppContextHolder.context.toast("已拉黑")
                val event = TextEvent()
                event.text = chatInfo?.id ?: ""
                EventBus.getDefault().post(event)
                continuation.resume(true)
            }
            response.onFailure<Any?> { _, msg ->
                AppContextHolder.context.toast(msg)
                continuation.resume(false)
            }
        }
    }

    /**
     * Skips empty ids and runs on RxJava with IO for the call and the main thread for the result.
     * A null body leaves titleCompany unchanged, and the peer avatar is taken from toUser.
     */
    private fun fetchCompanyTitle(userId: String) {
        if (userId.isEmpty()) {
            return
        }
        ApiClient.getInstance().getCompanyLevelMessage(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<CompanyLevelChangeMessageModel.MsgBody>() {
                override fun onSuccess(body: CompanyLevelChangeMessageModel.MsgBody?) {
                    if (body == null) {
                        return
                    }
                    val model = MessageTitleCompanyModel()
                    model.companyValue = body.score
                    model.companyWord = body.gradeWorldFull
                    model.customAvatar = body.toUser?.avatar
                    model.ownerAvatar = UserManager.ins().avatar
                    model.gradeType = body.currentGradeConfig?.gradeType ?: 0
                    titleCompany.value = model
                }

                override fun showMessage(code: Int, message: String) {
                    super.showMessage(code, message)
                }
            })
    }

    /**
     * Sets the "<msgId>isHasRead" flag before parsing, so appendMessages will skip this message
     * even if parsing fails. Missing timMessage, JSON or msgBody ends the method.
     */
    private fun handleLevelChange(fromHistory: Boolean, messageInfo: ChatMessageInfo2) {
        PrefsUtil.putBoolean(AppContextHolder.context, messageInfo.msgId + "isHasRead", true)
        val timMessage = messageInfo.timMessage ?: return
        // The custom payload is read as UTF-8, stripped of backslashes and trimmed of characters
        // up to the space, then parsed as JSON.
        val customMessage = String(timMessage.customElem.data, Charsets.UTF_8)
            .replace("\\", "")
            .trim { it <= ' ' }
        val changeModel = GsonHolder.gson()
            .fromJson(customMessage, CompanyLevelChangeMessageModel::class.java) ?: return
        val body = changeModel.msgBody ?: return
        // Pages from history only publish the change. Live messages may also update the title
        // card, and are then posted as a new message.
        if (fromHistory) {
            levelChange.value = changeModel
        } else {
            if (changeModel.msgBody.isUpdateTitle) {
                val model = MessageTitleCompanyModel()
                model.companyValue = body.score
                model.companyWord = body.gradeWorldFull
                // The title shows the other party's avatar: toUser's when the sender id equals the
                // current user id, otherwise fromUser's.
                if (TextUtils.equals(body.fromUser?.userId?.toString(), UserManager.ins().id)) {
                    model.customAvatar = body.toUser?.avatar
                } else {
                    model.customAvatar = body.fromUser?.avatar
                }
                model.ownerAvatar = UserManager.ins().avatar
                model.gradeType = body.currentGradeConfig?.gradeType ?: 0
                titleCompany.value = model
            }
            newMessage.value = messageInfo
            levelChange.value = changeModel
        }
    }

    /**
     * Sent once in setExtras for a non-empty chat id; both success and failure are ignored.
     */
    private fun setGoodsStatusIm() {
        if (chatInfo?.id.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.setGoodsStatusIm(chatInfo?.id!!)
            }
            response.onSuccess<Any?> { }
            response.onFailure<Any?> { _, _ -> }
        }
    }

    /**
     * An empty answer leaves the previous gift list in place.
     */
    fun fetchImSendGift() {
        viewModelScope.launch {
            val response = fetchResponse {
                CheeseRepository.fetchGiftsByIds()
            }
            response.onSuccess<MutableList<ImSendGiftBean>> {
                if (it.size > 0) {
                    imGifts.value = it
                }
            }
        }
    }

    /**
     * 头像与缓存不同时保存并返回新头像，相同时返回 null
     */
    suspend fun checkAvatarChanged(context: Context?, avatar: String?): String? =
        suspendCancellableCoroutine { continuation ->
            val cacheKey = avatarCacheKey
            // Without a cache key the given avatar is returned unchanged. Otherwise it is stored
            // and returned when nothing is stored yet or the stored one differs; stored "a" with
            // avatar "a" gives null, while avatar "b" stores and returns "b".
            if (cacheKey == null) {
                continuation.resume(avatar)
            } else {
                val cached = PrefsUtil.getString(context, cacheKey, "")
                if (!TextUtils.isEmpty(cached)) {
                    if (cached == avatar) {
                        continuation.resume(null)
                    } else {
                        PrefsUtil.putString(context, cacheKey, avatar)
                        continuation.resume(avatar)
                    }
                } else {
                    PrefsUtil.putString(context, cacheKey, avatar)
                    continuation.resume(avatar)
                }
            }
        }

    /**
     * An empty stored value, like a missing key, gives null.
     */
    fun getCachedAvatar(context: Context): String? {
        val cacheKey = avatarCacheKey ?: return null
        val avatar = PrefsUtil.getString(context, cacheKey, "")
        return if (TextUtils.isEmpty(avatar)) null else avatar
    }

    /**
     * 发送选好的图片消息
     */
    fun sendImage(isPrivate: Boolean, pictureType: Int, messageInfo: ChatMessageInfo2, pathOrUrl: String) {
        // Goes through the same checks as sendMessage, with retry false.
        sendMessage(messageInfo, false)
    }

    /**
     * Duplicate texts are all kept; trackRecommend removes and reports only the first match.
     */
    fun addRecommend(position: Int, text: String) {
        recommendCache.get().add(Pair(text, position))
    }

    /**
     * Inner class, so it reads chatInfo and messages of the enclosing view model directly.
     */
    private inner class MessageListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            super.onRecvNewMessage(msg)
            val elemType = msg.elemType
            msg.customElem
            Log.d("ddd", "$elemType id: ${msg.userID}")
            // Every received message is passed on; handleNewMessage filters out other chats.
            handleNewMessage(msg)
        }

        /**
         * For example, receipts from the peer at times 100 and 250 and one from another user at
         * 300 lead to onReadReceipt with the 250 receipt.
         */
        override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
            var latest: V2TIMMessageReceipt? = null
            for (receipt in receiptList) {
                // Keeps the newest receipt from this chat's peer, if any.
                if (TextUtils.equals(receipt.userID, chatInfo!!.id) && (latest == null || latest.timestamp < receipt.timestamp)) {
                    latest = receipt
                }
            }
            if (latest != null) {
                onReadReceipt(latest)
            }
        }

        /**
         * Every row with this msgId gets type and status 275 and is repainted, which also keeps
         * onReadReceipt from marking it later.
         */
        override fun onRecvMessageRevoked(msgID: String) {
            super.onRecvMessageRevoked(msgID)
            val size = messages.size
            for (i in 0 until size) {
                val messageInfo = messages[i]
                if (messageInfo.msgId == msgID) {
                    messageInfo.messageType = 275
                    messageInfo.sendStatus = 275
                    messageList.value = messageList.value?.itemChanged(i)
                }
            }
        }

        override fun onRecvMessageModified(message: V2TIMMessage?) {
            super.onRecvMessageModified(message)
        }
    }
}
