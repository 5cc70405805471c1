/*
 * Checks that a tracking event saved to TrackingEventStore before the service starts reaches the
 * stub server when release is called, and stays in the store while the collector refuses it. The
 * test first makes the collector fail and waits for at least one POST to the events path. It then
 * brings the collector back and waits for two things: the event at the server, and the store
 * empty.
 */
package cn.lansarex.tracking

import androidx.collection.ArrayMap
import cn.lansarex.commlib.tracking.ITrackingService
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.testing.TestApp
import cn.lansarex.tracking.data.TrackingEventStore
import cn.lansarex.tracking.data.TrackingUploadEvent
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracking service's own upload: events stored by an earlier run are sent on release, and kept until accepted. */
@RunWith(RobolectricTestRunner::class)
class TrackingUploadTest {

    @Test
    fun storedEventsAreUploadedOnReleaseAndKeptUntilAccepted() {
        val server = TestApp.start()
        val app = RuntimeEnvironment.getApplication()
        PrefsUtil.putValue(app, "isAgree", true)
        TrackingEventStore.saveEvent(TrackingUploadEvent("enter_room", ArrayMap<String, Any?>().apply { put("roomID", "88") }))
        val tracking = ARouter.getInstance().navigation(ITrackingService::class.java)
        tracking.init(app)
        server.state.collectorsDown = true
        val path = "POST /general/api/tracking/events"
        // release runs again on every poll with a 50 ms pause between calls. The check passes once
        // any attempt has reached the events path, whatever the server answered.
        assertTrue(TestApp.waitUntil(10000) { tracking.release(); Thread.sleep(50); server.requests().contains(path) })
        // The refused upload leaves the single saved event in the store.
        assertEquals(1, TrackingEventStore.loadEvents()!!.size)
        server.state.collectorsDown = false
        assertTrue(TestApp.waitUntil(10000) {
            tracking.release(); Thread.sleep(50); server.state.trackingEvents.any { it["event"].asString == "enter_room" }
        })
        assertTrue(TestApp.waitUntil { TrackingEventStore.loadEvents()!!.isEmpty() })
    }
}
