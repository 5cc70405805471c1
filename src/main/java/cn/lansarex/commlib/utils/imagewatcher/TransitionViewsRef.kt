/*
 * Keeps thumbnail views per page key and picture id in one process-wide map; getOrPut gives every
 * caller with the same key the same mutable map.
 */
package cn.lansarex.commlib.utils.imagewatcher

import android.widget.ImageView

/**
 * 大图查看转场用的缩略图，按页面分组、按图片 id 记录
 */
object TransitionViewsRef {
    private val refs = mutableMapOf<String, MutableMap<Long, ImageView>>()

    fun provideTransitionViewsRef(key: String): MutableMap<Long, ImageView> {
        return refs.getOrPut(key) { mutableMapOf() }
    }
}
