package cn.lansarex.commlib.media

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The app-wide audio player that the profile voice clips play through. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerManagerTest {

    @Test
    fun aListenerGivenAsALambdaIsToldWhenTheClipEnds() {
        val url = "https://cdn.example/voice/clip.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(500, 0))
        var ended = false
        MediaPlayerManager.getInstance().setCompletionListener { ended = true }
        // The caller keeps no reference of its own, as the voice views do; a collection may run at any time.
        System.gc()
        MediaPlayerManager.getInstance().play(url)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ended)
    }
}
