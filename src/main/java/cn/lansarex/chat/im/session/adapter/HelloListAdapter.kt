/*
 * Binds greeting conversations to list rows, with paging support. The full convert fills every
 * field. The payload overload redraws only the online dot when payload 2 is present and otherwise
 * binds fully. The dot is read from AppMemory at bind time, so a payload-2 notify picks up status
 * changes without a full rebind.
 */
package cn.lansarex.chat.im.session.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.ConversationInfoModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 打招呼消息列表项：头像（会话数据没有头像地址，显示占位图）、昵称、最后一条消息、时间、未读数和在线状态
 *
 * payload 1 刷新整行，payload 2 只刷新在线状态。
 */
class HelloListAdapter : BaseQuickAdapter<ConversationInfoModel, BaseViewHolder>(R.layout.chat_item_hello_message), LoadMoreModule {

    init {
        // Avatar taps go to the adapter's child click listener instead of the item click.
        addChildClickViewIds(R.id.ivAvatar)
    }

    override fun convert(holder: BaseViewHolder, item: ConversationInfoModel) {
        holder.setText(R.id.tvName, item.title ?: item.id)
        holder.setText(R.id.tvContent, item.lastMessage?.content ?: "")
        // lastMessageTime is in seconds, hence the factor of 1000 for Date's milliseconds.
        holder.setText(R.id.tvTime, SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(item.lastMessageTime * 1000)))
        val tvUnread = holder.getView<TextView>(R.id.tvUnread)
        // Counts above 99 read "99+", and a count of 0 or less hides the badge.
        tvUnread.text = if (item.unRead > 99) "99+" else item.unRead.toString()
        tvUnread.visibility = if (item.unRead > 0) TextView.VISIBLE else TextView.GONE
        holder.getView<ImageView>(R.id.ivAvatar).setImageDrawable(placeholderDrawable)
        convertStatus(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: ConversationInfoModel, payloads: List<Any>) {
        if (payloads.contains(2)) {
            convertStatus(holder, item)
        } else {
            convert(holder, item)
        }
    }

    private fun convertStatus(holder: BaseViewHolder, item: ConversationInfoModel) {
        val online = AppMemory.getUserStatus(item.id)?.userState == 1
        holder.setVisible(R.id.vOnline, online)
    }
}
