/*
 * Binds horse backpack entries into grid cells, picking the layout from itemType. Type 1 gets the
 * image, name and remaining-time text, and type 2 gets only the selection and in-use state. Every
 * bind path, full or payload, goes through the background and badge helpers, so those two states
 * can be refreshed without rebinding the image.
 */
package cn.lansarex.decorate.backpack.horse

import android.widget.ImageView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.decorate.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage

class HorsePackAdapter :
    BaseMultiItemQuickAdapter<MineShopAvatarModel, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.decorate_pack_item_horse)
        addItemType(2, R.layout.decorate_pack_item_horse_none)
    }

    // 局部刷新：payload 0 刷新背景，1 刷新 "使用中" 角标
    override fun convert(holder: BaseViewHolder, item: MineShopAvatarModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            // Payloads are compared as boxed Int; a Long 0L or any other value does nothing.
            if (payload == 0) applyClickedBackground(holder, item)
            else if (payload == 1) applyUsingBadge(holder, item)
        }
    }

    private fun applyClickedBackground(holder: BaseViewHolder, model: MineShopAvatarModel) {
        if (model.clicked) {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_selected_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_unselect_bg)
        }
    }

    private fun applyUsingBadge(holder: BaseViewHolder, model: MineShopAvatarModel) {
        if (model.isUsing()) {
            // Made visible on each bind since a recycled holder may still be gone from a previous
            // item.
            holder.setVisible(R.id.ivUsing, true)
            holder.setImageResource(R.id.ivUsing, R.drawable.decorate_pack_using)
        } else {
            holder.setGone(R.id.ivUsing, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MineShopAvatarModel) {
        if (item.itemType == 2) {
            applyClickedBackground(holder, item)
            applyUsingBadge(holder, item)
            return
        }

        val ivHorse = holder.getView<ImageView>(R.id.ivHorse)
        // When imgStyleUrl is null or empty, iconUrl is loaded with loadImage instead of setImage.
        if (item.imgStyleUrl.isNullOrEmpty()) {
            ivHorse.loadImage(item.iconUrl)
        } else {
            ivHorse.setImage(item.imgStyleUrl)
        }
        holder.setText(R.id.tvName, item.name)
        // With effectiveUnitStr "3天" the label reads "剩余3天"; a null value would print as "null".
        holder.setText(R.id.tvExpire, "剩余${item.effectiveUnitStr}")
        applyClickedBackground(holder, item)
        applyUsingBadge(holder, item)
    }
}
