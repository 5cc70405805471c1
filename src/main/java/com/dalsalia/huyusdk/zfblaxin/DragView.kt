/*
 * A FrameLayout that the user can drag around its parent with one finger. Touch handling decides
 * between a click and a drag. A move must pass the system touch slop before the view starts
 * following the finger, and staying under it until release counts as a click. On release after a
 * drag, the view animates horizontally to whichever side of the parent is nearer. Movement is
 * clamped to the parent's size, or to the screen size taken in init when the parent has no size
 * yet.
 */
package com.dalsalia.huyusdk.zfblaxin

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 可拖动的悬浮按钮。拖动时跟随手指，松手后贴到较近的左右边；移动不超过触摸阈值时算作点击。
 */
class DragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The touch slop is in pixels and depends on the device. For example, with a slop of 8, a
     * 5-pixel wiggle still counts as a click.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var screenWidth = 0
    private var screenHeight = 0
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false

    fun init(activity: Activity?) {
        // Without an activity, the view's own context supplies the metrics. Until init runs, both
        // fallback sizes stay 0.
        val metrics = (activity ?: context).resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = downRawX
                lastRawY = downRawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the slop is exceeded on either axis, dragging stays true until the next
                // down event.
                if (!dragging && (Math.abs(event.rawX - downRawX) > touchSlop || Math.abs(event.rawY - downRawY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    // Raw screen coordinates are used, so moving the view does not change the
                    // reference point.
                    moveBy(event.rawX - lastRawX, event.rawY - lastRawY)
                }
                // The last position is updated even before dragging starts. Otherwise the first
                // drag step would jump by the whole distance since the down event.
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    stickToEdge()
                } else {
                    performClick()
                }
            }
            // A cancelled gesture never counts as a click. It only snaps to an edge if a drag was
            // under way.
            MotionEvent.ACTION_CANCEL -> if (dragging) stickToEdge()
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun moveBy(dx: Float, dy: Float) {
        val maxX = (boundWidth() - width).toFloat()
        val maxY = (boundHeight() - height).toFloat()
        // Clamping the upper bound at 0 keeps coerceIn from throwing when the view is larger than
        // its bounds. The position then stays at 0.
        x = (x + dx).coerceIn(0f, maxOf(0f, maxX))
        y = (y + dy).coerceIn(0f, maxOf(0f, maxY))
    }

    private fun stickToEdge() {
        // Compares the view's centre with the bound's centre. For example, with a bound 1080 wide
        // and a view 120 wide, x 400 gives a centre of 460, which is below 540, so it snaps to 0.
        // At x 500 the centre is 560, so it snaps to 960.
        val targetX = if (x + width / 2 < boundWidth() / 2) 0f else (boundWidth() - width).toFloat()
        animate().x(maxOf(0f, targetX)).setDuration(200).start()
    }

    /**
     * A parent that is not a View, or one that has not been laid out yet with width 0, falls back
     * to the screen width from init.
     */
    private fun boundWidth(): Int = (parent as? View)?.width?.takeIf { it > 0 } ?: screenWidth

    private fun boundHeight(): Int = (parent as? View)?.height?.takeIf { it > 0 } ?: screenHeight
}
