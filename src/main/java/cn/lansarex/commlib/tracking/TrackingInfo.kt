package cn.lansarex.commlib.tracking

/**
 * 埋点信息
 */
class TrackingInfo(val eventName: String?) {
    /**
     * 来源类型
     */
    var source: String? = null

    /**
     * 来源ID
     */
    var refId: String? = null

    /**
     * 来源页面
     */
    var refPage: String? = null

    /**
     * 扩展Json
     */
    var extra: String? = null
}
