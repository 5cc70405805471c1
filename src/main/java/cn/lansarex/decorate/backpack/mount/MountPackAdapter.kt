/*
 * Binds mount backpack entries into grid cells, with itemType 1 showing the mount image, name and
 * remaining time. ItemType 2 shows only the clicked background and in-use badge. Both the full
 * bind and the partial bind route through the same two helpers. That lets a selection change be
 * redrawn through a payload without reloading the image.
 */
package cn.lansarex.decorate.backpack.mount

import android.widget.ImageView
import cn.lansarex.commlib.model.mineModel.MineShopAvatarModel
import cn.lansarex.commlib.svga.setImage
import cn.lansarex.decorate.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage

class MountPackAdapter :
    BaseMultiItemQuickAdapter<MineShopAvatarModel, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.decorate_pack_item_mount)
        addItemType(2, R.layout.decorate_pack_item_mount_none)
    }

    /**
     * 局部刷新 payload 协议：
     *   0  -> 仅刷新背景
     *   1  -> 仅刷新 "使用中" 角标
     * 其它 payload 忽略。
     */
    override fun convert(holder: BaseViewHolder, item: MineShopAvatarModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            if (payload == 0) applyClickedBackground(holder, item)
            else if (payload == 1) applyUsingBadge(holder, item)
        }
    }

    private fun applyClickedBackground(holder: BaseViewHolder, model: MineShopAvatarModel) {
        if (model.clicked) {
            // Each branch sets a drawable so a recycled holder never keeps an earlier item's
            // background.
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_selected_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.decorate_avatar_ring_unselect_bg)
        }
    }

    private fun applyUsingBadge(holder: BaseViewHolder, model: MineShopAvatarModel) {
        if (model.isUsing()) {
            // Visibility is restored on every bind because the holder may still be gone from a
            // prior item.
            holder.setVisible(R.id.ivUsing, true)
            holder.setImageResource(R.id.ivUsing, R.drawable.decorate_pack_using)
        } else {
            holder.setGone(R.id.ivUsing, true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MineShopAvatarModel) {
        // Type 2 returns before touching ivMount, so its layout need not hold that view or the
        // text views.
        if (item.itemType == 2) {
            applyClickedBackground(holder, item)
            applyUsingBadge(holder, item)
            return
        }

        val ivMount = holder.getView<ImageView>(R.id.ivMount)
        // A null or empty imgStyleUrl falls back to loading iconUrl.
        if (item.imgStyleUrl.isNullOrEmpty()) {
            ivMount.loadImage(item.iconUrl)
        } else {
            ivMount.setImage(item.imgStyleUrl)
        }
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvExpire, "剩余${item.effectiveUnitStr}")
        applyClickedBackground(holder, item)
        applyUsingBadge(holder, item)
    }
}
