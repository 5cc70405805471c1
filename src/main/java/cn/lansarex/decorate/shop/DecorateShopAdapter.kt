/*
 * Binds shop goods into a grid cell. A full bind loads the animated style when imgStyleUrl is set,
 * otherwise the static icon, then sets the name, the default price and the selection background.
 * Payload 0 reruns only the background step, so a caller can flip clicked and notify with 0
 * without reloading images.
 */
package cn.lansarex.decorate.shop

import android.widget.ImageView
import cn.lansarex.commlib.model.DecorateItemModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.decorate.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage

/**
 * Goods of one shop tab. Payload 0 redraws only the selection background, as in the pack
 * adapters.
 */
class DecorateShopAdapter :
    BaseQuickAdapter<DecorateItemModel, BaseViewHolder>(R.layout.decorate_shop_item) {

    override fun convert(holder: BaseViewHolder, item: DecorateItemModel, payloads: List<Any>) {
        // Other payloads are ignored. Several 0 payloads for one cell redraw the background once
        // for each.
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            if (payload == 0) applyClickedBackground(holder, item)
        }
    }

    private fun applyClickedBackground(holder: BaseViewHolder, model: DecorateItemModel) {
        // Both branches set a background, so a recycled cell never keeps the previous item's
        // selection look.
        if (model.clicked) {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_selected_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_unselect_bg)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DecorateItemModel) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        // A null or empty imgStyleUrl falls back to the static icon.
        if (item.imgStyleUrl.isNullOrEmpty()) {
            ivIcon.loadImage(item.icon)
        } else {
            ivIcon.setImage(item.imgStyleUrl)
        }
        holder.setText(R.id.tvName, item.goodsName)
        holder.setText(R.id.tvPrice, item.defaultPriceDesc())
        applyClickedBackground(holder, item)
    }
}
