/*
 * Lets the user drag a view inside its parent and, on release, animates it to the nearer side.
 * Each gesture's offsets are measured from the raw finger position and the view's x/y saved on
 * ACTION_DOWN, so events must come in order from one gesture; the dragging flag decides whether
 * MOVE and UP are consumed.
 */
package com.quavivex.base.ui.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

/**
 * 拖动悬浮视图：手指移动超过系统的触摸阈值后视图跟随移动，松手后吸附到较近的左边或右边，与边缘相距
 * edgeMargin 像素，上下限制在父布局内。没有拖动时不消费事件，点击照常触发。
 */
class DragTouchListener(private val view: View, private val edgeMargin: Float) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without a ViewGroup parent there are no bounds to clamp to, so the gesture is ignored.
        val parent = view.parent as? ViewGroup ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates stay stable while the view moves under the finger;
                // view-relative coordinates would shift with it.
                downRawX = event.rawX
                downRawY = event.rawY
                startX = view.x
                startY = view.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true
                    // Sending a copy as ACTION_CANCEL to the touched view clears its pressed state
                    // and pending long press, and because later MOVE and UP events are consumed it
                    // never sees the release that would click.
                    val cancel = MotionEvent.obtain(event)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    v.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    // coerceAtLeast(0f) keeps the range valid when the view is larger than its
                    // parent, since coerceIn throws when the upper bound is below the lower.
                    view.x = (startX + dx).coerceIn(0f, (parent.width - view.width).toFloat().coerceAtLeast(0f))
                    view.y = (startY + dy).coerceIn(0f, (parent.height - view.height).toFloat().coerceAtLeast(0f))
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // Snap to whichever side the view's centre is closer to.
                    val targetX = if (view.x + view.width / 2f < parent.width / 2f) {
                        // Example: parent 1080 wide, view 200 wide at x 300: centre 400 is below
                        // 540, so the view goes to x = edgeMargin.
                        edgeMargin
                    } else {
                        parent.width - view.width - edgeMargin
                    }
                    // Only x is animated; y keeps its clamped drag position.
                    view.animate().x(targetX).setDuration(200L).start()
                    return true
                }
            }
        }
        return false
    }
}
