/*
 * Binds each gift recipient to a list cell showing its avatar and mic label. Selected recipients
 * get a frame and a pink label with white text; unselected ones get a white label with black text.
 * Selection state and label text come from the recipient itself, so callers change them on the
 * item and then refresh the adapter.
 */
package cn.lansarex.gift

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GiftAvatarAdapter : BaseQuickAdapter<GiftRecipient, BaseViewHolder>(R.layout.gift_avatar_item) {
    /**
     * Passed to getMicName for every cell, so set it before the list binds or notify the adapter
     * afterwards.
     */
    var micNameVisible = false
    override fun convert(holder: BaseViewHolder, item: GiftRecipient) {
        val iv = holder.getView<CheeseAvatarView>(R.id.ivAvatar)
        iv.setAvatarUrl(item.avatar)

        val vSelect = holder.getView<View>(R.id.vSelect)
        val wheat = holder.getView<TextView>(R.id.tvWheat)
        wheat.text = item.getMicName(micNameVisible)
        if (item.isSelected) {
            vSelect.visibility = View.VISIBLE
            // the gender check has no effect: every gender gets the same selection frame
            TextUtils.equals(item.gender, "1")
            vSelect.setBackgroundResource(R.drawable.gift_radius_50_strole_1_bg)
            wheat?.let {
                it.setBackgroundResource(R.drawable.radis_50_solide_pink_d483fa_a56ff4)
                it.setTextColor(context.resources.getColor(R.color.white))
            }
        } else {
            vSelect.visibility = View.GONE
            wheat?.let {
                it.setBackgroundResource(R.drawable.radis_50_solide_fffff)
                it.setTextColor(context.resources.getColor(R.color.black_FF000000))
            }
        }
    }
}
