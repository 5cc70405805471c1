/*
 * Robolectric tests drive the rooms tab and room entry against the stub server that TestApp.start
 * returns. Users and rooms are seeded straight into its shared state, under a lock on that state.
 * Each test seeds data, logs a user in, clicks views on the host activity or on a built screen,
 * and then reads the intent queued on the application shadow. It checks the target screen class
 * and the ChatRoomModel that intent carries. showWindow makes a built activity's window visible so
 * its lists lay out rows. roomScreen builds a ChatRoomActivity from a model the server produced
 * after the user signed in on the IM and entered the room.
 */
package cn.lansarex.chatroommodule

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.viewModels.adapters.GuessLikeAdapter
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.views.ChatRoomBuildActivity
import cn.lansarex.chatroommodule.views.ChatRoomMatchingMasqueradeActivity
import cn.lansarex.chatroommodule.views.ChatRoomModuleFragment
import cn.lansarex.chatroommodule.views.RealNameAuthenticationActivity
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel
import cn.lansarex.commlib.utils.RouteUtil
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.room.IRoomService
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.google.gson.Gson
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** Robolectric leaves a window hidden; a phone shows it and lays its lists out. */
internal fun showWindow(activity: Activity) {
    // Reflection calls dispatchAppVisibility(true) on the decor view's parent; until then the
    // lists are not laid out, so holders looked up by adapter position are missing.
    ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.parent, "dispatchAppVisibility",
        ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
}

/** The room screen for [me], signed in on the IM and let into the room by the server (the model it answered), in [mode] if given. */
internal fun roomScreen(server: StubServer, roomId: String, me: String, mode: Int? = null): ActivityController<ChatRoomActivity> {
    val app = RuntimeEnvironment.getApplication()
    // The IM signature is stored as sig-<user> and the IM SDK logs in with that same signature, so
    // the room screen starts with a signed-in IM session.
    UserManager.getInstance().setTCToken("sig-$me")
    V2TIMManager.getInstance().initSDK(app, 1, null, null)
    V2TIMManager.getInstance().login(me, "sig-$me", null)
    val st = server.state
    // Server state is read and changed only under its own lock, because the stub server also reads
    // it while answering the app's requests.
    val model = synchronized(st) {
        // Rooms are keyed by the numeric room id; the !! makes a missing room fail at once.
        val room = st.rooms[roomId.toInt()]!!
        // The mode is written before entry so the model built next carries it; a null mode leaves
        // the server's own mode.
        mode?.let { room.addProperty("roomModeId", it) }
        // The user is entered on the server first, then the model is asked for that user and
        // parsed by Gson into the parcelable the activity reads from the "model" extra.
        RoomApi.enter(st, room, me.toLong())
        Gson().fromJson(RoomApi.roomModel(st, room, me.toLong()), ChatRoomModel::class.java)
    }
    return Robolectric.buildActivity(ChatRoomActivity::class.java,
        Intent(app, ChatRoomActivity::class.java).putExtra("model", model)).setup().also { showWindow(it.get()) }
}

/** The rooms tab: who is in a room now, creating one's own room (real-name gate), entering a locked room. */
@RunWith(RobolectricTestRunner::class)
class RoomsTabTest {

    /**
     * Set in setUp for each test.
     */
    private lateinit var server: StubServer
    private val st get() = server.state
    /**
     * The application shadow queues the intents of started screens, and the tests read that queue
     * to see what the app opened.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        server = TestApp.start()
        // ActivityStack is a static singleton that lives across tests in the same JVM, so screens
        // from earlier tests are removed.
        ActivityStack.getInstance().activities.clear()
    }

    /**
     * Looks up the server user for the phone, sets its nickName and returns its id as a Long.
     */
    private fun user(phone: String, nick: String) = synchronized(st) {
        st.userByPhone(phone).apply { addProperty("nickName", nick) }.get("id").asLong
    }

    /**
     * Opens a room for the owner, with an optional password, and enters the owner into it so the
     * room has someone in it. It returns roomId as a string, the form ChatRoomModel.roomId is
     * compared in.
     */
    private fun room(owner: Long, password: String? = null) = synchronized(st) {
        RoomApi.openRoom(st, owner, "夜聊", password).also { RoomApi.enter(st, it, owner) }.get("roomId").asString
    }

    /** The screen the app opened last. */
    private fun opened(): Intent {
        // The test waits until an intent is queued and then removes it, so each call returns the
        // next screen opened after the previous call.
        assertTrue(TestApp.waitUntil { started.peekNextStartedActivity() != null })
        return started.nextStartedActivity
    }

    @Test
    fun theTabListsWhoIsInARoomAndTheirAvatarEntersIt() {
        synchronized(st) { st.rooms.clear() } // the rooms open now: only this one
        val roomId = room(user("13700000001", "小夜"))
        TestApp.login(server, "13700000002")
        val host = TestApp.host()
        // The fragment is committed synchronously into the host's content view, and the window is
        // then shown so the guess-like list can bind rows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatRoomModuleFragment.newInstance()).commitNow()
        showWindow(host)

        val list = { host.findViewById<RecyclerView>(R.id.room_guess_like_list) }
        // The list is looked up again on each poll because it may not be inflated yet. The
        // null-safe casts count a missing list or adapter as not ready, and exactly one entry
        // means the seeded room.
        assertTrue(TestApp.waitUntil(advanceMs = 50) { (list()?.adapter as GuessLikeAdapter?)?.data?.size == 1 })
        // Lets pending layout finish so a holder exists at position 0.
        TestApp.settle()
        val row = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("小夜", row.findViewById<TextView>(R.id.tv_like_user_name).text.toString())

        // Tapping the row's avatar block enters that room, and the model in the intent must name
        // the seeded room.
        row.findViewById<View>(R.id.room_ic_layout).performClick()
        val intent = opened()
        assertEquals(ChatRoomActivity::class.java.name, intent.component!!.className)
        assertEquals(roomId, intent.getParcelableExtra<ChatRoomModel>("model")!!.roomId)
    }

    @Test
    fun creatingARoomNeedsRealNameThenOpensTheNewRoom() {
        val me = TestApp.login(server, "13700000003").id.toLong() // a new user: no avatar yet
        val host = TestApp.host()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatRoomModuleFragment.newInstance()).commitNow()

        // The user is not real-name verified yet, so the first tap opens the real-name screen
        // instead of the create screen.
        host.findViewById<View>(R.id.build_new_room).performClick()
        assertEquals(RealNameAuthenticationActivity::class.java.name, opened().component!!.className)

        // The user is marked verified directly on the server before the second tap, which is
        // expected to open the create screen.
        synchronized(st) { st.users[me]!!.addProperty("realNameVerified", true) }
        TestApp.settle()
        host.findViewById<View>(R.id.build_new_room).performClick()
        // Builds the create screen from the captured intent, as the system would start it.
        val build = Robolectric.buildActivity(ChatRoomBuildActivity::class.java, opened()).setup().get()
        showWindow(build)
        // Room modes arrive asynchronously, so the test waits for the view model's list before it
        // clicks a mode.
        assertTrue(TestApp.waitUntil { build.viewModel.roomModes.value != null })
        TestApp.settle()
        // Picks the mode at index 1 and reads its id back from the same list, so the room's mode
        // can be compared later.
        build.findViewById<RecyclerView>(R.id.rvMode).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val mode = build.viewModel.roomModes.value!![1].id
        build.findViewById<EditText>(R.id.etRoomName).apply { requestFocus(); setText("周末唱歌局") }
        // The storage and recording permissions are granted up front. After Complete, the test
        // taps the grant button of PermissionPromptDialog to carry the creation on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        TestApp.settle()
        build.findViewById<View>(R.id.tvComplete).performClick()
        TestApp.dialogView(build, PermissionPromptDialog::class.java)!!.findViewById<View>(cn.lansarex.commlib.R.id.tvGrant).performClick()

        val intent = opened()
        assertEquals(ChatRoomActivity::class.java.name, intent.component!!.className)
        val model = intent.getParcelableExtra<ChatRoomModel>("model")!!
        // The new room must carry the typed name and the chosen mode, and the server must hold
        // this user as its owner.
        assertEquals("周末唱歌局", model.roomName)
        assertEquals(mode, model.roomModeId)
        synchronized(st) { assertEquals(me, st.rooms[model.roomId.toInt()]!!.get("ownerId").asLong) }
        assertTrue(TestApp.waitUntil { build.isFinishing }) // the create screen closes once the room is entered
    }

    /** The room password prompt now showing, once it is another than the one before. */
    private fun passwordDialog(before: Dialog?): Dialog {
        assertTrue(TestApp.waitUntil {
            // A match needs the latest dialog, a dialog other than the one passed in, one that is
            // showing, and one that holds the verification_code view. This tells a prompt shown
            // again after a wrong password apart from the first prompt.
            ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true && it.findViewById<View>(R.id.verification_code) != null }
        })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aLockedRoomAsksForItsPasswordUntilItIsRight() {
        // A second user tries to join a room locked with 2468.
        val roomId = room(user("13700000004", "房主"), password = "2468")
        TestApp.login(server, "13700000005")
        val host = TestApp.host()
        // joinRoom runs in a coroutine on the host's lifecycleScope through the IRoomService that
        // LinkHelper provides; the !! fails the test if none is provided.
        host.lifecycleScope.launch { LinkHelper.provide<IRoomService>()!!.joinRoom(host, roomId) }
        val first = passwordDialog(null)
        // A wrong password comes first, and the test expects a fresh prompt instead of the room.
        first.findViewById<EditText>(R.id.et_code).setText("1357")
        first.findViewById<View>(R.id.tv_sure).performClick()

        val again = passwordDialog(first)
        // The right password then leads into the locked room.
        again.findViewById<EditText>(R.id.et_code).setText("2468")
        again.findViewById<View>(R.id.tv_sure).performClick()
        val intent = opened()
        assertEquals(ChatRoomActivity::class.java.name, intent.component!!.className)
        assertEquals(roomId, intent.getParcelableExtra<ChatRoomModel>("model")!!.roomId)
    }

    @Test
    fun theMasqueradeMatchTakesACertifiedUserIntoAnOpenPartyRoom() {
        // With the rooms cleared and one room seeded, matching can only lead to this room.
        synchronized(st) { st.rooms.clear() } // the rooms open now: only this one
        val roomId = room(user("13700000006", "派对主"))
        synchronized(st) { st.rooms[roomId.toInt()]!!.addProperty("roomModeId", 5) }
        // The user is made certified in two places: the server profile and the locally held user
        // info.
        TestApp.completeProfile(server, TestApp.login(server, "13700000007").id)
        UserManager.getInstance().userInfo.realChecked = true
        // The joinMaskRoom route opens the matching screen first, not the room itself.
        RouteUtil.getInstance().parseIntentUrl(TestApp.host(), "joinMaskRoom")
        val match = opened()
        assertEquals(ChatRoomMatchingMasqueradeActivity::class.java.name, match.component!!.className)

        // Building the matching screen starts the match, and the test then waits for the next
        // screen it opens to be the seeded room.
        Robolectric.buildActivity(ChatRoomMatchingMasqueradeActivity::class.java, match).setup()
        assertTrue(TestApp.waitUntil(advanceMs = 500) { started.peekNextStartedActivity() != null })
        val intent = opened()
        assertEquals(ChatRoomActivity::class.java.name, intent.component!!.className)
        assertEquals(roomId, intent.getParcelableExtra<ChatRoomModel>("model")!!.roomId)
    }
}
