/*
 * Forwards each EventTracker call to the service from TrackingServiceLocator; when none is
 * registered, every call does nothing. The companion itself implements EventTracker, so Java
 * reaches the @JvmStatic methods directly on Tracker.
 */
package cn.lansarex.commlib.tracking

/**
 * 事件跟踪辅助类
 */
class Tracker {

    /**
     * 跟踪实现
     */
    companion object TrackerImpl : EventTracker {

        /**
         * 事件跟踪
         */
        @JvmStatic
        override fun event(eventId: String) {
            TrackingServiceLocator.getService()?.event(eventId)
        }

        /**
         * 带参数的事件跟踪
         */
        @JvmStatic
        override fun eventWithParams(eventId: String, params: EventParams) {
            TrackingServiceLocator.getService()?.eventWithParams(eventId, params)
        }

        override fun eventWithParam(eventId: String, key: String, value: Any): EventTracker {
            TrackingServiceLocator.getService()?.eventWithParam(eventId, key, value)
            return this;
        }

        override fun eventWithExtra(eventId: String, key: String, value: Any): EventTracker {
            TrackingServiceLocator.getService()?.eventWithExtra(eventId, key, value)
            return this;
        }

        /**
         * 设置事件全局参数
         */
        @JvmStatic
        override fun setGlobalParam(key: String, value: Any) {
            TrackingServiceLocator.getService()?.setGlobalParam(key, value)
        }
    }
}
