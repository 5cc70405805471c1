/*
 * Gift panel whose fragment gets the chat info, or a new empty ChatInfo when there is none, plus a
 * callback with two paths. The suspending path sends through the message fragment's giftSender and
 * returns its result, and the plain path passes the gift on to showGiftDialog.
 */
package cn.lansarex.chat.im.message.input

import androidx.fragment.app.Fragment
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel
import cn.lansarex.chat.im.message.gift.MessageGiftFragment
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel

/**
 * 礼物面板：送出礼物后显示连送按钮
 */
class GiftOption(messageFragment: MessageFragment, binding: ChatMessageFragmentBinding, viewModel: MessageViewModel) :
    InputOption(messageFragment, binding, viewModel) {

    override val iconRes: Int = R.mipmap.chat_msg_bottom_gift

    override fun createFragment(): Fragment {
        val fragment = MessageGiftFragment.newInstance(viewModel.chatInfo ?: ChatInfo())
        fragment.listener = object : MessageGiftFragment.SendCallback {
            // 面板送出之后：显示连送按钮（与聊天页自己送礼时一样）
            override fun sendGift(model: GiftIconDetailModel?, fromPackage: Boolean) {
                messageFragment.showGiftDialog(model, fromPackage)
            }

            override suspend fun sendGiftSuspend(model: GiftIconDetailModel?, fromPackage: Boolean): Boolean {
                // A null model sends nothing and returns false; a missing gift name or chat id is
                // sent as empty text.
                val gift = model ?: return false
                return messageFragment.giftSender.sendImGift(
                    gift.id, gift.name ?: "", viewModel.chatInfo?.id ?: "", fromPackage
                )
            }
        }
        return fragment
    }
}
