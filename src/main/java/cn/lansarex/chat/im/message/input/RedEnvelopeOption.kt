/*
 * Red-packet panel built once by InputOption with the chat info; when the panel reports a
 * successful send, the message fragment hides the input panel.
 */
package cn.lansarex.chat.im.message.input

import androidx.fragment.app.Fragment
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel
import cn.lansarex.chat.im.message.redpackage.RedPackageFragment

/**
 * 红包面板：发出红包后收起面板
 */
class RedEnvelopeOption(messageFragment: MessageFragment, binding: ChatMessageFragmentBinding, viewModel: MessageViewModel) :
    InputOption(messageFragment, binding, viewModel) {

    override val iconRes: Int = R.mipmap.chat_msg_bottom_red_envelope

    override fun createFragment(): Fragment {
        // chatInfo is passed even when null, whereas GiftOption substitutes an empty ChatInfo.
        val fragment = RedPackageFragment.newInstance(viewModel.chatInfo)
        fragment.setOnRedPackageClickListener(object : RedPackageFragment.SendSuccessListener {
            override fun onSendSuccess() {
                messageFragment.hideInputPanel()
            }
        })
        return fragment
    }
}
