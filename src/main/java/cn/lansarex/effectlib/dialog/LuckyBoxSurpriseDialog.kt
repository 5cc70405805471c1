/*
 * Fills the reward background and inflates one row per gift, up to the first three of getGiftList,
 * each reading name x count. It closes on a tap or after 3000 ms in the dialog's own scope.
 */
package cn.lansarex.effectlib.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.lansarex.effectlib.R
import cn.lansarex.effectlib.model.EffectEntity

import com.quavivex.base.ext.loadImageFull
import com.quavivex.base.ui.dialog.layout.CenterViewDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 幸运盒开出的礼物：奖励背景上最多展示三个礼物，停留片刻后自动关闭，点击也可关闭
 */
class LuckyBoxSurpriseDialog(private val entity: EffectEntity) :
    CenterViewDialog(R.layout.effect_dialog_lucky_box_surprise) {

    override fun onDialogViewCreated(activity: Activity, dialogView: View) {
        super.onDialogViewCreated(activity, dialogView)
        dialogView.findViewById<ImageView>(R.id.ivBg).loadImageFull(entity.luckyBoxRewardBg)
        val giftsLayout = dialogView.findViewById<LinearLayout>(R.id.llGifts)
        // A null gift list adds no rows; a list of five shows only the first three.
        entity.getGiftList?.take(3)?.forEach { gift ->
            val itemView = LayoutInflater.from(activity)
                .inflate(R.layout.effect_item_lucky_box_surprise, giftsLayout, false)
            itemView.findViewById<ImageView>(R.id.ivGift).loadImageFull(gift.iconUrl)
            // Example: gift Rose with count 2 reads "Rose x2", and a null name leaves " x2".
            itemView.findViewById<TextView>(R.id.tvName).text = "${gift.name ?: ""} x${gift.count}"
            giftsLayout.addView(itemView)
        }
        dialogView.setOnClickListener { dismiss() }
        scope.launch {
            delay(3000)
            dismiss()
        }
    }
}
