/*
 * Gift ARouter provider that creates the gift, backpack and mic gift views, each returned as
 * AbsGiftView and bound to a fragment and tag, and sends a gift through a suspending call
 * returning ApiResult2.
 */
package cn.lansarex.gates.gift

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.quavivex.base.data.ApiResult2

interface IGiftService : IProvider {
    fun createGiftView(context: Context, floatGiftFragment: Fragment, floatGiftTag: String): AbsGiftView
    suspend fun sendGift(rid: String, giftId: String, giftType: Boolean, size: Int): ApiResult2
    fun createBackpackView(context: Context, floatGiftFragment: Fragment, floatGiftTag: String): AbsGiftView
    fun createMicGiftView(context: Context, floatGiftFragment: Fragment, floatGiftTag: String): AbsGiftView
}
