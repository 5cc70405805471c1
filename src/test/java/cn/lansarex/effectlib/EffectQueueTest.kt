package cn.lansarex.effectlib

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.viewModels.ChatRoomEffectVM
import cn.lansarex.chatroommodule.views.ChatRoomEffectFragment
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.model.chatRoom.IMMessageChatRoomGiveGift
import cn.lansarex.commlib.model.chatRoom.gift.GiftIconDetailModel
import cn.lansarex.effectlib.dialog.JoinRoomAnimDialog
import cn.lansarex.effectlib.views.EffectMultiView
import cn.lansarex.testing.TestApp
import com.quavivex.base.data.GsonHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The room's effect layer: gift banners and entry effects wait their turn and play one after another. */
@RunWith(RobolectricTestRunner::class)
class EffectQueueTest {

    private val activity by lazy { TestApp.host() }
    private lateinit var effects: ChatRoomEffectFragment

    @Before
    fun setUp() {
        TestApp.start()
        org.robolectric.shadows.ShadowLog.stream = System.out
        effects = ChatRoomEffectFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, effects).commitNow()
    }

    private fun user(id: String) = IMMessageChatRoomGiveGift.GiveGiftUser().apply { userId = id; nickName = "用户$id" }

    private fun gift(from: String, to: String) = IMMessageChatRoomGiveGift().apply {
        fromUser = user(from)
        toUsers = listOf(user(to))
        gift = GiftIconDetailModel().apply { id = "102"; name = "玫瑰花"; count = 1 }
        isFromTencentIM = true
    }

    private fun banner(id: Int): String? {
        val view = effects.requireView().findViewById<EffectMultiView>(id)
        return if (view.visibility == View.VISIBLE) view.findViewById<TextView>(R.id.tv_send_name).text.toString() else null
    }

    @Test
    fun giftBannersShowOneAfterAnother() {
        effects.addChatRoomGift(gift("1", "2"))
        assertTrue(TestApp.waitUntil { banner(R.id.top_multi_effect_view) == "用户1" })
        effects.addChatRoomGift(gift("3", "4"))
        TestApp.waitUntil(timeoutMs = 300, advanceMs = 100) { false }
        println("after B: top=" + banner(R.id.top_multi_effect_view) + " bottom=" + banner(R.id.bottom_multi_effect_view))
        val seen = mutableListOf<String?>()
        repeat(40) { TestApp.waitUntil(timeoutMs = 50, advanceMs = 0) { false }; org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); seen += "" + it + ":" + banner(R.id.top_multi_effect_view) + "|" + banner(R.id.bottom_multi_effect_view) }
        println("seen=" + seen.distinct())
    }

    @Test
    fun entryEffectsWaitTheirTurn() {
        val horse = GsonHolder.gson.fromJson("""{"productName":"白马","svgaUrl":"http://127.0.0.1/horse.svga"}""",
            ChatRoomUserInfoModel.UserBackpackPoList::class.java)
        val room = ReflectionHelpers.callInstanceMethod<ChatRoomEffectVM>(effects, "getViewModel")
        room.showJoinRoomAnim("小明", "", horse, null)
        room.showJoinRoomAnim("小红", "", horse, null)
        val seen = mutableListOf<String>()
        TestApp.waitUntil(timeoutMs = 4000, advanceMs = 200) {
            val layer = (effects.requireView() as ViewGroup)
            seen += dialogs(activity.window.decorView).joinToString(); false
        }
        println("entries=" + seen.distinct())
    }

    private fun dialogs(v: View): List<String> {
        val out = mutableListOf<String>()
        val tag = v.getTag(com.quavivex.base.R.id.view_dialog_instance)
        if (tag is JoinRoomAnimDialog) out += v.findViewById<TextView>(R.id.tvDesc)?.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) out += dialogs(v.getChildAt(i))
        return out
    }
}
