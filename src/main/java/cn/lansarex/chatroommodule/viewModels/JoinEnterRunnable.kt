/*
 * Runs the banner animation for one queued room-join entry as two chained one-second translationX
 * animations with a two-second pause between them, then hands control back to the view model's
 * join queue.
 */
package cn.lansarex.chatroommodule.viewModels

import android.animation.ObjectAnimator
import android.view.View
import com.quavivex.base.ext.onEnd

// Slides the join banner in, holds it for two seconds, then slides it out and plays the next one
internal class JoinEnterRunnable(val view: View, val viewModel: ChatRoomNormalNewVM) :
    Runnable {
    override fun run() {
        val width = view.width
        val windowWidth = view.context.resources.displayMetrics.widthPixels
        // The entry animation goes from the view's own width to width + 100 - windowWidth; e.g.
        // width 300 on a 1080px screen moves from 300 to -680, and the exit then continues from
        // -680 to -1080.
        ObjectAnimator.ofFloat(
            view,
            "translationX",
            width.toFloat(),
            (-(windowWidth) + 100 + width).toFloat()
        ).apply {
            duration = 1000
            start()
            onEnd {
                view.postDelayed(Runnable {
                    ObjectAnimator.ofFloat(view, "translationX",
                        (-(windowWidth) + 100 + width).toFloat(),
                        -windowWidth.toFloat()
                    ).apply {
                        duration = 1000
                        start()
                        onEnd {
                            // The finished entry is dropped from joinUserList before
                            // playNextJoinRoomAnim is called, the same hand-off
                            // JoinSvgaCallback.onPlayFinished makes.
                            viewModel.joinUserList.removeAt(0)
                            viewModel.playNextJoinRoomAnim()
                        }
                    }

                }, 2000)
            }
        }
    }
}
