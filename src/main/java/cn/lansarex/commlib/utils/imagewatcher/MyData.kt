/*
 * Photo item for the viewer, holding its id and URL, plus a flag that asks for tiled loading of
 * large images.
 */
package cn.lansarex.commlib.utils.imagewatcher

import com.github.iielse.imageviewer.core.Photo

data class MyData(
        val id: Long,
        val url: String,
        val subsampling:Boolean = false,
        val desc: String = "[$id] Caption or other information for this picture [$id]"
) : Photo {
    override fun id() = id

    // 3: 视频, 2: 大图分块加载, 1: 普通图片
    override fun itemType():Int{

        // The video check runs first, so a video URL yields 3 even when subsampling is true.
        return when {
            VideoUtils.isVideoSource(source = url) ->{
                3
            }

            subsampling -> 2

            else -> 1

        }
    }
}
