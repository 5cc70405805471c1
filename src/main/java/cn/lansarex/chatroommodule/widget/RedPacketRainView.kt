/*
 * A red-packet rain overlay: a dimmed RelativeLayout holding a RedPacketView that reports tap
 * coordinates. Each tap spawns a one-shot 150 dp SVGA burst centred on the tap, and the burst
 * removes itself when it finishes. The burst animation is decoded from assets once at construction
 * and kept in svgaVideoEntity. A tap that arrives before that decode finishes decodes the file
 * again for itself.
 */
package cn.lansarex.chatroommodule.widget

import android.content.Context
import android.widget.RelativeLayout
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.callbacks.RoomEventListener
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.ext.dpToPx

/**
 * iView is only passed on to RedPacketView.
 */
class RedPacketRainView(context: Context, iView: RoomEventListener) : RelativeLayout(context) {
    val redPacketView: RedPacketView

    /**
     * Shared by all bursts; null until one of the decodes completes.
     */
    var svgaVideoEntity: SVGAVideoEntity? = null

    init {
        setBackgroundColor(context.resources.getColor(R.color.black_40))
        redPacketView = RedPacketView(context, iView)
        // -1 is MATCH_PARENT on both axes, so the packet view fills the overlay.
        redPacketView.setLayoutParams(LayoutParams(-1, -1))
        addView(redPacketView)

        SVGAParser(context).decodeFromAssets("redEnvelopeRainClick.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaVideoEntity = videoItem
                }

                override fun onError() {
                }
            }
        )
        redPacketView.setOnRedPacketClickListener { x, y ->
            spawnRedPacket(
                context,
                this@RedPacketRainView,
                x,
                y
            )
        }
    }

    private fun spawnRedPacket(
        context: Context,
        rainView: RedPacketRainView,
        x: Float,
        y: Float
    ) {
        val svgaView = SVGAImageView(context)
        svgaView.setLoops(1)
        // The view keeps its drawable after stopping or detaching; it goes away only when
        // onFinished removes it.
        svgaView.setClearsAfterStop(false)
        svgaView.setClearsAfterDetached(false)
        val params = LayoutParams(
            dpToPx(150),
            dpToPx(150)
        )
        // The margins put the square's centre on the tap. For example, at (400, 600) with 150 dp =
        // 450 px, the top margin is 375 and the left margin is 175.
        params.topMargin = y.toInt() - dpToPx(150) / 2
        params.leftMargin = x.toInt() - dpToPx(150) / 2
        svgaView.setLayoutParams(params)
        svgaView.setCallback(object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() {
                rainView.removeView(svgaView)
            }

            override fun onRepeat() {}
            override fun onStep(
                p0: Int,
                p1: Double
            ) {
            }
        })
        // The fast path reuses the cached entity, and each burst gets its own SVGADrawable and
        // view.
        if (svgaVideoEntity != null) {
            svgaView.setImageDrawable(SVGADrawable(svgaVideoEntity!!))
            svgaView.startAnimation()
            rainView.addView(svgaView)
        } else {
            // Fallback decode for a tap that arrives before the constructor's decode finishes. The
            // view is added only after parsing succeeds, and a failed parse produces no burst.
            SVGAParser(context).decodeFromAssets("redEnvelopeRainClick.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaVideoEntity = videoItem
                        svgaView.setImageDrawable(SVGADrawable(videoItem))
                        svgaView.startAnimation()
                        rainView.addView(svgaView)
                    }

                    override fun onError() {
                    }
                }

            )
        }
    }
}
