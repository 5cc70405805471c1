/*
 * Binds Navigation entries to the main_item_navigation row, playing an SVGA animation when the
 * entry has an SVGA address and showing a static image otherwise. A decoded SVGAVideoEntity is
 * stored back on the item, so later binds of the same entry reuse it instead of fetching the URL
 * again. The attach and detach callbacks restart and stop the animation as rows scroll in and out.
 */
package cn.lansarex.main.home

import android.text.TextUtils
import cn.lansarex.commlib.model.chatRoom.Navigation
import cn.lansarex.main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.ext.loadImage
import java.net.URL

class NavigationAdapter :
    BaseQuickAdapter<Navigation, BaseViewHolder>(R.layout.main_item_navigation, null) {

    override fun convert(holder: BaseViewHolder, item: Navigation) {
        //绑定数据到控件上
        val ivSvg = holder.getView<SVGAImageView>(R.id.ivSvg).apply {
            // Keeping the drawable after detach and stop lets onViewAttachedToWindow resume the
            // same animation without a new bind.
            clearsAfterDetached = false
            clearsAfterStop = false
        }

        if (!TextUtils.isEmpty(item.navigationSvga)){
            //加载svg动画
            if (item.videoItem != null) {
                ivSvg.setImageDrawable(SVGADrawable(item.videoItem as SVGAVideoEntity))
                ivSvg.startAnimation()
            } else {
                val parser = SVGAParser(context)
                // Decoding finishes asynchronously; caching the result on item means the next
                // convert for this entry takes the branch above.
                parser.decodeFromURL(
                    URL(item.navigationSvga),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            item.videoItem = videoItem
                            ivSvg.setImageDrawable(SVGADrawable(videoItem))
                            ivSvg.startAnimation()
                        }

                        override fun onError() {
                        }
                    })
            }
        }else{
            // Stops any animation left on this recycled row by an earlier SVGA item before the
            // static image is shown.
            ivSvg.stopAnimation()
            ivSvg.loadImage(item.navigationImage)
        }
        // 设置标题
        holder.setText(R.id.tvTitle, item.title)
        // 设置描述
        holder.setText(R.id.tvDesc, item.content)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // 显示时，播放动画
        super.onViewAttachedToWindow(holder)
        val ivSvg = holder.getViewOrNull<SVGAImageView>(R.id.ivSvg)
        ivSvg?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // 移除时，停止动画
        super.onViewDetachedFromWindow(holder)
        val ivSvg = holder.getViewOrNull<SVGAImageView>(R.id.ivSvg)
        // Passing false stops playback without clearing the current frame, so the row is not blank
        // when it is attached again.
        ivSvg?.stopAnimation(false)
    }
}
