/*
 * Sets only the keyboard icon, so getFragment finds no panel and runs the inherited onClick, which
 * does nothing; choosing it opens no panel.
 */
package cn.lansarex.chat.im.message.input

import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel

/**
 * 文字输入：没有面板，选中时收起面板回到输入框
 */
class DefaultOption(messageFragment: MessageFragment, binding: ChatMessageFragmentBinding, viewModel: MessageViewModel) :
    InputOption(messageFragment, binding, viewModel) {

    override val iconRes: Int = R.mipmap.chat_msg_bottom_keyboard
}
