package com.dalsalia.xlss

import cn.lansarex.stub.server.SdkApi
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import com.dalsalia.xlss.utils.ESharedPreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The xlss event SDK: events are stored, then pushed as lines to the collect_url its report config names. */
@RunWith(RobolectricTestRunner::class)
class XlssUploadTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
        server.state.collectorsDown = false
        XLSSEventManager.Builder(RuntimeEnvironment.getApplication(), 7).start()
        // What the report config (ENetHelper.getConfig) stores: the collector and a push per event.
        val prefs = ESharedPreferencesUtils.getInstance(XLSSEventManager.getContext())
        prefs.saveParam("collect_url", server.baseUrl() + SdkApi.XLSS_PATH)
        prefs.saveParam("rep_max_count", 1)
    }

    @Test
    fun eventIsQueuedAndUploaded() {
        val sent = received("MC")
        XLSSEvent.event("MC", "{\"page_id\":\"home\",\"event_id\":\"banner_click\"}")
        assertTrue(TestApp.waitUntil(10000) { received("MC") == sent + 1 })
    }

    @Test
    fun eventsRefusedByTheCollectorAreKeptForTheNextPush() {
        server.state.collectorsDown = true
        val refused = server.requests().size
        val sent = received("PV")
        XLSSEvent.event("PV", "{\"page_id\":\"mine\"}")
        // Taken out for the push, then written back when the collector refused it.
        assertTrue(TestApp.waitUntil(10000) {
            server.requests().drop(refused).contains("POST " + SdkApi.XLSS_PATH) &&
                EDBHelper.getEventListByDate(System.currentTimeMillis().toString()).any { it.eventStr.contains("\"PV\"") }
        })
        server.state.collectorsDown = false
        XLSSEvent.event("PD", "{\"page_id\":\"mine\"}")
        assertTrue(TestApp.waitUntil(10000) { received("PV") > sent })
        assertEquals(sent + 1, received("PV"))
    }

    private fun received(type: String) = server.state.xlssEvents.count { it.get("event_type")?.asString == type }
}
