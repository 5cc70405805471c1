package cn.lansarex.gift

import android.widget.ImageView

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.utils.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The strip of gifts a lucky box can give, shown above the panel while a lucky box is selected.
 */
class LuckyBoxAdapter : BaseQuickAdapter<GiftIconDetailModel, BaseViewHolder>(R.layout.gift_lucky_box_item) {

    override fun convert(holder: BaseViewHolder, item: GiftIconDetailModel) {
        ImageLoader.loadImage(holder.getView<ImageView>(R.id.ivGift), item.iconUrl)
        holder.setText(R.id.tvPrice, item.price)
    }
}
