/*
 * Shows a voice clip's length and plays it through the MediaPlayerManager instance when the view
 * is tapped, with a looping animation and a per-second countdown label. bind should run before a
 * tap, since it stores the duration and URL and picks the animation and background. A tap while
 * the manager is playing stops playback; otherwise, unless the interceptor vetoes it, the tap
 * starts the animation, registers prepared and completion listeners and plays. The prepared
 * callback starts a Timer that posts label updates to the main thread, and both completion and
 * stopPlayback stop the animation, restore the duration label and cancel that timer.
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

class UserVoicePlayView : ConstraintLayout {

    private fun handlePlayClick(view: View) {
        // A tap acts as a toggle: whenever the manager reports playing, this view is reset and no
        // new playback starts.
        if (playerManager.isPlaying) {
            stopPlayback()
            return
        }
        // An interceptor returning true vetoes playback before any tracking, animation or listener
        // setup; a null interceptor or false lets it continue.
        if (interceptorListener != null && (interceptorListener?.intercept() == true)) {
            return
        }
        // This event is sent only after setAppearanceTrack has supplied a non-null id.
        if (operatedUserId != null) {
            Tracker.eventWithParams(
                "qfZI48KEqKRr1TBO",
                EventParams()
                    .put("OperatinguserID", UserManager.getInstance().getUserId())
                    .put("OperateduserID", operatedUserId)
            )
        }
        animationDrawable?.start()
        // Both listeners are registered before play is called, so the countdown start and the
        // reset are in place before the manager is asked to play.
        playerManager.setPreparedListener { mediaPlayer ->
            handlePrepared(mediaPlayer)
        }
        playerManager.setCompletionListener { mediaPlayer ->
            handleCompletion(mediaPlayer)
        }
        playerManager.play(playUrl)
        Tracker.event("zPNJNroCRL4k7cEa")
        AppLogger.log("Click: 点击了")
    }

    private fun handleEditClick(view: View) {
        editClickListener?.onClick()
    }

    private var editClickListener: OnEditClickListener? = null

    private fun handlePrepared(mediaPlayer: MediaPlayer) {
        timer = Timer()
        elapsedSeconds = 0
        // The task runs on the Timer's own thread, so label changes are posted through
        // mainHandler; ticks start one second after preparation and repeat each second.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // With duration 3 the label shows 2, 1, 0 on the first three ticks; on the fourth
                // tick elapsedSeconds equals duration, so the timer is cancelled and the label
                // shows 3 again.
                if (elapsedSeconds < duration) {
                    elapsedSeconds++
                    mainHandler.post { updateCountdown() }
                } else {
                    // Once elapsed reaches the duration the task cancels its own timer and
                    // restores the full duration label.
                    timer?.cancel()
                    mainHandler.post { showDuration() }
                }
            }

            private fun updateCountdown() {
                timeText?.text = (duration - elapsedSeconds).toString()
            }

            private fun showDuration() {
                timeText?.text = duration.toString()
            }
        }, 1000, 1000)
    }

    private fun handleCompletion(mediaPlayer: MediaPlayer) {
        animationDrawable?.stop()
        timeText?.text = duration.toString()
        timer?.cancel()
    }

    var interceptorListener: PlayInterceptor? = null

    private var timer: Timer? = null

    private var duration = 0 //时长
    private var elapsedSeconds = 0
    private var playUrl: String? = null
    private var operatedUserId: String? = null //被操作的用户id
    private var animationDrawable: AnimationDrawable? = null
    private var animateImage: ImageView? = null
    private val playerManager: MediaPlayerManager by lazy {
        MediaPlayerManager.getInstance()
    }
    private var timeText: TextView? = null
    /**
     * Handler() binds to the Looper of the thread that constructs the view, which is where the
     * countdown updates run.
     */
    private val mainHandler: Handler = Handler()

    interface PlayInterceptor {
        fun intercept(): Boolean
    }
    /**
     * The isShowEdit attribute defaults to false, and the edit row is only ever made visible here,
     * so otherwise the layout's own visibility stands.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.ui_user_voice_play, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.UserVoicePlayView)
        val isEditShow= typeArray.getBoolean(R.styleable.UserVoicePlayView_isShowEdit, false) //获取是否显示编辑按钮
        typeArray.recycle()
        if(isEditShow){
            findViewById<LinearLayout>(R.id.llEditView).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
            handleEditClick(it)
        }
        animateImage = findViewById(R.id.ivAnimate)
        setOnClickListener {
            handlePlayClick(it)
        }
        timeText = findViewById(R.id.tvMusicPlayTime)

    }

    /**
     * Gender 1 selects one background and animation pair and every other value selects the other;
     * the label starts at the full duration.
     */
    fun bind(
        gender: Int,
        duration: Int,
        playUrl: String,
        listener: OnEditClickListener? = null
    ) {
        editClickListener = listener
        this.duration = duration
        this.playUrl = playUrl
        animationDrawable = if (gender == 1) {
            setBackgroundResource(R.drawable.ui_user_voice_bg_nan)
            context.getDrawable(R.drawable.animation_play_user_voice_nan) as AnimationDrawable
        } else {
            setBackgroundResource(R.drawable.ui_user_voice_bg_nv)
            context.getDrawable(R.drawable.animation_play_user_voice_nv) as AnimationDrawable
        }
        // Not one-shot, so the animation loops until stop is called.
        animationDrawable?.isOneShot = false
        animateImage?.setImageDrawable(animationDrawable)
        timeText?.text = duration.toString()
    }

    /**
     * 设置打开播放音频的用户id
     */
    fun setAppearanceTrack(operatedUserId: String?) {
        this.operatedUserId = operatedUserId
    }

    fun stopPlayback() {
        playerManager.stop()
        animationDrawable?.stop()
        // Rewinds to the first frame so the icon does not stay on whatever frame it stopped at.
        animationDrawable?.selectDrawable(0)
        timeText?.text = duration.toString()
        timer?.cancel()
    }

    interface OnEditClickListener {
        fun onClick()
    }

    /**
     * Unlike the constructor, this can also hide the edit row, using GONE so it takes no space.
     */
    fun setEditIsShow(isShow: Boolean) {
        if (isShow) {
            findViewById<LinearLayout>(R.id.llEditView).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llEditView).visibility = View.GONE
        }
    }
}
