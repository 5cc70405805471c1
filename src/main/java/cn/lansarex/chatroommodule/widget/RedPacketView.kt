/*
 * Draws and runs a timed red packet rain on a plain View. start() builds every packet up front
 * with a launch time, horizontal position and speed, then one linear ValueAnimator acts as the
 * clock: each update moves all packets from the elapsed play time and redraws, onDraw paints those
 * in flight, and onTouchEvent marks the topmost packet under a finger-down as taken. The packet
 * list, click count and envelope id are shared by these paths; stop() and detaching cancel the
 * animator and clear the packets, and a cancelled run never sends the timed report.
 */
package cn.lansarex.chatroommodule.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import cn.lansarex.chatroommodule.callbacks.RoomEventListener
import cn.lansarex.commlib.model.chatRoom.redPacket.RedPacketListBean
import com.quavivex.base.ext.dpToPx
import java.util.Random

/**
 * The red packet rain: packets fall from the top for [RAIN_SECONDS] seconds. Each tap on a packet
 * takes it away, counts one click and is reported to the click listener with the tap point. When
 * the rain ends the listener gets the click count and the envelope id through onTimedEvent.
 */
class RedPacketView(context: Context, private val listener: RoomEventListener) : View(context) {

    companion object {
        private const val RAIN_SECONDS = 10
        private const val PACKETS_PER_SECOND = 4
    }

    /**
     * A packet's place comes only from elapsed time: y is rewritten on every frame, and taken
     * hides it from drawing and hit tests for the rest of the run.
     */
    private class Packet(val x: Float, val startTime: Long, val speed: Float) {
        var y = 0f
        var taken = false
    }

    private val packets = mutableListOf<Packet>()
    private val random = Random()
    private val packetWidth = dpToPx(44).toFloat()
    private val packetHeight = dpToPx(56).toFloat()
    private val packetPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE5363B") }
    private val sealPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFD36B") }
    private val rect = RectF()

    private var animator: ValueAnimator? = null
    private var clickNum = 0
    private var redEnvelopeId = 0L
    private var onRedPacketClick: ((Float, Float) -> Unit)? = null

    fun setOnRedPacketClickListener(listener: (x: Float, y: Float) -> Unit) {
        onRedPacketClick = listener
    }

    /**
     * Starts the rain for this envelope; a rain already running is dropped without a report.
     */
    fun start(data: RedPacketListBean) {
        stop()
        // A rain view made just now has no size yet: the packets are placed once it is laid out.
        if (width == 0 || height == 0) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                    removeOnLayoutChangeListener(this)
                    // Once the view has a size, start runs again through the same checks; the
                    // listener removes itself first so it fires only once.
                    start(data)
                }
            })
            return
        }
        redEnvelopeId = data.redEnvelopeId
        clickNum = 0
        // 10 seconds at 4 a second gives 40 packets, launched evenly: packet i starts at 10000 * i
        // / 40 ms, one every 250 ms, the last at 9750 ms.
        val total = RAIN_SECONDS * PACKETS_PER_SECOND
        val durationMs = RAIN_SECONDS * 1000L
        for (i in 0 until total) {
            val startTime = durationMs * i / total
            // Speed is pixels per millisecond, chosen so a packet crosses the view height in 1500
            // to 2999 ms: a 2000 px view with a roll of 500 gives 2000 / 2000 = 1 px/ms. Packets
            // launched late are still falling when the run ends at 10 s and are cleared then.
            val speed = height.coerceAtLeast(1) / (1500f + random.nextInt(1500))
            // x is spread uniformly over the width minus one packet, so every packet lies fully
            // inside the view; a view narrower than a packet puts them all at x 0.
            packets.add(Packet(random.nextFloat() * (width - packetWidth).coerceAtLeast(0f), startTime, speed))
        }
        // The animated int value is never read; the animator serves only as the clock whose
        // currentPlayTime places the packets.
        animator = ValueAnimator.ofInt(0, 1).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            addUpdateListener {
                val time = it.currentPlayTime
                // At its start time a packet's y is -packetHeight, just above the top edge, and
                // grows by speed for each millisecond after.
                packets.forEach { p -> p.y = (time - p.startTime) * p.speed - packetHeight }
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // onAnimationEnd also follows a cancel, so this flag keeps a run stopped by stop()
                // or a new start from sending the report.
                private var cancelled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!cancelled) {
                        packets.clear()
                        invalidate()
                        listener.onTimedEvent(clickNum, redEnvelopeId)
                    }
                }
            })
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        packets.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn without a running rain; this is the same clock the update listener used
        // for y.
        val time = animator?.currentPlayTime ?: return
        packets.forEach { p ->
            if (p.taken || time < p.startTime || p.y > height) return@forEach
            rect.set(p.x, p.y, p.x + packetWidth, p.y + packetHeight)
            // Corners are an eighth of the width and the seal sits a third of the way down with a
            // sixth-width radius: 44 dp wide gives 5.5 dp corners and a seal radius of about 7.33
            // dp.
            canvas.drawRoundRect(rect, packetWidth / 8, packetWidth / 8, packetPaint)
            canvas.drawCircle(p.x + packetWidth / 2, p.y + packetHeight / 3, packetWidth / 6, sealPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a rain the view handles touches as a plain View, so taps can pass to views
        // beneath it.
        if (animator == null) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val time = animator?.currentPlayTime ?: 0L
            // lastOrNull picks the packet drawn last, which is the one on top where packets
            // overlap; taken and not-yet-launched packets cannot be hit.
            val hit = packets.lastOrNull { p ->
                !p.taken && time >= p.startTime &&
                        event.x >= p.x && event.x <= p.x + packetWidth &&
                        event.y >= p.y && event.y <= p.y + packetHeight
            }
            if (hit != null) {
                hit.taken = true
                clickNum++
                onRedPacketClick?.invoke(event.x, event.y)
                invalidate()
            }
        }
        // Every event is consumed during a rain, so views underneath get no touches until it
        // stops.
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping on detach cancels the animator, so leaving the screen mid-rain sends no report.
        stop()
    }
}
