/*
 * Runs a slot-machine style draw in which two stacked item views take turns showing randomly
 * picked users while a decelerating ValueAnimator scrolls them. The last entry is always the given
 * winner. startLottery builds the sequence after layout and drives translationY from the animator,
 * while showWinner replaces everything with one static item. cancel stops the animator and sets a
 * flag so the end callback skips onLotteryFinishListener.
 */
package cn.lansarex.chatroommodule.widget.lottery

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.lansarex.chatroommodule.R
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.user.toSquareMiniUrl
import com.bumptech.glide.Glide
import com.quavivex.base.ext.dpToPx
import com.quavivex.base.ext.loadImage
import com.quavivex.base.ext.afterLayout
import com.quavivex.base.ext.onEnd
import java.util.Random
import kotlin.math.ceil

class LotteryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private var animator: ValueAnimator? = null
  /**
   * The three arrays share an index: slot i holds an item view and its avatar and name children,
   * and entry n of the draw is always rendered in slot n % 2.
   */
  private val itemViews = arrayOfNulls<View>(2)
  private val avatarViews = arrayOfNulls<ImageView>(2)
  private val nameViews = arrayOfNulls<TextView>(2)
  /**
   * Set by cancel so that an end reported after a cancellation does not notify the listener; it is
   * reset at each start.
   */
  private var finished = false

  init {
    setWillNotDraw(false)

  }

  private fun createItemViews() {
    repeat(itemViews.size) {
      itemViews[it] = LayoutInflater.from(context).inflate(R.layout.room_lottery_item, this, false)

      avatarViews[it] = itemViews[it]!!.findViewById(R.id.ivAvatar)
      nameViews[it] = itemViews[it]!!.findViewById(R.id.tvName)
      addView(itemViews[it], LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
  }

  fun showWinner(winner: ChatRoomUserInfoModel) {
    // The winner replaces whatever the view showed before.
    removeAllViews()
    val itemV = LayoutInflater.from(context).inflate(R.layout.room_lottery_item, this, false)

    val ivAvatar = itemV.findViewById<ImageView>(R.id.ivAvatar)
    val tvName = itemV.findViewById<TextView>(R.id.tvName)
    addView(itemV, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    ivAvatar.loadImage(winner.avatar)
    tvName.text = winner.nickName
  }

  fun startLottery(
    users: List<ChatRoomUserInfoModel>,
    winner: ChatRoomUserInfoModel,
    duration: Int
  ) {
    finished = false
    // Item views are inflated when they are not shown, replacing a winner shown before, so later
    // calls reuse them.
    if (itemViews[0]?.parent == null) {
      removeAllViews()
      createItemViews()
    }

    for (u in users) {
      Glide.with(this).load(u.avatar).override(dpToPx(40), dpToPx(40))
    }

    afterLayout {
      // One entry per 200 ms of animation; the last entry is always the winner
      val count = duration / 200
      val random = Random()
      val userArray = Array(count) {
        if (it == count - 1)
          winner
        else
          users[random.nextInt(users.size)]
      }
      var lastSeen = 0
      // The scroll runs from one item height to count - 1 heights, so the animation ends with the
      // winner exactly in place.
      animator = ValueAnimator.ofFloat(height.toFloat(), (count - 1) * height.toFloat())
      avatarViews[lastSeen % 2]?.loadImage(userArray[lastSeen].avatar.toSquareMiniUrl())
      nameViews[lastSeen % 2]?.text = userArray[lastSeen].nickName
      // The two item views take turns: the one scrolled out gets the next entry
      animator?.addUpdateListener {
        val value = it.animatedValue as Float
        // Trace with height 100: a value of 250 gives label 3, so entry 3 goes into slot 1 and
        // offset is -50. Slot 1 sits half above the frame, and slot 0, still showing entry 2, sits
        // 50 below, so entries slide downward. The label < count check keeps the index inside
        // userArray.
        val label = ceil(value.toDouble() / height).toInt()
        if (label > lastSeen) {
          if (label < count) {
            lastSeen = label
            avatarViews[lastSeen % 2]?.loadImage(userArray[lastSeen].avatar.toSquareMiniUrl())
            nameViews[lastSeen % 2]?.text = userArray[lastSeen].nickName
          }
        }
        val offset = value - lastSeen * height
        itemViews[lastSeen % 2]?.translationY = offset
        itemViews[(lastSeen + 1) % 2]?.translationY = offset + height
      }
      animator?.onEnd {
        if (!finished) {
          onLotteryFinishListener?.onFinish()
        }
      }
      animator?.interpolator = DecelerateInterpolator()
      animator?.duration = duration.toLong()
      animator?.start()

    }

  }

  var onLotteryFinishListener: OnLotteryFinishListener? = null

  interface OnLotteryFinishListener {

    fun onFinish()

  }

  fun cancel() {

    finished = true
    animator?.cancel()
    animator = null

  }

}
