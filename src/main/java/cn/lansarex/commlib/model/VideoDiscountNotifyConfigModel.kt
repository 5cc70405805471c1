/*
 * Nullable notify settings per screen; each NotifyConfig has three flags that start false and a
 * count that starts at zero.
 */
package cn.lansarex.commlib.model

class VideoDiscountNotifyConfigModel {
    var home: NotifyConfig? = null
    var chat: NotifyConfig? = null
    var otherUser: NotifyConfig? = null

    class NotifyConfig {
        var freeTryNotify = false
        var freeMatchNotify = false
        var freeWelfareNotify = false
        var notifyCount = 0
    }
}
