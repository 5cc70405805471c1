/*
 * Shows the room's current music in a title view, a sharer-name view and a sharer avatar, and
 * refreshes them each time RoomMusicBinder reports a change. Tapping any of the three views calls
 * onClickMusicIcon. When a model exists and its status is not "stop", the views show its name and
 * sharer, and the avatar spins only while the status is "play". Otherwise the texts are hidden and
 * the avatar shows a music background image.
 */
package cn.lansarex.chatroommodule.binder.music

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.binder.RoomMusicBinder
import cn.lansarex.chatroommodule.provider.RoomManager
import cn.lansarex.commlib.manager.MusicPlayerManager
import cn.lansarex.commlib.model.chatRoom.MusicMineModel
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.onClick

class MusicInfoBinder (
    private val fragment: Fragment,
    private val musicNameView: TextView,
    private val shareNameView: TextView,
    private val shareAvatarView: CheeseAvatarView
) : RoomMusicBinder(fragment) {

    init {
        musicNameView.onClick { onClickMusicIcon() }
        shareNameView.onClick { onClickMusicIcon() }
        shareAvatarView.onClick { onClickMusicIcon() }
    }

    override fun onMusicChanged(musicModel: MusicMineModel?) {
        var musicModel=musicModel
        // For role "1" the locally playing music is shown instead of the given one
        if (RoomManager.RoomStateHolder.currentRole=="1"){
            // This replaces the model that was passed in, so a null currentMusic hides the views
            // even when a model was given.
            musicModel=MusicPlayerManager.getInstance().currentMusic
        }
        // A status such as "pause" still shows the info, but the branch at the bottom stops the
        // rotation.
        if (musicModel != null && !TextUtils.equals("stop", musicModel.playStatus)) {
            val musicId = musicModel.musicCreator;
            val musicName = musicModel.musicName
            val shareName = musicModel.creator
            val shareImage = musicModel.creatorAvatar
            musicNameView.visibility = View.VISIBLE
            shareNameView.visibility = View.VISIBLE
            musicNameView.text=musicName
            // A null or empty sharer name falls back to a generic label.
            if (!TextUtils.isEmpty(shareName)) {
                shareNameView.text = "分享者：$shareName"
            } else {
                shareNameView.text = "来自分享"
            }

            shareAvatarView.loadAvatar(shareImage, R.mipmap.avatar_default)

            if (TextUtils.equals("play", musicModel.playStatus)) {
                startRotateAnimation()
            } else {
                stopRotateAnimation()
            }

        } else {
            // INVISIBLE keeps the views' layout space, so the surrounding layout does not shift.
            musicNameView.visibility = View.INVISIBLE
            shareNameView.visibility = View.INVISIBLE
            shareAvatarView.loadAvatar("", R.mipmap.ic_music_bg);
            stopRotateAnimation()
        }
    }

    override fun onPlaybackStopped() {

    }

    override fun onPlayStarted() {

    }

    private fun startRotateAnimation() {
        // Repeated "play" updates skip this block, so the running rotation is not restarted from
        // zero.
        if (shareAvatarView.animation == null || !shareAvatarView.animation.hasStarted()) {
            val animation: Animation =
                AnimationUtils.loadAnimation(AppContextHolder.context, R.anim.music_rotate_anim)
            val interpolator = LinearInterpolator()
            animation.interpolator = interpolator
            shareAvatarView.startAnimation(animation)
        }
    }

    private fun stopRotateAnimation() {
        // This leaves animation null, so the next startRotateAnimation call passes its guard.
        shareAvatarView.clearAnimation()
    }
}
