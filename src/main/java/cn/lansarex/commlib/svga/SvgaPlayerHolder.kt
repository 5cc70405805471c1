/*
 * Plays SVGA clips on one view strictly in order: play appends a path and its dynamic entity to a
 * FIFO queue and starts playNext only when nothing is playing. Each finished clip or failed decode
 * calls playNext again until the queue is empty. stop clears the queue, detaches the callback and
 * drops the view, after which playNext returns at once. An optional lifecycle observer calls stop
 * on ON_DESTROY.
 */
package cn.lansarex.commlib.svga

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.LinkedList

/**
 * Plays .svga clips on one view, one after another: play queues a url, a file path or an asset
 * name. With a lifecycle, everything stops when it is destroyed.
 */
class SvgaPlayerHolder(lifecycle: Lifecycle?, view: SVGAImageView?) {
    private var svgaView: SVGAImageView? = view
    /**
     * Holds Pair<String, SVGADynamicEntity> items; the unchecked cast in playNext relies on play
     * being the only method that adds to it.
     */
    private var pendingItems: LinkedList<Any> = LinkedList()
    private var playing = false

    init {
        lifecycle?.addObserver(DestroyObserver(lifecycle, this))
    }

    @JvmOverloads
    fun play(path: String?, dynamicItem: SVGADynamicEntity? = null) {
        path ?: return
        // A null dynamic item becomes an empty entity, so setVideoItem always receives one.
        pendingItems.add(Pair(path, dynamicItem ?: SVGADynamicEntity()))
        // For example, with three quick calls the first starts now and the other two wait, each
        // starting from the previous clip's onFinished.
        if (!playing) playNext()
    }

    @Suppress("UNCHECKED_CAST")
    private fun playNext() {
        val view = svgaView ?: return
        val item = pendingItems.poll() as Pair<String, SVGADynamicEntity>?
        if (item == null) {
            // The queue is drained, so resetting the flag lets the next play call start at once.
            playing = false
            return
        }
        playing = true
        view.callback = object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() = playNext()
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        }
        val completion = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Stopped while decoding: the view is gone.
                val target = svgaView ?: return
                target.setVideoItem(videoItem, item.second)
                target.startAnimation()
            }

            // A failed decode skips to the next item, so one bad path does not stall the queue.
            override fun onError() = playNext()
        }
        val parser = SVGAParser(view.context)
        val path = item.first
        when {
            // Checks run in order: any path starting with "http" is fetched over the network, an
            // existing file is read from disk, and anything else is treated as an asset name; the
            // file check happens when the item reaches the front, not when it is queued.
            path.startsWith("http") -> parser.decodeFromURL(URL(path), completion)
            File(path).exists() -> parser.decodeFromInputStream(FileInputStream(path), path, completion, true)
            else -> parser.decodeFromAssets(path, completion)
        }
    }

    fun stop() {
        // 停止SVGA播放并释放对视图的引用
        svgaView?.setCallback(null)
        pendingItems.clear()
        svgaView?.stopAnimation()
        svgaView = null
        playing = false
    }

    private class DestroyObserver(
        private val lifecycle: Lifecycle,
        private val holder: SvgaPlayerHolder
    ) : LifecycleEventObserver {
        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                // The observer removes itself, so stop runs only once for this lifecycle.
                lifecycle.removeObserver(this)
                holder.stop()
            }
        }
    }
}
