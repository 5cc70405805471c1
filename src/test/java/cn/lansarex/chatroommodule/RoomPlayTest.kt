/*
 * Opens the chat room screen in Robolectric against a StubServer and drives the room's play
 * features through taps on the real views: red envelopes, air drops, the lottery and the owner's
 * music. openRoom seeds the room and the owner's coins in the server state and joins a peer IM
 * client to the room's group. enter logs a user in, opens the room screen and waits until TRTC
 * counts them. The owner's side is played either through the screen or through ownerCall's raw
 * HTTP requests. Results are checked in the server state (coins, gift packages, room music) and in
 * the events the peer's client received. Waits go through until, which moves the paused clock on
 * and reports the last requests and toast on failure.
 */
package cn.lansarex.chatroommodule

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.chatroommodule.dialog.RoomBottomMoreDialog
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.chatroommodule.views.ChatRoomActivity
import cn.lansarex.chatroommodule.views.dialogs.RoomAirDropDialog
import cn.lansarex.chatroommodule.widget.RedPacketResultView
import cn.lansarex.chatroommodule.widget.RedPacketView
import cn.lansarex.chatroommodule.widget.lottery.LotteryView
import cn.lansarex.commlib.manager.MusicPlayerManager
import cn.lansarex.commlib.model.chatRoom.ChatMessageItem
import cn.lansarex.commlib.model.chatRoom.ChatRoomUserInfoModel
import cn.lansarex.commlib.utils.permissions.PermissionPromptDialog
import cn.lansarex.commlib.widgets.dialog.bgmusic.MusicPlayListView
import cn.lansarex.stub.server.RoomApi
import cn.lansarex.stub.server.RoomPlayApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavivex.base.activity.ActivityStack
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.trtc.TRTCStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The room's play features: red envelopes, air drops, the lottery and the background music. */
@RunWith(RobolectricTestRunner::class)
class RoomPlayTest {

    private lateinit var server: StubServer
    private val st get() = server.state
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: ChatRoomActivity
    /**
     * Nullable so tearDown can skip tests that never opened a room screen.
     */
    private var screen: ActivityController<ChatRoomActivity>? = null
    private var ownerId = 0L
    private lateinit var roomId: String
    /**
     * A second IM client in the room's group; tests read its received messages to see what the
     * room was sent.
     */
    private lateinit var peer: IMStandIn.Client

    @Before
    fun setUp() {
        server = TestApp.start()
        // Emptied so screens left by earlier tests are not counted in this one.
        ActivityStack.getInstance().activities.clear()
        // Both are reset so messages and members from earlier tests do not show up here.
        IMStandIn.reset()
        TRTCStandIn.reset()
        RoomManager.release() // the room of the test before was left
        // The room's animations run on: frames wait for the clock the test moves on, as on a phone.
        ShadowChoreographer.setPaused(true)
    }

    /** The room screen closes at the end, as the phone's would. */
    @After
    fun tearDown() {
        // Runs the lifecycle down in order, so the screen is destroyed before the next test
        // starts.
        screen?.pause()?.stop()?.destroy()
        // The shared lists live outside the server state and a test fills them, so they are
        // emptied for the next test.
        RoomPlayApi.musicShares.clear()
    }

    /** A room of the mode (5 party, 7 music) owned by a user with these coins, and a peer's device in it. */
    private fun openRoom(mode: Int, ownerCoins: Double = 0.0) {
        ownerId = synchronized(st) { st.userByPhone("13700000031").apply { addProperty("nickName", "房主") }["id"].asLong }
        roomId = synchronized(st) {
            // The owner's coins are set before the room opens; the red envelope and air drop tests
            // compare the balance after sending.
            st.wallet[ownerId] = ownerCoins
            // The owner is not entered here; the owner's phone enters through enter() like any
            // other user.
            RoomApi.openRoom(st, ownerId, "玩法", null).also { it.addProperty("roomModeId", mode) }["roomId"].asString
        }
        // The peer's IM id is the fixed string "peer", not a user id.
        peer = IMStandIn.login("peer").apply { joinGroup(roomId) }
    }

    /** The room screen for the user of this phone, once the server has let them in. */
    private fun enter(phone: String): String {
        val me = TestApp.login(server, phone).id
        screen = roomScreen(server, roomId, me)
        activity = screen!!.get()
        TestApp.settle()
        // The screen counts as entered only once the user is among the TRTC room's members.
        until { TRTCStandIn.members(roomId).contains(me) }
        return me
    }

    /** Waits (the clock moving on) until the check holds; on failure says what the app last asked the server. */
    private fun until(timeoutMs: Long = 5000, advanceMs: Long = 50, check: () -> Boolean) =
        assertTrue("${server.requests().takeLast(8)} ${ShadowToast.getTextOfLatestToast()}", TestApp.waitUntil(timeoutMs, advanceMs, check))

    /** A tap a moment after the last, as a user's. */
    private fun tap(view: View) {
        // Settling first lets pending work and animations run before the click.
        TestApp.settle()
        view.performClick()
    }

    /** Opens the room's "more" sheet and taps the entry [id] on it. */
    private fun more(id: Int) {
        tap(activity.findViewById(R.id.iv_more))
        lateinit var sheet: View
        // The sheet is a dialog, and its view is captured once found.
        until { TestApp.dialogView(activity, RoomBottomMoreDialog::class.java)?.also { sheet = it } != null }
        tap(sheet.findViewById(id))
        TestApp.settle()
    }

    /** The room events the peer's device heard, by name. */
    private fun heard(event: String) = peer.received().mapNotNull { m ->
        m.customElem?.data?.let { Gson().fromJson(String(it), JsonObject::class.java) }?.takeIf { it["msgEvent"]?.asString == event }
    }

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    /** The view [id] beside the list [page] on its play panel page (the pages and the list rows share ids). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> onPage(page: Int, id: Int): T {
        // Starts at the list's parent and climbs, checking only the direct children of each
        // ancestor. The nearest view with the id therefore wins over a row's view of the same id
        // further down; for tvSend beside rvRedEnvelopeMoney, the page's send button is found
        // before any row's.
        var parent = list(page).parent as ViewGroup
        while (true) {
            (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it.id == id }?.let { return it as T }
            parent = parent.parent as ViewGroup
        }
    }

    /** The owner's phone calling a play endpoint (form fields), as another user's device does. */
    private fun ownerCall(path: String, form: String): Int {
        // The token is registered under the lock and maps to ownerId, so the server resolves the
        // request to the owner.
        val token = synchronized(st) { "owner-$ownerId".also { st.tokens[it] = ownerId } }
        val http = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("x-auth-token", token)
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        http.outputStream.use { it.write(form.toByteArray()) }
        // Only the status is read, and callers assert 200.
        return http.responseCode
    }

    /** The first view of this type under [root], or null. */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        // Checks the root first, then its children depth first and in order, returning the first
        // match.
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * Reads the balance under the state lock, since the server thread may be changing it.
     */
    private fun coins(id: Long) = synchronized(st) { st.balanceOf(id) }

    /** The owner enters and opens the music dialog: the room's music name, then the recording prompt's grant. */
    private fun openMusicDialog() {
        // Granted on the application before entry; the app's own prompt must still be passed by
        // tapping its grant button.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        enter("13700000031")
        tap(activity.findViewById(R.id.tv_music_name))
        lateinit var prompt: View
        until { TestApp.dialogView(activity, PermissionPromptDialog::class.java)?.also { prompt = it } != null }
        tap(prompt.findViewById(R.id.tvGrant))
        TestApp.settle()
    }

    /** A song row as the music lists carry it. */
    private fun song(id: Int, name: String) = JsonObject().apply {
        // Each song points at a local address built from its id, and its playStatus starts as
        // stop.
        addProperty("id", id); addProperty("musicName", name); addProperty("url", "http://127.0.0.1/music/$id.mp3")
        addProperty("creator", "房主"); addProperty("playStatus", "stop")
    }

    /** The owner's own list holds these songs; they open the music dialog and play the first, which the room hears. */
    private fun playTheFirstOfOwnSongs(vararg songs: Pair<Int, String>): RecyclerView {
        // The owner's list is set directly in the play API's store, keyed by owner id.
        RoomPlayApi.musicLists[ownerId] = songs.map { (id, name) -> song(id, name) }.toMutableList()
        openMusicDialog()
        lateinit var list: RecyclerView
        until {
            // Waits until the list holds exactly as many rows as songs were given, so the tap does
            // not land on a list that is still loading.
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.music_mine_list)?.takeIf { it.adapter?.itemCount == songs.size }?.also { list = it } != null
        }
        TestApp.settle()
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The peer receiving a custom message that starts with the music detail link shows the
        // room was told of the song.
        until { peer.received().any { it.customElem?.data?.let { d -> String(d) }?.startsWith("cheese://chatroom/music/musicdetail") == true } }
        // Returned so tests can tap rows of the same list again.
        return list
    }

    @Test
    fun theOwnerSendsARedEnvelopeFromThePlayPanelWithinTheCoinsTheyHave() {
        openRoom(5, ownerCoins = 60.0)
        enter("13700000031")
        more(R.id.iv_red_packet)
        // The money list offers three choices.
        until { list(R.id.rvRedEnvelopeMoney)?.adapter?.itemCount == 3 }
        // The panel shows the owner's 60 coins as the text "60.0".
        until { onPage<TextView>(R.id.rvRedEnvelopeMoney, R.id.tvGoldNum).text.toString() == "60.0" }
        // Each send settles, taps the money row at that position, then taps the panel's send
        // button.
        val send = { position: Int ->
            TestApp.settle()
            tap(list(R.id.rvRedEnvelopeMoney).findViewHolderForAdapterPosition(position)!!.itemView)
            tap(onPage(R.id.rvRedEnvelopeMoney, R.id.tvSend))
        }
        // 100 coins is more than the owner has: refused, nothing taken.
        send(2)
        until { ShadowToast.getTextOfLatestToast() == "金币余额不足" }
        // Nothing leaves the wallet on refusal: 60 coins before and 60 after.
        assertEquals(60.0, coins(ownerId), 0.0)

        // The second choice costs 50, so 60 minus 50 leaves the 10 asserted below once the peer
        // hears the start event.
        send(1)
        until { heard("redEnvelopeStart").isNotEmpty() }
        assertEquals(10.0, coins(ownerId), 0.0)
    }

    @Test
    fun aListenerTapsTheRedEnvelopeRainAndGetsTheirShareOfTheCoins() {
        openRoom(5, ownerCoins = 100.0)
        val me = enter("13700000032").toLong()
        // The owner starts the rain by a direct call; the listener's screen must show it from what
        // the room sends.
        assertEquals(200, ownerCall("/activity/api/redenvelope/room", "roomId=$roomId&configId=3&time=0&type=2"))

        lateinit var rain: RedPacketView
        // The rain is a view under the window's decor view, found by its type.
        until { find(activity.window.decorView, RedPacketView::class.java)?.also { rain = it } != null }
        // The packets fall for ten seconds; the listener sweeps the screen with taps as they fall.
        val result = { find(activity.window.decorView, RedPacketResultView::class.java)?.findViewById<TextView>(R.id.tvCoinNum) }
        // Up to 20 s in 250 ms steps; each step sweeps once, then checks whether the result card
        // is shown.
        until(20000, 250) {
            // Each pass touches a grid every 20 px across and every 25 px down; a 200 by 100 view
            // gets 10 by 4 = 40 touches. Only ACTION_DOWN events are sent.
            for (x in 0 until rain.width step 20) for (y in 0 until rain.height step 25) {
                rain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
            }
            result()?.isShown == true
        }
        // Five shares of 100 coins: the first grab brings 20, credited to the listener.
        assertTrue(result()!!.text.startsWith("20"))
        // The listener's server balance matches the card: 20 coins.
        assertEquals(20.0, coins(me), 0.0)
        // The card comes in once and then offers 确定, which closes it.
        val card = find(activity.window.decorView, RedPacketResultView::class.java)!!
        // The button is awaited because the card shows it only after coming in.
        until { card.findViewById<View>(R.id.ivDetermine).isShown }
        tap(card.findViewById(R.id.ivDetermine))
        until { !card.isShown }
    }

    @Test
    fun theOwnerSendsAnAirDropFromThePlayPanel() {
        openRoom(5, ownerCoins = 100.0)
        enter("13700000031")
        more(R.id.iv_air_drop)
        // Two air drop choices are offered.
        until { list(R.id.recycleView)?.adapter?.itemCount == 2 }
        TestApp.settle()
        tap(list(R.id.recycleView).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(onPage(R.id.recycleView, R.id.tvSend))

        until { heard("airdropQueue").isNotEmpty() }
        // Sending the first choice took 60 coins: 100 before, 40 after.
        assertEquals(40.0, coins(ownerId), 0.0)
    }

    @Test
    fun theAirDropRowsShowOnlyTheChosenOneAsMarkedAfterAScroll() {
        openRoom(5)
        enter("13700000031")
        more(R.id.iv_air_drop)
        val rows = list(R.id.recycleView)
        until { rows.adapter?.itemCount == 2 }
        TestApp.settle()
        // A short page shows one air drop at a time.
        rows.layoutParams = rows.layoutParams.apply { height = rows.getChildAt(0).height }
        val row = { position: Int -> rows.findViewHolderForAdapterPosition(position)!!.itemView }
        // A row counts as marked when its background fill is exactly that color.
        val marked = { v: View -> (v.findViewById<View>(R.id.vBg).background as GradientDrawable).color!!.defaultColor == 0xFFCDB6FF.toInt() }
        tap(row(0))
        // Scrolling 1000 px down brings the second row into view for its tap; scrolling back shows
        // the first row again.
        rows.scrollBy(0, 1000)
        TestApp.settle()
        tap(row(1))
        rows.scrollBy(0, -1000)
        TestApp.settle()

        // After the second row is chosen, the first row, rebound on scroll, must no longer be
        // marked.
        assertEquals(false, marked(row(0)))
    }

    @Test
    fun aTapOnTheBackdropAboveThePlayPanelClosesIt() {
        openRoom(5)
        enter("13700000031")
        more(R.id.iv_red_packet)
        tap(activity.findViewById(R.id.tvLottery))
        until { list(R.id.rvRange)?.adapter?.itemCount == 2 }
        // The panel slides down to the lottery page's height; the tap lands on the room above it.
        val frame = activity.findViewById<View>(R.id.flRoomPlay)
        val panel = activity.findViewById<View>(R.id.clAnimView)
        // Waits until the panel's top is below a third of the frame (for example, past 300 px in a
        // 900 px frame), so the space above it is backdrop.
        until { panel.y > frame.height / 3 }
        val x = frame.width / 2f
        // Half the panel's top lands on the backdrop above it; for a panel at 400 px, the tap is
        // at 200 px.
        val y = panel.y / 2
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up 50 ms later make one tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        // The whole play frame hides when the backdrop is tapped.
        until { !frame.isShown }
    }

    @Test
    fun aListenerGrabsAnAirDropOnceAndThanksTheSender() {
        openRoom(5, ownerCoins = 100.0)
        val me = enter("13700000033").toLong()
        // The owner sends the drop by a direct call; the listener's screen learns of it from the
        // room.
        assertEquals(200, ownerCall("/activity/api/airdrop/send/room", "roomId=$roomId&configId=1&delayTime=0"))

        lateinit var drop: View
        until { TestApp.dialogView(activity, RoomAirDropDialog::class.java)?.also { drop = it } != null }
        // The first tap grabs the drop; the label then turns to the thanks action.
        tap(drop.findViewById(R.id.tvState))
        until { drop.findViewById<TextView>(R.id.tvState).text == "发送感谢公屏" }
        // The grab put exactly one gift into the listener's package, summed over all its entries.
        assertEquals(1, synchronized(st) { st.giftPackageOf(me).sumOf { it["count"].asInt } })
        // The second tap posts the thanks as a text message, which the peer receives.
        tap(drop.findViewById(R.id.tvState))
        until { peer.received().any { it.textElem?.text?.contains("感谢老板送出的空投") == true } }

        // Once grabbed, the air drop's icon opens it again and the server refuses a second grab.
        tap(activity.findViewById(R.id.ivAirDrop))
        until { ShadowToast.getTextOfLatestToast() == "你已经抢过这个空投了" }
        // The refused grab leaves the package count at one.
        assertEquals(1, synchronized(st) { st.giftPackageOf(me).sumOf { it["count"].asInt } })
    }

    @Test
    fun aListenerWhoGrabsAnAirDropSeesThePrize() {
        openRoom(5, ownerCoins = 100.0)
        enter("13700000036")
        assertEquals(200, ownerCall("/activity/api/airdrop/send/room", "roomId=$roomId&configId=1&delayTime=0"))

        lateinit var drop: View
        until { TestApp.dialogView(activity, RoomAirDropDialog::class.java)?.also { drop = it } != null }
        tap(drop.findViewById(R.id.tvState))
        until { drop.findViewById<TextView>(R.id.tvState).text == "发送感谢公屏" }
        val title = drop.findViewById<TextView>(R.id.tvTitle)
        // After a grab, the title, gift icon and gift name are all visible.
        assertEquals(View.VISIBLE, title.visibility)
        assertTrue(title.text.startsWith("恭喜抢到"))
        assertEquals(View.VISIBLE, drop.findViewById<View>(R.id.ivGiftIcon).visibility)
        assertEquals(View.VISIBLE, drop.findViewById<View>(R.id.tvGiftName).visibility)
    }

    @Test
    fun aListenerInA1V1RoomIsOfferedTheAirDropByItsDialogAndIcon() {
        openRoom(2, ownerCoins = 100.0)
        enter("13700000033")
        assertEquals(200, ownerCall("/activity/api/airdrop/send/room", "roomId=$roomId&configId=1&delayTime=0"))

        until { TestApp.dialogView(activity, RoomAirDropDialog::class.java) != null }
        TestApp.settle()
        val icon = activity.findViewById<View>(R.id.ivAirDrop)
        // A non-zero size shows the icon was laid out, not only marked visible.
        assertTrue(icon.isShown && icon.width > 0 && icon.height > 0)
    }

    @Test
    fun theOwnersLotteryDrawsAWinnerAmongThoseOnTheSeats() {
        openRoom(5)
        // Two listeners in the room: one on seat 2, one off the seats.
        val (seated, _) = synchronized(st) {
            val room = st.rooms[roomId.toInt()]!!
            listOf("13700000034" to "幸运听众", "13700000035" to "旁听").map { (phone, nick) ->
                st.userByPhone(phone).apply { addProperty("nickName", nick) }["id"].asLong.also { RoomApi.enter(st, room, it) }
            }.also { room.getAsJsonArray("mics")[2].asJsonObject.addProperty("userId", it[0]) }
        }
        // The owner enters after the listeners are seated, so the screen loads the seats with them
        // on.
        enter("13700000031")
        more(R.id.iv_red_packet)
        tap(activity.findViewById(R.id.tvLottery))
        until { list(R.id.rvRange)?.adapter?.itemCount == 2 }
        // Among those on the seats (the first range), one winner (the first count).
        tap(onPage(R.id.rvRange, R.id.tvSend))

        until { heard("lotteryResult").isNotEmpty() }
        // The winners are read from the peer's first lotteryResult event.
        val winners = heard("lotteryResult")[0]["msgBody"].asJsonObject["result"].asJsonObject["winUserInfos"].asJsonArray
        // Exactly one winner, the seated listener, compared by id as strings.
        assertEquals(listOf(seated.toString()), winners.map { it.asJsonObject["id"].asString })
        // The chat list's adapter data is read directly, so messages not yet on screen count too.
        val messages = list(R.id.chat_message_list).adapter as BaseQuickAdapter<*, *>
        // The closing line appears in the chat only after the roll finishes, hence the 20 s wait
        // in 500 ms steps.
        until(20000, 500) {
            messages.data.any { (it as ChatMessageItem).payload?.text?.contains("抽奖结束，中奖用户为：幸运听众！！！") == true }
        }
    }

    @Test
    fun theLotteryRollsThroughTheSeatedAndStopsOnTheWinner() {
        openRoom(5)
        // Two listeners on seats 2 and 3.
        synchronized(st) {
            val room = st.rooms[roomId.toInt()]!!
            listOf("13700000034" to "甲", "13700000035" to "乙").forEachIndexed { i, (phone, nick) ->
                val id = st.userByPhone(phone).apply { addProperty("nickName", nick) }["id"].asLong
                RoomApi.enter(st, room, id)
                // Seats 2 and 3 of the mics array, for i 0 and 1.
                room.getAsJsonArray("mics")[i + 2].asJsonObject.addProperty("userId", id)
            }
        }
        enter("13700000031")
        more(R.id.iv_red_packet)
        tap(activity.findViewById(R.id.tvLottery))
        until { list(R.id.rvRange)?.adapter?.itemCount == 2 }
        tap(onPage(R.id.rvRange, R.id.tvSend))

        lateinit var roll: LotteryView
        until { find(activity.window.decorView, LotteryView::class.java)?.also { roll = it } != null }
        // Read again on each check, as the roll may change its cards.
        val cards = { (0 until roll.childCount).map { roll.getChildAt(it) } }
        // The names roll past: the first card moves out of its place.
        until { cards()[0].translationY != 0f }
        // Once it stops, its gift shows and the card in place names the winner.
        until(20000, 500) { activity.findViewById<View>(R.id.ivGift1).isShown }
        // The winner's nickname is taken from the event the room sent, not from the view.
        val winner = heard("lotteryResult")[0]["msgBody"].asJsonObject["result"].asJsonObject["winUserInfos"].asJsonArray[0].asJsonObject["nickName"].asString
        // Exactly one card rests at translationY 0, and it must carry that name.
        assertEquals(winner, cards().single { it.translationY == 0f }.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun aLotteryThatShowedWinnersRollsAgainAndStopsOnlyOnTheNewWinner() {
        val user = { nick: String -> ChatRoomUserInfoModel().apply { nickName = nick; avatar = "" } }
        // A LotteryView built on its own, outside any room screen.
        val roll = LotteryView(app)
        // An exact 200 by 100 measure and layout give the cards sizes, so their offsets mean
        // something.
        roll.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        roll.layout(0, 0, 200, 100)
        // The names on the cards resting at offset zero, that is, the ones in place.
        val shown = { (0 until roll.childCount).map { roll.getChildAt(it) }.filter { it.translationY == 0f }.map { it.findViewById<TextView>(R.id.tvName).text.toString() } }
        roll.showWinner(user("甲"))
        roll.showWinner(user("丙"))
        // A second showWinner replaces the first, so only 丙 is in place.
        assertEquals(listOf("丙"), shown())

        var finished = false
        roll.onLotteryFinishListener = object : LotteryView.OnLotteryFinishListener { override fun onFinish() { finished = true } }
        // The winner is passed apart from the candidates; afterwards only that winner may be in
        // place, with no name left over from the earlier showing.
        roll.startLottery(listOf(user("甲"), user("丙")), user("乙"), 1000)
        // finished is set by the finish listener.
        until { finished }
        assertEquals(listOf("乙"), shown())
    }

    @Test
    fun theMusicRoomsOwnerLeavesThroughTheTopRightMenu() {
        openRoom(7)
        val me = enter("13700000031")
        // Counts the quit requests the server logged; the count taken before the taps keeps
        // earlier quits from counting.
        val quits = { server.requests().count { it == "POST /chatroom/api/room/quit" } }
        val before = quits()
        // The top-right close icon opens the menu whose exit entry is tapped next.
        tap(activity.findViewById(R.id.close_icon))
        tap(activity.findViewById(R.id.room_exit_layout))

        until { quits() > before }
        assertTrue(activity.isFinishing)
        // The server's member list for the room no longer holds the owner.
        assertTrue(synchronized(st) { RoomApi.members(st.rooms[roomId.toInt()]!!).none { it.asString == me } })
    }

    @Test
    fun theOwnerPlaysASongOfTheirListAsTheMusicRoomsBackgroundMusic() {
        openRoom(7)
        playTheFirstOfOwnSongs(31 to "晴天")

        // The room's current music is kept by the play API under the room's id as an int.
        val played = synchronized(st) { RoomPlayApi.roomMusic[roomId.toInt()]!! }
        assertEquals(31, played["musicId"].asInt)
        assertEquals("play", played["playStatus"].asString)
    }

    @Test
    fun theOwnersNextButtonPlaysTheNextSongOfTheirList() {
        openRoom(7)
        playTheFirstOfOwnSongs(31 to "晴天", 32 to "稻香")

        // The next button is found inside the music controller of the latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.music_controller_view).findViewById(R.id.iv_music_next))
        // 32 is the second song given, after 31.
        until { synchronized(st) { RoomPlayApi.roomMusic[roomId.toInt()]!!["musicId"].asInt } == 32 }
    }

    @Test
    fun theOwnerRemovesTheOnlySongWhileItPlaysAndTheirListShowsEmpty() {
        openRoom(7)
        val songs = playTheFirstOfOwnSongs(31 to "晴天")

        tap(songs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_music_mine_close))
        // The list's empty view shows once the only song is removed.
        until { ShadowDialog.getLatestDialog().findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        // The server's copy of the owner's list is empty too.
        assertTrue(synchronized(st) { RoomPlayApi.musicLists[ownerId]!!.isEmpty() })
    }

    @Test
    fun theOwnerGoesBackToTheSongBeforeInASharedListAndThePlayerShowsIt() {
        openRoom(7)
        // One shared list, id 41, holding songs 42 and 43; tearDown empties the shares afterwards.
        RoomPlayApi.musicShares += JsonObject().apply {
            addProperty("id", 41); addProperty("name", "分享歌单")
            add("shareMusicList", JsonArray().apply {
                add(song(42, "晴天")); add(song(43, "稻香"))
            })
        }
        openMusicDialog()

        // The shared list's row opens its songs; back on the lists, its cover plays it from the first song.
        lateinit var row: View
        until {
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.music_share_list)?.findViewHolderForAdapterPosition(0)?.itemView?.also { row = it } != null
        }
        val dialog = ShadowDialog.getLatestDialog()
        tap(row)
        // The list's songs open in a MusicPlayListView, and its back button returns to the lists.
        tap(find(dialog.window!!.decorView, MusicPlayListView::class.java)!!.findViewById(R.id.iv_upload_back))
        tap(row.findViewById(R.id.cheese_avatar_list_view))
        // The cover starts the shared list at its first song, 42.
        until { MusicPlayerManager.getInstance().currentMusic?.id == 42 }

        // The player is taken from the same dialog as the row.
        val player = dialog.findViewById<View>(R.id.music_controller_view)
        // The song before the first is the list's last.
        tap(player.findViewById(R.id.iv_music_last))
        // From song 42, index 0 of two, going back lands on index 1, song 43, whose name the
        // player must show.
        until { player.findViewById<TextView>(R.id.tv_music_name).text.toString() == "稻香" }
    }
}
