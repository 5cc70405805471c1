/*
 * Renders an image message row by loading the picture into a fixed square through ChatImageLoader.
 * Taps on the avatar, image and status, and long presses on the image, go to the AdapterListener.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.ImageView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.chat.im.message.media.ChatImageLoader
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 图片消息，点击查看大图；长按弹出删除、撤回菜单
 */
class ImageMessageHolder(
    private val chatInfo: ChatInfo,
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    private val self: Boolean,
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        addChildClickViewIds(R.id.ivAvatar, R.id.ivImage, R.id.tvStatus)
        addChildLongClickViewIds(R.id.ivImage)
    }

    override fun getLayoutRes(): Int = if (self) R.layout.chat_msg_image_send else R.layout.chat_msg_image_receive

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        val ivImage = helper.getView<ImageView>(R.id.ivImage)
        // A 120dp square; at density 3 this requests 360×360 px.
        val size = (120 * ivImage.resources.displayMetrics.density).toInt()
        // A null chat id is passed as an empty string.
        ChatImageLoader.loadMessageImage(context, ivImage, chatInfo.id ?: "", item, size, size)
    }

    override fun onChildViewClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        when (view.id) {
            R.id.ivAvatar -> adapterListener.onAvatarClick(data.text)
            R.id.ivImage -> adapterListener.onMessageImageClick(data)
            // A status tap does something only after a failed send (status 3), when it asks the
            // page to resend.
            R.id.tvStatus -> if (data.sendStatus == 3) adapterListener.onLongClickItem(data)
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int): Boolean {
        // isSelf false keeps copy out of the menu. Returning true consumes the press, so no click
        // follows.
        adapterListener.onMessageLongClick(data, view, position, false)
        return true
    }
}
