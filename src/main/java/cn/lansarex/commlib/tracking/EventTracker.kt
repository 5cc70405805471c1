package cn.lansarex.commlib.tracking

/**
 * 事件跟踪
 */
interface EventTracker {

    /**
     * 事件跟踪
     */
    fun event(eventId: String)

    /**
     * 事件跟踪[key]-[value]
     */
    fun eventWithParam(eventId: String, key: String, value: Any): EventTracker

    /**
     * 事件跟踪[params]
     */
    fun eventWithParams(eventId: String, params: EventParams)

    /**
     * 事件跟踪[key]-[value]
     */
    fun eventWithExtra(eventId: String, key: String, value: Any): EventTracker

    /**
     * 设置事件全局参数
     */
    fun setGlobalParam(key: String, value: Any)
}
