/*
 * Binds backpack entries into grid cells, picking the cell layout from each entry's itemType. A
 * full bind fills the image, name and remaining-time text for type 1, while type 2 only gets the
 * shared state. Both kinds of full bind, and the payload bind, end in the same two helpers, one
 * for the clicked background and one for the in-use badge. So a selection change can be redrawn by
 * itself without reloading the image.
 */
package cn.lansarex.decorate.backpack.avatar

import android.widget.ImageView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.decorate.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage

class AvatarRingPackAdapter :
    BaseMultiItemQuickAdapter<MineShopAvatarModel, BaseViewHolder>(null) {

    init {
        // Both layouts need an ivUsing view, since either item type reaches applyUsingBadge.
        addItemType(1, R.layout.decorate_pack_item_avatar_ring)
        addItemType(2, R.layout.decorate_pack_item_avatar_ring_none)
    }

    // 局部刷新：payload 0 刷新背景，1 刷新 "使用中" 角标
    override fun convert(holder: BaseViewHolder, item: MineShopAvatarModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            // Payloads must be Int values; a Long 0L does not equal 0, so it is ignored like any
            // other value.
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
            // Visibility is set again on every bind because a recycled holder may still be gone
            // from an earlier item.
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

        val ivRing = holder.getView<ImageView>(R.id.ivRing)
        // A null or empty imgStyleUrl falls back to iconUrl through loadImage.
        if (item.imgStyleUrl.isNullOrEmpty()) {
            ivRing.loadImage(item.iconUrl)
        } else {
            ivRing.setImage(item.imgStyleUrl)
        }
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvExpire, "剩余${item.effectiveUnitStr}")
        applyClickedBackground(holder, item)
        applyUsingBadge(holder, item)
    }
}
