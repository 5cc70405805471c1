/*
 * Overlays red-packet result cards on a dimmed layer, with one card per envelope id stored in each
 * child's tag. showRedPacket creates or rebinds a card in the success or loading state.
 * showGrabResult, showStateText and removeByEnvelopeId later find that card by its tag. bindItem
 * switches the visible parts for each state, and the grabbed state starts animateCardIn. Removal
 * slides a card down before it is detached, and the layer hides itself once no cards remain.
 */
package cn.lansarex.chatroommodule.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketListBean
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.doOnEnd
import com.quavivex.base.ext.loadImage

class RedPacketResultView(context: Context) : RelativeLayout(context) {

    /**
     * Only the success and loading codes are exposed; the grabbed code 2 is applied internally by
     * showGrabResult.
     */
    companion object {
        fun getStateSuccess() = STATE_SUCCESS
        fun getStateLoading() = STATE_LOADING
        private val STATE_SUCCESS = 0
        private val STATE_LOADING = 1
        private val STATE_GRABBED = 2
    }

    init {
        setBackgroundColor(context.resources.getColor(R.color.black_40))
    }

    /**
     * Shows the layer, then rebinds the card whose tag equals data.redEnvelopeId or inflates a new
     * one if none matches, so repeated calls for one envelope never stack duplicates.
     */
    fun showRedPacket(state: Int, data: RedPacketListBean) {
        visibility = RelativeLayout.VISIBLE

        val viewTag = data.redEnvelopeId
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == viewTag) {
                bindItem(child, state, data)
                return
            }
        }

        val inflate = LayoutInflater.from(context).inflate(R.layout.room_red_packet_result, this, false)
        // Replaces the inflated root's params so the card fills this layout once added.
        inflate.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        inflate.tag = viewTag
        // The empty listener makes the card clickable, so taps on it are consumed instead of
        // reaching views behind it.
        inflate.setOnClickListener {
            /** 拦截点击 **/
        }

        addView(inflate)

        inflate.findViewById<ImageView>(R.id.ivDetermine).setOnClickListener {
            removeView(inflate)
        }
        inflate.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            removeView(inflate)
        }

        bindItem(inflate, state, data)
    }

    /**
     * Slides the view down by its measured height over 300 ms and detaches it only when the
     * animation ends; with a null view it only hides the layer if it is already empty.
     */
    override fun removeView(view: View?) {
        if (view == null) {
            if (childCount == 0) {
                visibility = View.GONE
            }
            return
        }
        val animate = view.animate().translationY(view.measuredHeight.toFloat()).setDuration(300)
        animate.start()
        animate.doOnEnd {
            super.removeView(view)
            if (childCount == 0) {
                visibility = View.GONE
            }
        }
    }

    /**
     * data may be null only for the grabbed state, which reads none of it; the success branch
     * reads it through safe calls.
     */
    private fun bindItem(itemView: View, state: Int, data: RedPacketListBean? = null) {
            val mClUserView = itemView.findViewById<ConstraintLayout>(R.id.clUserView)
            val mTvRedPacketState = itemView.findViewById<TextView>(R.id.tvRedPacketState)
            val mIfvAvater = itemView.findViewById<ImageFilterView>(R.id.ifvAvatar)
            val mTvName = itemView.findViewById<TextView>(R.id.tvUserName)
            val mTvLoading = itemView.findViewById<TextView>(R.id.tvResultLoading)
        if (state == STATE_SUCCESS) {
            // 发送成功状态
            mTvLoading.visibility = View.GONE
            mClUserView.visibility = View.VISIBLE
            mIfvAvater.loadImage(data?.creatorAvatarUrl)
            mTvName.text = data?.creatorNickname
            itemView.findViewById<TextView>(R.id.tvRedPacketState).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvRedPacketState).text = data?.showText
            itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
        } else if (state == STATE_LOADING) {
            // 加载中
            mTvLoading.visibility = View.VISIBLE
            mClUserView.visibility = View.GONE
            mTvRedPacketState.visibility = View.GONE

            // 禁止关闭操作
            itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.INVISIBLE
        } else if (state == STATE_GRABBED){
            /** 抢红包结果之后 **/
            // 隐藏标签
            itemView.findViewById<TextView>(R.id.tvRedPacketState).visibility = View.GONE
            // 禁止关闭操作
            itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.INVISIBLE

            // The grabbed state leaves the loading text and user row as the earlier bind set them.
            val mCover = itemView.findViewById<ConstraintLayout>(R.id.ivCover)
            // Posting defers the animation until after this bind returns, so mCover's top and
            // height are read at that later point.
            mCover.post {
                // 收卡动画
                animateCardIn(itemView, mCover)
            }
        }
    }

    /**
     * Squeezes the card to 97% for 150 ms, then restores it while the inner part rises 30 dp and
     * the cover slides up; the confirm button appears only after the cover's slide ends.
     */
    private fun animateCardIn(itemView: View, mCover: ConstraintLayout) {
        // 收卡动画
        val mTarget = itemView.findViewById<ConstraintLayout>(R.id.clRedPacketBg)
        val anim = mTarget.animate().scaleX(0.97f).scaleY(0.97f).setDuration(150)
        anim.start()
        anim.doOnEnd {
            // 插入
            mTarget.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
            val mInnerCore = itemView.findViewById<ConstraintLayout>(R.id.clInnerCore)
            val animate = mInnerCore.animate()
                .translationY(dpToPx(-30).toFloat())
                .setDuration(200)
            animate.start()

            // 冲出
            val animate2 = mCover.animate().translationY(-(mCover.top + mCover.height).toFloat())
                .setDuration(300)
            animate2.start()
            animate2.doOnEnd {
                // 显示状态按钮
                itemView.findViewById<ImageView>(R.id.ivDetermine).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts removal for every child tagged with envelopeId; indexes stay valid during the loop
     * because removeView detaches children only when their animation ends.
     */
    fun removeByEnvelopeId(envelopeId: Long) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == envelopeId) {
                removeView(child)
            }
        }
    }

    /**
     * 展示抢红包结果
     */
    fun showGrabResult(isSuccess: Boolean, envelopeId: Long, coinNum: Int? = null) {

        // Only the first card tagged with envelopeId is updated; if no card matches, nothing
        // happens.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == envelopeId) {
                if (isSuccess) {
                    child.findViewById<LinearLayout>(R.id.llGrabRedPacketSuccess).visibility = View.VISIBLE
                    // For example, coinNum 50 yields "50" followed by the app_money_name string.
                    child.findViewById<TextView>(R.id.tvCoinNum).text = "$coinNum" + context.getString(R.string.app_money_name)
                }
                else
                    child.findViewById<LinearLayout>(R.id.llGrabRedPacketFail).visibility = View.VISIBLE
                bindItem(child, STATE_GRABBED)
                return
            }
        }
    }

    /**
     * 更新红包状态文案
     */
    fun showStateText(envelopeId: Long, showText: String) {

        // Updates only the first matching card and does nothing when no card matches.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.tag == envelopeId) {
                child.findViewById<TextView>(R.id.tvRedPacketState).visibility = View.VISIBLE
                child.findViewById<TextView>(R.id.tvRedPacketState).text = showText
                return
            }
        }
    }
}
