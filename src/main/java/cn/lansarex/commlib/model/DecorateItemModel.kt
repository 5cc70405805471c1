/*
 * Describes a purchasable decoration: price, icon, name, price options, payment response and image
 * properties. defaultPriceDesc labels the price from the first option or the base price.
 * decodeSvgaProperties parses a JSON string into DressProperties for its SVGA list.
 */
package cn.lansarex.commlib.model

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.quavivex.base.data.GsonHolder as GsonInstance

class DecorateItemModel {

    var id = 0
    var price = 0
    var icon: String? = null
    var goodsName: String? = null
    var svgaProperties: String? = null
    var goodsId: String? = null
    var buyItemList: MutableList<DecoratePriceModel>? = null
    var unit = 0
    var infoImage: String? = null

    var payResp: DecoratePayModel? = null


    /**
     * Local selection flag, kept out of Gson only when the Gson instance filters by Expose.
     */
    @Expose(serialize = false, deserialize = false)
    var clicked: Boolean = false

    var imgShowProperties: String? = null
    var imgStyleProperties: String? = null
    var imgShowUrl: String? = null
    var imgStyleUrl: String? = null

    class DecoratePayModel {
        var channelTradeId: String? = null
        var productId: String? = null
        var attachResponse: String? = null
        var tradeId: String? = null
        var channelType: String? = null
    }

    class DecoratePriceModel {
        var id = 0
        var price = 0
        var effectiveTime = 0
        var effectiveUnitStr: String? = null
        var effectiveUnit = 0
    }


    fun defaultPriceDesc(): String {
        // Inside run, price refers to the option. With [{30, 7, "天"}] this gives "30/7天", and a
        // null effectiveUnitStr prints "null". A null or empty list gives the outer price, e.g.
        // "30".
        val desc = buyItemList?.getOrNull(0)?.run {
            "${price}/${effectiveTime}${effectiveUnitStr}"
        } ?: run {
            price.toString()
        }
        return desc
    }

    /**
     * An empty string returns null. Parsed JSON without joinRoomSvgaAnim also yields null.
     */
    fun decodeSvgaProperties(properties: String): MutableList<SvgaProperty>? {
        if (!TextUtils.isEmpty(properties)) {
            val jsonObject = GsonInstance.gson.fromJson(
                properties,
                DressProperties::class.java
            )
            return jsonObject.joinRoomSvgaAnim
        }
        return null
    }

}
