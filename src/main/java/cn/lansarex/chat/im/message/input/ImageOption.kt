/*
 * Album button with no panel: a tap opens the picture picker and sends the picked cover as an
 * image message through the view model.
 */
package cn.lansarex.chat.im.message.input

import android.net.Uri
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatMessageFragmentBinding
import cn.lansarex.chat.im.message.MessageFragment
import cn.lansarex.chat.im.message.MessageViewModel
import cn.lansarex.commlib.utils.chat.MessageInfoUtil
import cn.lansarex.gates.LinkHelper
import java.io.File

/**
 * 相册按钮：选一张图片发送
 */
class ImageOption(messageFragment: MessageFragment, binding: ChatMessageFragmentBinding, viewModel: MessageViewModel) :
    InputOption(messageFragment, binding, viewModel) {

    override val iconRes: Int = R.mipmap.chat_msg_bottom_image

    override fun onClick() {
        // Nothing opens without an activity or a picture service.
        val activity = messageFragment.activity ?: return
        LinkHelper.navigatePictureService()?.selectPicture(activity) { info ->
            val path = info.cover ?: return@selectPicture
            val uri = if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))
            viewModel.sendMessage(MessageInfoUtil.buildImageMessage(uri, false), false)
        }
    }
}
