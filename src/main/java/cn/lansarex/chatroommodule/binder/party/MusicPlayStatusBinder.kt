/*
 * Drives a music icon from music state updates. On construction the icon is shown in its idle look
 * and its clicks are routed to onClickMusicIcon. After that, each onMusicChanged call picks the
 * icon's look and starts or stops its animation through onPlayStarted and onPlaybackStopped.
 */
package cn.lansarex.chatroommodule.binder.party

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.binder.RoomMusicBinder
import cn.lansarex.chatroommodule.widget.MusicPlayIconView
import cn.lansarex.commlib.model.chatRoom.MusicMineModel
import com.quavivex.base.ext.setClickListener

class MusicPlayStatusBinder(
    fragment: Fragment,
    private val musicIcon: MusicPlayIconView
) : RoomMusicBinder(fragment) {

    init {
        musicIcon.setClickListener { onClickMusicIcon() }
        musicIcon.visibility = View.VISIBLE
        musicIcon.setMusicInfo("", R.mipmap.ic_music)
    }

    /**
     * A null model is handled like "stop": the name is cleared, the default music icon returns and
     * the animation stops. Any playStatus other than "play", "pause" or "stop" leaves the icon as
     * it was.
     */
    override fun onMusicChanged(model: MusicMineModel?) {
        if (model != null) {
            when {
                TextUtils.equals("play", model.playStatus) -> {
                    musicIcon.setMusicInfo(model.musicName, R.mipmap.avatar_default)
                    onPlayStarted()
                }
                TextUtils.equals("pause", model.playStatus) -> {
                    // Pause keeps the track name and avatar shown but halts the animation.
                    musicIcon.setMusicInfo(model.musicName, R.mipmap.avatar_default)
                    onPlaybackStopped()
                }
                TextUtils.equals("stop", model.playStatus) -> {
                    musicIcon.setMusicInfo("", R.mipmap.ic_music)
                    onPlaybackStopped()
                }
            }
        } else {
            musicIcon.setMusicInfo("", R.mipmap.ic_music)
            onPlaybackStopped()
        }
    }

    override fun onPlayStarted() {
        musicIcon.startAnimation()
    }

    override fun onPlaybackStopped() {
        musicIcon.stopAnimation()
    }
}
