/*
 * Binds bubble entries into grid cells. ItemType 1 fills the image, name and remaining-time text,
 * while itemType 2 only shows selection and in-use state. Full and payload binds share the
 * background and badge helpers, so a clicked or in-use change can be redrawn alone.
 */
package cn.lansarex.decorate.backpack.bubble

import android.widget.ImageView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.decorate.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BubblePackAdapter :
    BaseMultiItemQuickAdapter<MineShopAvatarModel, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.decorate_pack_item_bubble)
        addItemType(2, R.layout.decorate_pack_item_bubble_none)
    }

    // 局部刷新：payload 0 刷新背景，1 刷新 "使用中" 角标
    override fun convert(holder: BaseViewHolder, item: MineShopAvatarModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            // Only Int payloads 0 and 1 act; any other value, including Long 0L, is ignored.
            if (payload == 0) applyClickedBackground(holder, item)
            else if (payload == 1) applyUsingBadge(holder, item)
        }
    }

    private fun applyClickedBackground(holder: BaseViewHolder, model: MineShopAvatarModel) {
        // Both branches set a drawable, so a recycled holder never keeps the prior item's
        // background.
        if (model.clicked) {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_selected_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_unselect_bg)
        }
    }

    private fun applyUsingBadge(holder: BaseViewHolder, model: MineShopAvatarModel) {
        if (model.isUsing()) {
            // Shown explicitly because the holder may have been set gone for an earlier item.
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

        val ivBubble = holder.getView<ImageView>(R.id.ivBubble)
        // Unlike the other adapters, imgStyleUrl always goes to setImage, with no iconUrl fallback
        // when it is null or empty.
        ivBubble.setImage(item.imgStyleUrl)
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvExpire, "剩余${item.effectiveUnitStr}")
        applyClickedBackground(holder, item)
        applyUsingBadge(holder, item)
    }
}
