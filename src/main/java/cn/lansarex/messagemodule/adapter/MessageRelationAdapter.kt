/*
 * Binds relation-list entries to rows: avatar, nickname, a gender-styled age badge, an online or
 * in-room marker and a follow-relation label. The two-argument convert draws the whole row, while
 * the payload overload redraws only the relation label for payload 1 or the online marker for
 * payload 2. Online state is not taken from the item. It is looked up in AppMemory by the item's
 * id at bind time, so a change in that cache shows only once a row is rebound.
 */
package cn.lansarex.messagemodule.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.model.message.MessageConversationFriendModel
import cn.lansarex.commlib.user.toSquareMiniUrl
import cn.lansarex.messagemodule.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.ext.hideView
import com.quavivex.base.ext.loadHolderImage
import com.quavivex.base.ext.loadResourceToView
import com.quavivex.base.ext.placeholderDrawable
import com.quavivex.base.ext.setLeftIcon
import com.quavivex.base.ext.showView

class MessageRelationAdapter(list: MutableList<MessageConversationFriendModel>) : BaseQuickAdapter<MessageConversationFriendModel, BaseViewHolder>(R.layout.message_item_relation, list), LoadMoreModule {

    init {
        // 为 tvRelation 注册子控件事件
        addChildClickViewIds(R.id.tvRelation)
    }

    override fun convert(holder: BaseViewHolder, item: MessageConversationFriendModel) {
        holder.loadHolderImage(R.id.ivAvatar, item.avatar.toSquareMiniUrl(), placeholderDrawable())
        holder.setText(R.id.tvName, item.nickName)
        // getViewOrNull makes the badge optional; in a layout without tvGenderAge every badge step
        // below is skipped.
        val genderAge = holder.getViewOrNull<TextView>(R.id.tvGenderAge)
        // Any gender other than Gender.Man's value gets the female icon, the female background and
        // pink text.
        if (item.gender == Gender.Man.gender) {
            genderAge?.setLeftIcon(R.mipmap.comm_relation_gender_male)
            genderAge?.loadResourceToView(R.drawable.comm_gender_male_bg)
            genderAge?.setTextColor(BLUE_COLOR)
        } else {
            genderAge?.setLeftIcon(R.mipmap.comm_relation_gender_female)
            genderAge?.loadResourceToView(R.drawable.comm_gender_female_bg)
            genderAge?.setTextColor(PINK_COLOR)
        }
        genderAge?.text = item.age.toString()
        setOnlineStatus(holder, item)
        setRelationText(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: MessageConversationFriendModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // 1: 刷新关系状态，2: 刷新在线状态
        payloads.forEach {
            if (it == 1) {
                setRelationText(holder, item)
            } else if (it == 2) {
                setOnlineStatus(holder, item)
            }
        }
    }

    private fun setRelationText(helper: BaseViewHolder, info: MessageConversationFriendModel) {
        val tvText = helper.getView<TextView>(R.id.tvRelation)
        tvText.visibility = View.VISIBLE
        // Relations 1 and 2 share the outlined grey style with different text, 3 uses the gradient
        // with white text, and any other value hides the label again.
        when (info.relation) {
            1 -> {
                tvText.showView()
                tvText.text = "已关注"
                tvText.loadResourceToView(R.drawable.stroke_f1_circle)
                tvText.setTextColor(Color.parseColor("#69648B"))
            }
            2 -> {
                tvText.showView()
                tvText.text = "相互关注"
                tvText.loadResourceToView(R.drawable.stroke_f1_circle)
                tvText.setTextColor(Color.parseColor("#69648B"))
            }
            3 -> {
                tvText.showView()
                tvText.text = "回粉"
                tvText.loadResourceToView(cn.lansarex.commlib.R.drawable.comm_gradient_bg)
                tvText.setTextColor(Color.WHITE)
            }
            else -> {
                tvText.hideView()
            }
        }
    }

    private fun setOnlineStatus(helper: BaseViewHolder, info: MessageConversationFriendModel) {
        val statusInfo = AppMemory.getUserStatus(info.id)
        val viewOnline = helper.getView<View>(R.id.vOnLine)
        // A null status falls to the else branch like any unknown value and hides both markers.
        // Status 2 shows only the in-room marker and hides the online dot.
        when (statusInfo?.userStatus) {
            1 -> {
                helper.setGone(R.id.vHopping, true)
                viewOnline.showView()
                viewOnline.loadResourceToView(R.drawable.bg_f2_b1_radius_180)
            }
            2 -> {
                helper.setVisible(R.id.vHopping, true)
                viewOnline.hideView()
            }
            else -> {
                helper.setGone(R.id.vHopping, true)
                viewOnline.hideView()
            }
        }
    }

    /**
     * Badge text colours for the male and female branches in convert.
     */
    companion object {
        private val BLUE_COLOR = Color.parseColor("#3593FC")
        private val PINK_COLOR = Color.parseColor("#F9537F")
    }
}
