/*
 * Keeps each pending tracking event as a JSON string in a private SharedPreferences file, keyed by
 * the event's id. saveEvent and removeEvent each touch one entry, and loadEvents rebuilds the
 * whole queue from the file.
 */
package cn.lansarex.tracking.data

import android.content.Context
import com.google.gson.Gson
import com.quavivex.base.activity.AppContextHolder

/**
 * 埋点事件的本地存储
 *
 * 事件记录后先存下，上报成功才删除，下次启动时把没有确认的事件重新放回队列。
 */
object TrackingEventStore {

    private const val PREFS_NAME = "tracking_events"

    private val gson = Gson()

    private val prefs
        get() = AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 按记录时间排序；读不出的条目跳过
     */
    fun loadEvents(): List<TrackingUploadEvent>? {
        // Reads every stored value. A value that is not a string becomes a null json, which Gson
        // turns into null and mapNotNull drops. Sorting by time restores record order, which the
        // preferences map does not keep.
        return prefs.all.values.mapNotNull { json ->
            try {
                gson.fromJson(json as? String, TrackingUploadEvent::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.sortedBy { it.time }
    }

    fun saveEvent(event: TrackingUploadEvent) {
        prefs.edit().putString(event.id, gson.toJson(event)).apply()
    }

    fun removeEvent(event: TrackingUploadEvent) {
        prefs.edit().remove(event.id).apply()
    }
}
