/*
 * Binds gift items into grid cells that show an icon, a name and a price, and marks the selected
 * item with a background and a short scale pulse. A full bind draws everything. For an item with
 * time left, it also starts one coroutine per item that counts down each second and requests a
 * payload-2 refresh. Payload binds then redraw only what changed: 1 for selection and 2 for the
 * price. Text colors are fixed when holders are created, so setLightMode must be called before the
 * list is shown.
 */
package cn.lansarex.gift.shop

import android.animation.ValueAnimator
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.commlib.utils.DateUtils
import cn.lansarex.commlib.utils.ImageLoader
import cn.lansarex.gift.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.launchOnView
import com.quavivex.base.ext.notifyPayload
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class GiftIconAdapter : BaseQuickAdapter<GiftIconDetailModel, BaseViewHolder>(R.layout.gift_shop_item) {
    /**
     * Holds running countdowns keyed by item.id.hashCode(), so rebinding a recycled cell does not
     * start a second loop for the same item.
     */
    private val countdownJobs = SparseArray<Job>()

    private var lightMode = false

    fun setLightMode(lightMode: Boolean) {
        this.lightMode = lightMode
    }

    override fun convert(holder: BaseViewHolder, item: GiftIconDetailModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach { payload ->
            when (payload) {
                1 -> {
                    updateBackground(holder, item)
                    // Only the newly selected cell pulses; the deselected one just has its
                    // background reset.
                    if (item.isSelected)
                        pulseView(holder.getView(R.id.ivIcon))
                }
                2 -> {
                    if(item.type == 1) {
                        updatePrice(holder, item)
                    }
                }
            }
        }
    }

    private fun updateBackground(holder: BaseViewHolder, item: GiftIconDetailModel) {
        val background = if (item.isSelected) {
            R.drawable.gift_select_bg
        } else {
            R.drawable.base_ripple_transparent_radius_8
        }
        holder.itemView.setBackgroundResource(background)
    }

    private fun updatePrice(holder: BaseViewHolder, item: GiftIconDetailModel) {
        // Type-1 items show their remaining time, or "免费" once it reaches zero. All other items
        // show the price followed by the currency name.
        if (item.type == 1) {
            holder.setText(
                R.id.tvPrice,
                if (item.remainingTime > 0) DateUtils.formatTime(item.remainingTime) else "免费"
            )
        } else {
            holder.setText(
                R.id.tvPrice,
                "${item.price}${AppContextHolder.getString(R.string.app_money_name)}"
            )
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val h = super.onCreateDefViewHolder(parent, viewType)
        // Colors are read from lightMode here, not in convert, so a later setLightMode call does
        // not recolor holders already created.
        h.setTextColor(R.id.tvName,if(lightMode){AppContextHolder.getColor(R.color.color_black)}else{AppContextHolder.getColor(R.color.color_white)})
        h.setTextColor(R.id.tvPrice,if(lightMode){AppContextHolder.getColor(R.color.color_FF929292)}else{AppContextHolder.getColor(R.color.mask_white_50)})
        return h
    }

    override fun convert(holder: BaseViewHolder, item: GiftIconDetailModel) {
        ImageLoader.loadCachedImage(holder.getView<ImageView>(R.id.ivIcon), item.id, item.iconUrl)

        holder.setText(R.id.tvName, item.name)

        if (item.isSelected) {
            pulseView(holder.getView(R.id.ivIcon))
        }

        updateBackground(holder, item)

        if (item.remainingTime > 0 && countdownJobs.get(item.id.hashCode()) == null) {
            // Subtracts the whole seconds elapsed since createTime: remainingTime 60 with
            // createTime 12.5 s ago gives 48.
            item.remainingTime -= ((SystemClock.elapsedRealtime() - item.createTime) / 1000)

            // 每秒递减剩余时间并刷新价格
            holder.itemView.launchOnView {
                // Runs on the cell's view and ends once remainingTime reaches zero. Each tick
                // calls notifyPayload with 2, the value the payload branch treats as a type-1
                // price refresh.
                while (item.remainingTime > 0) {
                    delay(1000)
                    item.remainingTime--
                    this@GiftIconAdapter.notifyPayload(2)
                }
            }.run {
                countdownJobs.put(item.id.hashCode(), this)
            }
        }

        updatePrice(holder, item)

    }

    private fun pulseView(view: View) {
        // Values run 100 → 150 → 100 over 500 ms, and updateViewScale maps them to a scale of 1.0
        // → 1.25 → 1.0.
        val pulseAnimator = ValueAnimator.ofFloat(100f, 150f, 100f)
        pulseAnimator.apply {
            duration = 500
            addUpdateListener { updateViewScale(view, it) }
        }.start()
    }

    private fun updateViewScale(view: View, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        val scaleValue = 0.5f + animatedValue / 200
        view.scaleX = scaleValue
        view.scaleY = scaleValue
    }

}
