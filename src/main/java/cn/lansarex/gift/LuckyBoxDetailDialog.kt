/*
 * Shows a centered dialog with a background image and a grid of up to twelve gifts, each with its
 * icon, name and a coin-marked price. Every gift image also gets the shared iconUrl image, loaded
 * through Glide, as its background. Tapping anywhere on the dialog view closes it.
 */
package cn.lansarex.gift

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

import kotlin.math.min

class LuckyBoxDetailDialog(private val giftList: List<GiftIconDetailModel>, private val backgroundUrl: String?,
                           private val iconUrl: String?) : CenterViewDialog(
    0, R.layout.gift_dialog_lucky_box_detail_old) {

    private var backgroundView: ImageView? = null
    private var giftGrid: GridLayout? = null

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)

        backgroundView = dialogView.findViewById(R.id.ivBg)
        giftGrid = dialogView.findViewById(R.id.glGift)

        backgroundView?.loadImage(backgroundUrl)

        // The same drawable instance is given to every price label in the loop.
        val drawable = AppContextHolder.getContext().resources.getDrawable(R.drawable.floor_gold_coin)
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // 12dp square.
        drawable.bounds.set(0, 0, 12.dpToPx(), 12.dpToPx())

        // Caps the cells at twelve: 20 gifts show the first 12, 5 gifts show all 5, and an empty
        // list shows none.
        val size = min(12, giftList.size)
        for (i in 0 until size) {
            val view = LayoutInflater.from(activity).inflate(
                R.layout.gift_lucky_box_detail_item, giftGrid, false)
            val ivGift: ImageView = view.findViewById(R.id.ivGift)
            val tvName: TextView = view.findViewById(R.id.tvName)
            val tvPrice: TextView = view.findViewById(R.id.tvPrice)

            val giftData = giftList[i]
            ivGift.loadImage(giftData.getIconUrl())
            Glide.with(activity).load(iconUrl).into(LuckyBoxIconTarget(ivGift))
            tvPrice.setCompoundDrawables(drawable, null, null, null)
            tvName.text = giftData.getName()
            tvPrice.text = giftData.getPrice().toString()
            giftGrid?.addView(view)
        }

        dialogView.setOnClickListener {
            this.dismiss()
        }
    }

    private class LuckyBoxIconTarget(private val view: ImageView) : SimpleTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // The image goes in as background so it sits behind the gift icon drawn in the same
            // ImageView.
            view.background = resource
        }
    }
}
