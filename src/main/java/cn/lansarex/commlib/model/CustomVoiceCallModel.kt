/*
 * Models an audio call message whose type defaults to 903 and event to audioCall. Its body gives a
 * status, a duration, the other party's avatar and an online flag.
 */
package cn.lansarex.commlib.model

class CustomVoiceCallModel {
    var msgType: Int = 903
    var msgEvent: String? = "audioCall"
    var msgBody: MsgBody? = null

    class MsgBody {
        /**
         * Compare against the STATUS_ constants; the default 0 matches none of them.
         */
        var status: Int = 0
        var duration: Int = 0
        var otherAvatar: String? = null
        var isTargetNotOnLine: Boolean = false
    }

    companion object {
        /**  1 取消，2 超时，3 拒绝，4接听，5打断 */
        const val STATUS_CANCEL: Int = 1
        const val STATUS_TIMEOUT: Int = 2
        const val STATUS_REJECT: Int = 3
        const val STATUS_ACCEPT: Int = 4
        const val STATUS_INTERRUPT: Int = 5
    }
}
