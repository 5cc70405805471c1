/*
 * Opens several Mine screens the way their callers do and checks what they draw or do. The cases
 * are life photos on another user's profile, wallet detail rows, the avatar dialog on the Mine
 * tab, the camera's card-shaped frame, and photo uploads that outlive their screen. Data is seeded
 * in the stub server's state under its lock. Screens started by routes or clicks are caught from
 * the launched intents and built with Robolectric. The two upload tests share a helper that feeds
 * a camera result and then destroys the screen.
 */
package cn.lansarex.minemodule

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog
import cn.lansarex.gates.mine.IMineService
import cn.lansarex.minemodule.databinding.ActivityCameraBinding
import cn.lansarex.minemodule.databinding.ActivityRealMeAuthBinding
import cn.lansarex.minemodule.databinding.FragmentMineModuleBinding
import cn.lansarex.minemodule.databinding.FragmentPersonalInfoBinding
import cn.lansarex.minemodule.views.CameraActivity
import cn.lansarex.minemodule.views.ManualAuthenticationActivity
import cn.lansarex.minemodule.views.MyWalletActivity
import cn.lansarex.minemodule.views.PersonalActivity
import cn.lansarex.minemodule.views.PersonalInfoFragment
import cn.lansarex.minemodule.views.RealMeAuthActivity
import cn.lansarex.minemodule.views.WalletDetailActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random

/** Mine screens as their callers open them: another user's life photos, the wallet's details, the avatar's check, the real-person check's camera, manual authentication's and the real-person check's photo uploads. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {

    private lateinit var server: StubServer
    /**
     * A getter, so it always reads the state of the server started for the current test.
     */
    private val st get() = server.state

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    private fun started(cls: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        assertTrue(TestApp.waitUntil {
            // nextStartedActivity consumes each intent, so launches of other classes that come
            // before the wanted one are dropped. The sequence ends when the queue is empty, and
            // waitUntil tries again.
            intent = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        })
        return intent!!
    }

    @Test
    fun anotherUsersProfileDrawsTheirLifePhotos() {
        TestApp.login(server, "13620000051")
        val other = synchronized(st) {
            val user = st.userByPhone("13620000052")
            // Two life photos, ids 1 and 2, both with auditStatus 1; the page must draw both.
            user.add("lifePhotos", JsonArray().apply {
                for (i in 1..2) add(JsonObject().apply {
                    addProperty("id", i); addProperty("url", "http://127.0.0.1/p$i.png"); addProperty("type", 1); addProperty("auditStatus", 1)
                })
            })
            user["id"].asLong
        }
        ARouter.getInstance().navigation(IMineService::class.java).openProfile(other.toString())
        val page = Robolectric.buildActivity(PersonalActivity::class.java, started(PersonalActivity::class.java)).setup().get()
        assertTrue(TestApp.waitUntil { page.supportFragmentManager.fragments.any { it is PersonalInfoFragment && it.view != null } })
        val fragment = page.supportFragmentManager.fragments.first { it is PersonalInfoFragment }
        val b = DataBindingUtil.findBinding<FragmentPersonalInfoBinding>(fragment.requireView().findViewById(R.id.gifts_layout))!!
        // A holder at position 1 means the second photo is drawn; childCount must then be exactly
        // 2.
        assertTrue(TestApp.waitUntil { b.lifePhotoList.findViewHolderForAdapterPosition(1) != null })
        assertEquals(2, b.lifePhotoList.childCount)
    }

    @Test
    fun walletDetailsListTheRechargeAndTheGiftSent() {
        val me = TestApp.login(server, "13620000053").id.toLong()
        synchronized(st) {
            // Per the existing comment this gives 300 coins, which the details must show as the
            // +300 recharge row.
            st.settleTrade(st.openTrade(me, 3), 9) // 300 coins
            // A gift sent for 10 coins, which must show as the -10 row.
            st.sentGifts.add(JsonObject().apply {
                addProperty("from", me); addProperty("to", 1L); addProperty("giftId", "101"); addProperty("count", 1); addProperty("coins", 10)
            })
        }
        ARouter.getInstance().build("/mine/MyWalletActivity").navigation()
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, started(MyWalletActivity::class.java)).setup().get()
        // The click starts WalletDetailActivity from the wallet itself, so its intent is taken
        // from the wallet's shadow.
        wallet.findViewById<View>(R.id.cheese_detail_layout).performClick()
        val details = Robolectric.buildActivity(WalletDetailActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        fun rows(): List<String> {
            val list = details.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.detail_list)
            return (0 until list.childCount).map { i ->
                val row = list.getChildAt(i)
                // Each row reads as its subject followed by its coins text, for example 充值
                // followed by +300芝士币.
                row.findViewById<TextView>(R.id.tv_subject).text.toString() + row.findViewById<TextView>(R.id.tv_coins).text
            }
        }
        assertTrue(TestApp.waitUntil { rows().size == 2 })
        // Compared as a set, so the two rows may come in either order.
        assertEquals(setOf("充值+300芝士币", "送出礼物-10芝士币"), rows().toSet())
    }

    @Test
    fun tappingTheAvatarWithNoneAsksForARealPhoto() {
        TestApp.login(server, "13620000054")
        val host = TestApp.host()
        val tab = ARouter.getInstance().navigation(IMineService::class.java).getNavigator().getFragment()
        // commitNow adds the tab at once, so its view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val b = DataBindingUtil.findBinding<FragmentMineModuleBinding>(tab.requireView().findViewById(R.id.fans_num))!!
        // Settling lets pending work finish before the click, whose outcome depends on the user
        // having no avatar.
        TestApp.settle()
        b.ivFilterAvatar.performClick()
        // With no avatar on file, the click must show a RealAvatarDialog.
        assertTrue(TestApp.waitUntil { ShadowDialog.getLatestDialog() is RealAvatarDialog && ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun theRealPersonCheckCameraFramesAnIdCardShapedArea() {
        TestApp.login(server, "13620000055")
        val auth = Robolectric.buildActivity(RealMeAuthActivity::class.java).setup().get()
        // Submitting on the real-person check screen opens CameraActivity.
        DataBindingUtil.findBinding<ActivityRealMeAuthBinding>(auth.findViewById<View>(R.id.tv_desc0))!!.tvSubmit.performClick()
        val camera = Robolectric.buildActivity(CameraActivity::class.java, started(CameraActivity::class.java)).setup().get()
        val frame = DataBindingUtil.findBinding<ActivityCameraBinding>(camera.findViewById<View>(R.id.take_photo))!!.rectOnCamera
        // The frame's height must equal its width times 54/85.6, the height-to-width ratio of an
        // ID card in millimetres, truncated to an Int. For example, a width of 856 gives a height
        // of 540.
        assertEquals((frame.rectWidth * 54 / 85.6).toInt(), frame.rectBottom - frame.rectTop)
    }

    @Test
    fun aPhotoForManualAuthenticationStillUploadsWhenTheUserLeavesMeanwhile() {
        TestApp.login(server, "13620000055")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val screen = Robolectric.buildActivity(ManualAuthenticationActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.front_photo_layout).performClick()
        // The front photo click starts an activity for result; that request is taken so the photo
        // can be returned to it.
        val camera = shadowOf(screen.get()).nextStartedActivityForResult
        aTakenPhotoStillUploadsWhenTheUserLeaves(screen, camera.intent)
    }

    @Test
    fun aPhotoForTheRealPersonCheckStillUploadsWhenTheUserLeavesMeanwhile() {
        TestApp.login(server, "13620000056")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val screen = Robolectric.buildActivity(RealMeAuthActivity::class.java).setup()
        DataBindingUtil.findBinding<ActivityRealMeAuthBinding>(screen.get().findViewById<View>(R.id.tv_desc0))!!.tvSubmit.performClick()
        // Here the camera launch may come after the click returns, so it is awaited before being
        // taken.
        assertTrue(TestApp.waitUntil { shadowOf(screen.get()).peekNextStartedActivityForResult() != null })
        val camera = shadowOf(screen.get()).nextStartedActivityForResult
        aTakenPhotoStillUploadsWhenTheUserLeaves(screen, camera.intent)
    }

    /** Hands the screen a photo of some size from the camera, lets the user leave, and checks that the photo still uploads. */
    private fun aTakenPhotoStillUploadsWhenTheUserLeaves(screen: ActivityController<out Activity>, camera: Intent) {
        val photo = File.createTempFile("photo", ".png")
        // A 600 by 600 image of random pixels; random colours keep PNG compression from shrinking
        // it to a tiny file.
        ImageIO.write(BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 600) for (y in 0 until 600) setRGB(x, y, Random.nextInt()) }, "png", photo)
        // Returns the photo to the screen as the camera's OK result, with its path in photoPath.
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("photoPath", photo.absolutePath))
        // Destroying the screen right after the result means the upload must carry on without its
        // activity.
        screen.pause().stop().destroy() // the user leaves while the photo uploads
        // Some file under filesDir/cos whose name ends with the temp file's name must reach the
        // photo's full length, so the whole photo was written there after the screen was gone.
        assertTrue(TestApp.waitUntil(10000) { File(screen.get().filesDir, "cos").walk().any { it.name.endsWith(photo.name) && it.length() == photo.length() } })
    }
}
