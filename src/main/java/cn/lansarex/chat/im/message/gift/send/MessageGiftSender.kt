/*
 * Sends a gift to one user through IGiftService and reduces the outcome to a Boolean for the
 * caller. Only a SendSuccess result gives true; every error code and a missing service give false.
 * Known error codes get a UI reaction: a toast, a dialog that opens a web page, or the payment
 * screen. The binding supplies the context for dialogs and the bottom input panel.
 */
package cn.lansarex.chat.im.message.gift.send

import android.app.Activity
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageViewModel
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.dialog.ClickItemDialog
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.gift.IGiftService
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.ApiResult2
import com.quavivex.base.ext.showToast

class MessageGiftSender(private val binding: ChatMessageFragmentBinding, private val viewModel: MessageViewModel) {

    suspend fun sendImGift(
        giftId: String?,
        nickName: String?,
        userId: String?,
        fromPackage: Boolean
    ): Boolean {
        // Null gift or user ids are sent as empty strings. The final argument 3 is passed through
        // unchanged.
        when (val send = LinkHelper.provide<IGiftService>()
            ?.sendGift(giftId ?: "", userId ?: "", fromPackage, 3)) {
            is ApiResult2.SendSuccess -> {
                return true
            }
            is ApiResult2.ApiResultError -> {
                when (send.code) {
                    // gift is not ready to be sent yet
                    19107 -> {
                        // The toast is shown only when a nickname is available to fill into the
                        // text.
                        if (!nickName.isNullOrEmpty()) {
                            showToast(AppContextHolder.context, "您的${nickName}还没有长成，请耐心等待哦~")
                        }
                    }
                    // noble-only gift: offer to open or upgrade the noble rank
                    19113, 19114 -> {
                        val context = binding.root.context
                        // Without an Activity context the dialog is skipped and the call still
                        // returns false.
                        if (context is Activity) {
                            // Code 19114 gets the open label and 19113 the upgrade label, used as
                            // the confirm button text.
                            val noble = if (send.code == 19114) {
                                "去开通"
                            } else {
                                "去升级"
                            }
                            // The first action is an empty cancel handler; the second opens the
                            // web view on the noble URL tagged with a source label.
                            ClickItemDialog(
                                "开通贵族才能赠送\n\r贵族专属礼物哦",
                                {},
                                {
                                    ARouter
                                        .getInstance()
                                        .build("/module_web/cheesewebview/CheeseWebViewActivity")
                                        .withString("url", WebUrls.nobleUrl("贵族礼物-开通贵族弹窗-点击去开通"))
                                        .navigation()
                                },
                                "取消", noble
                            ).showInActivity(context)
                        }
                    }
                    // not enough balance: open the payment page
                    150003 -> {
                        // The input panel is hidden first, even when the context check below then
                        // returns false early.
                        binding.vBottomInput.hideInputPanel()
                        val context = (binding.root.context as? Activity) ?: return false
                        val payService = LinkHelper.provide<IPayService>()
                        payService?.showPay(context, "私聊页面送礼")
                    }
                    else -> {
                        // Any other code shows the server's message as a toast.
                        showToast(AppContextHolder.context, send.msg)
                    }
                }
            }
            // Null when no IGiftService is provided; this falls through to false with no feedback.
            null -> {}
        }
        return false
    }
}
