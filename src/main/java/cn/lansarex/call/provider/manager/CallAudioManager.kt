/*
 * Keeps the call-wide audio state and drives ringing, hang-up tones and screen-capture blocking
 * during calls. Ring sounds go through a lazily built SoundPlayer and vibration through the system
 * Vibrator. Microphone, mute and speaker changes are stored here and pushed at once to the shared
 * TRTCCloud instance. The hangingUp flag links playHangupSound to the stop methods: once the
 * hang-up tone starts, later stop calls leave it playing, and the next ring start clears the flag.
 */
package cn.lansarex.call.provider.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.WindowManager
import cn.lansarex.call.R
import cn.lansarex.call.audio.SoundPlayer
import cn.lansarex.commlib.user.AppContext
import com.quavivex.base.activity.ActivityStack
import com.quavivex.base.activity.AppContextHolder
import com.tencent.trtc.TRTCCloud

object CallAudioManager {

    /**
     * Both are built on first use, so AppContextHolder.context is not read until a ring or hang-up
     * sound is requested.
     */
    private val soundPlayer by lazy { SoundPlayer(AppContextHolder.context) }
    private val vibrator by lazy { AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    /**
     * When set and non-empty, these names go to SoundPlayer.playFile; a null or empty name falls
     * back to the bundled ringing sound.
     */
    private var callerName: String? = null
    private var videoCallerName: String? = null
    private var micEnabled = true
    private var speakerOn = true
    private var muted = false
    /**
     * Set by playHangupSound and cleared by either ring start. While it is true, the stop methods
     * still cancel vibration but do not stop the sound player.
     */
    private var hangingUp = false

    private var soundEnabled = true
    private var vibrationEnabled = true
    private var notificationSoundEnabled = true
    private var ringtoneEnabled = true

    fun setCallerName(name: String?) {
        callerName = name
    }

    fun setVideoCallerName(name: String?) {
        videoCallerName = name
    }

    fun getMicEnabled(): Boolean {
        return micEnabled
    }

    fun getSpeakerOn(): Boolean {
        return speakerOn
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    fun getSoundEnabled(): Boolean {
        return soundEnabled
    }

    fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    fun getVibrationEnabled(): Boolean {
        return vibrationEnabled
    }

    fun setNotificationSoundEnabled(enabled: Boolean) {
        notificationSoundEnabled = enabled
    }

    fun getNotificationSoundEnabled(): Boolean {
        return notificationSoundEnabled
    }

    fun setRingtoneEnabled(enabled: Boolean) {
        ringtoneEnabled = enabled
    }

    fun getRingtoneEnabled(): Boolean {
        return ringtoneEnabled
    }

    fun getMuted(): Boolean {
        return muted
    }

    /**
     * Both setMuted and setMicEnabled drive muteLocalAudio, with micEnabled inverted, so the last
     * call decides the engine state and the other stored flag keeps its old value.
     */
    fun setMuted(muted: Boolean) {
        this.muted = muted
        TRTCCloud.sharedInstance(AppContextHolder.context).muteLocalAudio(muted)
    }

    fun setMicEnabled(enabled: Boolean): Boolean {
        micEnabled = enabled
        TRTCCloud.sharedInstance(AppContextHolder.context).muteLocalAudio(!micEnabled)
        return micEnabled
    }

    fun setSpeakerOn(enabled: Boolean): Boolean {
        speakerOn = enabled
        // Audio route 0 is the speaker, 1 the earpiece
        if (speakerOn) {
            TRTCCloud.sharedInstance(AppContextHolder.context).setAudioRoute(0)
        } else {
            TRTCCloud.sharedInstance(AppContextHolder.context).setAudioRoute(1)
        }
        return speakerOn
    }

    /**
     * Voice ringing only plays sound. Cancelling the vibrator after playback starts also stops any
     * vibration left over from an earlier video ring.
     */
    fun startRinging() {
        hangingUp = false
        val name = callerName
        if (!name.isNullOrEmpty()) {
            soundPlayer.playFile(name, false)
        } else {
            soundPlayer.play(R.raw.call_sound_ringing, false)
        }
        vibrator.cancel()
    }

    /**
     * Skipping soundPlayer.stop while hangingUp lets the tone from playHangupSound finish instead
     * of being cut off when ringing is torn down.
     */
    fun stopRinging() {
        if (!hangingUp) {
            soundPlayer.stop()
        }
        vibrator.cancel()
    }

    fun startVideoRinging() {
        hangingUp = false
        val name = videoCallerName
        if (!name.isNullOrEmpty()) {
            soundPlayer.playFile(name, true)
        } else {
            soundPlayer.play(R.raw.call_sound_ringing, true)
        }

        // From API 24 the pattern is passed with alarm-usage audio attributes; below that the
        // two-argument overload is used.
        if (Build.VERSION.SDK_INT >= 24) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()

            // Pattern {0, 1000, 1000} with repeat index 1: start at once, vibrate 1000 ms, pause
            // 1000 ms, then loop from index 1, so a one-second on and off cycle runs until cancel.
            vibrator.vibrate(longArrayOf(0, 1000, 1000), 1, audioAttributes)
        } else {
            vibrator.vibrate(longArrayOf(0, 1000, 1000), 1)
        }
    }

    fun stopVideoRinging() {
        if (!hangingUp) {
            soundPlayer.stop()
        }
        vibrator.cancel()
    }

    /**
     * Withdraws the incoming-call notification, which rings while the app is in the background.
     */
    fun cancelInviteRingtone() {
        CallNotificationManager.cancelIncomingCallNotification()
    }

    /**
     * Sets hangingUp before playing so that a following stopRinging or stopVideoRinging call does
     * not stop this tone.
     */
    fun playHangupSound() {
        hangingUp = true
        soundPlayer.play(R.raw.call_sound_hangup, false, 2000)
    }

    /**
     * Holds the one callback registered by enableScreenSecurity so that it can be unregistered
     * later. It is null until screen security is first enabled.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * Adds FLAG_SECURE to every activity currently in ActivityStack, and through a lifecycle
     * callback to each activity created afterwards.
     */
    fun enableScreenSecurity() {
        val activities = ActivityStack.getInstance().activities
        activities?.forEach {
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Unregistering any earlier callback first keeps repeated calls from stacking several
        // registrations.
        lifecycleCallbacks?.let {
            AppContext.getApplication().unregisterActivityLifecycleCallbacks(it)
        }
        lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        AppContext.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Clears FLAG_SECURE from current activities and drops the callback, so activities created
     * later are no longer flagged. If no callback is registered, the call only clears the flags.
     */
    fun disableScreenSecurity() {
        val activities = ActivityStack.getInstance().activities
        activities?.forEach {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        lifecycleCallbacks?.let {
            AppContext.getApplication().unregisterActivityLifecycleCallbacks(it)
        }
        lifecycleCallbacks = null
    }
}
