/*
 * Wraps a single child so that it can scroll inside a ViewPager2 in the same direction as the
 * pager. On each intercept pass, it finds the nearest ViewPager2 ancestor. Only if the child can
 * scroll along the pager's orientation does it ask its parent not to intercept on touch down. Once
 * the finger passes the touch slop, a drag across the pager's axis, or a drag along it that the
 * child cannot follow, is handed back to the parents, and any other drag stays with the child.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 主要用于 ViewPager2 和其它控件的滑动冲突
 */
class NestedScrollableHost : FrameLayout {
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Minimum travel in pixels before a move counts as a drag, taken from the system
     * configuration.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun getParentViewPager(): ViewPager2? {
        // Walks up the view tree, stopping at the first ViewPager2 or when a parent is not a View.
        var v: View? = if (parent is View) parent as View else null
        while (v != null && v !is ViewPager2) {
            val vParent = v.parent
            v = if (vParent is View) vParent else null
        }
        return v as? ViewPager2
    }

    private fun getChild(): View? {
        // Only the first child is consulted.
        return if (childCount > 0) getChildAt(0) else null
    }

    private var initialX = 0f
    private var initialY = 0f
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A positive delta (finger moving right or down) means the content scrolls toward its
        // start, hence the negated sign. For example, a delta of 12 checks direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 correspond to ViewPager2's horizontal and vertical orientations, and any
            // other value throws.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleInterceptTouchEvent(event)
        // This view never intercepts the gesture itself; it only changes whether its parent may
        // intercept.
        return super.onInterceptTouchEvent(event)
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        val orientation = (getParentViewPager() ?: return).orientation

        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            initialX = event.x
            initialY = event.y
            // Stops the ancestors from intercepting right away, so the decision can wait for the
            // first real move.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - initialX
            val dy = event.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            val absDx = dx.absoluteValue
            val absDy = dy.absoluteValue
            if (absDx > touchSlop || absDy > touchSlop) {
                // True when the drag runs across the pager's axis, such as a mostly vertical drag
                // in a horizontal pager, and then the parents may take the gesture.
                if (isVpHorizontal == (absDy > absDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager's axis, the child keeps the gesture only while it can still
                    // scroll that way. For example, a dx of 30 in a horizontal pager needs
                    // canScrollHorizontally(-1).
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
