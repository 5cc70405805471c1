/*
 * Models a red packet message whose body carries an amount, a message, an envelope id and a local
 * status, compared against the STATUS_ constants below.
 */
package cn.lansarex.commlib.model

import com.google.gson.annotations.Expose

class CustomRedPacketMessageModel {
    var msgEvent: String? = null
    var msgBody: MsgBody? = null

    class MsgBody {
        var amount = 0
        var message: String? = null
        var redEnvelopeId = 0

        var mResultSystem = 0

        /**
         * With both flags false, Gson skips status only when the Gson instance filters by Expose.
         * In that case status keeps the STATUS_WAIT_OPEN default.
         */
        @Expose(
            serialize = false,
            deserialize = false
        )
        var status: Int = STATUS_WAIT_OPEN
    }

    companion object {
        /**  未领取 */
        const val STATUS_WAIT_OPEN: Int = 1

        /**  已领取 */
        const val STATUS_OPENED: Int = 3

        /**  领取结束 */
        const val STATUS_EXPIRED: Int = 4
    }
}
