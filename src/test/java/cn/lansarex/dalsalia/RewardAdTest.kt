package cn.lansarex.dalsalia

import androidx.appcompat.app.AppCompatActivity
import cn.lansarex.gates.claimAdRewardCoroutine
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.dalsalia.huyusdk.core.HttpUrlManager
import com.dalsalia.huyusdk.utils.CloudController
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Claiming an ad reward (gates.claimAdRewardCoroutine): the server's watch status, then the rewarded video through
 * IDalsaLiaService (ARouter); the ad networks fill nothing, and the reward callback answers the claim.
 */
@RunWith(RobolectricTestRunner::class)
class RewardAdTest {

    private lateinit var server: StubServer
    private lateinit var activity: AppCompatActivity
    private lateinit var userId: String

    @Before
    fun setUp() {
        server = TestApp.start()
        HttpUrlManager.setHost(server.baseUrl())
        userId = TestApp.login(server).id
        activity = TestApp.host()
    }

    @Test
    fun claimRunsTheAdToNoFillAndTheCallbackAnswers() {
        // Until the cloud config has stored the slot, the ad answers at once (a slot with no stored row is off).
        assertEquals(0, claim("ad-1"))
        assertTrue(TestApp.waitUntil { CloudController.getCloudController().midOn("1001") })
        assertEquals(0, claim("ad-1"))
        assertTrue(server.requests().contains("GET /hys/api/ad/config"))
        // Each ad source reported its failed load (the stats are posted on their own).
        val failedSources = { server.state.adStats.filter { it["type"].asInt == 4 && it["status"].asString == "0" }.map { it["sk"].asString }.toSet() }
        assertTrue(TestApp.waitUntil { failedSources() == setOf("101", "103") })
    }

    @Test
    fun anAlreadyClaimedRewardShowsNoAd() {
        synchronized(server.state) { server.state.claimedAds.add("$userId:ad-2") }
        val adRequests = server.requests().count { it.startsWith("GET /hys/") }
        assertEquals(-1, claim("ad-2"))
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast())
        assertEquals(adRequests, server.requests().count { it.startsWith("GET /hys/") })
    }

    /** What a caller does: suspend until the claim answers (0 after the ad, -1 when claimed or failed). */
    private fun claim(adId: String): Int? {
        var result: Int? = null
        MainScope().launch {
            result = suspendCancellableCoroutine { c -> launch { claimAdRewardCoroutine(adId, c, activity, "faceMatch", null, null) } }
        }
        TestApp.waitUntil(15000) { result != null }
        return result
    }
}
