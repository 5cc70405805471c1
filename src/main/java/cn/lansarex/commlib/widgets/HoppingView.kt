/*
 * Draws hoppingCount rounded vertical bars whose heights rise and fall at random. The constructor
 * reads the color, bar count and gravity from XML attributes and creates one HoppingBar for each
 * bar. Each onDraw call moves every bar by the time elapsed since its last frame, draws it, and
 * schedules the next frame about 16 ms later. A bar moves from its start height toward a randomly
 * chosen end height. When it reaches that end, it picks a new end in the opposite direction.
 */
package cn.lansarex.commlib.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import cn.lansarex.commlib.R
import com.quavivex.base.ext.dpToPxFloat
import java.util.Random
import kotlin.math.max

class HoppingView : View {
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Rate of change of bar height, in pixels per second. onDraw overwrites it every frame with
     * twice the content height, so a bar crosses the full height in half a second.
     */
    private var speed = 30.dpToPxFloat()
    /**
     * Fraction of the content height used as the floor whenever a bar picks a lower target.
     */
    private val minRatio = 0.25f

    private var hoppingCount = 3
    private var gravity = Gravity.CENTER
    private var color = Color.BLACK
    private val bars = mutableListOf<HoppingBar>()
    private val random = Random()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.HoppingView)
            color = typeArray.getColor(R.styleable.HoppingView_hoppingColor, color)
            hoppingCount = typeArray.getInt(R.styleable.HoppingView_hoppingCount, hoppingCount)
            // Attribute value 1 selects bottom alignment. Any other value, or no value, centers
            // the bars.
            val gravityType = typeArray.getInt(R.styleable.HoppingView_hoppingGravity, 0)
            gravity = if (gravityType == 1) {
                Gravity.BOTTOM
            } else {
                Gravity.CENTER
            }
            typeArray.recycle()
        }
        // One bar is created per hoppingCount, and the list is sized only here.
        for (i in 0 until hoppingCount) {
            bars.add(HoppingBar())
        }
        paint.color = color
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Bars and gaps share one width. With 3 bars the inner width is split into 5 slots, and
        // the bars sit in slots 0, 2 and 4. Integer division drops any remainder.
        val barWidth = (width - paddingLeft - paddingRight) / (hoppingCount * 2 - 1)
        val contentHeight = (height - paddingTop - paddingBottom)
        speed = contentHeight / 0.5f
        val currentTime = SystemClock.elapsedRealtime()
        bars.forEachIndexed { index, item ->
            if (item.startTime == 0L) {
                if ((index % 2) == 0) {
                    item.current = max(minRatio * contentHeight, random.nextFloat() * contentHeight / 2)
                    item.start = item.current
                    val half = contentHeight / 2
                    item.end = half + random.nextFloat() * half
                    item.startTime = currentTime
                } else {
                    val half = contentHeight / 2
                    item.current = half + random.nextFloat() * half
                    item.start = item.current
                    item.end = max(minRatio * contentHeight, random.nextFloat() * contentHeight / 2)
                    item.startTime = currentTime
                }
            } else {
                // Milliseconds since this bar's previous frame. startTime is reset below, so each
                // step uses only the last frame's interval.
                val speedTime = currentTime - item.startTime
                if (item.end > item.start) {
                    // Example: with a content height of 100 px, speed is 200 px/s, so a 16 ms
                    // frame moves the bar 3.2 px.
                    val delta = speed * speedTime / 1000
                    if (item.current + delta >= item.end) {
                        item.current = item.end
                        item.start = item.current
                        // On reaching its top, the bar picks a new target below its current height
                        // but not under minRatio of the content height, which turns it downward.
                        item.end = max(minRatio * contentHeight, random.nextFloat() * item.start)
                    } else {
                        item.current += delta
                    }
                } else {
                    val delta = speed * speedTime / 1000
                    if (item.current - delta <= item.end) {
                        item.current = item.end
                        item.start = item.current
                        // On reaching its bottom, the bar picks a new target at random between its
                        // current height and the full content height.
                        item.end = random.nextFloat() * (contentHeight - item.start) + item.start
                    } else {
                        item.current -= delta
                    }
                }
                item.startTime = currentTime
            }

            // Only CENTER and BOTTOM are matched, and the constructor sets gravity to nothing
            // else.
            when (gravity) {
                Gravity.CENTER -> {
                    //竖着的线范围
                    val startY = (height / 2f) - item.current / 2
                    val endY = (height / 2f) + item.current / 2
                    canvas?.drawRoundRect(
                        paddingLeft + barWidth * 2f * index,
                        startY,
                        paddingLeft + barWidth * 2f * index + barWidth,
                        endY,
                        barWidth / 2f,
                        barWidth / 2f,
                        paint
                    )
                }
                Gravity.BOTTOM -> {
                    // A bottom-aligned bar grows upward from the inner edge of the bottom padding.
                    canvas?.drawRoundRect(
                        paddingLeft + barWidth * 2f * index,
                        height - item.current - paddingBottom,
                        paddingLeft + barWidth * 2f * index + barWidth,
                        height - paddingBottom.toFloat(),
                        barWidth / 2f,
                        barWidth / 2f,
                        paint
                    )
                }
            }
        }
        // Requests the next frame, which keeps the animation running for as long as onDraw keeps
        // being called.
        postInvalidateDelayed(16)
    }

    /**
     * Animation state of one bar, in pixels. start and end bound the current leg, current is the
     * height drawn, and startTime is the elapsed realtime of the last update.
     */
    inner class HoppingBar {
        var start = 0f
        var current = 0f
        var end = 0f
        var startTime = 0L
    }
}
