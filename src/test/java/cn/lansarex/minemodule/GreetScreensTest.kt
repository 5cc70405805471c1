/*
 * Opens SendRecordActivity with no extras after replacing the server's voice lines with one known
 * line, then waits for that line to appear as the recording tip.
 */
package cn.lansarex.minemodule

import android.widget.TextView
import cn.lansarex.minemodule.views.SendRecordActivity
import cn.lansarex.stub.server.StubServer
import cn.lansarex.testing.TestApp
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The voice recording screen, opened without a topic (修改语音介绍), offers a line from the server to read aloud. */
@RunWith(RobolectricTestRunner::class)
class GreetScreensTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.start()
    }

    @Test
    fun recordingAVoiceShowsALineToReadFromTheServer() {
        TestApp.login(server)
        synchronized(server.state) {
            // Clearing first leaves exactly one line on the server, so whichever line the screen
            // asks for, it must get this one.
            server.state.greetings.voiceLines.clear()
            server.state.greetings.voiceLines.add("周末一起去看海吧")
        }
        val screen = Robolectric.buildActivity(SendRecordActivity::class.java).setup().get()
        assertTrue(TestApp.waitUntil {
            screen.findViewById<TextView>(R.id.tv_recording_tips).text.toString() == "周末一起去看海吧"
        })
    }
}
