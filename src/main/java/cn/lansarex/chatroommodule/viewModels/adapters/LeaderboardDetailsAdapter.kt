/*
 * Fills the rows of a two-type leaderboard list. A type 1 item draws a podium from the first three
 * entries of its dataList, and any other item draws one ranked row from its own fields. For each
 * entry, the item's type chooses the score suffix (1 is wealth value, 2 is charm value) and which
 * level-icon lookup in VipTurnUtils is used. formatScore shortens large scores into units of ten
 * thousand for both layouts.
 */
package cn.lansarex.chatroommodule.viewModels.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.LeaderboardDetailsModel
import cn.lansarex.commlib.utils.VipTurnUtils
import cn.lansarex.commlib.utils.ImageLoader2

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.setImageRes

import java.math.BigDecimal

class LeaderboardDetailsAdapter :
    BaseMultiItemQuickAdapter<LeaderboardDetailsModel.DataBean, BaseViewHolder>() {

    init {
        // itemType 1 maps to the podium layout and 2 to the single-row layout, so each DataBean
        // must report one of these two values.
        addItemType(1, R.layout.item_ranking_top_three)
        addItemType(2, R.layout.item_ranking)
    }

    override fun convert(holder: BaseViewHolder, item: LeaderboardDetailsModel.DataBean) {
        // The podium branch indexes dataList at 0, 1 and 2 without checks, so a podium item needs
        // at least three entries or binding throws IndexOutOfBoundsException.
        if (item.itemType == 1) {
            holder.getViewOrNull<ImageView>(R.id.championa)?.loadImage(item.dataList[0].avatar)
            holder.getViewOrNull<ImageView>(R.id.runnerUpa)?.loadImage(item.dataList[1].avatar)
            holder.getViewOrNull<ImageView>(R.id.thirdPlacea)?.loadImage(item.dataList[2].avatar)

            holder.getViewOrNull<TextView>(R.id.championName)?.text = item.dataList[0].nickName
            holder.getViewOrNull<TextView>(R.id.runnerUpName)?.text = item.dataList[1].nickName
            holder.getViewOrNull<TextView>(R.id.thirdPlaceName)?.text = item.dataList[2].nickName

            val championText = holder.getViewOrNull<TextView>(R.id.championText)
            val runnerUpText = holder.getViewOrNull<TextView>(R.id.runnerUpText)
            val thirdPlaceText = holder.getViewOrNull<TextView>(R.id.thirdPlaceText)

            val championNoble = holder.getViewOrNull<ImageView>(R.id.championNoble)
            val championGrade = holder.getViewOrNull<ImageView>(R.id.championGrade)
            val runnerUpNoble = holder.getViewOrNull<ImageView>(R.id.runnerUpNoble)
            val runnerUpGrade = holder.getViewOrNull<ImageView>(R.id.runnerUpGrade)
            val thirdPlaceNoble = holder.getViewOrNull<ImageView>(R.id.thirdPlaceNoble)
            val thirdPlaceGrade = holder.getViewOrNull<ImageView>(R.id.thirdPlaceGrade)
            val championGender = holder.getViewOrNull<ImageView>(R.id.championGender)
            val runnerUpGender = holder.getViewOrNull<ImageView>(R.id.runnerUpGender)
            val thirdPlaceGender = holder.getViewOrNull<ImageView>(R.id.thirdPlaceGender)
            // Only gender 1 gets the male icon, and every other value, including 0, falls through
            // to the female icon.
            if (item.dataList[0].gender == 1) {
                championGender?.setImageRes(R.mipmap.male_icon)
            } else {
                championGender?.setImageRes(R.mipmap.female_icon)
            }
            if (item.dataList[1].gender == 1) {
                runnerUpGender?.setImageRes(R.mipmap.male_icon)
            } else {
                runnerUpGender?.setImageRes(R.mipmap.female_icon)
            }
            if (item.dataList[2].gender == 1) {
                thirdPlaceGender?.setImageRes(R.mipmap.male_icon)
            } else {
                thirdPlaceGender?.setImageRes(R.mipmap.female_icon)
            }
            //贵族
            if (TextUtils.isEmpty(item.dataList[0].nobleIcon)) {
                championNoble?.visibility = View.GONE
            } else {
                championNoble?.visibility = View.VISIBLE
                championNoble?.loadImage(item.dataList[0].nobleIcon)
            }
            if (TextUtils.isEmpty(item.dataList[1].nobleIcon)) {
                runnerUpNoble?.visibility = View.GONE
            } else {
                runnerUpNoble?.visibility = View.VISIBLE
                runnerUpNoble?.loadImage(item.dataList[1].nobleIcon)
            }
            if (TextUtils.isEmpty(item.dataList[2].nobleIcon)) {
                thirdPlaceNoble?.visibility = View.GONE
            } else {
                thirdPlaceNoble?.visibility = View.VISIBLE
                thirdPlaceNoble?.loadImage(item.dataList[2].nobleIcon)
            }

            // The same cwLevel field feeds either the wealth or the charm icon lookup, depending
            // on the item's type.
            val cwLevel1 = item.dataList[0].cwLevel
            val cwLevel2 = item.dataList[1].cwLevel
            val cwLevel3 = item.dataList[2].cwLevel
            // If the type is neither 1 nor 2, none of the score texts, tvType or grade icons are
            // set for this item.
            if (item.type == 1) {
                //财富值
                championText?.text =
                    item.dataList[0].score.formatScore() + " 财富值"
                runnerUpText?.text =
                    item.dataList[1].score.formatScore() + " 财富值"
                thirdPlaceText?.text =
                    item.dataList[2].score.formatScore() + " 财富值"
                holder.getViewOrNull<TextView>(R.id.tvType)?.text = "财富值"

                //财富等级
                ImageLoader2.getInstance().displayImage(context,championGrade, VipTurnUtils.wealthLevelToIcon(cwLevel1, context))
                ImageLoader2.getInstance().displayImage(context,runnerUpGrade, VipTurnUtils.wealthLevelToIcon(cwLevel2, context))
                ImageLoader2.getInstance().displayImage(context,thirdPlaceGrade, VipTurnUtils.wealthLevelToIcon(cwLevel3, context))
            } else if (item.type == 2) {
                //魅力值
                championText?.text =
                    item.dataList[0].score.formatScore() + " 魅力值"
                runnerUpText?.text =
                    item.dataList[1].score.formatScore() + " 魅力值"
                thirdPlaceText?.text =
                    item.dataList[2].score.formatScore() + " 魅力值"
                holder.getViewOrNull<TextView>(R.id.tvType)?.text = "魅力值"

                //魅力等级
                ImageLoader2.getInstance().displayImage(context,championGrade, VipTurnUtils.charmLevelToIcon(cwLevel1, item.dataList[0].gender.toString(), context))
                // Charm icons also depend on gender, passed as its decimal string (gender 1
                // becomes "1"), while the wealth lookup above uses the level alone.
                ImageLoader2.getInstance().displayImage(context,runnerUpGrade, VipTurnUtils.charmLevelToIcon(cwLevel2, item.dataList[1].gender.toString(), context))
                ImageLoader2.getInstance().displayImage(context,thirdPlaceGrade, VipTurnUtils.charmLevelToIcon(cwLevel3, item.dataList[2].gender.toString(), context))
            }
        } else {
            holder.getViewOrNull<ImageView>(R.id.imUserAvatar)?.loadImage(item.avatar)
            val imMember = holder.getViewOrNull<ImageView>(R.id.imMember)
            // The podium item at position 0 already shows ranks 1 to 3, so adding 3 makes the row
            // at layoutPosition 1 read rank 4, position 2 read rank 5, and so on.
            holder.getViewOrNull<TextView>(R.id.ranking)?.text = (holder.layoutPosition + 3).toString()
            holder.getViewOrNull<TextView>(R.id.tvName)?.text = item.nickName
            // Single rows show only the formatted number, with no wealth or charm suffix.
            holder.getViewOrNull<TextView>(R.id.tvClick)?.text = item.score.formatScore()

            // The badge is reset to VISIBLE in the else branch for the same recycling reason as on
            // the podium.
            if (TextUtils.isEmpty(item.nobleIcon)) {
                imMember?.visibility = View.GONE
            } else {
                imMember?.visibility = View.VISIBLE
                imMember?.loadImage(item.nobleIcon)
            }
            val imGender = holder.getViewOrNull<ImageView>(R.id.imGender)
            val imRanking = holder.getViewOrNull<ImageView>(R.id.imRanking)
            if (item.gender == 1) {
                imGender?.setImageRes(R.mipmap.male_icon)
            } else {
                imGender?.setImageRes(R.mipmap.female_icon)
            }
            val cwLevel = item.cwLevel
            // Rows pick their level icon by type just as the podium does, and any other type
            // leaves imRanking untouched.
            if (item.type == 1) {
                //等级图标
                ImageLoader2.getInstance().displayImage(context, imRanking, VipTurnUtils.wealthLevelToIcon(cwLevel, context))
            } else if (item.type == 2) {
                //等级图标
                ImageLoader2.getInstance().displayImage(context, imRanking, VipTurnUtils.charmLevelToIcon(cwLevel, item.gender.toString(), context))
            }
        }
    }

    /**
     * 长数据处理，不小于一万时以“万”为单位展示，保留一位小数
     */
    fun Long.formatScore(): String {
        // Scores of zero or below return an empty string. From 1 to 9999 the raw number is
        // returned, for example 9999 gives "9999".
        if (this > 0) {
            return if (this < 10000) {
                "$this"
            } else {
                // The division happens in Double before the value is wrapped in BigDecimal, so
                // 123456 becomes 12.3456.
                val values = BigDecimal(this.toDouble() / 10000)
                // The value is rounded half up to one decimal and printed through Double, so
                // 123456 gives "12.3万" and 150000 gives "15.0万", keeping the trailing ".0".
                values.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "万"
            }
        }
        return ""
    }

}
