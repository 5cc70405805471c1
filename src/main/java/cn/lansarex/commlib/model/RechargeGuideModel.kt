/*
 * Describes one recharge guide entry: its kind, where it appears, a link and text, with named
 * codes for both kind and position.
 */
package cn.lansarex.commlib.model

class RechargeGuideModel {
    /**
     * The TYPE_ constants run from 1 to 4, so the default 0 matches none of them.
     */
    var rechargeType:Int = 0
    /**
     * The POSITION_ constants also run from 1 to 4, so the default 0 names no position.
     */
    var position:Int= 0
    var linkUrl:String?= null
    var content:String?= null

    companion object {
        /**
         * 首充
         */
        const val TYPE_FIRST_RECHARGE        = 1
        /**
         * vip
         */
        const val TYPE_VIP                   = 2
        /**
         * 折扣卡
         */
        const val TYPE_DISCOUNT_CARD         = 3

        /**
         * 充值
         */
        const val TYPE_RECHARGE              = 4

        /**
         * 充值对话框条幅
         */
        const val POSITION_DIALOG_BANNER_TOP = 1
        /**
         * 充值记录顶部条幅
         */
        const val POSITION_RECHARGE_TOP      = 2
        /**
         * 礼物返回按钮边宽位置
         */
        const val POSITION_GIFT_BOTTOM       = 3
        /**
         * 会话列表条幅
         */
        const val POSITION_SESSION_LIST      = 4
    }
}
