/*
 * Describes one media item, with size, timing and MIME type fields.
 */
package cn.lansarex.commlib.model

/**
 *  Description : 媒体数据
 */
class MediaInfo {
    var title: String? = null
    var cover: String? = null
    var width = 0
    var height = 0
    var timestamp: Long = 0
    var mimeType: String? = null
    var duration: Long = 0

    fun isVideo(): Boolean {
        // Case-sensitive substring test: "video/mp4" gives true, and a null mimeType gives false.
        return mimeType != null && mimeType!!.contains("video")
    }
}
