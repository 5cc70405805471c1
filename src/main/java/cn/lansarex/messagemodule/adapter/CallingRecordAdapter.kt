/*
 * Binds each call record to a call-log row, always describing the other party of the call: when
 * the signed-in user's id equals fromUserId the to-side fields are shown, otherwise the from-side
 * fields. The row gets that party's avatar, name, online and in-room markers, the call time, and a
 * status line. The status line's colour and text depend on answerStatus and on the adapter-wide
 * type. LoadMoreModule lets the owning screen append further pages to the same adapter.
 */
package cn.lansarex.messagemodule.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chat.CallingRecordModel
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.commlib.utils.DateUtils
import cn.lansarex.messagemodule.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImageFull
import com.quavivex.base.ext.placeholderDrawable
import java.util.Date

class CallingRecordAdapter : BaseQuickAdapter<CallingRecordModel, BaseViewHolder>(R.layout.item_call_log), LoadMoreModule {

    /**
     * Read on every bind. Only "1" gives missed calls the video wording, while null or any other
     * value uses the generic wording, so a change here reaches rows only once they are rebound.
     */
    var type: String? = null

    init {
        // 为 tvRelation 注册子控件事件
        addChildClickViewIds(R.id.tvRelation)
    }

    override fun convert(holder: BaseViewHolder, item: CallingRecordModel) {
        item.apply {
            holder.getView<ImageView>(R.id.ivAvatar).loadImageFull(
                (if (UserManager.getInstance().userId == fromUserId) item.toAvatar else item.fromAvatar).toSquareMiniUrl(),
                placeholderDrawable()
            )
            holder.getView<TextView>(R.id.tvName).text =
                if (UserManager.getInstance().userId == fromUserId) item.toNickname else item.fromNickname
            // 时间戳单位为秒，转为毫秒后格式化
            holder.setText(
                R.id.tvTime,
                (DateUtils.dateToTimestamp(item.callDate, DateUtils.dateFormat).toLong() * 1000L).let {
                    DateUtils.formatDate(
                        Date(
                            it
                        )
                    )
                }
            )

            val tvText = holder.getView<TextView>(R.id.tvCallLogText)
            // Uses the same caller check as the avatar and name, so both markers always follow the
            // party shown in the row.
            if (UserManager.getInstance().userId == fromUserId) {
                holder.getView<View>(R.id.vOnLine).visibility = if (toOnlineStatus) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.vHopping).visibility = if (toRoomStatus) View.VISIBLE else View.GONE
            } else {
                holder.getView<View>(R.id.vOnLine).visibility = if (fromOnlineStatus) View.VISIBLE else View.GONE
                holder.getView<View>(R.id.vHopping).visibility = if (fromRoomStatus) View.VISIBLE else View.GONE
            }
            // Answered rows divide duration by 1000 before formatting, so 65000 becomes 65.
            // Unanswered rows are red and show count.
            if (answerStatus) {
                tvText.setTextColor(context.resources.getColor(R.color.color_69648b))
                tvText.text = "与你通话 ${duration?.div(1000)?.let { DateUtils.formatDuration(it) }}"
            } else {
                tvText.setTextColor(context.resources.getColor(R.color.color_FF5555))
                if (this@CallingRecordAdapter.type == "1") {
                    tvText.text = "给你拨打视频($count)"
                } else {
                    tvText.text = "想要与你通话($count)"
                }
            }
        }
    }

}
