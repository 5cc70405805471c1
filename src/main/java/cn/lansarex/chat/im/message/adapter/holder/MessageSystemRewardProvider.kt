/*
 * Renders reward system rows (view type 3 by default) by parsing the message's custom JSON into a
 * reward model and flattening it into one plain string. Construction, avatar forwarding and the
 * width cap work as in the sibling holders. Only convert differs: it writes text with no spans or
 * click handling.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.RewardSystemMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage
import cn.lansarex.commlib.utils.DensityUtils
import com.quavivex.base.activity.AppContextHolder

class MessageSystemRewardProvider (
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    override val itemViewType: Int = 3,
    override val layoutId: Int = R.layout.chat_msg_system_gift_profit
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        addChildClickViewIds(R.id.ivAvatar)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: ChatMessageInfo2,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when(view.id){
            R.id.ivAvatar ->{
                // Avatar taps forward the message's text field to the listener.
                adapterListener.onAvatarClick(data.text)
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val tvContent = viewHolder.getView<TextView>(R.id.tvContent)
        val screenWidth = DensityUtils.getScreenWidth(AppContextHolder.context)
        tvContent.maxWidth = screenWidth - 132.dpToPx()
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)

        // 获取视图
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // 设置头像
        val path = item.timMessage.faceUrl
        val url = if (path.isNullOrEmpty()) "" else "$path!square_mini"
        ivAvatar.loadImage(url, placeholder = placeholderDrawable)

        // 过滤消息
        val msgJson = String(item.timMessage!!.customElem.data).replace("\\", "").trim()
        val rewardMessageModel = GsonHolder.gson.fromJson(msgJson, RewardSystemMessageModel::class.java) ?: return

        val sb = java.lang.StringBuilder()

        // When msgBody is null, the builder stays empty and the body is set to an empty string.
        if (rewardMessageModel.msgBody != null) {
            if (!TextUtils.isEmpty(rewardMessageModel.msgBody.desc)) {
                sb.append("")
                sb.append(rewardMessageModel.msgBody.desc)
                sb.append("")
            } else {
                sb.append("")
            }
            // The description is included only when it is non-empty. Items follow with no
            // separator between name and count, or between items. For example, desc "Reward" with
            // items (Coin, 5) and (Gem, 2) produces "RewardCoin5Gem2".
            sb.append(rewardMessageModel.msgBody.items.joinToString(separator = "") {
                it.assetsName + "" + it.count
            })

        }

        tvContent.text = sb.toString()

    }
}
