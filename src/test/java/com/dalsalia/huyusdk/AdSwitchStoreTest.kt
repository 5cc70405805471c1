/*
 * Exercises the ad SDK's remote switches against the stub server. One is the group switch that
 * SwitchConfigService writes to SwitchConfigPreferenceHelper; the other is each slot's switch,
 * which CloudController keeps per mid. setUp points HttpUrlManager at the stub, signs in and takes
 * the host activity. tearDown sets switch 1 back on both the server and the preferences. The first
 * test shows a reward ad through the IDalsaLiaService route, then runs the service it started by
 * hand. The second loads a SilentVideoAd for a mid with no stored row.
 */
package com.dalsalia.huyusdk

import android.app.Activity
import cn.lansarex.commlib.arouter.IDalsaLiaService
import cn.lansarex.commlib.model.AdRewardModel
import cn.lansarex.dalsalia.ad.SilentVideoAd
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsalia.huyusdk.base.ADSlot
import com.dalsalia.huyusdk.base.util.ADError
import com.dalsalia.huyusdk.base.video.IVideoADListener
import com.dalsalia.huyusdk.core.HttpUrlManager
import com.dalsalia.huyusdk.sharedpreference.SwitchConfigPreferenceHelper
import com.dalsalia.huyusdk.utils.CloudController
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad SDK's remote switches, kept in its ORMLite store (table mid): the group switch and each slot's switch. */
@RunWith(RobolectricTestRunner::class)
class AdSwitchStoreTest {

    private lateinit var server: StubServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server = TestApp.start()
        HttpUrlManager.setHost(server.baseUrl())
        TestApp.login(server)
        activity = TestApp.host()
    }

    @After
    fun tearDown() {
        synchronized(server.state) { server.state.adSwitch = 1 }
        SwitchConfigPreferenceHelper.setSwitch(1)
    }

    @Test
    fun groupSwitchIsStoredAndReadBack() {
        // From here the server answers with group switch 0.
        synchronized(server.state) { server.state.adSwitch = 0 }
        val answers = mutableListOf<AdRewardModel?>()
        val listener = object : IDalsaLiaService.OnRewardListener {
            override fun onReward(model: AdRewardModel?) { answers.add(model) }
        }
        val ads = ARouter.getInstance().navigation(IDalsaLiaService::class.java)
        ads.showRewardAd(activity, "faceMatch", null, null, "ad-3", listener)
        // The first show gives one reward callback, and the cloud config gets stored so that midOn
        // reports 1001 as on.
        assertTrue(TestApp.waitUntil { answers.size == 1 && CloudController.getCloudController().midOn("1001") })
        // The ad asked SwitchConfigService for the group switch; run the service it started.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Robolectric records startService without running it. So intents are pulled off the
        // shadow's queue up to the SwitchConfigService one, and any taken before it are dropped.
        val started = generateSequence { app.nextStartedService }.first { it.component?.className == SwitchConfigService::class.java.name }
        // create followed by one start command runs the service's start work, which stores the
        // server's switch in preferences.
        Robolectric.buildService(SwitchConfigService::class.java, started).create().startCommand(0, 1)
        assertTrue(TestApp.waitUntil { SwitchConfigPreferenceHelper.getSwitch() == 0 })
        // Cloud config requests counted before the second show.
        val cloudRequests = server.requests().count { it == "GET /hys/api/cloud/config" }
        ads.showRewardAd(activity, "faceMatch", null, null, "ad-3", listener)
        assertTrue(TestApp.waitUntil { answers.size == 2 })
        // Both answers are null: with the group switch at 0, no reward model comes back.
        assertEquals(listOf(null, null), answers)
        // The count is unchanged, so with the switch off the second show asked for no cloud
        // config.
        assertEquals(cloudRequests, server.requests().count { it == "GET /hys/api/cloud/config" })
    }

    @Test
    fun aSlotWithNoStoredRowIsOffUntilTheCloudConfigStoresIt() {
        val slot = JsonObject().apply {
            addProperty("mid", "7001"); addProperty("switch", 1)
            addProperty("request_interval", 0); addProperty("request_limit", 5)
        }
        // The server knows slot 7001 as on with limit 5, but the SDK has no stored row for it yet.
        synchronized(server.state) { server.state.adMids["7001"] = slot }
        val errors = mutableListOf<String>()
        val ad = ADSlot.Builder().setmId("7001").setAppId("cheese").setXLDeviceId("5e1f0c2a9b7d4e36").build()
        // Held state keeps the stand-in from answering: the cloud config this load asks for arrives after the slot's
        // check, as on a device, where its answer comes on the main thread once loadAD has returned.
        synchronized(server.state) {
            SilentVideoAd().loadVideoAD(activity, ad, object : IVideoADListener {
                override fun onADLoaded() {}
                override fun onADCached() {}
                override fun onADShow() {}
                override fun onADClick() {}
                override fun onADClose() {}
                override fun onVideoComplete() {}
                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {}
                override fun onNoAD(adError: ADError?) { errors.add(adError!!.message!!) }
            })
            // The wait runs with the lock still held, so onNoAD comes from the slot check alone.
            assertTrue(TestApp.waitUntil { errors.isNotEmpty() })
        }
        // A slot with no row is refused with this message.
        assertEquals("广告位被禁", errors[0])
        // Once the lock is released, the cloud config answer stores the row, which turns the slot
        // on with the server's request_limit.
        assertTrue(TestApp.waitUntil { CloudController.getCloudController().midOn("7001") })
        assertEquals(5, CloudController.getCloudController().getRequestLimit("7001"))
    }
}
