/*
 * Shared item provider for chat message rows. Subclasses pick a layout through getLayoutRes and
 * bind their own content. This base sizes the avatar and body text once per created view, then on
 * each bind sets the time label, avatar and send status. A view id missing from a layout is
 * skipped through getViewOrNull. Child clicks are forwarded to onChildViewClick, which subclasses
 * override.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.user.toSquareMiniUrl
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.placeholderDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 私聊消息项的基类：时间标签、头像、文字大小和发送状态
 *
 * 时间标签只在 showTimeMessages 中的消息上显示。isRead 为 true 表示自己发出的消息，只有自己的消息显示发送状态。
 * 没有覆盖 itemViewType 的子类由 MessageAdapter 注册时指定 holderViewType。
 */
abstract class BaseMessageHolder(
    private val showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
) : BaseItemProvider<ChatMessageInfo2>() {

    /**
     * Defaults to 0, so a subclass needs either a value set at registration or its own
     * itemViewType.
     */
    var holderViewType = 0

    override val itemViewType: Int
        get() = holderViewType

    override val layoutId: Int
        get() = getLayoutRes()

    /**
     * Returns 0 here; each subclass shown overrides it with its own layout.
     */
    open fun getLayoutRes(): Int = 0

    /**
     * 头像边长（dp）
     */
    open fun getAvatarSize(): Int = 40

    /**
     * 正文文字大小（sp）
     */
    open fun getTextSize(): Int = 15

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<TextView>(R.id.tvContent)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize().toFloat())
        viewHolder.getViewOrNull<ImageView>(R.id.ivAvatar)?.let { avatar ->
            val size = (getAvatarSize() * avatar.resources.displayMetrics.density).toInt()
            avatar.layoutParams?.let {
                it.width = size
                it.height = size
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        helper.getViewOrNull<TextView>(R.id.tvTime)?.let { tvTime ->
            if (showTimeMessages.contains(item)) {
                tvTime.visibility = View.VISIBLE
                tvTime.text = formatTime(item.timestamp)
            } else {
                tvTime.visibility = View.GONE
            }
        }
        helper.getViewOrNull<ImageView>(R.id.ivAvatar)?.let { avatar ->
            val url = if (item.isRead) UserManager.getInstance().avatar else item.timMessage?.faceUrl
            avatar.loadImage(url?.toSquareMiniUrl(), placeholderDrawable)
        }
        convertStatus(helper, item)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2, payloads: List<Any>) {
        // Payloads are ignored here and the whole item is rebound; subclasses override this for
        // partial updates.
        convert(helper, item)
    }

    /**
     * 发送状态，只有自己的消息显示
     */
    open fun convertStatus(helper: BaseViewHolder, item: ChatMessageInfo2) {
        helper.getViewOrNull<TextView>(R.id.tvStatus)?.let { bindStatus(it, item) }
    }

    /**
     * 1 发送中，3 发送失败，其余按对方是否已读显示
     */
    fun bindStatus(view: TextView, item: ChatMessageInfo2) {
        if (!item.isRead) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // Checked in order: sendStatus 1 or 3 wins over read state; otherwise isSelected or status
        // 7 means read. Example: an own message with sendStatus 2 and isSelected false shows 未读.
        view.text = when {
            item.sendStatus == 1 -> "发送中"
            item.sendStatus == 3 -> "发送失败"
            item.isSelected || item.sendStatus == 7 -> "已读"
            else -> "未读"
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        super.onChildClick(helper, view, data, position)
        onChildViewClick(helper, view, data, position)
    }

    open fun onChildViewClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
    }

    private fun formatTime(seconds: Long): String {
        // The timestamp is in seconds. The same-day check compares yyyyMMdd strings in the default
        // time zone, so a message from today shows as HH:mm, such as 09:30, and older ones also
        // show month and day.
        val time = seconds * 1000
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val day = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(time))
        val pattern = if (today == day) "HH:mm" else "MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
