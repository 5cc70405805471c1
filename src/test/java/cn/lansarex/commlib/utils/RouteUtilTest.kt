/*
 * Feeds link strings to RouteUtil.parseIntentUrl and PushRouter and checks what each one produces.
 * A link may start an activity with extras, post a sticky AddLiveRoomEvent carrying the room id,
 * show a refusal toast, or save a tab position through PrefsUtil. Sticky events stay in the
 * default EventBus across tests, so both setUp and tearDown drop AddLiveRoomEvent. tearDown also
 * clears UserManager.cachedString, which the refusal test sets.
 */
package cn.lansarex.commlib.utils

import cn.lansarex.commlib.event.AddLiveRoomEvent
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.messagemodule.views.MessageConversationChatActivity
import cn.lansarex.minemodule.views.MineFollowsAndFansActivity
import cn.lansarex.testing.TestApp
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's links (RouteUtil.parseIntentUrl): the screens they open, and the rules by which a link picks what it opens. */
@RunWith(RobolectricTestRunner::class)
class RouteUtilTest {

    /**
     * A getter, so each read gives the Robolectric application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.login(TestApp.start())
        EventBus.getDefault().removeStickyEvent(AddLiveRoomEvent::class.java)
    }

    @After
    fun tearDown() {
        UserManager.getInstance().cachedString = null
        EventBus.getDefault().removeStickyEvent(AddLiveRoomEvent::class.java)
    }

    @Test
    fun linksOpenTheirScreens() {
        val started = shadowOf(app)
        // The fans link starts MineFollowsAndFansActivity on its second tab, position 1.
        RouteUtil.getInstance().parseIntentUrl(app, "cheese://message/fans")
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        val fans = started.nextStartedActivity
        assertEquals(MineFollowsAndFansActivity::class.java.name, fans.component!!.className)
        assertEquals(1, fans.getIntExtra("currentPosition", -1))

        // The customer-service entry (YSFUtils) opens the chat with the official service account.
        UserManager.getInstance().servantId = "10000"
        // The chat id is taken from servantId, so it is set just before this call.
        RouteUtil.getInstance().parseIntentUrl(app, "customerService")
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        val service = started.nextStartedActivity
        assertEquals(MessageConversationChatActivity::class.java.name, service.component!!.className)
        val chat = service.getSerializableExtra("chatInfo") as ChatInfo
        assertEquals("10000", chat.id)
        assertEquals("官方客服", chat.chatName)
    }

    @Test
    fun aPushWithOnlyAnEventOpensThatEvent() {
        val started = shadowOf(app)
        // A push payload whose JSON holds only msgEvent starts an activity that carries that link
        // in its data extra.
        PushRouter.openPushTarget(app, """{"msgEvent":"cheese://message/fans"}""")
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        assertEquals("cheese://message/fans", started.nextStartedActivity.getStringExtra("data"))
    }

    @Test
    fun liveRoomLinkHandsTheRoomToHome() {
        // A room link starts no screen. The room id is posted as a sticky event instead, so it can
        // be read back at once.
        RouteUtil.getInstance().parseIntentUrl(app, "cheese://live/liveroom?roomId=88")
        assertEquals("88", EventBus.getDefault().getStickyEvent(AddLiveRoomEvent::class.java).roomId)
    }

    @Test
    fun joinRoomKeywordTakesTheFirstQueryValue() {
        // With roomId=5&from=push, only the value of the first pair, 5, becomes the room id.
        RouteUtil.getInstance().parseIntentUrl(app, "joinRoom?roomId=5&from=push")
        assertEquals("5", EventBus.getDefault().getStickyEvent(AddLiveRoomEvent::class.java).roomId)
    }

    @Test
    fun joinRoomIsRefusedDuringAnotherAnonymousVoiceRoom() {
        // With cachedString set to "9" and cachedInt set to 7, the join is refused with a toast
        // and no event is posted.
        UserManager.getInstance().cachedString = "9"
        UserManager.getInstance().cachedInt = 7
        RouteUtil.getInstance().parseIntentUrl(app, "joinRoom?roomId=5")
        TestApp.waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("请先退出1对1匿名语音", ShadowToast.getTextOfLatestToast())
        assertNull(EventBus.getDefault().getStickyEvent(AddLiveRoomEvent::class.java))
    }

    @Test
    fun tabKeywordsRememberTheirPosition() {
        RouteUtil.getInstance().parseIntentUrl(app, "moments?position=0")
        // Position 0 for moments is kept as 0, but position 2 for chatrooms is kept as 1.
        RouteUtil.getInstance().parseIntentUrl(app, "chatrooms?position=2")
        assertEquals(0, PrefsUtil.getValue<Int>(app, "momentPosition", -1))
        assertEquals(1, PrefsUtil.getValue<Int>(app, "chatRoomPosition", -1))
    }

    @Test
    fun keywordWithoutValueOpensNothing() {
        // A keyword with an empty query has no value to route to, so nothing is posted.
        RouteUtil.getInstance().parseIntentUrl(app, "joinRoom?")
        assertNull(EventBus.getDefault().getStickyEvent(AddLiveRoomEvent::class.java))
    }
}
