/*
 * Renders a centred tip line from the message's extra field, while the base class still handles
 * the time label. It registers no click ids, so taps on the row do nothing.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 居中的灰字提示：撤回、系统通知，以及没有单独消息项的类型
 */
class TipMessageHolder(
    showTimeMessages: Set<ChatMessageInfo2>,
    adapterListener: MessageAdapter.AdapterListener,
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    override fun getLayoutRes(): Int = R.layout.chat_msg_tip

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        helper.getView<TextView>(R.id.tvTip).text = item.extra?.toString() ?: ""
    }
}
