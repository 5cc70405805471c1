/*
 * Opens a user's profile through `IMineService` and checks what its info fragment draws from the
 * stub server's data. Each test first changes the stub state under its lock: gifts sent to a user,
 * or fields of the signed-in user. It then opens the profile with `info` and polls until the views
 * show that data. The gift wall's counts, one's own basic info rows and the life photo section of
 * another user's profile are covered.
 */
package cn.lansarex.minemodule

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.MineGiftModel
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.FragmentPersonalInfoBinding
import cn.lansarex.minemodule.views.PersonalActivity
import cn.lansarex.minemodule.views.PersonalInfoFragment
import cn.lansarex.minemodule.views.adapters.PersonalBasicInfoAdapter
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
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

/** A profile's info page as the server fills it: the gift wall, and one's own basic info rows. */
@RunWith(RobolectricTestRunner::class)
class ProfileInfoTest {

    private lateinit var server: StubServer
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /** The profile's info page, opened through IMineService, once its fragment is up. */
    private fun info(id: String): FragmentPersonalInfoBinding {
        ARouter.getInstance().navigation(IMineService::class.java).openProfile(id)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == PersonalActivity::class.java.name }
            intent != null
        })
        val page = Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
        assertTrue(TestApp.waitUntil { page.supportFragmentManager.fragments.any { it is PersonalInfoFragment && it.view != null } })
        val fragment = page.supportFragmentManager.fragments.first { it is PersonalInfoFragment }
        // `findBinding` starts at the gift section and finds the binding of the fragment's layout;
        // `!!` fails if none is found.
        return DataBindingUtil.findBinding(fragment.requireView().findViewById(R.id.gifts_layout))!!
    }

    /**
     * Records a gift from user 1; it does not lock on its own, so callers hold the state's lock.
     */
    private fun sent(to: Long, giftId: String, count: Int) = st.sentGifts.add(JsonObject().apply {
        addProperty("from", 1L); addProperty("to", to); addProperty("giftId", giftId); addProperty("count", count)
    })

    @Test
    fun theGiftWallShowsTheGiftsTheUserReceived() {
        TestApp.login(server, "13620000041")
        val other = synchronized(st) {
            // Gift "102" is sent twice (2 + 1) and "101" once, so the wall should show two kinds
            // and four gifts.
            st.userByPhone("13620000042")["id"].asLong.also { sent(it, "102", 2); sent(it, "101", 1); sent(it, "102", 1) }
        }
        val b = info(other.toString())
        // Reads the adapter anew on each call, so the polling below sees the data once it arrives.
        val gifts = { (b.giftList.adapter as BaseQuickAdapter<*, *>).data.map { (it as MineGiftModel).let { g -> g.name to g.count } } }
        assertTrue(TestApp.waitUntil { b.giftsLayout.visibility == View.VISIBLE && gifts().size == 2 })
        // Each gift's counts are summed: "102" gives 3 and "101" gives 1, with "101" listed first.
        assertEquals(listOf("棒棒糖" to 1, "玫瑰花" to 3), gifts())
        assertTrue(TestApp.waitUntil { b.giftList.findViewHolderForAdapterPosition(1) != null }) // both drawn
        assertEquals("24", b.tvGiftDetail.text.toString()) // 2 kinds lit, 4 gifts received (the words are left out of the tree)
    }

    @Test
    fun ownBasicInfoListsTheSchoolAndTheRowsAfterIt() {
        val me = TestApp.login(server, "13620000043").id
        synchronized(st) {
            // Sets the school and living city on the stored user before the profile loads them.
            st.users[me.toLong()]!!.apply { addProperty("schoolName", "北京大学"); addProperty("livingCityName", "杭州") }
        }
        val b = info(me)
        // `as?` and `orEmpty` give an empty list until the adapter is set.
        val rows = { (b.basicInfoList.adapter as? PersonalBasicInfoAdapter)?.data.orEmpty().map { it.text } }
        assertTrue(TestApp.waitUntil { rows().isNotEmpty() })
        assertEquals(listOf("北京大学", "杭州"), rows())
        assertTrue(TestApp.waitUntil { b.tvBasicInfoNoAudit.visibility == View.GONE }) // all passed the audit
    }

    @Test
    fun anotherUsersProfileOffersNoAddLifePhoto() {
        TestApp.login(server, "13620000044")
        val other = synchronized(st) { st.userByPhone("13620000045")["id"].asLong }
        val b = info(other.toString())
        // The seeded other user has no life photos, so the whole section is hidden.
        assertTrue(TestApp.waitUntil { b.lifePhotoLayout.visibility == View.GONE }) // no life photos to show
        assertFalse(b.tvAddLifePhoto.isShown)
    }
}
