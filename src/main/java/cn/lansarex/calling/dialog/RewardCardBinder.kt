/*
 * Fills one reward card row from a BenefitsBean with a title, a "+count" label, a subtitle and an
 * icon chosen by the card's type code.
 */
package cn.lansarex.calling.dialog

import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.lansarex.commlib.model.BenefitsBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.module_calling.R
import com.quavivex.base.ext.setImageRes

/**
 * As an object that implements the function type, it is a single stateless binder that can be
 * passed wherever a (holder, item) lambda is expected, as VideoCardRewardDialog does.
 */
internal object RewardCardBinder : (BaseViewHolder, BenefitsBean) -> Unit {
    override fun invoke(holder: BaseViewHolder, item: BenefitsBean) {
        holder.setText(R.id.rewardText, item.title.toString())
        // For example, a count of 3 is shown as "+3".
        holder.setText(R.id.tvCounts, "+${item.count}")
        holder.setText(R.id.rewardType, item.subTitle.toString())
        val image = holder.getView<ImageFilterView>(R.id.rewardImage)
        // Card type codes select the icon: video card, trial chat card, free card
        when (item.cardType) {
            30005 -> {
                image.setImageRes(R.mipmap.video_card_icon)
            }
            30007 -> {
                image.setImageRes(R.mipmap.trial_cha_card_icon)
            }

            30009 -> {
                image.setImageRes(R.mipmap.freeca_icon)
            }
        }
    }

}
