/*
 * Renders a sent-gift chat row with a text section and a gift section, each with its own avatar
 * and status label. Both avatars are clickable, and the text bubble width is capped once per
 * created holder. Each bind loads both avatars and shows or hides views by the gift extra's
 * sendStatus. It then fills the text and the gift card from the dataList entries.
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
 * 发送礼物
 */
class SentGiftHolder(
    showTimeMessages: Set<ChatMessageInfo2>,
    private val adapterListener: MessageAdapter.AdapterListener,
    override val itemViewType: Int = 7,
    override val layoutId: Int = R.layout.chat_msg_flipped_gift_send
) : BaseMessageHolder(showTimeMessages, adapterListener) {

    init {
        addChildClickViewIds(R.id.ivAvatarText, R.id.ivAvatarGift)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: ChatMessageInfo2, position: Int) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            // Either avatar passes the item's text field, as it is, to onAvatarClick.
            R.id.ivAvatarText,
            R.id.ivAvatarGift -> adapterListener.onAvatarClick(data.text)
        }
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // This is the same cap as in the received row: the screen width minus dpToPx(132).
        val maxWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext()).minus(dpToPx(132))
        viewHolder.getView<TextView>(R.id.tvContent).maxWidth = maxWidth
    }

    /**
     * The same item status is bound into both labels, so the text and gift sections always show
     * the same status.
     */
    override fun convertStatus(helper: BaseViewHolder, item: ChatMessageInfo2) {
        val statusView = helper.getView<TextView>(R.id.tvStatusText)
        bindStatus(statusView, item)

        val statusViewGift = helper.getView<TextView>(R.id.tvStatusGift)
        bindStatus(statusViewGift, item)
    }

    override fun convert(helper: BaseViewHolder, item: ChatMessageInfo2) {
        super.convert(helper, item)

        val ivAvatarText = helper.getView<ImageView>(R.id.ivAvatarText)
        val ivAvatarGift = helper.getView<ImageView>(R.id.ivAvatarGift)

        val tvContent = helper.getView<TextView>(R.id.tvContent)

        /* Load Head Image*/
        // 头像
        val faceUrl = item.timMessage.faceUrl
        // Both avatars get the same URL. The suffix is appended only when faceUrl is non-empty;
        // otherwise the placeholder shows.
        ivAvatarText.loadImage(if (faceUrl.isNullOrEmpty()) "" else {
            "$faceUrl!square_mini"
        }, placeholderDrawable)
        ivAvatarGift.loadImage(if (faceUrl.isNullOrEmpty()) "" else {
            "$faceUrl!square_mini"
        }, placeholderDrawable)

        // Without the gift extra, the bind stops here and leaves visibility and texts from the row
        // this holder last showed.
        val bean = item.getExtraData<CustomMessageCardiacGift?>() ?: return


        // 消息状态
        when (bean.msgBody?.sendStatus) {
            // Status 1 hides every view that this method controls, including the tip.
            1 -> {
                helper.setGone(isGone = true, R.id.ivAvatarText, R.id.tvContent, R.id.tvStatusText)
                helper.setGone(isGone = true, R.id.ivAvatarGift, R.id.ivGiftBg, R.id.tvStatusGift, R.id.ivGift, R.id.tvGiftTitle, R.id.tvGiftCount)

                helper.setGone(isGone = true, R.id.tvFlipGiftTip)
            }
            // Status 2 shows both sections and their status labels but hides the tip.
            2 -> {
                helper.setVisible(isVisible = true, R.id.ivAvatarText, R.id.tvContent, R.id.tvStatusText)
                helper.setVisible(isVisible = true, R.id.ivAvatarGift, R.id.ivGiftBg, R.id.tvStatusGift, R.id.ivGift, R.id.tvGiftTitle, R.id.tvGiftCount)

                helper.setGone(isGone = true, R.id.tvFlipGiftTip)
            }
            // Status 3 shows exactly the same views as the default branch.
            3 -> {
                helper.setVisible(isVisible = true, R.id.ivAvatarText, R.id.tvContent, R.id.tvStatusText)
                helper.setVisible(isVisible = true, R.id.ivAvatarGift, R.id.ivGiftBg, R.id.tvStatusGift, R.id.ivGift, R.id.tvGiftTitle, R.id.tvGiftCount)

                helper.setVisible(isVisible = true, R.id.tvFlipGiftTip)
            }
            else -> {
                // Any other status, including a null msgBody, shows both sections and the tip.
                helper.setVisible(isVisible = true, R.id.ivAvatarText, R.id.tvContent, R.id.tvStatusText)
                helper.setVisible(isVisible = true, R.id.ivAvatarGift, R.id.ivGiftBg, R.id.tvStatusGift, R.id.ivGift, R.id.tvGiftTitle, R.id.tvGiftCount)

                helper.setVisible(isVisible = true, R.id.tvFlipGiftTip)
            }
        }

        // A null list returns after visibility is set, so the texts keep their earlier values.
        val list = bean.msgBody?.dataList?:return
        list.forEach {
            // Entries with a null msgType are skipped, and unknown types are ignored. A later
            // entry of the same type overwrites an earlier one.
            when(it.msgType?:return@forEach){
                // 私聊文字
                "privateChat" ->{
                    FaceManager.setTextWithFaces(context, tvContent, it.body?.messageContent, false)
                }
                // 礼物
                "cardiacGift" ->{
                    helper.loadImageToHolder(R.id.ivGift, it.body?.url)
                    // The count is fixed at x1. A null body or giftName appears as the text null
                    // in both strings.
                    helper.setText(R.id.tvGiftCount, "${it.body?.giftName} x1")
                    helper.setText(R.id.tvGiftTitle, "送出${it.body?.giftName}")
                }
                // 单向文字
                "unilateralUser" ->{
                    // Only the tip is set here, from senderText; unlike the received row, no
                    // description view is filled.
                    helper.setText(R.id.tvFlipGiftTip, it.body?.senderText)
                }
            }
        }

    }
}
