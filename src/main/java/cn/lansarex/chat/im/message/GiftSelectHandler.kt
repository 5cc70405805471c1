/*
 * Wraps a selected gift id in a gift model that carries only that id, and sends it through the
 * fragment.
 */
package cn.lansarex.chat.im.message

import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel

class GiftSelectHandler(private val fragment: MessageFragment) : (String) -> Unit {
    override fun invoke(id: String) {
        val giftDetailModel = GiftIconDetailModel().apply { this.id = id }
        fragment.sendGift(giftDetailModel, false)
    }
}
