/*
 * Receives send events from the IM message service and acts only on those for the chat open in the
 * view model. Send start and send success both go through onSendSuccess, and a failed result is
 * pushed to newMessage. A failure not already handled is treated by code: insufficient balance
 * sends a recharge hint into the chat, opens the charge dialog and tracks the failure, and other
 * codes show the server message as a toast.
 */
package cn.lansarex.chat.im.message

import androidx.lifecycle.viewModelScope
import cn.lansarex.chat.R
import cn.lansarex.commlib.model.CustomMessageHintModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.gates.im.IIMMessageService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.showToast
import kotlinx.coroutines.launch

/**
 * 消息发送监听
 */
internal class MessageSendListener(
    private val viewModel: MessageViewModel,
) : IIMMessageService.MessageSendListener {

    override fun onMessageSendResult(userId: String, messageInfo: ChatMessageInfo, success: Boolean) {
        if (userId != viewModel.getChatInfo2()?.id) return
        // Message types of 256 and above are not reflected here.
        if (messageInfo.messageType >= 256) return
        // 更新消息发送状态
        if (success) {
            viewModel.onSendSuccess(messageInfo)
        } else {
            viewModel.newMessage.value = messageInfo
        }
    }

    override fun onMessageSendStart(userId: String, messageInfo: ChatMessageInfo) {
        if (userId != viewModel.getChatInfo2()?.id) return
        viewModel.onSendSuccess(messageInfo, -1)
    }

    override fun onMessageSendFail(
        userId: String,
        messageInfo: ChatMessageInfo,
        handled: Boolean,
        code: Int,
        msg: String?
    ): Boolean {
        // Events for other chats return the incoming handled flag unchanged.
        if (userId != viewModel.getChatInfo2()?.id) return handled
        // Runs before the handled check, so it happens for every failure in this chat.
        viewModel.findMessageIndex(messageInfo, -1)
        if (handled) return true

        when (code) {
            //余额不足
            120001 -> {
                //显示定制消息-充值提示
                val customTipData = CustomMessageHintModel().apply {
                    msgType = 201
                    msgEvent = "chatCharge"
                    msgBody = arrayListOf(
                        CustomMessageHintModel.MsgBodyDTO(1, "\uD83D\uDCB0${AppContextHolder.getString(R.string.app_money_name)}不足啦，赶快充值再与ta畅聊吧，不要让ta久等啦"),
                        CustomMessageHintModel.MsgBodyDTO(2, "立即充值>>", "cheese://recharge"),
                    )
                }
                val tipMessageInfo = MessageInfoUtil.buildCustomMessage(customTipData, 201)
                // Sent in a coroutine on the view model scope; an empty id is used if chat info
                // has gone by then.
                viewModel.viewModelScope.launch {
                    ARouter.getInstance().navigation(IIMMessageService::class.java)
                        ?.sendMessageDirect(viewModel.getChatInfo2()?.id ?: "", tipMessageInfo)
                }
                viewModel.showDialog("chargeDialog")
                viewModel.trackRecommend(messageInfo, "失败-余额不足")
            }

            else -> {
                showToast(AppContextHolder.context, msg)
                viewModel.trackRecommend(messageInfo, "失败-其他")
            }
        }

        // Returning true marks the failure as handled.
        return true
    }
}
