/*
 * Robolectric tests open the soul-match, real-name and home screens through their ARouter paths.
 * Each test catches the intent the router starts from the host, builds that activity from it, and
 * checks what the screen shows and what the stub server recorded. setUp starts the stub server and
 * logs a user in. That user's id is then used to read per-user JSON from the server state, under a
 * lock on the state. The host activity is created lazily on first use, so it comes after the login
 * in setUp.
 */
package cn.lansarex.chatroommodule

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding
import cn.lansarex.chatroommodule.views.RealNameAuthenticationActivity
import cn.lansarex.chatroommodule.views.SoulMatchActivity
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.opensource.svgaplayer.SVGAImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/** Soul match and the real-name check, each opened by its route as its callers open it. */
@RunWith(RobolectricTestRunner::class)
class SoulMatchTest {

    private lateinit var server: StubServer
    private val st get() = server.state
    private val host by lazy { TestApp.host() }
    /**
     * The id of the user logged in by setUp; a test that logs in again shadows it with its own
     * local.
     */
    private var me = 0L

    @Before
    fun setUp() {
        server = TestApp.start()
        me = TestApp.login(server, "13500000071").id.toLong()
    }

    private fun <T : android.app.Activity> open(path: String, type: Class<T>, pausedFrames: Boolean = false): T {
        // Navigates from the host and then pops started intents until one targets the requested
        // class. Intents for other screens started on the way are dropped, because
        // nextStartedActivity removes each one it reads.
        ARouter.getInstance().build(path).navigation(host)
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            shadowOf(host).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { intent = it } != null
        })
        // endless animations run on: frames wait for the clock the test moves on, as on a phone
        if (pausedFrames) ShadowChoreographer.setPaused(true)
        // Builds and sets up the requested screen from the caught intent.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun soulMatchCountsTheMatchAndShowsTheScore() {
        // A second user with a nickname and gender 2 is made, so the match has a candidate.
        val other = synchronized(st) {
            st.userByPhone("13500000072").apply { addProperty("nickName", "小雪"); addProperty("gender", 2) }["id"].asLong
        }
        val screen = open("/chatroommodule/ChatRoomMatchingSoulMatchActivity", SoulMatchActivity::class.java)
        val rate = screen.findViewById<TextView>(R.id.tv_match_rate)
        // The rate text appears once the match answer has been shown.
        assertTrue(TestApp.waitUntil { rate.text.startsWith("灵魂契合度") })
        // After this first match the remaining-count text reads 5.
        assertEquals("今日剩余匹配次数：5", screen.findViewById<TextView>(R.id.tv_times).text.toString())
        // The server records one use and the seeded user as the first matched id.
        val soul = synchronized(st) { st.users[me]!!.getAsJsonObject("soulMatch") }
        assertEquals(1, soul["used"].asInt)
        assertEquals(other, soul.getAsJsonArray("matched")[0].asLong)
    }

    @Test
    fun aMatchShowsBothAvatarsAndTheHeartBeforeTheChatOpens() {
        // This login replaces setUp's user; the local me shadows the field.
        val me = TestApp.login(server, "13500000073").id.toLong()
        AppMemory.clearMemory() // a new login: no recommended user shown yet
        synchronized(st) { st.userByPhone("13500000074").apply { addProperty("nickName", "小雨"); addProperty("gender", 2) } }
        val screen = open("/chatroommodule/ChatRoomMatchingSoulMatchActivity", SoulMatchActivity::class.java, pausedFrames = true)
        val heart = screen.findViewById<SVGAImageView>(R.id.svga_animation)
        // the rate shows for 3 s, then the two avatars slide together and the heart plays
        assertTrue(TestApp.waitUntil(10000, 100) { heart.isAnimating })
        for (id in listOf(R.id.avatar_cheese_view_left, R.id.avatar_cheese_view_right)) {
            val avatar = screen.findViewById<android.view.ViewGroup>(id)
            assertTrue(avatar.isShown && avatar.getChildAt(0).layoutParams.width > 0) // the picture at the avatar's size
        }
        assertFalse(screen.isFinishing)
        // The matched id must also appear on the server in the user's shownUp object, in the list
        // under key "12".
        val matched = synchronized(st) { st.users[me]!!.getAsJsonObject("soulMatch").getAsJsonArray("matched")[0] }
        assertTrue(TestApp.waitUntil { synchronized(st) { st.users[me]!!.getAsJsonObject("shownUp")?.getAsJsonArray("12")?.contains(matched) == true } })
        // once the heart has played, the chat with the matched user opens
        assertTrue(TestApp.waitUntil(5000, 100) { screen.isFinishing })
        // The heart has stopped by the time the screen finishes.
        assertFalse(heart.isAnimating)
    }

    @Test
    fun realNameSubmitMarksTheUserVerified() {
        val screen = open("/chatroom/RealNameAuthenticationActivity", RealNameAuthenticationActivity::class.java)
        // A name and an ID-card-format number are typed; on submit the success layout must show
        // and the server must mark the user realNameVerified.
        screen.findViewById<EditText>(R.id.et_name).setText("张三")
        screen.findViewById<EditText>(R.id.et_idcard).setText("11010119900307001X")
        screen.findViewById<View>(R.id.submit_button).performClick()
        assertTrue(TestApp.waitUntil { screen.findViewById<View>(R.id.rl_success).visibility == View.VISIBLE })
        assertTrue(synchronized(st) { st.users[me]!!["realNameVerified"].asBoolean })
    }

    @Test
    fun soulMatchAndRealNameShowTheirTitleAndItsBackLeaves() {
        // Both screens are opened while the list is built, before the loop runs, and each is then
        // checked in turn.
        for ((screen, title) in listOf(
            open("/chatroommodule/ChatRoomMatchingSoulMatchActivity", SoulMatchActivity::class.java) to "灵魂匹配",
            open("/chatroom/RealNameAuthenticationActivity", RealNameAuthenticationActivity::class.java) to "实名认证")) {
            TestApp.settle()
            // The title bar is not public, so getViewModel is called by reflection and
            // topTitleLayout is read from the view model's data binding.
            val bar = (ReflectionHelpers.callInstanceMethod<BaseViewModel<*>>(screen, "getViewModel").viewBinding as ViewDataBinding)
                .let { ReflectionHelpers.getField<TopTitleLayoutBinding>(it, "topTitleLayout") }
            assertEquals(title, bar.titleText.text.toString())
            // The left text acts as back: it is visible, and clicking it finishes the screen.
            assertTrue(bar.leftText.isShown)
            bar.leftText.performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun homeInvitesIntoARandomRoomWithPeopleInIt() {
        val info = synchronized(st) {
            // The owner gets gender 1 and a birthday set through ServerState.birthday. The room
            // opened for the owner has the owner added to its members, so it has people in it.
            val owner = st.userByPhone("13500000072").apply {
                addProperty("nickName", "房主"); addProperty("gender", 1); cn.lansarex.stub.server.ServerState.birthday(this, "1999-04-10") // as registered
            }
            cn.lansarex.stub.server.RoomApi.openRoom(st, owner["id"].asLong, "畅聊房", null).getAsJsonArray("members").add(owner["id"])
            "男|${owner["age"].asInt}岁|白羊座"
        }
        val home = open("/app/home/HomeActivity", cn.lansarex.cheese.home.views.HomeActivity::class.java)
        lateinit var prompt: android.app.Dialog
        // The teenager-mode prompt is found as a showing dialog that holds known_btn, and it is
        // kept for the click below.
        assertTrue(TestApp.waitUntil { org.robolectric.shadows.ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.known_btn) != null }?.also { prompt = it } != null })
        prompt.findViewById<View>(R.id.known_btn).performClick() // matching starts: the invitation comes after 15 + 15 s on home
        val invitation = { v: View -> v is cn.lansarex.commlib.widgets.matchingGuideRoom.RoomInvitationView && v.isShown }
        // Walks the view tree depth-first for a visible RoomInvitationView.
        fun shown(v: View): Boolean = invitation(v) || v is android.view.ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it)) }
        assertTrue(TestApp.waitUntil(45000, 100) { shown(home.window.decorView) })
        // It tells of the one inviting: gender, age and sign.
        fun texts(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(TestApp.waitUntil { texts(home.window.decorView).contains(info) })
    }
}
