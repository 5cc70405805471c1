/*
 * Chat-feature ARouter provider covering SDK setup, unread counts, chat list loading, system and
 * custom messages, confirmation and income dialogs, free-card calls, and listeners for received
 * messages, typing status and changed messages. Each listener kind has an add/remove pair, so
 * whoever registers an instance should remove that same instance when done. The nested interfaces
 * are the callbacks an implementation reports through, and ChatTag is an empty marker passed to
 * setChatTag and clearChatTag.
 */
package cn.lansarex.gates.chat

import android.app.Activity
import android.app.Application
import android.net.Uri

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2

import com.alibaba.android.arouter.facade.template.IProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject

interface IChatService : IProvider {
    fun setupChatSdk(app: Application)
    fun getUnreadCount(): Int
    fun getCurrentChatId(): String

    fun getBottomBarItem(): BottomBarState

    
    fun loadChatList()

    
    fun sendSystemNotice(text: String)

    
    /**
     * activity and openChatBlock default to null, so the dialog can be requested with no host
     * activity and no follow-up action.
     */
    fun showGirlIncomeDialog(chatUserId: String, nickname: String,activity: Activity? = null, openChatBlock: (() -> Unit)? = null)

    
    fun sendCustomMessage(chatUserId: String, content: String, listener: IChatService.ChatLifecycleListener)

    
    fun clearSession()

    fun showConfirmDialog(activity: Activity, isRaw: Boolean, content: String, action: () -> Unit)
    /**
     * Suspends, unlike getUnreadCount, which returns its Int without suspending.
     */
    suspend fun fetchUnreadCount()

    fun addMessageReceiveListener(listener: MessageReceiveListener)
    fun removeMessageReceiverListener(listener: MessageReceiveListener)
    fun addChatStatusListener(listener: ChatStatusListener)
    fun removeChatStatusListener(listener: ChatStatusListener)
    fun addMessageChangeListener(listener: MessageChangeListener)
    fun removeMessageChangeListener(listener: MessageChangeListener)
    fun onChatPause()
    fun onChatResume()
    fun setChatTag(tag: ChatTag)
    fun clearChatTag(tag: ChatTag)
    interface ChatTag {

    }
    interface ChatLifecycleListener {
        fun onEnter()
        fun onExit()
    }
    interface MessageReceiveListener {
        fun onMessageReceived(userId: String?, message: Uri)
        /**
         * Returns a Boolean, so each listener gives the caller a result for the custom message it
         * was handed.
         */
        fun onCustomMessage(
            userId: String?,
            text: String?,
            customElem: String?,
            desc: JsonElement?,
            ext: String,
            data: JsonObject
        ): Boolean
    }

    interface ChatStatusListener {
        fun onStatusChanged(senderId: String, isTyping: Boolean)
    }
    
    /**
     * coins is required while coinMax and audioCoins may be null; the outcome reaches the caller
     * through listener, not through a return value.
     */
    fun startFreeCardCall(
        activity: Activity,
        type: Int,
        mediaType: Int,
        coinMax: Int?,
        coins: Int,
        audioCoins: Int?,
        freeCardModel: FreeCardModel,
        listener: CallListener
    )
    interface CallListener{
        // message defaults to null, so a type and media type alone are enough.
        fun callType(type: Int, mediaType: Int, message: String? = null)
        // Has an empty default body, so implementers only have to override callType.
        fun setCallEnabled(isEnabled: Boolean){}
    }

    interface MessageChangeListener {
        fun onMessageChanged(message: ChatMessageInfo2)
    }
}
