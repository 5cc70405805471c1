package cn.lansarex.call.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * 通话铃声播放器
 *
 * One sound at a time: each play stops the sound before it. A ring file named by the server
 * (a local path or a URL) goes to playFile; the bundled sounds go to play by raw resource id.
 */
class SoundPlayer(private val context: Context) {

    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val stopTask = Runnable { stop() }

    fun playFile(path: String, loop: Boolean) {
        start(loop, 0) { setDataSource(context, Uri.parse(path)) }
    }

    /**
     * A positive maxDuration stops the sound after that many milliseconds, looping or not.
     */
    fun play(resId: Int, loop: Boolean, maxDuration: Int = 0) {
        start(loop, maxDuration) {
            val afd = context.resources.openRawResourceFd(resId)
            afd.use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        }
    }

    fun stop() {
        handler.removeCallbacks(stopTask)
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        player = null
    }

    private fun start(loop: Boolean, maxDuration: Int, source: MediaPlayer.() -> Unit) {
        stop()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                    .build()
            )
            mediaPlayer.source()
            mediaPlayer.isLooping = loop
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnErrorListener { _, _, _ ->
                stop()
                true
            }
            mediaPlayer.prepareAsync()
            if (maxDuration > 0) {
                handler.postDelayed(stopTask, maxDuration.toLong())
            }
        } catch (e: Exception) {
            // A ring that cannot be opened is skipped; the call goes on without sound.
            e.printStackTrace()
            stop()
        }
    }
}
