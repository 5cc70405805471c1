/*
 * Carries a trade's numeric status, with named constants for waiting, failed, timed-out,
 * processing and successful payments.
 */
package cn.lansarex.commlib.model

class PayTradeResult {
    /**
     * The constants are 0, 2, 4, 7 and 9, so a status such as 1 or 3 matches none of them.
     */
    var status : Int = 0

    companion object {
        /**
         * 待支付
         */
        const val TRADE_STATUS_WAIT     = 0
        /**
         * 支付失败
         */
        const val TRADE_STATUS_FAIL     = 2
        /**
         * 支付超时
         */
        const val TRADE_STATUS_TIMEOUT  = 4
        /**
         * 正在处理
         */
        const val TRADE_STATUS_PROCESS  = 7
        /**
         * 支付成功
         */
        const val TRADE_STATUS_SUCCESS  = 9
    }
}
