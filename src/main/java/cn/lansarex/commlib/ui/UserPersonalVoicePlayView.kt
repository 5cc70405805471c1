/*
 * A ConstraintLayout card that plays one voice clip through MediaPlayerManager and shows a seconds
 * countdown beside a looping frame animation. setupPlayer should run before any click: it stores
 * the duration and URL and picks drawables by the sex value. A click on the card either stops a
 * playing clip or starts this one, unless the interceptor vetoes it. When the player reports
 * prepared, a Timer ticks each second on its own thread and posts the text updates through a
 * Handler. Completion or stopPlayback halts the animation, cancels the timer and restores the full
 * duration text.
 */
package cn.lansarex.commlib.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lansarex.commlib.R
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import com.quavivex.base.log.AppLogger
import java.util.Timer
import java.util.TimerTask

class UserPersonalVoicePlayView : ConstraintLayout {

    // ===== Helpers & View refs =====
    private val playerManager: MediaPlayerManager by lazy(PlayerManagerFactory)
    /**
     * Handler() binds to the looper of the thread building the view, so timer ticks reach the UI
     * through it.
     */
    private val mainHandler = Handler()

    private var animateImage: ImageView? = null
    private var playBg: ImageView? = null
    private var timeText: TextView? = null
    private var editListener: EditClickListener? = null
    private var animation: AnimationDrawable? = null

    /**
     * Recreated on every prepare, because a cancelled Timer cannot be scheduled again.
     */
    private var timer: Timer? = null
    private var musicUrl: String? = null
    /**
     * Seconds since prepare; incremented on the timer thread and read in code posted to the
     * handler.
     */
    private var elapsed: Int = 0

    private var operatedUserId: String? = null

    /**
     * Clip length in seconds, shown as a bare number.
     */
    private var duration = 0

    private fun onEditClick() {
        editListener?.onClick()
    }

    private fun onPlayClick() {
        // A true result swallows the click, including the stop case.
        if (interceptorListener?.intercept() == true) return
        // A click while the manager is playing stops playback instead of restarting it.
        if (playerManager.isPlaying()) {
            stopPlayback()
            return
        }
        // The two-id tracking event is sent only after setAppearanceTrack supplied a non-null id.
        if (operatedUserId != null) {
            Tracker.eventWithParams("qfZI48KEqKRr1TBO", EventParams()
                    .put("OperatinguserID", UserManager.getInstance().getUserId())
                    .put("OperateduserID", operatedUserId)
            )
        }
        // The animation starts at once, while the countdown waits for the prepared callback.
        animation?.start()
        // Listeners are reinstalled on each play so the callbacks reach this view.
        playerManager.setPreparedListener { onPlaybackPrepared(it) }
        playerManager.setCompletionListener { onPlaybackCompleted(it) }
        playerManager.play(musicUrl)
        Tracker.event("zPNJNroCRL4k7cEa")
        AppLogger.d("Click: 点击了")
    }

    fun setupPlayer(sex: Int, duration: Int, musicUrl: String?, listener: EditClickListener?) {
        editListener = listener
        this.duration = duration
        this.musicUrl = musicUrl
        val animationDrawable: AnimationDrawable
        // The value 1 selects animation_play_user_voice and the _nan play background; every other
        // value, including 0, selects the _nv variants.
        if (sex == 1) {
            setBackgroundResource(R.drawable.voice_personal_bg)
            animationDrawable = context.getDrawable(R.drawable.animation_play_user_voice) as AnimationDrawable
        } else {
            setBackgroundResource(R.drawable.voice_personal_bg)
            animationDrawable = context.getDrawable(R.drawable.animation_play_user_voice_nv) as AnimationDrawable
        }
        animation = animationDrawable
        if (sex == 1) {
            playBg?.setBackgroundResource(R.drawable.voice_personal_bg_nan)
        } else {
            playBg?.setBackgroundResource(R.drawable.voice_personal_bg_nv)
        }
        // Looping, so it runs until stopPlayback or completion stops it.
        animation?.setOneShot(false)
        animateImage?.setImageDrawable(animation)
        timeText?.text = duration.toString()
    }

    fun setAppearanceTrack(operatedUserId: String?) {
        this.operatedUserId = operatedUserId
    }

    fun stopPlayback() {
        playerManager.stop()
        animation?.stop()
        // Returns the icon to its first frame; the completion path leaves the current frame.
        animation?.selectDrawable(0)
        timeText?.text = duration.toString()
        // timer is null if prepare never fired; cancelling an already cancelled Timer has no
        // effect.
        timer?.cancel()
    }

    /**
     * Only the XML constructor exists, so the view must be inflated from a layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        View.inflate(
                context,
                R.layout.ui_user_personal_voice_play,
                this
        )
        val type = context.obtainStyledAttributes(attrs, R.styleable.UserVoicePlayView)
        val isShowEdit = type.getBoolean(R.styleable.UserVoicePlayView_isShowEdit, false)
        type.recycle()
        // Otherwise the edit row keeps its layout visibility; setEditIsShow can change it later.
        if (isShowEdit) {
            findViewById<LinearLayout>(R.id.llEditView).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivEdit).setOnClickListener { onEditClick() }

        animateImage = findViewById(R.id.ivAnimate)
        playBg = findViewById(R.id.ivPlayBg)
        // The whole card toggles playback, while the edit icon has its own listener.
        setOnClickListener { onPlayClick() }

        timeText = findViewById(R.id.tvMusicPlayTime)
    }

    private fun onPlaybackPrepared(mp: MediaPlayer?) {
        timer = Timer()
        elapsed = 0
        // The first tick comes after one second, then once per second. With duration 3 the text
        // reads 2, 1, 0, and the fourth tick cancels the timer and shows 3 again.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Once elapsed reaches duration, the timer cancels itself and restores the full
                // duration.
                if (elapsed < duration) {
                    elapsed++
                    this@UserPersonalVoicePlayView.mainHandler.post { updateCountdown() }
                } else {
                    timer?.cancel()
                    this@UserPersonalVoicePlayView.mainHandler.post { showDuration() }
                }
            }

            private fun updateCountdown() {
                timeText?.text = (duration - elapsed).toString()
            }

            private fun showDuration() {
                timeText?.text = duration.toString()
            }
        }, 1000L, 1000L)
    }

    private fun onPlaybackCompleted(mp: MediaPlayer?) {
        // Unlike stopPlayback, this does not reset the animation frame or stop the player.
        animation?.stop()
        timeText?.text = duration.toString()
        timer?.cancel()
    }

    fun setEditIsShow(isShow: Boolean) {
        findViewById<LinearLayout>(R.id.llEditView).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Checked first in onPlayClick, before any play or stop.
     */
    var interceptorListener: Interceptor2? = null

    interface EditClickListener {
        fun onClick()
    }

    interface Interceptor2 {
        fun intercept(): Boolean
    }
}
