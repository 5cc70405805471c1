/*
 * A RecyclerView adapter that shows one red-envelope option per RedEnvelopeItemBean. A full bind
 * loads the icons, name and amount and sets the selection background. A partial bind with payload
 * 2 refreshes only that background from item.selected, so selection can change without reloading
 * images.
 */
package cn.lansarex.chat.im.message.redpackage

import cn.lansarex.chat.R
import cn.lansarex.commlib.model.RedEnvelopeItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage

class RedPacketAdapter : BaseQuickAdapter<RedEnvelopeItemBean, BaseViewHolder>(
    R.layout.chat_message_red_envelope_item
) {
    companion object;

    override fun convert(
        holder: BaseViewHolder,
        item: RedEnvelopeItemBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            // Only payload 2 is handled here. Any other payload value has no effect in this
            // method.
            when (it) {
                2 -> {
                    holder.setVisible(R.id.imgBg, item.selected)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RedEnvelopeItemBean) {
        holder.loadImage(R.id.ivRedEnvelope, item.currencyUrl)
        holder.setText(R.id.tvNameEnvelope, item.name)
        // The amount row is hidden when amount is null or empty, and the gold icon and amount text
        // are then left unset.
        holder.setGone(R.id.llAmount, item.amount.isNullOrEmpty())
        if (!item.amount.isNullOrEmpty()) {
            holder.loadImage(R.id.imgGold,item.iconUrl)
            holder.setText(R.id.tvGoldEnvelope, item.amount)
        }
        holder.setVisible(R.id.imgBg, item.selected)
    }

}
