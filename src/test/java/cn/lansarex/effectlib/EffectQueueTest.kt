package cn.lansarex.effectlib

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.viewModels.ChatRoomEffectVM
import cn.lansarex.chatroommodule.views.ChatRoomEffectFragment
import cn.lansarex.commlib.manager.CheeseDownloadManager
import cn.lansarex.commlib.manager.GiftResourcesManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.effectlib.dialog.JoinRoomAnimDialog
import cn.lansarex.effectlib.views.DynamicEffectView
import cn.lansarex.effectlib.views.DynamicImageView
import cn.lansarex.effectlib.views.EffectMultiView
import cn.lansarex.testing.TestApp
import com.quavivex.base.data.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/** The room's effect layer: gift banners and entry effects wait their turn and play one after another. */
@RunWith(RobolectricTestRunner::class)
class EffectQueueTest {

    private val activity by lazy { TestApp.host() }
    private lateinit var effects: ChatRoomEffectFragment

    @Before
    fun setUp() {
        TestApp.start()
        effects = ChatRoomEffectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, effects).commitNow()
        // Robolectric leaves the window hidden; a phone shows it, and the banners' animations run only when shown.
        ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    private fun user(id: String) = IMMessageChatRoomGiveGift.GiveGiftUser().apply { userId = id; nickName = "用户$id" }

    private fun gift(from: String, to: String) = IMMessageChatRoomGiveGift().apply {
        fromUser = user(from)
        toUsers = listOf(user(to))
        gift = GiftIconDetailModel().apply { id = "102"; name = "玫瑰花"; count = 1 }
        isFromTencentIM = true
    }

    /** The sender on the main gift banner while it shows. */
    private fun banner(): String? {
        val view = effects.requireView().findViewById<EffectMultiView>(R.id.top_multi_effect_view)
        return if (view.visibility == View.VISIBLE) view.findViewById<TextView>(R.id.tv_send_name).text.toString() else null
    }

    @Test
    fun giftBannersShowOneAfterAnother() {
        // Robolectric's Choreographer moves the clock on by a frame each frame while an animation runs, so one idle
        // would play a whole banner through; paused, frames wait for the clock the test moves on, as on a phone.
        ShadowChoreographer.setPaused(true)
        effects.addChatRoomGift(gift("1", "2"))
        assertTrue(TestApp.waitUntil { banner() == "用户1" })
        effects.addChatRoomGift(gift("3", "4"))
        TestApp.settle()
        assertEquals("用户1", banner())
        // The second banner takes the place once the first has had its time.
        assertTrue(TestApp.waitUntil(advanceMs = 100) { banner() == "用户3" })
    }

    @Test
    fun entryEffectsPlayOneAfterAnother() {
        val horse = GsonHolder.gson.fromJson("""{"productName":"白马","svgaUrl":"http://127.0.0.1/horse.svga"}""",
            ChatRoomUserInfoModel.UserBackpackPoList::class.java)
        val room = ReflectionHelpers.callInstanceMethod<ChatRoomEffectVM>(effects, "getViewModel")
        room.showJoinRoomAnim("小明", "", horse, null)
        room.showJoinRoomAnim("小红", "", horse, null)
        val played = mutableListOf<String>()
        assertTrue(TestApp.waitUntil(advanceMs = 200) {
            val showing = entries(activity.window.decorView)
            played += showing - played.toSet()
            played.size == 2 && showing.isEmpty()
        })
        assertEquals(listOf("小明 乘坐 白马 进入房间", "小红 乘坐 白马 进入房间"), played)
    }

    @Test
    fun anAnimatedGiftOfTheLoadedGiftListPlaysInTheEffectLayer() {
        // The home screen loads the gift list; 告白气球 (103) is the one with an SVGA animation.
        CheeseDownloadManager.newInstance().start()
        assertTrue(TestApp.waitUntil { GiftResourcesManager.ins().giftInfo != null })
        effects.addChatRoomGift(gift("1", "2").apply { gift.id = "103"; gift.name = "告白气球" })
        val layer = effects.requireView().findViewById<DynamicEffectView>(R.id.fl_effect_dynamic_view)
        assertTrue(TestApp.waitUntil { (layer.getChildAt(0) as? DynamicImageView)?.isAnimating == true })
    }

    /** The entry effects on screen. */
    private fun entries(v: View): List<String> {
        val out = mutableListOf<String>()
        val tag = v.getTag(com.quavivex.base.R.id.view_dialog_instance)
        if (tag is JoinRoomAnimDialog) out += v.findViewById<TextView>(R.id.tvDesc)?.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) out += entries(v.getChildAt(i))
        return out
    }
}
