/*
 * Turns a horizontal drag on the top card of a stacked FrameLayout into a wipe, tracking each
 * gesture in dispatchTouchEvent and deciding after the touch slop whether to keep it or leave it
 * to children. During a wipe the drag ratio goes to cardAnimStyle. On release the suspending
 * settle runs inside launch, then onWipeListener is told and the card is reset. The flags
 * ignoring, decided and wiping carry state between events, and wiping stays true until the
 * coroutine ends, blocking new gestures and programmatic wipes.
 */
package com.quavivex.base.ui.wipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.launch
import kotlin.math.abs

/**
 * 可擦除的卡片
 * 原理：
 *
 * 当down的时候，如果顶部卡片不可见，或者按下的位置在可横向滚动的子View上，
 * 则忽略本次手势，事件传递给子View；否则横向滑动超过阈值后开始抹卡片。
 */
public class WipeCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    public interface OnWipeListener {
        /**
         * 卡片被抹掉的时候
         *
         * @param direction 滑动方向，正数是向右滑，负数是向左滑
         */
        public fun onWiped(direction: Int, card: View?)

        /**
         * 返回true时，本次横向滑动不抹卡片。
         */
        public fun isWipeEnabled(): Boolean
    }

    public var onWipeListener: OnWipeListener? = null

    public var cardAnimStyle: CardAnimStyle? = null

    private var downX = 0f

    private var downY = 0f

    /**
     * Set on down when the gesture belongs to children, so later events go straight to super until
     * up or cancel.
     */
    private var ignoring = false

    private var wiping = false

    /**
     * True once movement passed the slop and the direction was judged; cleared on up, on cancel or
     * after a wipe settles.
     */
    private var decided = false

    private var wipingView: View? = null

    private val viewConfiguration = ViewConfiguration.get(context)

    private val touchSlop = viewConfiguration.scaledTouchSlop

    private val maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity

    private var velocityTracker: VelocityTracker? = null

    /**
     * Rebuilt and sorted by z on each down, so the last entry is the top card.
     */
    private val cardViews: MutableList<View> = ArrayList()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        AppLogger.Log2.log("event = ${MotionEvent.actionToString(ev.action)} wiping = $wiping decided = $decided")

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false while an earlier wipe is still settling refuses the whole new
                // gesture.
                if (wiping) {
                    return false
                }
                if (childCount == 0) {
                    return super.dispatchTouchEvent(ev)
                } else {
                    cardViews.clear()
                    repeat(childCount) {
                        cardViews.add(getChildAt(it))
                    }
                    cardViews.sortBy { it.z }
                    val topView = cardViews.getOrNull(childCount - 1)
                    // The touch point is shifted into the top card's space, adding its scrollY,
                    // before searching for a horizontally scrollable child under the finger.
                    if (topView == null
                        || topView.visibility != View.VISIBLE
                        || (topView is ViewGroup && isPointInScrollableChild(
                            topView, ev.x - topView.left, ev.y - topView.top + topView.scrollY
                        ))
                    ) {
                        ignoring = true
                        return super.dispatchTouchEvent(ev)
                    }
                    // 这里containers类型为卡片
                    super.dispatchTouchEvent(ev)
                    // Children already got the down so they can react to taps; the velocity
                    // tracker is reset and starts from this event.
                    ensureVelocityTracker()
                    velocityTracker?.addMovement(ev)
                    ignoring = false
                }
                downX = ev.x
                downY = ev.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (ignoring) {
                    return super.dispatchTouchEvent(ev)
                }
                if (!decided) {
                    val actualDX = abs(ev.x - downX)
                    val actualDY = abs(ev.y - downY)
                    velocityTracker?.addMovement(ev)
                    if (actualDX >= touchSlop || actualDY >= touchSlop) {
                        decided = true
                        // Horizontal wins only when dx exceeds twice dy: dx 30 with dy 14 starts a
                        // wipe, while dx 30 with dy 16 hands the move to children.
                        if (actualDX > 2 * actualDY) {
                            // When the listener reports true, children get a cancel and no wipe
                            // starts; decided stays true with wiping false, so the rest of the
                            // gesture goes to super.
                            if (onWipeListener?.isWipeEnabled() == true) {
                                // 向子View发送取消事件
                                return super.dispatchTouchEvent(
                                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, ev.x, ev.y, 0)
                                )
                            }
                            wiping = true
                            // Captured now so onWiped later reports the card that was under the
                            // drag.
                            wipingView = cardViews.getOrNull(childCount - 1)
                            // wiping，向子View发送取消事件
                            super.dispatchTouchEvent(
                                MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, ev.x, ev.y, 0)
                            )
                            return true
                        } else {
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                    // Moves still inside the slop are consumed and not passed on.
                    return true
                } else {
                    if (wiping) {
                        // The ratio is the signed drag over the layout width, e.g. dragging 270 px
                        // left on a 1080 px layout gives -0.25.
                        cardAnimStyle?.updateWipeProgress((ev.x - downX) / width, cardViews)
                        velocityTracker?.addMovement(ev)
                        // 已经判决了，拦住事件
                        return true
                    } else {
                        return super.dispatchTouchEvent(ev)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (wiping) {
                    // Velocity is in pixels per second, capped at the maximum fling speed, and is
                    // read before the tracker is recycled below.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocity = velocityTracker?.xVelocity
                    launch {
                        val deltaX = ev.x - downX
                        if (cardAnimStyle?.settleCard(deltaX / width, velocity ?: 0f, cardViews)
                                ?: false
                        ) {
                            // deltaX serves as the direction, so its sign is what matters, e.g.
                            // -300 reports a left wipe.
                            onWipeListener?.onWiped(deltaX.toInt(), wipingView)
                            cardAnimStyle?.resetCard(cardViews.getOrNull(cardViews.size - 1))
                        }
                        decided = false
                        wiping = false
                        wipingView = null
                    }
                } else {
                    // Without a wipe only the decision is cleared here; a running wipe clears its
                    // flags inside the coroutine.
                    decided = false
                }
                ignoring = false
                recycleVelocityTracker()
            }
            else -> return true
        }

        // Up and cancel reach this line, so children also receive the end of the gesture.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Ignored while a wipe runs; otherwise marks the gesture as decided and wiping so touches are
     * refused, and builds the z-sorted card list itself because no down event did.
     */
    public fun wipeCardWithoutTouch(direction: Int) {
        if (wiping) {
            return
        }
        decided = true
        wiping = true
        cardViews.clear()
        repeat(childCount) {
            cardViews.add(getChildAt(it))
        }
        cardViews.sortBy { it.z }
        wipingView = cardViews.getOrNull(cardViews.size - 1)
        launch {
            if (cardAnimStyle?.wipeCard(direction, cardViews) ?: false) {
                onWipeListener?.onWiped(direction, wipingView)
                cardAnimStyle?.resetCard(cardViews.getOrNull(cardViews.size - 1))
            }
            decided = false
            wiping = false
            wipingView = null
        }
    }

    /**
     * Intercepts only while a wipe is running, so events passed to super then are kept from
     * children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return wiping
    }

    /**
     * Walks children from the highest index, which draws last, and recurses into nested groups
     * with coordinates moved into each child's space; bounds are strict, so a point on an edge
     * does not count.
     */
    private fun isPointInScrollableChild(child: ViewGroup, cX: Float, cY: Float): Boolean {
        for (idx in child.childCount - 1 downTo 0) {
            val view = child.getChildAt(idx)
            if (view.left < cX && view.right > cX
                && view.top < cY && view.bottom > cY
            ) {
                if (view.canScrollHorizontally(1)
                    || view.canScrollHorizontally(-1)
                ) {

                    return true
                } else if (view is ViewGroup &&
                    isPointInScrollableChild(
                        view, cX - view.left, cY - view.top + view.scrollY
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun ensureVelocityTracker() {
        // Reuses an existing tracker by clearing it, otherwise obtains a new one.
        velocityTracker?.clear() ?: run {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
