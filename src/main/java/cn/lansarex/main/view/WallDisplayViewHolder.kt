/*
 * Runs a queue of WallInfo items through a wall view that is inflated on first use. Each item is
 * shown for its displayDuration in seconds with one-second slide animations, and an empty view is
 * shown when nothing is left. The queue head is the item on screen and is removed only after its
 * time ends, so a size of one right after add() means no loop was running. One coroutine chain on
 * the given scope calls startWallDisplay() again after each item, switching between two item
 * views. pause() stops that chain only at the next item boundary, and resumeWallDisplay() restarts
 * it.
 */
package cn.lansarex.main.view

import android.view.View
import android.view.ViewStub
import cn.lansarex.commlib.model.WallInfo
import cn.lansarex.commlib.user.WebUrls
import cn.lansarex.gates.web.IWebService
import cn.lansarex.main.R
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.ext.callFrom
import com.quavivex.base.ext.clearListener
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.onAnimationEnd
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.visible
import com.quavivex.base.log.AppLogger
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * onPlayAboutFinish runs after an item ends whenever at most one item is still queued, so the
 * owner can add more before the wall goes empty.
 */
class WallDisplayViewHolder(
    private val vsWall: ViewStub,
    private val scope: CoroutineScope,
    private val onPlayAboutFinish: () -> Unit
) {

    /**
     * Null until inflate() runs; the lateinit views below are set only there too, so showEmpty()
     * needs inflate() to have run first.
     */
    private var vWall: View? = null
    private lateinit var vEmpty: View
    private lateinit var vBackground: View
    private lateinit var vDisplay1: WallDisplayItemView
    private lateinit var vDisplay2: WallDisplayItemView
    /**
     * The item view currently on screen, or null when there is none; null makes the next
     * showWall() take the first-display path.
     */
    private var lastDisplay: View?=null

    private var paused = false
    /**
     * Set only when the loop itself stopped because of paused, and that is the only case in which
     * resumeWallDisplay() restarts it.
     */
    private var pauseCauseWall = false
    private val wallInfoQueue = LinkedList<WallInfo>()

    fun inflate() {
        if (vWall == null) {
            vWall = vsWall.inflate()?.apply {
                // Gives the inflated root the stub's id, so lookups by that id still find the
                // wall.
                id = vsWall.id
            }
            vDisplay1 = vWall!!.findViewById(R.id.vDisplay1)
            vDisplay2 = vWall!!.findViewById(R.id.vDisplay2)
            vBackground = vWall!!.findViewById(R.id.vBackground)
            vEmpty = vWall!!.findViewById(R.id.vEmpty)
            vEmpty.onClick {
                val webService = ARouter.getInstance().navigation(IWebService::class.java)
                webService?.showWebViewWithUrl(WebUrls.wallGuide)
            }
        }
    }

    fun pause() {
        AppLogger.log("pause")
        paused = true
    }

    fun resumeWallDisplay() {
        AppLogger.log("resume pauseWord = ${pauseCauseWall} size = ${wallInfoQueue.size}")
        paused = false
        if (pauseCauseWall) {
            pauseCauseWall = false
            if (wallInfoQueue.size > 0) {
                startWallDisplay()
            } else {
                scope.launch {
                    // A placeholder keeps the queue non-empty while the empty view animates, so an
                    // add() meanwhile sees size 2 and does not start a second loop; the check
                    // below carries on instead.
                    wallInfoQueue.addFirst(WallInfo())
                    showEmpty()
                    wallInfoQueue.poll()
                    if (wallInfoQueue.size > 0) {
                        if (!paused) {
                            startWallDisplay()
                        } else {
                            pauseCauseWall = true
                        }
                    }
                }
            }
        }
    }

    fun add(wallInfo: WallInfo) {
        AppLogger.log("add")
        wallInfoQueue.add(wallInfo)
        //当前没有在展示
        if (wallInfoQueue.size == 1) {
            pauseCauseWall = false
            startWallDisplay()
        }
    }

    private fun startWallDisplay() {
        AppLogger.log("start ")
        scope.launch {
            val wallInfo = wallInfoQueue.peek()
            //如果没有数据就展示空,
            if (wallInfo == null) {
                wallInfoQueue.addFirst(WallInfo())
                showEmpty()
                wallInfoQueue.poll()
                if (!paused) {
                    if (wallInfoQueue.size > 0) {
                        startWallDisplay()
                    }
                } else {
                    pauseCauseWall = true
                }
                return@launch
            }
            showWall(wallInfo)
            // Seconds to milliseconds with a 200 ms floor: a displayDuration of 5 waits 5000 ms,
            // while 0 waits 200 ms.
            delay(wallInfo.displayDuration.times(1000L).coerceAtLeast(200))
            // The shown item stays at the head for its whole display and leaves the queue only
            // here.
            wallInfoQueue.poll()
            // Notify the owner when the queue is about to run out
            if (wallInfoQueue.size <= 1) {
                onPlayAboutFinish()
            }
            if (!paused) {
               // With an empty queue this call takes the null branch and shows the empty view.
               startWallDisplay()
            } else{
                AppLogger.log("pause worked")
                pauseCauseWall = true
            }
        }
    }



    private suspend fun showEmpty() = suspendCancellableCoroutine<Int> {cont ->
        AppLogger.log("showEmpty callFrom = ${callFrom()}")
        // The empty view is already up, so the wait ends at once with no animation.
        if (vEmpty.visibility == View.VISIBLE) {
            cont.resume(1)
        } else {
            vEmpty.translationY = vEmpty.height.toFloat()
            vBackground.animate()
                ?.translationY(-vBackground.height.toFloat())
                ?.setDuration(1000)
                ?.clearListener()
                ?.start()
            vEmpty.visibility = View.VISIBLE
            vEmpty.animate()
                .translationY(0f)
                .setDuration(1000)
                .onAnimationEnd {
                    // Hide the item that was shown before
                    lastDisplay?.let {
                        it.gone()
                    }
                    // A null lastDisplay makes the next showWall() bring the background and
                    // vDisplay1 back in.
                    lastDisplay = null
                    // Resumes only while the continuation is still waiting, so a cancelled or
                    // already resumed wait is left alone.
                    if (cont.isActive) {
                        cont.resume(1)
                    }
                }
                .start()
        }
    }

    private suspend fun showWall(wallInfo: WallInfo)= suspendCancellableCoroutine<Int> {cont ->
        AppLogger.log("show")
        // Inflates on first use, so the first add() also builds the wall.
        inflate()
        if (lastDisplay== null){
            //如果是加载后第一次显示
            vDisplay1.setContent(wallInfo)
            lastDisplay = vDisplay1
            vBackground.translationY = vBackground.height.toFloat()

            vEmpty.animate()
                .translationY(-vEmpty.height.toFloat())
                .setDuration(1000)
                .clearListener()
                .start()

            vBackground.visible()
            vDisplay1.translationY = 0f
            vDisplay1.visible()

            vBackground.animate()
                .translationY(0f)
                .setDuration(1000)
                .onAnimationEnd{
                    //隐藏
                    vEmpty.gone()
                    if (cont.isActive){
                        cont.resume(1)
                    }
                }
                .start()
            return@suspendCancellableCoroutine
        }
        // The new content goes into the item view that is not on screen; it slides in from below
        // while the old one slides up.
        val next = if (lastDisplay == vDisplay1) vDisplay2 else vDisplay1
        next.setContent(wallInfo)
        next.translationY = next.height.toFloat()

        // ViewPropertyAnimator is reused for each animate() call on a view and keeps its last
        // listener, which is why the outgoing slide goes through clearListener().
        lastDisplay?.animate()
            ?.translationY(-lastDisplay!!.height.toFloat())
            ?.setDuration(1000)
            ?.clearListener()
            ?.start()
        next.visibility = View.VISIBLE
        next.animate()
            .translationY(0f)
            .setDuration(1000)
            .onAnimationEnd {
                // lastDisplay moves to the new view only once it has fully arrived.
                lastDisplay = next
                if (cont.isActive){
                    cont.resume(1)
                }
            }
            .start()
    }
}
