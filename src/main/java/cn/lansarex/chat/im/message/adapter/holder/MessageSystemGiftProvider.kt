/*
 * Renders system rows (view type 2 by default) by decoding the message's custom JSON into a
 * gift-profit model. The body shows either the model's text alone or that text followed by
 * coloured link text. The avatar click target and the width cap are set up as in the sibling
 * holders. For four event names, tapping the body opens the model's link URL.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.GiftProfitSystemMessageModel
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import cn.lansarex.commlib.utils.DensityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.data.GsonHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.ext.loadImage
import cn.lansarex.gates.CheeseLink

class MessageSystemGiftProvider(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    override val itemViewType: Int = 2,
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
                adapterListener.onAvatarClick(data.text)
            }
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val tv_content = viewHolder.getView<TextView>(R.id.tvContent)
        val screenWidth = DensityUtils.getScreenWidth(AppContextHolder.context)
        tv_content.maxWidth = screenWidth - 132.dpToPx()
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
        val msgJson = String(item.timMessage.customElem.data).replace("\\", "").trim()
        val systemMessageModel = GsonHolder.gson.fromJson(msgJson, GiftProfitSystemMessageModel::class.java) ?: return
        when (systemMessageModel.msgEvent) {
            "findCpShareFirstShare", "roomOwnerGiftProfit",
            "giftProfit", "findCpShareFirstLike" -> {
                val message = systemMessageModel.msgBody.text + systemMessageModel.msgBody.linkText
                // 点击打开消息链接
                tvContent.setOnClickListener {
                    it.launchOnView {
                        CheeseLink.openUrl(systemMessageModel.msgBody.linkUrl, "")
                    }
                }
                val sp = SpannableString(message)
                // The link text is appended last, so its colour runs from the message length minus
                // the link length up to the end. For example, 12 characters of text plus a
                // 4-character link give a 16-character message coloured from 12 to 16.
                sp.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.blue_008DFB)),
                    message.length - systemMessageModel.msgBody.linkText.length, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvContent.text = sp
            }
            else -> {
                // Any other event shows only the body text, with no colouring.
                tvContent.text = systemMessageModel.msgBody.text
            }
        }

    }

}
