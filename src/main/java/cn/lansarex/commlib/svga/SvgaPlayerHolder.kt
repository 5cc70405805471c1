package cn.lansarex.commlib.svga

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.opensource.svgaplayer.SVGAImageView
import java.util.LinkedList

class SvgaPlayerHolder {
    private var svgaView: SVGAImageView? = null
    private var pendingItems: LinkedList<Any> = LinkedList()

    /**
     * Repeat calls only clear the queue, since the view reference is already null.
     */
    fun stop() {
        // 停止SVGA播放并释放对视图的引用
        svgaView?.setCallback(null)
        pendingItems.clear()
        svgaView?.stopAnimation()
        svgaView = null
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
                // Unregister first so the destroyed lifecycle keeps no reference to this holder.
                lifecycle.removeObserver(this)
                holder.stop()
            }
        }
    }
}
