/*
 * Builds optional JSON parameters for tracking events through chained put calls.
 */
package cn.lansarex.commlib.tracking

import org.json.JSONObject

/**
 * 事件参数
 */
class EventParams {

    /**
     * Stays null until the first accepted put.
     */
    var params: JSONObject? = null
        private set

    // ==================== 公开方法 ====================

    /**
     * 放置键值对
     */
    fun put(key: String, value: Any?): EventParams {
        // Blank keys and null values are dropped silently, yet still return this so chains
        // continue.
        if (key.isBlank() || value == null) {
            return this
        }

        if (params == null) {
            params = JSONObject()
        }
        // JSONObject.put replaces an earlier value under the same key.
        params?.put(key, value)
        return this
    }

    // ==================== 静态伴生对象 ====================

    companion object {

        /**
         * 创建单个键值对
         */
        @JvmStatic
        fun withParam(key: String, value: Any): EventParams {
            return EventParams().put(key, value)
        }
    }
}
