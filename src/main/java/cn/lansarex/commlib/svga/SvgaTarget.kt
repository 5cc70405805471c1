package cn.lansarex.commlib.svga

import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView

/**
 * Plays the SVGADrawable an ImageView shows, and frees it when the page is destroyed. Only an
 * SVGAImageView can play; a plain ImageView just keeps showing the drawable.
 */
class SvgaTarget(private val imageView: ImageView) {

    // 设置好 SVGADrawable 之后调用，开始播放
    fun update(dynamicItem: SVGADynamicEntity?, clearsAfterStop: Boolean) {
        val view = imageView as? SVGAImageView ?: return
        val drawable = view.drawable as? SVGADrawable ?: return
        view.clearsAfterStop = clearsAfterStop
        if (dynamicItem != null) {
            view.setVideoItem(drawable.videoItem, dynamicItem)
        }
        view.startAnimation()
    }

    // 停止播放并释放动画资源
    fun release() {
        (imageView as? SVGAImageView)?.stopAnimation(true)
        (imageView.drawable as? SVGADrawable)?.clear()
    }
}
