package cn.lansarex.chat.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import cn.lansarex.baseproject.widget.bottomBar.BottomBarState
import cn.lansarex.chat.dynamic.DynamicMessageManager
import cn.lansarex.chat.im.ConversationManager
import cn.lansarex.chat.im.MessageFloatManager
import cn.lansarex.chat.im.TenCentIMManager
import cn.lansarex.chat.im.emoji.FaceManager
import cn.lansarex.chat.im.message.dialog.AudioCallPriceDialog
import cn.lansarex.chat.im.message.dialog.CallCompanyLackDialog
import cn.lansarex.chat.im.message.dialog.GirlIncomeDialog
import cn.lansarex.chat.im.session.SessionUnreadStore
import cn.lansarex.chat.im.session.UnreadMessageRecorder
import cn.lansarex.chat.utils.NotifyQueueManager
import cn.lansarex.commlib.R
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.constants.ApiConfig
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.model.chat.GirlIncomeDialogModel
import cn.lansarex.commlib.retrofit.CheeseRepository as ApiRepository
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.gates.chat.IChatService
import cn.lansarex.gates.im.IIMMessageService
import cn.lansarex.im_rtc.im.models.OfflineMessageBean
import cn.lansarex.im_rtc.im.models.OfflineMessageContainerBean
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.launchInView
import com.quavivex.base.net.AuthManager
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

class ChatServiceImpl : IChatService {
    override fun init(context: Context?) {

    }

    /**
     * 消息列表，当同步资料成功后，加载会话列表
     */
    class ConversationSyncListener : V2TIMConversationListener() {
        override fun onSyncServerFinish() {
            super.onSyncServerFinish()
            if (!ConversationManager.loadingFlag.get()) {
                GlobalScope.launch(Dispatchers.Default) {
                    ConversationManager.refreshData()
                }
                V2TIMManager.getConversationManager().removeConversationListener(this)
            }
        }
    }

    override fun addMessageChangeListener(listener: IChatService.MessageChangeListener) {
        UnreadMessageRecorder.addMessageChangeListener(listener)
    }

    override fun removeMessageChangeListener(listener: IChatService.MessageChangeListener) {
        UnreadMessageRecorder.removeMessageChangeListener(listener)
    }

    override fun startFreeCardCall(
        activity: Activity,
        voicePrice: Int,
        videoPrice: Int,
        targetGender: Int?,
        source: Int,
        from_user: Int?,
        photoInfo: FreeCardModel,
        onCallUserListener: IChatService.CallListener
    ) {
        AudioCallPriceDialog(
            voicePrice,
            videoPrice,
            targetGender,
            source,
            from_user,
            photoInfo,
            onCallUserListener
        ).showInActivity(activity)

    }

    override fun showConfirmDialog(
        activity: Activity,
        cancel: Boolean,
        desc: String,
        giftClick: () -> Unit
    ) {
        CallCompanyLackDialog(cancel, desc, giftClick).showInActivity(activity)
    }

    override fun addMessageReceiveListener(listener: IChatService.MessageReceiveListener) {
        TenCentIMManager.addCustomMessageReceiveListener(listener)
    }

    override fun removeMessageReceiverListener(listener: IChatService.MessageReceiveListener) {
        TenCentIMManager.removeCustomMessageReceiveListener(listener)
    }

    override fun getBottomBarItem(): BottomBarState {
        return DynamicMessageManager.getInstance()
    }

    override suspend fun fetchUnreadCount() {
        // A new listener is added on each call, so repeated calls register several listeners until
        // each one removes itself.
        V2TIMManager.getConversationManager()
            .addConversationListener(ConversationSyncListener()) //监听会话列表状态
        // If sync already finished before the listener was added, its callback will not fire for
        // that sync, so the list is loaded here directly.
        if (TenCentIMManager.isSyncFinished && !ConversationManager.loadingFlag.get()) {
            //如果已经登陆成功，且Sync也结束了,触发会话列表
            ConversationManager.refreshData()
        }
        MessageFloatManager.registerMessageListener() //监听新消息
        // Fallback: after one second, if neither the sync callback nor the check above has started
        // a load and the list is still empty, load it now.
        delay(1000)
        if (ConversationManager.loadingFlag.get() || ConversationManager.conversationList.isNotEmpty())
            return
        ConversationManager.refreshData()
    }

    override fun clearSession() {
        MessageFloatManager.onResume()
    }

    override fun loadChatList() {
        FaceManager.getInstance().loadEmojis(AppContextHolder.context)
    }

    override fun getUnreadCount(): Int {
        return TenCentIMManager.getLoginStatus2()
    }

    override fun getCurrentChatId(): String {
        return TenCentIMManager.getUserId()
    }

    override fun setupChatSdk(application: Application) {
        TenCentIMManager.addMessageListener()
        // The IM SDK is initialised off the main thread, and the app id resource is chosen by
        // build type.
        GlobalScope.launch(Dispatchers.IO) {
            if (ApiConfig.isRelease) {
                TenCentIMManager.setApplication(application)
                    .init(application.resources.getInteger(R.integer.trtc_app_id_prod))
            } else {
                TenCentIMManager.setApplication(application)
                    .init(application.resources.getInteger(R.integer.trtc_app_id_test))
            }

            //预先初始化 CallService
            ARouter.getInstance().navigation(ICallService::class.java)
        }
    }

    override fun sendCustomMessage(
        userId: String,
        token: String,
        listener: IChatService.ChatLifecycleListener
    ) {
        TenCentIMManager.login2(userId, token, listener)
    }

    override fun onChatPause() {
        // Logging out first stops new IM events before the unread counts, tab selection, notify
        // queue, floating messages and conversation cache are cleared.
        TenCentIMManager.logout2()

        SessionUnreadStore.reset()

        DynamicMessageManager.getInstance().tabIndex.set(0)
        NotifyQueueManager.release()
        MessageFloatManager.clearAll()
        ConversationManager.reset()
    }

    override fun onChatResume() {
        NotifyQueueManager.checkPending()
    }

    override fun clearChatTag(listener: IChatService.ChatTag) {
        NotifyQueueManager.removeListener(listener)
    }

    override fun setChatTag(listener: IChatService.ChatTag) {
    }

    override fun addChatStatusListener(listener: IChatService.ChatStatusListener) {
        TenCentIMManager.addConnectionListener(listener)
    }

    override fun removeChatStatusListener(listener: IChatService.ChatStatusListener) {
        TenCentIMManager.removeConnectionListener(listener)
    }

    override fun sendSystemNotice(toUserId: String) {
        // The text message is sent only when the configured list is non-empty, picked at random.
        // The back-call message is always sent. Each goes out from its own coroutine.
        GlobalScope.launch(Dispatchers.Default) {
            val apolloBasicConfig = AppMemory.getApolloBasicConfig()
            apolloBasicConfig?.backCallTextList?.takeIf { it.isNotEmpty() }?.let {
                val pushIMMsg = MessageInfoUtil.buildTextMessage(it.random())
                buildMessage(pushIMMsg,toUserId)
            }

            val callVideoMsg = MessageInfoUtil.buildBackCallVideoMessage()
            buildMessage(callVideoMsg,toUserId)
        }
    }

    /**
     * The message is marked read and deleted before sending. The offline push extension carries
     * the sender's nickname and avatar as JSON bytes inside an OfflineMessageContainerBean.
     */
    private fun buildMessage(messageInfo: ChatMessageInfo2, toUserId: String) {
        messageInfo.isRead = true
        messageInfo.isDeleted = true
        val containerBean = OfflineMessageContainerBean()
        val offlinePushExtBean = OfflineMessageBean()
        offlinePushExtBean.content = messageInfo.extra.toString()
        offlinePushExtBean.sender = messageInfo.text
        offlinePushExtBean.nickname = TenCentIMManager.getNickName()
        offlinePushExtBean.faceUrl = TenCentIMManager.getFaceUrl()
        containerBean.entity = offlinePushExtBean
        val v2TIMOfflinePushInfo = V2TIMOfflinePushInfo()
        val json = Gson().toJson(containerBean)
        val bytes = json.toByteArray()
        v2TIMOfflinePushInfo.ext = bytes
        v2TIMOfflinePushInfo.androidOPPOChannelID = "cheese"
        // If no IIMMessageService is registered, the navigation yields null and the message is
        // silently not sent.
        GlobalScope.launch(Dispatchers.Default) {
            ARouter.getInstance().navigation(IIMMessageService::class.java)?.sendMessage3(
                toUserId,
                messageInfo,
                v2TIMOfflinePushInfo,
                false
            )
        }
    }


    override fun showGirlIncomeDialog(
        titleName: String,
        toUserId: String,
        activity: Activity?,
        onDismiss: (() -> Unit)?
    ) {
        // Only users whose gender is Woman get the dialog. Everyone else gets onDismiss at once.
        if (UserManager.getInstance().gender != Gender.Woman.gender) {
            onDismiss?.invoke()
            return
        }
        if (activity != null) {
            val view = activity.window.decorView
            view.launchInView {
                // Any exception from the request is turned into a synthetic 400 response whose
                // body is the message text, so network, HTTP and parse failures all reach the same
                // failure branch as non-2xx replies.
                val response = try {
                    val recent = ApiRepository.fetchGirlIncome(toUserId)
                    // A 401 is returned as a response rather than thrown, so the unauthorized
                    // handler runs here and the response then falls through to the failure branch.
                    if (recent.code() == 401) {
                        AuthManager.handleUnauthorized()
                    }
                    recent
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    val errorMsg = when (e) {
                        is HttpException -> {
                            if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                        }

                        is SocketTimeoutException -> {
                            "请求超时，请检查网络连接"
                        }

                        is IOException -> {
                            "请求失败，请检查网络连接"
                        }

                        is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                            "请求数据异常，请稍后再试"
                        }

                        else -> {
                            "网络异常"
                        }
                    }
                    Response.error(
                        400,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                    )
                }

                if (response.isSuccessful && response.body() is GirlIncomeDialogModel) {
                    val model = response.body() as GirlIncomeDialogModel
                    if (!activity.isDestroyed) {
                        val girlIncomeDialog = GirlIncomeDialog(model, titleName)
                        // onDismiss runs on closing only when model.type is 2. If the activity is
                        // already destroyed, no dialog is shown and onDismiss is never called.
                        girlIncomeDialog.setOnDismissListener {
                            if (model.type == 2)
                                onDismiss?.invoke()
                        }
                        girlIncomeDialog.showInActivity(activity)
                    }
                }
                // Every branch of the when below yields a non-null pair, so onDismiss is always
                // invoked when the request fails or the body is not a GirlIncomeDialogModel.
                if (!response.isSuccessful || response.body() !is GirlIncomeDialogModel) {
                    // string() consumes the error body, so it can be read only once.
                    val jsonString = response.errorBody()?.string()
                    val result: Pair<Int, String>? = when {
                        jsonString.isNullOrEmpty() -> Pair(response.code(), "网络错误")
                        // A JSON-shaped error body supplies code and msg (optInt gives 0 when
                        // "code" is absent). If parsing fails, the HTTP code and raw text are
                        // used. The synthetic bodies built above are plain text, so they take the
                        // raw-text path.
                        jsonString.startsWith("{") -> {
                            try {
                                val top = JSONObject(jsonString)
                                Pair(
                                    first = top.optInt("code"),
                                    second = top.optString("msg")
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Pair(
                                    first = response.code(),
                                    second = jsonString
                                )
                            }
                        }
                        else -> {
                            Pair(
                                first = response.code(),
                                second = jsonString
                            )
                        }
                    }
                    result?.let {
                        onDismiss?.invoke()
                    }
                }
            }
        } else {

            // With no activity passed, the previous activity on the stack hosts the request and
            // dialog. If there is none, nothing runs and onDismiss is never called.
            ActivityStack.getInstance().previousActivity?.run {
                val view = window.decorView
                view.launchInView {
                    val response = try {
                        val recent = ApiRepository.fetchGirlIncome(toUserId)
                        if (recent.code() == 401) {
                            AuthManager.handleUnauthorized()
                        }
                        recent
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        val errorMsg = when (e) {
                            is HttpException -> {
                                if (e.code() == 401) "登录超时，请重新授权登录" else "${e.code()} ${e.message()}"
                            }

                            is SocketTimeoutException -> {
                                "请求超时，请检查网络连接"
                            }

                            is IOException -> {
                                "请求失败，请检查网络连接"
                            }

                            is JsonIOException, is JsonParseException, is JsonSyntaxException -> {
                                "请求数据异常，请稍后再试"
                            }

                            else -> {
                                "网络异常"
                            }
                        }
                        Response.error(
                            400,
                            ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg)
                        )
                    }

                    if (response.isSuccessful && response.body() is GirlIncomeDialogModel) {
                        val model = response.body() as GirlIncomeDialogModel
                        if (!isDestroyed) {
                            val girlIncomeDialog = GirlIncomeDialog(model, titleName)
                            girlIncomeDialog.setOnDismissListener {
                                if (model.type == 2)
                                    onDismiss?.invoke()
                            }
                            girlIncomeDialog.showInActivity(this@run)
                        }
                    }
                    if (!response.isSuccessful || response.body() !is GirlIncomeDialogModel) {
                        val jsonString = response.errorBody()?.string()
                        val result: Pair<Int, String>? = when {
                            jsonString.isNullOrEmpty() -> Pair(response.code(), "网络错误")
                            jsonString.startsWith("{") -> {
                                try {
                                    val top = JSONObject(jsonString)
                                    Pair(
                                        first = top.optInt("code"),
                                        second = top.optString("msg")
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Pair(
                                        first = response.code(),
                                        second = jsonString
                                    )
                                }
                            }
                            else -> {
                                Pair(
                                    first = response.code(),
                                    second = jsonString
                                )
                            }
                        }
                        result?.let {
                            onDismiss?.invoke()
                        }
                    }
                }
            }
        }
    }

}
