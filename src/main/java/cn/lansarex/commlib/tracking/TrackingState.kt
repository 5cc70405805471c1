/*
 * Holds shared page-navigation state for tracking in one singleton; setting pageName restarts the
 * clock that stayDuration reads.
 */
package cn.lansarex.commlib.tracking

/**
 * 埋点状态追踪对象
 */
object TrackingState {

    /**
     * 当前页面ID
     */
    var pageId: String? = null

    /**
     * 当前页面名称
     */
    var pageName: String? = null
        set(value) {
            field = value
            // Reset on every assignment, even when the same name is set again.
            enterTime = System.currentTimeMillis()
        }

    /**
     * 当前页面进入时间
     */
    private var enterTime: Long = 0

    /**
     * 上次真实的来源页面
     */
    var referrer: String? = null

    /**
     * 上次的来源页面
     */
    var sourcePage: String? = null

    /**
     * 上次的目标页面
     */
    var targetPage: String? = null

    /**
     * 上次的来源类型
     */
    var sourceType: String = "普通"

    /**
     * 上次的目标类型
     */
    var targetType: String = "普通"

    /**
     * 上次页面时长（秒数）
     */
    val stayDuration: Int
        get() {
            // Whole seconds, truncated: entered at 10000 ms, now 12999 ms gives 2.
            return if (System.currentTimeMillis() > enterTime) {
                ((System.currentTimeMillis() - enterTime) / 1000).toInt()
            } else {
                // Covers the same millisecond or a clock earlier than enterTime.
                0
            }
        }

    /**
     * 匹配结果
     */
    var matchType: String = "正常匹配"
}
