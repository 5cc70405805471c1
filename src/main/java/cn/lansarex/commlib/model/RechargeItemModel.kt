/*
 * One purchasable recharge item with coin amounts, price, background image and an optional list of
 * bundled rewards.
 */
package cn.lansarex.commlib.model

class RechargeItemModel {

    var id:Long = 0
    var coins:Float= 0f
    var once:Int= 0
    var option:Int= 0
    var price:Float= 0f
    var vipCoins: Float = 0f
    var bgImage: String? = null
    /**
     * May be null; each reward's price is a String, while the item's own price is a Float.
     */
    var rewardInfoList: List<RechargeReward>? = null

    class RechargeReward {
        var iconImageUrl: String? = null
        var count: Int = 0
        var price: String? = null
        var text: String? = null
    }
}
