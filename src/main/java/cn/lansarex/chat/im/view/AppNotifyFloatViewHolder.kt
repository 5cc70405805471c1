/*
 * Plays queued HTML notification messages one after another in a floating banner. createView
 * inflates the layout, reads the screen width and calls startAnimate. startAnimate takes the next
 * message from the shared queue and parks the banner off screen to the right. A main-thread
 * coroutine then slides the banner in, scrolls text that is wider than the banner's content area,
 * pauses and slides the banner out. Each animation step suspends until its end callback resumes
 * the coroutine, so the steps run in order, and the item dismisses itself once the queue is empty
 * after a message.
 */
package cn.lansarex.chat.im.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import cn.lansarex.chat.R
import cn.lansarex.commlib.utils.JsBridge
import cn.lansarex.gates.cp.ICPService

import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.data.LazyValue
import com.quavivex.base.ext.dpToPxFloatAlt
import com.quavivex.base.ext.dpToPxRounded
import com.quavivex.base.ext.onAnimationEnd
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ui.floating.FloatingWindowItem
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.html.HtmlImageGetter

import java.util.Queue

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * messageQueue is shared with the caller. This holder only removes items from it, so messages
 * added before the emptiness check in startAnimate are shown in the same run.
 */
class AppNotifyFloatViewHolder(private val messageQueue: Queue<String>) :
    FloatingWindowItem("floating_app_notify") {

    init {
        AppLogger.Log2.log("init")
    }

    /**
     * The MainScope is created on first get(), so the coroutines run on the main thread, where
     * they may touch views and start animators.
     */
    private val scope = LazyValue { MainScope() }

    /**
     * A null ICPService counts as not matching because of the == true comparison.
     */
    override fun canShow(activity: Activity): Boolean {
        val isMatching = ARouter.getInstance().navigation(ICPService::class.java)?.isMatching() == true
        val isRootPage = activity is JsBridge.RootPage

        return !isMatching && !isRootPage
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun createView(context: Context): View {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.app_notify_float_view, null)

        val wm = context.getSystemService(Context.WINDOW_SERVICE)
                as WindowManager

        val screenWidth = wm.defaultDisplay.width.toFloat()

        // The animation sequence starts as soon as the view is created.
        startAnimate(rootView, rootView.findViewById(R.id.tvAppNotify), screenWidth)

        return rootView
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            120.dpToPxRounded()
        )

        // The banner is 120dp tall, as wide as its content, and sits 60dp below the top.
        lp.topMargin = 60.dpToPxRounded()

        return lp
    }

    private fun startAnimate(root: View, inner: TextView, windowWidth: Float) {

        messageQueue.poll().also {

            inner.text = Html.fromHtml(
                it,
                HtmlImageGetter(it, inner, true, 15.dpToPxRounded()),
                null
            )
            inner.translationX = 0f
            // Resetting translationX and ellipsize clears the previous message's scroll offset and
            // lets the full text be laid out, because the scroll distance below is measured from
            // that width.
            inner.ellipsize = null

            // The banner starts exactly one window width to the right, which is off screen.
            root.translationX = windowWidth
        }

        scope.get().launch {

            slideInText(root, inner, windowWidth)

            inner.width.run {

                // otherWidth is the root's content width. For example, a 500px text in a 400px
                // root with 20px padding on each side gives needMove = 500 - 360 = 140px.
                val otherWidth = root.width - root.paddingLeft - root.paddingRight
                val needMove = this - otherWidth

                if (needMove > 0) {
                    scrollTextBy(needMove, root, inner, windowWidth)
                }

            }

            // This 200ms pause follows the scroll, or follows the slide-in directly when the text
            // fits.
            delay(200L)

            slideOutText(root, inner, windowWidth)

            // A non-empty queue restarts startAnimate, which launches a fresh coroutine for the
            // next message on the same views.
            messageQueue.isEmpty().also {

                if (it) {
                    FloatingWindowManager.dismiss(this@AppNotifyFloatViewHolder)
                } else {
                    startAnimate(root, inner, windowWidth)
                }

            }

        }

    }

    /**
     * Suspends for the 3000ms slide of root back to translation 0 and resumes with true when the
     * animation ends.
     */
    private suspend fun slideInText(root: View, inner: TextView, windowWidth: Float): Boolean {

        return suspendCancellableCoroutine { cont ->

            val animator = root.animate()
                .translationX(0f)
                .setDuration(3000)

            animator.onAnimationEnd(SlideInEndCallback(cont))
                .start()

        }

    }

    private suspend fun scrollTextBy(needMove:Int,root: View, inner: TextView, windowWidth: Float): Boolean {

        return suspendCancellableCoroutine { cont ->

            val pxPerDp = needMove.toFloat() / 1.dpToPxFloatAlt()
            val duration = pxPerDp * 3000 / 375

            // Shifting inner left by needMove lines up the end of the text with the right edge of
            // the content area.
            val animator = inner.animate()
                .translationX(-needMove.toFloat())
                .setDuration(duration.toLong())

            animator.onAnimationEnd(ScrollTextEndCallback(cont))
                .start()

        }

    }

    /**
     * Slides the banner one window width to the left, off screen, over 2000ms.
     */
    private suspend fun slideOutText(root: View, inner: TextView, windowWidth: Float): Boolean {

        return suspendCancellableCoroutine { cont ->

            val animator = root.animate()
                .translationX(-windowWidth)
                .setDuration(2000)

            animator.onAnimationEnd(SlideOutEndCallback(cont))
                .start()

        }

    }

    /**
     * Each of the three end callbacks resumes its suspended step with true, and that resumption
     * lets the coroutine move on to the next step.
     */
    private class SlideInEndCallback(private val continuation: CancellableContinuation<Boolean>) :
        (ViewPropertyAnimator) -> Unit {

        override fun invoke(animator: ViewPropertyAnimator) {

            continuation.resume(true)

        }
    }

    private class ScrollTextEndCallback(private val continuation: CancellableContinuation<Boolean>) :
        (ViewPropertyAnimator) -> Unit {

        override fun invoke(animator: ViewPropertyAnimator) {

            continuation.resume(true)
        }
    }

    private class SlideOutEndCallback(private val continuation: CancellableContinuation<Boolean>) :
        (ViewPropertyAnimator) -> Unit {

        override fun invoke(animator: ViewPropertyAnimator) {

            continuation.resume(true)
        }
    }


}
