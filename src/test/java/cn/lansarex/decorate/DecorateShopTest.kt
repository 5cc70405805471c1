/*
 * Robolectric tests that drive the dress-up shop, the avatar-frame shop and the dress-up backpack
 * against the stub server, then check the server's state after each action. Each test signs in
 * with its own phone number and coin count. It opens a screen through an ARouter route, then
 * builds the activity from the host's next started intent. The helpers share the server field and
 * the signed-in id, so signIn must run before pack or any balance lookup, because both key the
 * server's state by that id as a Long. Every read or seed of server state holds the state object's
 * lock.
 */
package cn.lansarex.decorate

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.decorate.backpack.DecoratePackActivity
import cn.lansarex.decorate.dialog.BuyDressSuccessDialog
import cn.lansarex.decorate.shop.DecorateShopActivity
import cn.lansarex.commlib.model.mineModel.OfficialShopAvatarModel
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.minemodule.databinding.ActivityShopBinding
import cn.lansarex.minemodule.views.ShopActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.lansarex.pay.ui.FirstPayDialog
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The dress-up shop (buy, balance checked on the server) and the dress-up backpack (wear, take off). */
@RunWith(RobolectricTestRunner::class)
class DecorateShopTest {

    /**
     * Set in setUp for each test, and read through st by every helper.
     */
    private lateinit var server: StubServer
    /**
     * Set only by signIn; any helper that reads it earlier throws, because it is lateinit.
     */
    private lateinit var me: String
    /**
     * A getter rather than a stored value, so it always reads the state of the server that setUp
     * started.
     */
    private val st get() = server.state

    /**
     * Only the server starts here; each test signs in itself because each uses its own phone and
     * coin count.
     */
    @Before
    fun setUp() {
        server = TestApp.start()
    }

    /**
     * The wallet entry is replaced, not added to. The id must be numeric, or toLong throws.
     */
    private fun signIn(phone: String, coins: Double) {
        me = TestApp.login(server, phone).id
        synchronized(st) { st.wallet[me.toLong()] = coins }
    }

    /**
     * navigation only records the intent on the host's shadow. nextStartedActivity takes that
     * intent, and setup runs the shop through create, start and resume.
     */
    private fun openShop(): DecorateShopActivity {
        val host = TestApp.host()
        ARouter.getInstance().build("/module_decorate/decorateShopActivity").navigation(host)
        return Robolectric.buildActivity(DecorateShopActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** The list of the first tab (avatar rings) once it holds count rows. */
    /** The avatar shop (ShopActivity), as the web page's link opens it. */
    private fun openAvatarShop(): ShopActivity {
        val host = TestApp.host()
        ARouter.getInstance().build("/mimemodule/view/ShopActivity").navigation(host)
        return Robolectric.buildActivity(ShopActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Polls until the activity's first fragment holds rvDecorate with exactly count rows. It then
     * settles so the rows are laid out before any tap. If the wait times out, assertTrue fails
     * before the !! is reached.
     */
    private fun firstTabList(activity: FragmentActivity, count: Int): RecyclerView {
        var list: RecyclerView? = null
        assertTrue(TestApp.waitUntil {
            list = activity.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById(R.id.rvDecorate)
            list?.adapter?.itemCount == count
        })
        TestApp.settle()
        return list!!
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
     * callers settle first.
     */
    private fun tap(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Each backpack row becomes "productId:status". A bought ring reads "500:1" and the worn ring
     * reads "500:9", as the tests assert.
     */
    private fun pack() = synchronized(st) { st.dressPackOf(me.toLong()).map { "${it["productId"].asInt}:${it["status"].asInt}" } }

    /**
     * The first tab must hold exactly one item. Its price text is checked before buy is pressed.
     */
    private fun buyTheRing(shop: Activity) {
        tap(firstTabList(shop as FragmentActivity, 1), 0)
        TestApp.settle()
        assertEquals("30/7天", shop.findViewById<TextView>(R.id.tvPrice).text.toString())
        shop.findViewById<View>(R.id.tvBuy).performClick()
    }

    @Test
    fun buyARingFromTheShop() {
        signIn("13700000001", 50.0)
        val shop = openShop()
        buyTheRing(shop)

        // The success dialog shows only after the server has answered the purchase.
        assertTrue(TestApp.waitUntil { TestApp.dialogView(shop, BuyDressSuccessDialog::class.java) != null })
        assertEquals(listOf("500:1"), pack())
        // 50 coins minus the price of 30 leaves 20, on the server and in the balance text.
        assertEquals(20.0, synchronized(st) { st.balanceOf(me.toLong()) }, 0.0)
        assertTrue(TestApp.waitUntil { shop.findViewById<TextView>(R.id.tvBalance).text.startsWith("余额：20") })
    }

    @Test
    fun theAvatarFrameShopListsTheOfficialAvatars() {
        // With 0 coins the list still loads; it waits for both official frame names, in that
        // order.
        signIn("13700000105", 0.0)
        val list = openAvatarShop().findViewById<RecyclerView>(R.id.avatar_wear_list)
        assertTrue(TestApp.waitUntil {
            (list.adapter as BaseQuickAdapter<*, *>?)?.data?.map { (it as OfficialShopAvatarModel).name } == listOf("官方金框", "官方银框")
        })
    }

    @Test
    fun wearingAnOwnedFrameInTheAvatarShopKeepsItWornOnTheOwnPage() {
        signIn("13700000106", 0.0)
        // Seeds an owned frame with productId 802, which is the id the final check expects as the
        // worn one.
        synchronized(st) { st.dressPackOf(me.toLong()).add(JsonObject().apply { addProperty("id", 1); addProperty("productId", 802); addProperty("type", 2); addProperty("status", 1) }) }
        val list = openAvatarShop().findViewById<RecyclerView>(R.id.avatar_wear_list)
        assertTrue(TestApp.waitUntil { list.adapter?.itemCount == 2 })
        TestApp.settle()
        tap(list, 0) // 官方金框, the frame the user owns
        // The buy or wear button belongs to the activity's data binding, found here from the list
        // view.
        DataBindingUtil.findBinding<ActivityShopBinding>(list)!!.actionText.performClick()

        assertTrue(TestApp.waitUntil { ShadowToast.getTextOfLatestToast() == "佩戴成功" })
        // The list reloads and marks the worn frame, and so does the shop opened again.
        fun worn(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as OfficialShopAvatarModel).status }
        // Each row's status flag in list order: the first row is worn, the second is not.
        assertTrue(TestApp.waitUntil { worn(list) == listOf(true, false) })
        val again = openAvatarShop().findViewById<RecyclerView>(R.id.avatar_wear_list)
        assertTrue(TestApp.waitUntil { worn(again) == listOf(true, false) })
        // The own page refreshes the user (/user/api/mine): the frame stays worn.
        var refreshed = false
        // The update callback only flips the flag, so the wait below ends when the refresh has
        // answered.
        UserManager.getInstance().update { refreshed = true }
        assertTrue(TestApp.waitUntil { refreshed })
        assertEquals(802, UserManager.getInstance().avatarWearId)
    }

    @Test
    fun aShortBalanceOpensRechargeInsteadOfBuying() {
        signIn("13700000002", 10.0)
        val shop = openShop()
        buyTheRing(shop) // the server answers 15003

        // With 10 coins against a price of 30, the recharge dialog opens. The pack stays empty and
        // the balance stays at 10.
        assertTrue(TestApp.waitUntil { TestApp.dialogView(shop, FirstPayDialog::class.java) != null })
        assertEquals(emptyList<String>(), pack())
        assertEquals(10.0, synchronized(st) { st.balanceOf(me.toLong()) }, 0.0)
    }

    @Test
    fun wearAndTakeOffFromTheBackpack() {
        signIn("13700000003", 50.0)
        val shop = openShop()
        buyTheRing(shop)
        // Waits for the purchase to reach the server before the backpack screen loads its list.
        assertTrue(TestApp.waitUntil { pack() == listOf("500:1") })
        shop.findViewById<View>(R.id.tvDecoratePack).performClick()
        // The backpack screen is started from the shop, so its intent is taken from the shop's
        // shadow, not the host's.
        val packScreen = Robolectric.buildActivity(DecoratePackActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        val list = firstTabList(packScreen, 2) // "none" first, then the ring
        val use = packScreen.findViewById<TextView>(R.id.tvUse)
        // Row 1 is the ring. It shows 7 days left, matching the 7天 in its price.
        assertEquals("剩余7天", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvExpire).text.toString())

        tap(list, 1)
        assertEquals("佩戴", use.text.toString())
        use.performClick()
        assertTrue(TestApp.waitUntil { use.text.toString() == "已佩戴" })
        // Wearing moves the ring's status from 1 to 9 on the server.
        assertEquals(listOf("500:9"), pack())

        // Row 0 is "none". Using it takes the ring off: the status goes back to 1, and the button
        // reads 已佩戴 for the "none" row.
        tap(list, 0)
        use.performClick()
        assertTrue(TestApp.waitUntil { use.text.toString() == "已佩戴" && pack() == listOf("500:1") })
    }
}
