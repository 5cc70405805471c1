/*
 * Turns incoming one-to-one chat messages into in-app notices: either a queued floating banner at
 * the top or a centered dialog. A registered listener filters each message, then handleNewMessage
 * looks up the sender's companyValue through getUserState, which uses a cache or a network fetch.
 * It compares that value with gender-specific thresholds from the remote config to pick
 * tryShowTopFloat or handleMessageCenterDialog. Per-sender time maps throttle each kind of notice,
 * and banners are shown one at a time by showNextFloat while the manager is active. Nothing starts
 * until registerMessageListener is called, onResume turns showing on, and clearAll resets every
 * piece of state.
 */
package cn.lansarex.chat.im

import android.os.SystemClock
import android.util.ArrayMap
import android.view.ViewGroup
import cn.lansarex.chat.dialog.FloatingMessageView
import cn.lansarex.chat.dialog.MessageNoticeDialog
import cn.lansarex.chat.im.message.MessageActivity
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.UserStatusInfoModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel
import cn.lansarex.commlib.retrofit.CheeseRepository
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.quavivex.base.R
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.net.AuthManager
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * Delegating to MainScope makes every launch made directly on this object run on the main
 * dispatcher, which the queue and the banner views depend on.
 */
object MessageFloatManager : CoroutineScope by MainScope() {

    /**
     * Head of the queue is the banner being shown; it is polled only 400 ms after its view is
     * built.
     */
    private val messageQueue = LinkedList<ChatMessageInfo2>()
    /**
     * Pending auto-hide of the last banner; cancelled whenever a newer banner replaces it.
     */
    private var floatJob: Job? = null

    /**
     * Gates both banner display and the center dialog; cleared only by clearAll and set again by
     * onResume.
     */
    private var isActive = false

    /**
     * Sender id to the timestamp of the last banner queued for that sender.
     */
    private val topTimeMap by lazy { ArrayMap<String, Long>() }

    private val centerTimeMap by lazy { ArrayMap<String, Long>() }

    private class MessageListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            super.onRecvNewMessage(msg)
            if (msg.shouldFilter()) return
            // handleNewMessage suspends on network calls and touches views, so it runs in a
            // main-thread coroutine rather than on the SDK callback thread.
            GlobalScope.launch(Dispatchers.Main) {
                // With no config, or no strong-notice section in it, the message is silently
                // dropped.
                AppMemory.getApolloBasicConfig()?.messageStrongNotice?.let {
                    handleNewMessage(msg, it)
                }
            }
        }
    }

    fun onResume() {
        setActive(true)
    }

    fun registerMessageListener() {
        // Each call adds a new listener instance, so every extra call makes each message get
        // handled one more time.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MessageListener())
    }

    private fun setActive(active: Boolean) {
        // Only a change of state matters, so repeated onResume calls do not restart the banner
        // chain.
        if (this.isActive != active) {
            this.isActive = active
            if (active) {
                showNextFloat()
            }
        }
    }

    /**
     * A message passes only if it comes from a private chat, is unread, arrived after login, and
     * is text, image, sound or video, and the user is not already chatting with that sender.
     */
    private fun V2TIMMessage.shouldFilter() =
        sender.length < 8 || //系统消息等等
                !groupID.isNullOrEmpty() || //群聊消息
                isRead || //历史消息
                timestamp < TenCentIMManager.getLoginTime() || //登陆之前的
                elemType !in arrayOf(
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE,
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND,
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO,
        ) ||
                //正在和该用户聊天
                (sender == TenCentIMManager.chatUserId &&
                        ActivityStack.getInstance().topActivity is MessageActivity)

    private suspend fun handleNewMessage(msg: V2TIMMessage, model: ApolloBasicConfigModel.MessageStrongNoticeModel) {
        // The two visibility flags load once and stay until clearAll nulls them. If neither entry
        // exists they stay null, which later checks treat as visible.
        if (topFloatVisible == null || centerDialogVisible == null) {
            AppMemory.getEntranceConfigs()?.forEach {
                if (it.bizId == 105) {
                    this.topFloatVisible = it.visible
                } else if (it.bizId == 106) {
                    this.centerDialogVisible = it.visible
                }
            }
        }
        // If there is no cached or fetched status for the sender, no notice is shown.
        val userModel = getUserState(msg.sender, model) ?: return
        if (UserManager.getInstance().gender == Gender.Man.gender) {
            when {
                // Strict comparison: with maleCompanyThreshold 100 and maleCompanyMin 20, a value
                // of 150 opens the dialog, exactly 100 or 50 gets a banner, and 10 gets nothing.
                userModel.companyValue > model.maleCompanyThreshold -> {
                    handleMessageCenterDialog(msg, model)
                }

                userModel.companyValue >= model.maleCompanyMin -> {
                    tryShowTopFloat(msg, model)
                }
            }
        } else {
            when {
                userModel.companyValue > model.femaleCompanyThreshold -> {
                    handleMessageCenterDialog(msg, model)
                }

                userModel.companyValue >= model.femaleCompanyMin -> {
                    tryShowTopFloat(msg, model)
                }
            }
        }
    }

    private suspend fun getUserState(
        userId: String,
        model: ApolloBasicConfigModel.MessageStrongNoticeModel
    ): UserStatusInfoModel? {
        // Cached status wins outright when it is already above the dialog threshold, so high-value
        // senders never trigger a fetch.
        val cache = AppMemory.getUserStatus(userId)
        //有缓存使用缓存数据
        if (cache != null) {
            val value = if (UserManager.getInstance().gender == Gender.Man.gender) {
                model.maleCompanyThreshold
            } else {
                model.femaleCompanyThreshold
            }
            if (cache.companyValue > value) {
                return cache
            }
        }
        // Otherwise the cache is reused only within 10 seconds of the elapsedRealtime stamp set
        // when it was last fetched here.
        if (cache != null && SystemClock.elapsedRealtime() - cache.updateTime <= 10 * 1000) {
            return cache
        }
        val statusResponse: Response<*> = try {
            val response = CheeseRepository.fetchUserStatuses(listOf(userId))
            if (response.code() == 401) {
                AuthManager.onUnauthorized()
            }
            response
        } catch (e: Exception) {
            e.printStackTrace()
            // The message text is picked by exception type and only becomes the error body;
            // nothing here reads it back.
            val errorMsg = when (e) {
                is HttpException -> if (e.code() == 401) {
                    "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                } else {
                    "${e.code()} ${e.message()}"
                }
                is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                    "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                else -> "\u7f51\u7edc\u5f02\u5e38"
            }
            // Wrapping failures as a 400 response sends them down the same path as an unsuccessful
            // reply, which falls back to the cache.
            Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
        }
        return if (statusResponse.isSuccessful && statusResponse.body() is List<*>) {
            val list = statusResponse.body() as List<UserStatusInfoModel>
            val first = list.getOrNull(0)
            // The first entry must match the requested sender by string form of its id. An empty
            // list or a mismatch keeps the old cache, which may be null.
            if (first?.userId?.toString() == userId) {
                // Stamps the monotonic clock so the 10-second freshness check above can compare
                // against it.
                list[0].updateTime = SystemClock.elapsedRealtime()
                AppMemory.setUserStatus(userId, list[0])
                list[0]
            } else {
                cache
            }
        } else {
            cache
        }
    }

    private var topFloatVisible: Boolean? = null

    private var centerDialogVisible: Boolean? = null

    private fun tryShowTopFloat(
        msg: V2TIMMessage,
        model: ApolloBasicConfigModel.MessageStrongNoticeModel
    ) {
        // Only an explicit false hides banners; null, meaning not loaded or not configured, still
        // allows them.
        if (topFloatVisible == false) return
        //限制两次消息间隔
        val lastTime = topTimeMap[msg.sender] ?: 0L
        // Timestamps are compared directly with the seconds setting, e.g. an interval of 60 blocks
        // a second banner from a sender 30 seconds later.
        if (msg.timestamp - lastTime < model.topFloatIntervalSeconds) {
            return
        }
        val messageInfo = MessageInfoUtil.convertToMessageInfo(msg)
        if (messageInfo != null) {
            enqueueMessage(messageInfo)
            // The throttle records the converted info's timestamp, and only when conversion
            // succeeded.
            topTimeMap[msg.sender] = messageInfo.timestamp
        }
    }

    private fun handleMessageCenterDialog(
        msg: V2TIMMessage,
        model: ApolloBasicConfigModel.MessageStrongNoticeModel
    ) {
        if (centerDialogVisible == false) return
        //限制两次消息间隔
        val lastTime = centerTimeMap[msg.sender] ?: 0L
        if (msg.timestamp - lastTime < model.centerDialogIntervalSeconds) {
            return
        }
        // The dialog is shown only over an activity that is a JsBridge.TabPage and only while
        // active.
        val topActivity = ActivityStack.getInstance().topActivity ?: return
        if (topActivity !is JsBridge.TabPage) {
            return
        }
        if (!isActive) {
            return
        }
        // Any child of the dialog container tagged with a MessageNoticeDialog counts as one
        // already showing, so a second dialog is skipped.
        val container: ViewGroup? = topActivity.findViewById<ViewGroup>(android.R.id.content)
            .findViewById<ViewGroup>(R.id.view_dialog_container)
        val list = mutableListOf<MessageNoticeDialog>()
        if (container != null && container.childCount > 0) {
            for (i in container.childCount - 1 downTo 0) {
                val view = container.getChildAt(i)
                val dialog = view.getTag(R.id.view_dialog_instance)
                if (dialog is MessageNoticeDialog) {
                    list.add(dialog)
                }
            }
        }
        if (list.isNotEmpty()) {
            return
        }
        val messageInfo = MessageInfoUtil.convertToMessageInfo(msg) ?: return
        // The profile fetch runs asynchronously, so the top activity is checked again when it
        // returns because the user may have navigated away.
        GlobalScope.launch(Dispatchers.Main) {
            val infoResponse: Response<*> = try {
                val response = CheeseRepository.fetchPersonalInfo(msg.sender, false)
                if (response.code() == 401) {
                    AuthManager.onUnauthorized()
                }
                response
            } catch (e: Exception) {
                e.printStackTrace()
                val errorMsg = when (e) {
                    is HttpException -> if (e.code() == 401) {
                        "\u767b\u5f55\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u6388\u6743\u767b\u5f55"
                    } else {
                        "${e.code()} ${e.message()}"
                    }
                    is SocketTimeoutException -> "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                    is IOException -> "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5"
                    is JsonIOException, is JsonParseException, is JsonSyntaxException ->
                        "\u8bf7\u6c42\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
                    else -> "\u7f51\u7edc\u5f02\u5e38"
                }
                Response.error<Any>(400, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), errorMsg))
            }
            val userInfo = infoResponse.body()
            if (infoResponse.isSuccessful && userInfo is PersonalInfoModel) {
                val activity = ActivityStack.getInstance().topActivity
                if (activity !is JsBridge.TabPage) {
                    return@launch
                }
                MessageNoticeDialog(messageInfo.extra, userInfo).showNextInQueue(activity)
            }
        }
        // The throttle time is written as soon as the fetch starts, so even a failed fetch blocks
        // another dialog from this sender for the interval.
        centerTimeMap[msg.sender] = msg.timestamp
    }

    fun enqueueMessage(messageInfo: ChatMessageInfo2) {
        messageQueue.add(messageInfo)
        // Size 1 means the queue was empty, so nothing is running and the chain must start.
        // Otherwise the running chain reaches the new item by itself.
        if (messageQueue.size == 1 && isActive) {
            showNextFloat()
        }
    }

    fun cancelFloatJob() {
        floatJob?.cancel()
        floatJob = null
    }

    /**
     * Resets the visibility flags and throttles as well, so the next message reloads the config
     * and no sender stays throttled.
     */
    fun clearAll() {
        messageQueue.clear()
        floatJob?.cancel()
        setActive(false)
        floatJob = null
        topFloatVisible = null
        centerDialogVisible = null
        topTimeMap.clear()
        centerTimeMap.clear()
        // Removes only the banner window. Any center dialog in the activity is left in place.
        FloatingWindowManager.dismiss("floating_message_top")
    }

    private fun buildFloatView(messageInfo: ChatMessageInfo2): FloatingMessageView {
        val view = FloatingMessageView(messageInfo)
        FloatingWindowManager.show(view)
        return view
    }

    /**
     * Each call shows the head item and then either recurses for the next one or schedules the
     * last banner to hide.
     */
    private fun showNextFloat() {
        launch {
            val peek = messageQueue.peek() ?: return@launch
            // A banner already on screen is animated out, and its pending hide is cancelled so it
            // cannot hide the new view.
            val floatView = FloatingWindowManager.findByTag("floating_message_top")
            if (floatView != null) {
                floatJob?.cancel()
                floatJob = null
                (floatView as? FloatingMessageView)?.hideAnimated()
            }

            val messageView = buildFloatView(peek)
            // Every banner is shown for 400 ms before the next one replaces it; only the final one
            // stays the extra 2800 ms.
            delay(400)
            // The item is removed only now, so while it is showing, enqueueMessage sees a
            // non-empty queue and does not start a second chain.
            messageQueue.poll()
            if (messageQueue.size > 0) {
                showNextFloat()
            } else {
                floatJob = launch {
                    delay(2800)
                    messageView.hideAnimated()
                }
            }
        }
    }

}
