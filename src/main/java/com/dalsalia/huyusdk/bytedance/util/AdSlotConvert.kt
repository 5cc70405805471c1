package com.dalsalia.huyusdk.bytedance.util

import com.bykv.vk.openvk.VfSlot
import com.dalsalia.huyusdk.base.ADSlot

/**
 * Turns an ADSlot into the SDK's request slot. Orientation 1 in the slot means landscape.
 */
object AdSlotConvert {

    @JvmStatic
    fun convert(adSlot: ADSlot): VfSlot {
        return VfSlot.Builder()
            .setCodeId(adSlot.codeId)
            .setImageAcceptedSize(1080, 1920)
            .setUserID(adSlot.gameUserId)
            .setOrientation(if (adSlot.orientation == 1) VfSlot.HORIZONTAL else VfSlot.VERTICAL)
            .build()
    }
}
