/*
 * Extension functions that set up a VideoView once through initManager and then start playback
 * from a file path or a URL routed through VideoCache. Setup mutes the player when asked and
 * forwards render-start, completion and error events to a VideoPlaybackListener. It also ties
 * release to the view's lifecycle.
 */
package cn.lansarex.commlib.manager

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.video.cache.VideoCache

/**
 * 视频播放器复用封装
 *
 * - 关联`Lifecycle`
 * - 资源缓存
 * - 回调
 */
fun VideoView.initManager(isMute: Boolean, listener: VideoPlaybackListener) {
    val controller = MediaController(context)
    // Attached but invisible, so no playback controls are shown.
    controller.visibility = View.INVISIBLE
    setMediaController(controller)
    if (isMute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, a muted video requests no audio focus and so does not interrupt
            // other audio.
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
    }
    setOnPreparedListener { mp ->
        if (isMute) {
            // Volume is set here because the MediaPlayer is only available once prepared.
            mp.setVolume(0f, 0f)
        }
        mp.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                listener.onRenderStart()
            }
            false
        }
    }
    setOnCompletionListener {
        listener.onPlaybackComplete()
    }
    setOnErrorListener { _, _, _ ->
        listener.onPlaybackError()
        stopPlayback()
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        return@setOnErrorListener true
    }
    // 关联生命周期，销毁时释放资源
    val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
    // If no owner is found on this view or its ancestors, nothing releases the player
    // automatically.
    if (lifecycleOwner != null) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            release()
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        release()
                    }
                }
            })
        }
    }
}

fun VideoView.playFromPath(path: String) {
    setVideoPath(path)
    start()
}

fun VideoView.playFromUrl(url: String) {
    setVideoURI(Uri.parse(VideoCache.getCachedUrl(AppContextHolder.context, url)))
    start()
}

fun VideoView.release() {
    stopPlayback()
    setOnPreparedListener(null)
    setOnCompletionListener(null)
}
