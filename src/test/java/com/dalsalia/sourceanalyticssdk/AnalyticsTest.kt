/*
 * Starts the analytics SDK as the app does and checks what reaches the stub collector. Events are
 * read back by event_type from analyticsEvents, and raw POST forms from analyticsForms. setUp
 * starts the server with the collector up, signs in, stores a token, runs initAnalytics, then
 * points the SDK at the stub's analytics path. deliver calls flush on every poll until the
 * collector holds more events of a type than before.
 */
package com.dalsalia.sourceanalyticssdk

import android.app.Application
import android.text.TextUtils
import android.util.Base64
import cn.lansarex.commlib.manager.TokenStore
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.utils.AppInfoUtils
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.stub.server.SdkApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import java.util.zip.GZIPInputStream

/**
 * Analytics as CheeseApplication starts it after the privacy agreement (initAnalytics), sending to the collector
 * named by the SDK's server setting.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private lateinit var server: StubServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = TestApp.start()
        server.state.collectorsDown = false
        app = RuntimeEnvironment.getApplication()
        TestApp.login(server)
        // initAnalytics hands this token to SourceAnalytics as userId, and the INSTALL event is
        // expected to carry it.
        TokenStore.getInstance().setToken("oaid-5e1f")
        initAnalytics()
        // The SDK's runtime server setting; a build names it in the manifest (meta-data ServerUrl).
        SourceDataAPI.sharedInstance().setToken(server.baseUrl() + SdkApi.ANALYTICS_PATH)
    }

    @Test
    fun startupTracksFirstOpenOnceWithTheUser() {
        assertTrue(deliver("INSTALL"))
        val install = received("INSTALL").single()
        assertTrue(install.toString(), install.toString().contains("\"${UserManager.getInstance().userId}\""))
        assertTrue(install.toString().contains("oaid-5e1f"))
        // The SDK's uuid is the one initAnalytics saved under uuId.
        assertEquals(SourceAnalytics.getInstance().uuid, PrefsUtil.getValue(app, "uuId", ""))
    }

    @Test
    fun firstOpenIsTrackedOnlyOnceAcrossRestarts() {
        // Two more starts, with isFirst reset between them, must still give only one INSTALL.
        // Delivering restart_marker gives a flush point after both starts before the count.
        initAnalytics()
        // Even with the app's own flag lost, the SDK keeps its once-per-device record.
        PrefsUtil.putValue(app, "isFirst", true)
        initAnalytics()
        SourceDataAPI.sharedInstance().track("restart_marker", JSONObject())
        assertTrue(deliver("restart_marker"))
        assertEquals(1, received("INSTALL").size)
    }

    @Test
    fun eventsAreKeptWhileTheCollectorIsDownAndSentLater() {
        server.state.collectorsDown = true
        // Refused posts so far, so the wait below needs a new attempt.
        val refused = server.requests().count { it == "POST " + SdkApi.ANALYTICS_PATH }
        val sent = received("gift_click").size
        SourceDataAPI.sharedInstance().track("gift_click", JSONObject().put("gift_id", 7))
        assertTrue(TestApp.waitUntil(10000) {
            SourceDataAPI.sharedInstance().flush()
            // This passes once a POST beyond that count has reached the collector, which refuses
            // it.
            server.requests().count { it == "POST " + SdkApi.ANALYTICS_PATH } > refused
        })
        server.state.collectorsDown = false
        assertTrue(deliver("gift_click", sent))
        // Exactly one more: the event kept through the refusal is sent once.
        assertEquals(sent + 1, received("gift_click").size)
    }

    @Test
    fun eventsGoAsAGzippedFormWithAnUpperCaseMd5Crc() {
        SourceDataAPI.sharedInstance().track("form_check", JSONObject())
        assertTrue(deliver("form_check"))
        val form = server.state.analyticsForms.last()
        val dataList = form["data_list"]!!
        assertEquals("1", form["gzip"])
        // The crc is the MD5 of the data_list string exactly as sent, before decoding, written as
        // upper-case hex.
        val md5 = MessageDigest.getInstance("MD5").digest(dataList.toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(md5, form["crc"])
        // data_list is Base64 without line wraps, wrapping gzip of a JSON array of events.
        val json = GZIPInputStream(Base64.decode(dataList, Base64.NO_WRAP).inputStream()).reader().readText()
        assertTrue(JSONArray(json).toString().contains("form_check"))
    }

    private fun received(type: String): List<JsonObject> =
        server.state.analyticsEvents.filter { it.get("event_type")?.asString == type }

    /** Flushes, as the SDK's timer does, until the collector holds more than [before] events of this type. */
    private fun deliver(type: String, before: Int = 0): Boolean = TestApp.waitUntil(10000) {
        SourceDataAPI.sharedInstance().flush()
        Thread.sleep(50)
        received(type).size > before
    }

    /** CheeseApplication.initAnalytics where the manifest names CheeseApplication, else the same calls it makes. */
    private fun initAnalytics() {
        // Looks for initAnalytics on the application's class and its superclasses, private ones
        // included, and calls it if found. Otherwise the test repeats its calls itself.
        val own = generateSequence<Class<*>>(app.javaClass) { it.superclass }
            .flatMap { it.declaredMethods.asSequence() }.firstOrNull { it.name == "initAnalytics" }
        if (own != null) {
            own.isAccessible = true
            own.invoke(app)
            return
        }
        val config = ReportConfigBuilder(99901)
        // Compression is enabled, which is what the gzip form test reads back.
        config.setDebugMode(false).enableCompression()
        val channel = AppInfoUtils.getChannelParts(app)
        // A missing channel part becomes an empty key or secret rather than an error.
        config.setAppKeyAndSecret(channel.getOrNull(0) ?: "", channel.getOrNull(1) ?: "")
        SourceAnalytics.init(app, config)
        val uuid = SourceAnalytics.getInstance().uuid
        // The stored token becomes the SDK's userId. The signed-in id goes to userTracker only
        // when it is not empty.
        SourceAnalytics.getInstance().userId = TokenStore.getInstance().getToken()
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            SourceAnalytics.getInstance().userTracker.setUserId(UserManager.getInstance().getUserId())
        }
        // isFirst defaults to true. First open is tracked only while the flag is unset or true,
        // and the uuid is saved in the same step.
        if (PrefsUtil.getValue(app, "isFirst", true)) {
            SourceAnalytics.getInstance().trackFirstOpen()
            PrefsUtil.putValue(app, "isFirst", false)
            PrefsUtil.putValue(app, "uuId", uuid)
        }
    }
}
