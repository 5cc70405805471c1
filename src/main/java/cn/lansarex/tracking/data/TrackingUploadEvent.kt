/*
 * Holds one tracking event and its params; id and time are fixed once when the object is created,
 * and customs is filled in afterwards.
 */
package cn.lansarex.tracking.data

import androidx.collection.ArrayMap
import java.util.UUID

/**
 * 一条待上报的埋点事件
 *
 * [id] 只用于本地存储时区分每一条，随事件一起上报。
 */
class TrackingUploadEvent(
    val event: String,
    val params: ArrayMap<String, Any?>?,
) {
    val id: String = UUID.randomUUID().toString()
    val time: Long = System.currentTimeMillis()

    /**
     * 记录事件时的全局参数
     */
    var customs: ArrayMap<String, Any?>? = null
}
