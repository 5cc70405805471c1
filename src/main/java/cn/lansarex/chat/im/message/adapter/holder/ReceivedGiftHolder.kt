/*
 * Renders a received-gift chat row. The avatar is registered as a clickable child, and the text
 * bubble width is capped once per created holder. Each bind loads the avatar and then shows or
 * hides views by the gift extra's sendStatus. It then fills the text and the gift views from the
 * entries of the dataList. Every status branch sets every view explicitly, because holder views
 * are reused across rows.
 */
package cn.lansarex.chat.im.message.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chat.R
import cn.lansarex.chat.im.emoji.FaceManager
import cn.lansarex.chat.im.message.adapter.MessageAdapter
import cn.lansarex.commlib.model.CustomMessageCardiacGift
import cn.lansarex.commlib.model.chat.ChatMessageInfo2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.loadImageToHolder
import com.quavivex.base.ext.setGone
import com.quavivex.base.ext.setVisible
import cn.lansarex.commlib.utils.DensityUtils

/**
 * 接收礼物
 */
class ReceivedGiftHolder(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    override val itemViewType: Int = 8,
    override val layoutId: Int = R.layout.chat_msg_flipped_gift_receive
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        // Only the avatar is registered, so onChildClick receives clicks from this view alone.
        addChildClickViewIds(R.id.ivAvatarText)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.ivAvatarText -> adapterListener.onAvatarClick(data.text)
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // The cap is the screen width in px minus dpToPx(132). For example, on a 1080 px screen
        // where dpToPx(132) returns 396, the cap is 684 px.
        val maxWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext()).minus(dpToPx(132))
        viewHolder.getView<TextView>(R.id.tvContent).maxWidth = maxWidth
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)
        val ivAvatarText = helper.getView<ImageView>(R.id.ivAvatarText)

        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvGiftDesc = helper.getView<TextView>(R.id.tvGiftDesc)

        /* Load Head Image*/
        // 头像
        val faceUrl = item.timMessage.faceUrl
        // A null or empty faceUrl loads an empty string, so the placeholder shows; otherwise the
        // suffix is appended, so abc becomes abc!square_mini.
        ivAvatarText.loadImage(if (faceUrl.isNullOrEmpty()) "" else {
            "$faceUrl!square_mini"
        }, placeholderDrawable)

        // Returning here leaves every other view with the visibility and text from the row this
        // holder last showed.
        val bean = item.getExtraData<CustomMessageCardiacGift?>() ?: return

        // 消息状态
        when (bean.msgBody?.sendStatus) {
            // Status 1 shows only the received-gift card and the tip; the avatar, text bubble,
            // gift background and description are hidden.
            1 -> {
                helper.setGone(isGone = true, R.id.ivAvatarText, R.id.tvContent)
                helper.setGone(isGone = true, R.id.ivGiftBg, R.id.tvGiftDesc)
                helper.setVisible(isVisible = true, R.id.ivGiftReceivedBg, R.id.ivReceivedGift, R.id.tvGiftTitle, R.id.tvGiftCount)
                helper.setVisible(isVisible = true, R.id.tvFlipGiftTip)
            }
            // Status 2 shows every view except the tip.
            2 -> {
                helper.setVisible(isVisible = true, R.id.ivAvatarText, R.id.tvContent)
                helper.setVisible(isVisible = true, R.id.ivGiftBg, R.id.tvGiftDesc)
                helper.setVisible(isVisible = true, R.id.ivGiftReceivedBg, R.id.ivReceivedGift, R.id.tvGiftTitle, R.id.tvGiftCount)
                helper.setGone(isGone = true, R.id.tvFlipGiftTip)
            }
            // Status 3 shows the text side and the tip but hides the received-gift card.
            3 -> {
                helper.setVisible(isVisible = true, R.id.ivAvatarText, R.id.tvContent)
                helper.setVisible(isVisible = true, R.id.ivGiftBg, R.id.tvGiftDesc)
                helper.setGone(isGone = true, R.id.ivGiftReceivedBg, R.id.ivReceivedGift, R.id.tvGiftTitle, R.id.tvGiftCount)
                helper.setVisible(isVisible = true, R.id.tvFlipGiftTip)
            }
            else -> {
                // Any other status, including a null msgBody, shows every view.
                helper.setVisible(isVisible = true, R.id.ivAvatarText, R.id.tvContent)
                helper.setVisible(isVisible = true, R.id.ivGiftBg, R.id.tvGiftDesc)
                helper.setVisible(isVisible = true, R.id.ivGiftReceivedBg, R.id.ivReceivedGift, R.id.tvGiftTitle, R.id.tvGiftCount)
                helper.setVisible(isVisible = true, R.id.tvFlipGiftTip)
            }
        }

        // A null list returns after visibility is set, so the texts keep their earlier values.
        val list = bean.msgBody?.dataList?:return
        list.forEach {
            // A null msgType skips only that entry, and unknown types are ignored. A later entry
            // of the same type overwrites an earlier one.
            when(it.msgType?:return@forEach){
                // 私聊文字
                "privateChat" ->{
                    FaceManager.setTextWithFaces(context, tvContent, it.body?.messageContent, false)
                }
                // 礼物
                "cardiacGift"  ->{
                    helper.loadImageToHolder(R.id.ivReceivedGift, it.body?.url)
                    // The count always reads x1. A null body or giftName is written into both
                    // strings as the text null.
                    helper.setText(R.id.tvGiftCount, "${it.body?.giftName} x1")
                    helper.setText(R.id.tvGiftTitle, "收到${it.body?.giftName}")
                }
                // 单向文字
                "unilateralUser"  ->{
                    // receiverText fills two views: the description, with face parsing, and the
                    // tip, as plain text.
                    FaceManager.setTextWithFaces(context, tvGiftDesc, it.body?.receiverText, false)
                    helper.setText(R.id.tvFlipGiftTip, it.body?.receiverText)
                }
            }
        }

    }
}
