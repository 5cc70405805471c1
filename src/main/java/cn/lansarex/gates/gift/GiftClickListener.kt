/*
 * Callbacks for a gift panel's send buttons, one for a catalogue gift and one for a backpack item,
 * each with the chosen recipients.
 */
package cn.lansarex.gates.gift

import cn.lansarex.commlib.gift.GiftRecipient
import cn.lansarex.commlib.model.BackpackModel
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel

interface GiftClickListener {
    fun OnGiftViewSendBtnClick(giftInfo: GiftIconDetailModel, toUserList: List<GiftRecipient>)
    fun OnPackageViewSendBtnClick(packageInfo: BackpackModel, toUserList: List<GiftRecipient>)
}
