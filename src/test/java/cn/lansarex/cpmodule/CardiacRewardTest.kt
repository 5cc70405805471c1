/*
 * Sends a heart from the top card of the appearance-match page that the CP service's find-friends
 * tab builds. It then checks on StubServer that a "cardiac" gift reached that card's user and that
 * coins were taken from the sender. The activity is created lazily on first use, after setUp has
 * started the server and logged in. Match filters saved by other tests are removed first, so they
 * cannot narrow the pile.
 */
package cn.lansarex.cpmodule

import android.view.View
import androidx.fragment.app.Fragment
import cn.lansarex.commlib.model.FindFriendVpConfig
import cn.lansarex.cpmodule.views.AppearanceMatchFragment
import cn.lansarex.gates.LinkHelper
import cn.lansarex.gates.cp.ICPService
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.quavivex.base.ui.wipe.WipeCardLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The heart (cardiac reward) sent from a swipe-match card: paid in coins when no free heart is left. */
@RunWith(RobolectricTestRunner::class)
class CardiacRewardTest {

    private lateinit var server: StubServer
    /**
     * A getter, so it reads server.state afresh on every use.
     */
    private val st get() = server.state
    private val activity by lazy { TestApp.host() }
    private var me = 0L

    @Before
    fun setUp() {
        server = TestApp.start()
        me = TestApp.login(server, "13400000071").id.toLong()
        synchronized(st) { st.talk.filters.remove(me) }
    }

    @Test
    fun aHeartFromTheTopCardCostsItsCoinsAndReachesThatUser() {
        synchronized(st) {
            st.userByPhone("13400000072").apply { addProperty("nickName", "小雨"); addProperty("gender", 2) }
            st.wallet[me] = 25.0
        }
        val tab = LinkHelper.provide<ICPService>()!!.getFindFriendTab(listOf(FindFriendVpConfig("appearanceMath", "颜值配对", 1, true))).getFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        lateinit var page: AppearanceMatchFragment
        assertTrue(TestApp.waitUntil {
            tab.childFragmentManager.fragments.filterIsInstance<AppearanceMatchFragment>()
                .firstOrNull { it.viewModel.cards.isNotEmpty() }?.also { page = it } != null
        })
        // The first card in the view model's list is the user the gift must reach.
        val target = page.viewModel.cards[0].userId.toLong()
        TestApp.settle()
        // The top card is the visible child of the pile with the highest z.
        val pile = page.requireView().findViewById<WipeCardLayout>(R.id.vWipeCard)
        (0 until pile.childCount).map { pile.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .maxByOrNull { it.z }!!.findViewById<View>(R.id.ivCardiacJump).performClick()

        assertTrue(TestApp.waitUntil { synchronized(st) { st.sentGifts.any { it["giftId"].asString == "cardiac" && it["to"].asLong == target } } })
        // With no free heart left, 25.0 coins drop to 15.0, so the heart costs 10.
        assertEquals(15.0, synchronized(st) { st.balanceOf(me) }, 0.0)
    }
}
