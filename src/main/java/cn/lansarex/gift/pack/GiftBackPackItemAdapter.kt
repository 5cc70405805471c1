/*
 * Binds backpack entries (icon, name and an "x"-prefixed count) into grid cells and marks the
 * selected entry with a highlight background and a short pulse scale animation. A full bind
 * redraws everything. A bind carrying PAYLOAD_SELECTION_CHANGE only refreshes the highlight and
 * replays the pulse. Light mode picks the text colour and the count badge when a holder is
 * created, so it must be set before the first holders are built.
 */
package cn.lansarex.gift.pack

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.utils.ImageLoader
import cn.lansarex.gift.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GiftBackPackItemAdapter : BaseQuickAdapter<BackpackModel, BaseViewHolder>(R.layout.gift_backpack_item) {

    private var lightMode = false

    fun setLightMode(lightMode: Boolean) {
        this.lightMode = lightMode
    }

    /**
     * Colours are applied once per created holder, not on every bind, so changing lightMode later
     * leaves existing holders unchanged.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).apply {
            this.setTextColor(
                R.id.tvName,
                ContextCompat.getColor(context, if (lightMode) R.color.color_black else R.color.color_white)
            )
            this.setBackgroundResource(
                R.id.tvCount,
                if (lightMode) R.drawable.background_gift_mag_backpack else R.drawable.background_gift_backpack
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: BackpackModel) {
        ImageLoader.loadCachedImage(
            holder.getView<ImageView>(R.id.ivIcon),
            item.id,
            item.iconImageUrl
        )

        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvCount, "x" + item.count)
        // 处理完整绑定后的选中动画
        if (item.isSelected) {
            startPulseAnimation(holder.getView(R.id.ivIcon))
        }
        // The background is always reset because a recycled holder may still show a previous
        // item's highlight.
        updateSelectionBackground(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: BackpackModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Any payload other than PAYLOAD_SELECTION_CHANGE is ignored here.
        payloads.forEach { payload ->
            if (payload == PAYLOAD_SELECTION_CHANGE) {
                // 仅更新选中状态背景
                updateSelectionBackground(holder, item)
                // 触发点击动画
                if (item.isSelected) {
                    startPulseAnimation(holder.getView(R.id.ivIcon))
                }
            }
        }
    }

    private fun updateSelectionBackground(holder: BaseViewHolder, item: BackpackModel) {
        holder.itemView.setBackgroundResource(
            if (item.isSelected) R.drawable.gift_select_bg
            else R.drawable.base_ripple_transparent_radius_8
        )
    }

    // 选中时的脉冲缩放动画
    private fun startPulseAnimation(view: View) {
        // Animates over 500 ms and ends at the start value, so the icon returns to its normal
        // size.
        ValueAnimator.ofFloat(100f, 150f, 100f).apply {
            duration = 500
            addUpdateListener { animator ->
                applyScaleAnimation(view, animator)
            }
        }.start()
    }
    companion object {
        const val PAYLOAD_SELECTION_CHANGE = 1

        private fun applyScaleAnimation(view: View, animator: ValueAnimator) {
            // Maps the animated 100→150→100 to a scale of 1.0→1.25→1.0; for example, 150/200 + 0.5
            // = 1.25.
            val scale = (animator.animatedValue as Float) / 200 + 0.5f
            view.scaleX = scale
            view.scaleY = scale
        }
    }

}
