/*
 * Has no panel, so each getFragment request runs onClick, which starts a call with type 3, the
 * value AudioCallPriceDialog prices at the video rate.
 */
package cn.lansarex.chat.im.message.input

import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel

/**
 * 视频通话按钮
 */
class VideoOption(messageFragment: MessageFragment, binding: ChatMessageFragmentBinding, viewModel: MessageViewModel) :
    InputOption(messageFragment, binding, viewModel) {

    override val iconRes: Int = R.mipmap.chat_msg_bottom_video

    override fun onClick() {
        messageFragment.startCall(false, 3, 1)
    }
}
