/*
 * Covers the one-to-one chat screen under Robolectric: opening it from a profile, sending and
 * receiving text, pictures and voice, read receipts, revoking, blocking, room invitations, the
 * company title and the voice permission. Each test starts a fresh stub server and signs the user
 * in, while peers act through IMStandIn clients whose sent, received and revoked messages the
 * tests inspect. openChat routes through ARouter and builds MessageActivity from the Intent the
 * host started. texts lays out the message list so its rows exist before their tvContent texts are
 * read, and other checks call it first for that layout alone.
 */
package cn.lansarex.chat.im.message

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chat.R
import cn.lansarex.commlib.model.ChatInfo
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import cn.lansarex.testing.TestIM
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.opensource.svgaplayer.SVGAImageView
import com.quavivex.base.ui.dialog.layout.BottomOptionDialog
import com.tencent.imsdk.v2.IMStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The one-to-one chat screen (/module_chat/messageActivity): opening it, sending and receiving (text, pictures, voice), revoking. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private val host by lazy { TestApp.host() }
    private lateinit var server: StubServer
    private lateinit var me: String

    @Before
    fun setUp() {
        server = TestApp.start()
        me = TestIM.signIn(server, "13700000011", online = true).id
    }

    /** The chat with peer, opened as a profile's chat button does (PersonalVM.onChatClick): the route, then its screen. */
    private fun openChat(peer: String, name: String): MessageActivity {
        val info = ChatInfo().apply {
            // Unlike the other chat tests, the source is Info and msgFromSource is set.
            id = peer; type = 1; chatName = name; source = ChatInfo.SourceType.Info; msgFromSource = ChatInfo.ChatSource.Default
        }
        ARouter.getInstance().build("/module_chat/messageActivity").withSerializable("chatInfo", info).navigation(host)
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null })
        return Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
    }

    private fun texts(screen: MessageActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Only rows with a tvContent text count, so picture, voice and tip rows add nothing here.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvContent)?.text?.toString() }
    }

    /** Types text into the chat and sends it; waits until the peer has it and it is the chat's only row. */
    private fun sendAndSee(screen: MessageActivity, peer: IMStandIn.Client, text: String) {
        screen.findViewById<EditText>(R.id.etInput)!!.setText(text)
        screen.findViewById<View>(R.id.btnSend)!!.performClick()
        // Both must hold at once: the peer got a message, and the screen shows only this text.
        assertTrue(TestApp.waitUntil { peer.received().isNotEmpty() && texts(screen) == listOf(text) })
    }

    @Test
    fun aProfilesChatButtonOpensTheChatWithItsHistory() {
        // The message is sent before the screen exists, so it can only show as history.
        IMStandIn.login("2201").sendText(me, "周末有空吗")
        val screen = openChat("2201", "小满")
        assertTrue(TestApp.waitUntil { texts(screen) == listOf("周末有空吗") })
        // The title bar shows the chatName passed in the ChatInfo.
        assertEquals("小满", screen.findViewById<TextView>(R.id.tvBarTitle)!!.text.toString())
    }

    @Test
    fun aTypedTextGoesToThePeerAndTheReplyShows() {
        val peer = IMStandIn.login("2202")
        val screen = openChat("2202", "阿木")
        screen.findViewById<EditText>(R.id.etInput)!!.setText("你好呀")
        screen.findViewById<View>(R.id.btnSend)!!.performClick()
        assertTrue(TestApp.waitUntil { peer.received().isNotEmpty() })
        // single() also proves exactly one message went out.
        assertEquals("你好呀", peer.received().single().textElem.text)

        peer.sendText(me, "你好")
        // The sent message and the reply show in that order.
        assertTrue(TestApp.waitUntil { texts(screen) == listOf("你好呀", "你好") })
    }

    @Test
    fun aFirstMessageToSomeoneWhoBlockedTheUserIsRefused() {
        val blocker = synchronized(server.state) {
            // The blocker is found by phone and gets the user on its blacklist, all under one
            // lock.
            server.state.userByPhone("13700000012")["id"].asString.also { server.state.blacksOf(it.toLong()).add(me.toLong()) }
        }
        val peer = IMStandIn.login(blocker)
        // A certified peer: the chat asks no real-person check of them first (match info). The user has a real avatar, so
        // the chat adds no avatar tip row: the list is empty, and only then is the limit asked.
        synchronized(server.state) {
            server.state.users[blocker.toLong()]!!.addProperty("realChecked", true)
            server.state.users[me.toLong()]!!.addProperty("avatar", "avatar/$me.jpg")
        }
        val screen = openChat(blocker, "阿冷")
        screen.findViewById<EditText>(R.id.etInput)!!.setText("你好")
        screen.findViewById<View>(R.id.btnSend)!!.performClick()

        // The refusal shows as the chat_limit toast.
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.chat_limit) })
        TestApp.settle()
        // Nothing was delivered, and no row stays in the list.
        assertEquals(emptyList<Any>(), peer.received())
        assertEquals(emptyList<String>(), texts(screen))
    }

    @Test
    fun blockingFromTheChatMenuPutsThePeerOnTheBlacklist() {
        val peer = synchronized(server.state) { server.state.userByPhone("13700000013")["id"].asString }
        val screen = openChat(peer, "阿黑")
        // Settling lets the screen finish loading before its menu is used.
        TestApp.settle()
        screen.findViewById<View>(R.id.tvBarRight)!!.performClick()
        // Here the options are read from llOptions' direct children.
        val menu = TestApp.dialogView(screen, BottomOptionDialog::class.java)!!.findViewById<ViewGroup>(R.id.llOptions)!!
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { (it as? TextView)?.text == "拉黑" }.performClick()
        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "已拉黑" })
        // The user's blacklist now holds exactly the peer.
        assertEquals(listOf(peer.toLong()), synchronized(server.state) { server.state.blacksOf(me.toLong()).toList() })
    }

    @Test
    fun aPictureAndAVoiceMessageFromThePeerShowAsSuch() {
        val peer = IMStandIn.login("2204")
        peer.sendImage(me, "/sdcard/DCIM/sea.jpg")
        // A picture and a 3-second voice message are both sent before the screen opens.
        peer.sendSound(me, "/sdcard/Music/hello.m4a", 3)
        val screen = openChat("2204", "阿海")
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        assertTrue(TestApp.waitUntil {
            // texts is called only to lay the list out; its result is dropped.
            texts(screen)
            (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.ivImage) != null }
        })
        val voice = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvDuration) }.single()
        // A duration of 3 shows as the number followed by a double quote.
        assertEquals("3\"", voice.text.toString())
    }

    @Test
    fun aReadReceiptFromAnotherChatLeavesThisChatsMessageUnread() {
        val peer = IMStandIn.login("2209")
        val other = IMStandIn.login("2210")
        val screen = openChat("2209", "阿读")
        sendAndSee(screen, peer, "看到了吗")
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        val status = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvStatus)?.text?.toString() } }

        // A read receipt from a different peer must not touch this chat's row.
        other.markRead(me)
        TestApp.settle()
        texts(screen)
        // So, after settling, the one sent row still shows the unread status.
        assertEquals(listOf("未读"), status())

        peer.markRead(me)
        // The real peer's receipt turns it to read; texts lays the list out again on each check.
        assertTrue(TestApp.waitUntil { texts(screen); status() == listOf("已读") })
    }

    @Test
    fun aSentMessageRevokedFromItsMenuLeavesBothSides() {
        val peer = IMStandIn.login("2203")
        val screen = openChat("2203", "阿林")
        sendAndSee(screen, peer, "发错了")

        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tvContent) != null }
            .findViewById<View>(R.id.tvContent)!!.performLongClick()
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.tv_recall_txt)!!.performClick()

        // The revoked id must be the id of the one message the peer got.
        assertTrue(TestApp.waitUntil { peer.revokedMessageIDs() == listOf(peer.received().single().msgID) })
        // The row also leaves the sender's own list.
        assertTrue(TestApp.waitUntil { texts(screen).isEmpty() })
    }

    @Test
    fun eachRoomInvitationFromThePeerPlaysItsWave() {
        val peer = IMStandIn.login("2211")
        val screen = openChat("2211", "阿房")
        val list = screen.findViewById<RecyclerView>(R.id.rvMessage)!!
        // Each call lays the list out, then collects every row's invitation animation.
        val waves = { texts(screen); (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<SVGAImageView>(R.id.svgaImageView) } }
        val body = JsonObject().apply { addProperty("roomId", "300"); addProperty("content", "来房间聊聊") }
        val invite = JsonObject().apply { addProperty("msgEvent", "joinRoomGuidePrivate"); add("msgBody", body) }.toString()
        peer.sendCustom(me, invite)
        // The first invitation's row must be playing before the second arrives.
        assertTrue(TestApp.waitUntil { waves().singleOrNull()?.isAnimating == true })
        peer.sendCustom(me, invite)
        // The repeated invitation gets its own row, and both animations must be playing, not only
        // the newest.
        assertTrue(TestApp.waitUntil { waves().let { it.size == 2 && it.all { wave -> wave.isAnimating } } })
    }

    @Test
    fun theTitleBarsBackButtonLeavesTheChat() {
        val screen = openChat("2206", "阿回")
        val back = screen.findViewById<View>(R.id.ivBarLeft)!!
        // isShown needs the button and all its ancestors to be visible.
        assertTrue(back.isShown)
        back.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCompanyLevelFromThePeerShowsBothAvatarsInTheTitleAndTheirsOpensTheirProfile() {
        val peer = IMStandIn.login("2207")
        val screen = openChat("2207", "阿伴")
        val company = screen.findViewById<View>(R.id.companyLayout)!!
        TestApp.settle()
        assertFalse(company.isShown) // no company level known yet: the title alone
        val body = JsonObject().apply {
            // gradeWorldFull carries the title; the title view shows only its first two
            // characters.
            addProperty("isUpdateTitle", true); addProperty("gradeWorldFull", "心有灵犀"); addProperty("score", 30)
            add("fromUser", JsonObject().apply { addProperty("userId", 2207) })
            add("currentGradeConfig", JsonObject().apply { addProperty("gradeType", 2) })
        }
        peer.sendCustom(me, JsonObject().apply { addProperty("msgEvent", "predestinationGradeIm"); add("msgBody", body) }.toString())
        assertTrue(TestApp.waitUntil { company.isShown })
        assertEquals("心有", screen.findViewById<TextView>(R.id.tvCompanyLight)!!.text.toString())

        screen.findViewById<View>(R.id.rivCustomAvatar)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Tapping the peer's avatar starts a profile activity. Started activities are taken one by
        // one until null, and any stops at the first carrying the peer's id.
        assertTrue(TestApp.waitUntil { generateSequence { app.nextStartedActivity }.any { it.getStringExtra("currentPersonId") == "2207" } })
    }

    @Test
    fun voicePermissionGrantedAfterThePressEndedRecordsFromTheNextPress() {
        // The permissions are granted on the shadow application beforehand; the app still shows
        // its prompt dialog on the first press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val screen = openChat("2208", "阿声")
        TestApp.settle()
        // ivAudio switches the input to press-to-talk.
        screen.findViewById<View>(R.id.ivAudio)!!.performClick()
        val talk = screen.findViewById<TextView>(R.id.tvPressTalk)!!
        // One base time, with every event below timed from it.
        val t = SystemClock.uptimeMillis()
        // the first press asks for the permissions; the finger is up before the user grants them
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        TestApp.dialogView(screen, PermissionPromptDialog::class.java)!!
            .findViewById<View>(cn.lansarex.commlib.R.id.tvGrant)!!.performClick()
        TestApp.settle()
        // After the grant the button is idle: the earlier press starts no recording.
        assertEquals("按住说话", talk.text.toString())

        // A press two seconds later starts recording at once, and the text changes.
        talk.dispatchTouchEvent(MotionEvent.obtain(t + 2000, t + 2000, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals("松开结束", talk.text.toString())
        // Releasing 1.5 seconds later ends the recording, and the text returns.
        talk.dispatchTouchEvent(MotionEvent.obtain(t + 2000, t + 3500, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals("按住说话", talk.text.toString())
    }
}
