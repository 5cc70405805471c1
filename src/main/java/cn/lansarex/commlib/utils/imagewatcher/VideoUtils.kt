/*
 * Checks a source's suffix after dropping the query and lowercasing, so "v/a.MP4?t=1" becomes
 * "v/a.mp4" and counts as video.
 */
package cn.lansarex.commlib.utils.imagewatcher

/**
 * 按文件后缀判断地址是否为视频
 */
object VideoUtils {
    private val videoSuffixes = listOf(".mp4", ".3gp", ".mov", ".m3u8", ".avi", ".mkv", ".webm")

    fun isVideoSource(source: String): Boolean {
        val path = source.substringBefore('?').lowercase()
        return videoSuffixes.any { path.endsWith(it) }
    }
}
