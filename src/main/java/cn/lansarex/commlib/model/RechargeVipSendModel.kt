/*
 * VIP offer shown with a recharge: a due value, background, title, description and one optional
 * purchasable VIP goods entry.
 */
package cn.lansarex.commlib.model

class RechargeVipSendModel {

    var due: Int = 0
    var bgImage: String? = null
    var title: String? = null
    var desc: String? = null
    var goods: VipBuyItem? = null

    class VipBuyItem {

        var icon: String? = null
        var id = 0
        var price = 0f
        /**
         * Both price and salePrice are Float and default to 0.
         */
        var salePrice = 0f
        var unit = 0
        var vipDays = 0
    }
}
