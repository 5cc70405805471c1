/*
 * Runs the speed-match screen for voice or video calls. It builds the voice or video layout,
 * starts a match when a start or card button is tapped, and while matching shows an elapsed timer,
 * animated dots, rotating avatars, SVGA animations and an optional ringtone. The view model's
 * matchProgress LiveData is the shared state: its observer sends each value into
 * onMatchStateChanged, and isMatching, onClick, back handling and the silent-call callbacks all
 * read it. Free-card data decides which start buttons appear and which match type (3, 4 or 5) is
 * passed to startMatch. Leaving mid-match hands the elapsed time and the player to a floating
 * window, so matching goes on in the background.
 */
package com.echo.match.fragment

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.viewModelScope
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.call.CallInviteSignal
import cn.lansarex.commlib.call.ICallService
import cn.lansarex.commlib.call.isVideoCall
import cn.lansarex.commlib.certify.CertifyDialog
import cn.lansarex.commlib.display.Gender
import cn.lansarex.commlib.manager.AppMemory
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.media.MediaPlayerManager
import cn.lansarex.commlib.model.ApolloBasicConfigModel
import cn.lansarex.commlib.model.callMatch.CheckJoinMatchModel
import cn.lansarex.commlib.model.callMatch.FreeCardModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.tracking.TrackingState
import cn.lansarex.commlib.utils.PrefsUtil
import cn.lansarex.commlib.utils.DateUtils
import cn.lansarex.commlib.utils.permissions.requestPermissions
import cn.lansarex.gates.xmagic.IBeautifyService
import com.alibaba.android.arouter.launcher.ARouter
import com.echo.match.R
import com.echo.match.activity.CallMatchActivity
import com.echo.match.databinding.FragmentCallMatchBinding
import com.echo.match.dialog.BackMatchPromptDialog
import com.echo.match.dialog.MatchCallFreeInfoDialog
import com.echo.match.dialog.MatchCallMatchSuccessDialog
import com.echo.match.floating.CallMatchFloatViewHolder
import com.echo.match.viewModel.CallMatchFragmentVM
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.appendColor
import com.quavivex.base.ext.appendDrawable
import com.quavivex.base.ext.loadImage
import com.quavivex.base.mvvm.BaseMvvmFragment
import com.quavivex.base.ui.floating.FloatingWindowManager
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * 匹配进行中页面
 */
class CallMatchFragment : BaseMvvmFragment<FragmentCallMatchBinding, CallMatchFragmentVM>() {

    /**
     * Only the value 2 takes the voice branch in initView, which covers avatar rotation and the
     * SVGA animations. Any other value builds the video layout and camera preview. The value is
     * also part of the prefs keys for the tip flag and the daily counters, so voice and video are
     * counted separately.
     */
    private var callType = 2//2语音 3视频
    /**
     * Gives the ringtone URL and the avatar list for rotation. When it is null, matching starts
     * with no ringtone and no avatar carousel.
     */
    private var joinMatchInfo: CheckJoinMatchModel? = null
    /**
     * Read once: initData uses it to set matchProgress to 1 and build the loading text.
     * onMatchStateChanged(1) then seeds the timer from initialSeconds and clears the flag, so any
     * later restart counts from zero.
     */
    private var isResumedMatch = false
    private var initialSeconds = 0
    /**
     * Set by continueMatch when it wants an auto start but freeCard has not loaded yet. The
     * freeCard observer passes it to updateFreeCardUi as continueMatch, so the match starts when
     * the data arrives. It is cleared after any auto start and in onStop.
     */
    var pendingMatchIcon = false

    /**
     * Read only in initData for a resumed match, where it picks the loading text: 4 gives the
     * try-chat text and icon, 5 gives the free-card text and icon, and any other value gives plain
     * text.
     */
    private var tipType = 3//3普通匹配 4正在使用试聊卡 5免费卡
    private var silentCallReceived = false//是否收到静默来电
    /**
     * Becomes true only in dispatchMatchResult. onDestroy then leaves the ringtone and the
     * silent-call listener alone, because the floating window has taken over the shared player.
     */
    private var matchFinished = false

    fun setMatchParams(callType: Int, info: CheckJoinMatchModel?, resumed: Boolean, initialSeconds: Int, tipType: Int) {
        this.callType = callType
        this.joinMatchInfo = info
        this.isResumedMatch = resumed
        this.initialSeconds = initialSeconds
        this.tipType = tipType
    }

    //region ========== 成员变量 ==========

    // 计时相关
    private var elapsedSeconds = 0
    /**
     * A new timer is created each time a match starts. It ticks every second on the UI thread and
     * is cancelled by resetMatchUi and onDestroy.
     */
    private var matchTimer: Timer? = null

    // 加载点动画
    private var loadingDotsState = 0
    /**
     * Holds the base status text for the current match mode, built in onClick or initData. Each
     * timer tick copies it and adds 0 to 3 dots, chosen by loadingDotsState. While it is null, no
     * status text is drawn.
     */
    private var loadingText: SpannableStringBuilder? = null

    // 匹配头像轮播
    private var avatarTimer: Timer? = null
    /**
     * Wraps back to 0 after the last avatar. It is not reset between matches, so the next rotation
     * continues from where the last one stopped.
     */
    private var avatarIndex = 0

    // 提示框
    var tipTimer: Timer? = null

    // 动画
    private var bgVideoItem: SVGAVideoEntity? = null
    /**
     * Both entities are decoded from assets on the first voice match and reused by later matches,
     * so the assets are parsed only once per fragment.
     */
    private var iconVideoItem: SVGAVideoEntity? = null

    // 关闭摄像头时的提示
    private var tipView: View? = null

    //语音卡view（需要引入才能初始化）
    private var avatarView: ImageFilterView? = null
    /**
     * The voice views stay null in video mode, so every safe call on them does nothing there.
     */
    private var bgSvgaView: SVGAImageView? = null
    private var iconSvgaView: SVGAImageView? = null
    private var matchIconView: ImageView? = null

    // 本地视频预览
    private var localVideoView: TXCloudVideoView? = null

    // SharedPreferences key
    private val tipPrefsKey get() = "sp_call_match_tip"

    /**
     * The player is shared with the floating window holder, so a ringtone started here can keep
     * playing after the screen is handed off.
     */
    private val playerManager by lazy { MediaPlayerManager.getInstance() }

    // 根据 callType 决定动画资源（在 initView 中赋值）
    private var bgSvgaAsset: String = "call_match_voice.svga"
    /**
     * Both assets are assigned again in the voice branch of initView, and only voice mode plays
     * them.
     */
    private var iconSvgaAsset: String = "call_match_voice_icon.svga"
    /**
     * playRingtone sets this to false and stopRingtone sets it to true. If a stop arrives while
     * the player is still preparing, the prepared listener sees true and stops playback at once,
     * so a late-loading ringtone does not start after the match has ended.
     */
    private var isAudioPrepared = true

    //endregion

    override fun initView() {
        // initView sets up the voice or video layout, the camera preview, the LiveData observers,
        // the silent-call listener and the first-entry tip. setMatchParams must already have run,
        // because callType and joinMatchInfo are read here.
        super.initView()
        TrackingState.matchType = ""
        binding.run {
            viewModel = this@CallMatchFragment.viewModel
        }
        // matchStatus carries the call type. dispatchMatchResult later reads it with a non-null
        // assertion.
        viewModel.matchStatus.value = callType
        binding.ivBeautify.setOnTouchListener(TouchFeedbackListener())
        binding.llFreeTryChat.setOnTouchListener(TouchFeedbackListener())
        binding.llFreeMatch.setOnTouchListener(TouchFeedbackListener())
        binding.tvBottomStartMatch.setOnTouchListener(TouchFeedbackListener())
        binding.tvMatch.setOnTouchListener(TouchFeedbackListener())
        if (callType == 2) {//语音
            binding.ivBoyCameraState.visibility=View.GONE

            // The stub is inflated only in voice mode, so the avatar and SVGA views exist only for
            // voice matches.
            val inflatedView = binding.stubVoiceMatch.viewStub!!.inflate()
            avatarView =
                inflatedView.findViewById<ImageFilterView>(R.id.ifvUserAvatar)
            avatarView?.loadImage(UserManager.getInstance().avatar)
            bgSvgaView = inflatedView.findViewById(R.id.svgaBg)
            matchIconView=inflatedView.findViewById(R.id.ivMatchIcon)
            iconSvgaView=inflatedView.findViewById(R.id.svgaMatchIcon)
            binding.clRoot.setBackgroundDrawable(AppContextHolder.getDrawable(R.drawable.bg_fragment_match_voice))
            binding.tvMatch.setBackgroundDrawable(
                AppContextHolder.getDrawable(R.drawable.fragment_call_match_voice_botton_bg)
            )
            bgSvgaAsset = "call_match_voice.svga"
            iconSvgaAsset = "call_match_voice_icon.svga"
            val drawableVoice =
                AppContextHolder.getDrawable(R.drawable.fragment_bottom_free_voice_icon)
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without them the icon would not show.
            drawableVoice?.setBounds(
                0,
                0,
                drawableVoice.minimumWidth,
                drawableVoice.minimumHeight
            )
            binding.tvFreeMatch.setCompoundDrawables(drawableVoice, null, null, null)
            binding.llFreeTryChat.setBackground(AppContextHolder.getDrawable(R.drawable.bottom_small_match_voice_bg))
            binding.llFreeMatch.setBackground(AppContextHolder.getDrawable(R.drawable.bottom_small_match_voice_bg))
            binding.tvBottomStartMatch.setBackground(AppContextHolder.getDrawable(R.drawable.bottom_small_match_voice_bg))
            binding.tvWhatFreeMatch.text = "什么是语音卡?"
        } else {
            //视频
            if (UserManager.getInstance().gender == Gender.Man.gender) {
                binding.ivBoyCameraState.visibility = View.VISIBLE
                val context = AppContextHolder.getContext()
                // The default comes from remote config (type 1 means the camera starts on). A
                // value the user saved under "boy_open_camera" overrides it.
                val defaultOpenCamera =
                    AppMemory.apolloBasicConfig?.callOpenCamera?.boy?.type == 1
                val openCamera: Boolean =
                    PrefsUtil.getUserValue(context, "boy_open_camera", defaultOpenCamera)
                binding.ivBoyCameraState.setImageResource(if (openCamera) R.drawable.local_boy_open_camera else R.drawable.local_boy_close_camera)
                // When the camera starts off, the camera-closed tip is shown at once.
                if (!openCamera) {
                    getTipView()?.visibility = View.VISIBLE
                }
            } else {
                binding.ivBoyCameraState.visibility = View.GONE
            }
            binding.clRoot.setBackgroundDrawable(AppContextHolder.getDrawable(R.drawable.bg_fragment_match_video))
            binding.tvMatch.setBackgroundDrawable(
                AppContextHolder.getDrawable(R.drawable.fragment_call_match_video_botton_bg)
            )
            val drawableVideo =
                AppContextHolder.getDrawable(R.drawable.fragment_bottom_free_video_icon)
            drawableVideo?.setBounds(
                0,
                0,
                drawableVideo.minimumWidth,
                drawableVideo.minimumHeight
            )
            binding.tvFreeMatch.setCompoundDrawables(drawableVideo, null, null, null)
            binding.llFreeTryChat.setBackground(AppContextHolder.getDrawable(R.drawable.bottom_small_match_video_bg))
            binding.llFreeMatch.setBackground(AppContextHolder.getDrawable(R.drawable.bottom_small_match_video_bg))
            binding.tvBottomStartMatch.setBackground(AppContextHolder.getDrawable(R.drawable.bottom_small_match_video_bg))
            binding.tvWhatFreeMatch.text = "什么是视频卡?"
            // The local preview view is created only after camera permission is granted. Every
            // later preview call therefore checks localVideoView for null, and a denied permission
            // means no preview for the lifetime of this fragment.
            requestPermissions(arrayOf(Manifest.permission.CAMERA)) { allGranted ->
                if (allGranted) {
                    localVideoView =
                        binding.stubLocalVideo.getOrCreate { TXCloudVideoView(context) }
                    //美颜相关
                    ARouter.getInstance().navigation(IBeautifyService::class.java)
                        ?.attachPreview(localVideoView!!)
                    // 摄像头开启时启动本地预览
                    if (viewModel.isBoyOpenCameraEnabled()) {
                        // The preview starts only when the stored camera setting is on. Otherwise
                        // the view exists but stays blank until the toggle turns the camera on.
                        TRTCCloud.sharedInstance(AppContextHolder.getContext())
                            .startLocalPreview(true, localVideoView)
                    }
                }
            }
        }
        // Every change to matchProgress goes through onMatchStateChanged. The other observers
        // below show dialogs or refresh cards.
        viewModel.matchProgress.observe(this) { percentage ->
            onMatchStateChanged(percentage)
        }

        viewModel.matchedState.observe(this) {
            onCertifyRequired(it)
        }

        viewModel.freeCard.observe(this) { model ->
            onFreeCardChanged(model)
        }

        viewModel.cardDialogState.observe(this) {
            onRechargePopRequested(it)
        }
        if (joinMatchInfo != null) {
            avatarView?.loadImage(UserManager.getInstance().avatar)
        }
        //静默来电回调
        ARouter.getInstance().navigation(ICallService::class.java)
            ?.setReceiveSilentCallListener(object : ICallService.ReceiveSilentCallListener {
                // A silent invite opens the match-success dialog. The call type passed is 3 for a
                // video invite and 2 otherwise, and missing sender or room fields fall back to an
                // empty id and room 0.
                override fun onSilentInvite(callInviteSignal: CallInviteSignal) {
                    silentCallReceived = true
                    val matchCallMatchSuccessDialog: MatchCallMatchSuccessDialog? =
                        MatchCallMatchSuccessDialog(
                            false,
                            callInviteSignal.inviteId,
                            (if (callInviteSignal.isVideoCall()) 3 else 2),
                            callInviteSignal.inviteSenderId ?: "",
                            callInviteSignal.data?.senderName,
                            callInviteSignal.data?.senderAvatar,
                            callInviteSignal.data?.roomID ?: 0,
                            callInviteSignal,
                            {}
                        )
                    matchCallMatchSuccessDialog?.showInFragment(this@CallMatchFragment)
                }

                // When a silent call starts during an active match (progress 1), the match is
                // cancelled in the view model scope, so the two cannot run at the same time.
                override fun onSilentCallStarted() {
                    if (isMatching()) {
                        val matchPercentage: Int? = viewModel.matchProgress.value
                        if (matchPercentage != null && matchPercentage == 1) {
                            viewModel.viewModelScope.launch {
                                viewModel.cancelMatch()
                            }
                        }
                    }
                }

                // After a silent call ends in video mode, the local preview is restored if the
                // camera setting allows it.
                override fun onSilentCallEnded() {
                    if (callType==3) {
                        restartLocalPreview()
                    }
                }
            })

        // The flag is kept per call type, so the top tip shows once for voice and once for video.
        // The flag is saved right after it is first read as false.
        val key = "${tipPrefsKey}_$callType"
        val hasTracked = PrefsUtil.getUserValue(activity, key, false)
        if (viewModel.isMatchWaiting()) {
            Tracker.eventWithParams(
                "",
                EventParams().put("Voicespeedsources", TrackingState.referrer)
                    .put("Firstentry", if (hasTracked) "" else "")
            )
        } else {
            Tracker.eventWithParams(
                "",
                EventParams().put(
                    "Videospeedsources",
                    TrackingState.pageId
                )
                    .put("Firstentry", if (hasTracked) "" else "")
            )
        }

        if (!hasTracked) {
            PrefsUtil.putUserValue(activity, key, true)
            // Shows the one-time top tip. The prefix comes from config and is picked by gender and
            // by voice versus video, and it is followed by three spaces.
            viewModel.viewModelScope.launch {
                val inflated = binding.stubTopTip.viewStub!!.inflate()
                val tipView = inflated?.findViewById<TextView>(R.id.tvTopTip)
                tipView?.movementMethod = LinkMovementMethod.getInstance()
                var countdown = 10
                var prefix: String? = null
                var suffix = "   "

                val basicConfig: ApolloBasicConfigModel? = AppMemory.getApolloBasicConfig()
                val versions = basicConfig?.callMatchTip
                if (versions != null) {
                    // isMatchWaiting() picks the voice text here, as it does for the other
                    // voice/video labels in this fragment. A null config leaves the prefix null,
                    // and the tip then shows only the spaces.
                    prefix =
                        if (UserManager.getInstance().gender == Gender.Man.gender) if (viewModel.isMatchWaiting()) versions.boyVoice else versions.boyVideo else if (viewModel.isMatchWaiting()) versions.girlVoice else versions.girlVideo
                }

                val text = "${prefix.orEmpty()}$suffix"
                val spannable = SpannableString(text)
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        tipTimer?.cancel()
                        tipView?.visibility = View.GONE
                    }
                }
                // 需要加上 prefix.length 偏移
                val start = prefix?.length?.let { it + suffix.length } ?: suffix.length
                val end = spannable.length
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tipView?.text = spannable

                // The countdown starts at 10 and drops once a second after a one-second delay, so
                // the tip hides itself after about 10 seconds. Tapping the span hides it sooner
                // and cancels the timer.
                tipTimer = Timer()
                tipTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        (context as? Activity)?.runOnUiThread {
                            countdown--
                            if (countdown <= 0) {
                                tipTimer?.cancel()
                                tipView?.visibility = View.GONE
                            }
                        }
                    }
                }, 1000, 1000)
            }
        }
    }

    /**
     * The states map as follows: 0 means stopped by the user, 1 means matching, 2 means a match
     * was found, and 3 means failure or timeout. States 0, 2 and 3 all end in resetMatchUi. State
     * 1 starts the timers, the ringtone and the animations.
     */
    private fun onMatchStateChanged(percentage: Int?) {
        if (percentage == 0) {
            //停止匹配
            binding.tvMatch.text = ""
            binding.tvMatchStatus.text = ""
            resetMatchUi()
        } else if (percentage == 1) {
            //开始匹配
            binding.tvMatch.text = ""
            binding.tvMatch.visibility = View.VISIBLE
            binding.tvMatch.setTextColor(Color.WHITE)
            binding.tvMatch.background = AppContextHolder.getDrawable(R.drawable.fragment_back_match_bg)
            binding.clMatching.visibility = View.VISIBLE
            // loadingText must already be set at this point (onClick and initData set it before
            // starting), or the status line stays empty until the dots begin.
            binding.tvMatchStatus.text = loadingText
            binding.clFreeMatch.visibility = View.GONE
            binding.clFreeTryChat.visibility = View.GONE
            binding.tvBottomStartMatch.visibility = View.GONE
            binding.tvBottomWelfareCard.visibility = View.GONE
            binding.tvMatchTime.visibility = View.VISIBLE

            joinMatchInfo?.ringing?.let { playRingtone(it) }

            // Any earlier timer was already cancelled by resetMatchUi, so only one tick loop runs
            // at a time.
            matchTimer = Timer()
            loadingDotsState = 0

            // A resumed match continues from the time passed in. For example, initialSeconds 42
            // shows 00:42 first, and the first tick shows 00:43.
            if (isResumedMatch) {
                elapsedSeconds = initialSeconds
                isResumedMatch = false
            } else {
                elapsedSeconds = 0
            }
            binding.tvMatchTime.text = DateUtils.formatDuration(elapsedSeconds)

            // The delay is 0, so the first tick runs at once and adds one second. A new match
            // therefore moves from 0 to 1 right away.
            matchTimer?.schedule(object : TimerTask() {
                override fun run() {
                    (context as? Activity)?.runOnUiThread {
                        if (loadingText != null) {
                            // The dots cycle every four ticks: none, ".", "..", "...", then none
                            // again. Each frame is a fresh builder, so the dots never pile up on
                            // loadingText itself.
                            when (loadingDotsState) {
                                0 -> {
                                    loadingDotsState = 1
                                    binding.tvMatchStatus.text =
                                        SpannableStringBuilder().append(loadingText)
                                }

                                1 -> {
                                    loadingDotsState = 2
                                    binding.tvMatchStatus.text =
                                        SpannableStringBuilder().append(loadingText)
                                            .appendColor(color = Color.WHITE, text = ".")
                                }

                                2 -> {
                                    loadingDotsState = 3
                                    binding.tvMatchStatus.text =
                                        SpannableStringBuilder().append(loadingText)
                                            .appendColor(color = Color.WHITE, text = "..")
                                }

                                3 -> {
                                    loadingDotsState = 0
                                    binding.tvMatchStatus.text =
                                        SpannableStringBuilder().append(loadingText)
                                            .appendColor(color = Color.WHITE, text = "...")
                                }
                            }
                        }
                        elapsedSeconds++
                        binding.tvMatchTime.text = DateUtils.formatDuration(elapsedSeconds)
                        // Timeout happens when the count goes past the limit. With timeoutSeconds
                        // 60, state 3 is set on the tick where elapsedSeconds reaches 61. The
                        // observer then cancels this timer through resetMatchUi.
                        if (elapsedSeconds > viewModel.timeoutSeconds) {
                            viewModel.matchProgress.value = 3
                        }
                    }
                }
            }, 0, 1000)

            // Avatar rotation runs only for voice matches that have a non-empty list. Every 2
            // seconds it loads the next avatar and wraps at the end. With three avatars the order
            // is 0, 1, 2, 0 and so on.
            if (callType == 2 && (joinMatchInfo?.avatars?.size ?: 0) > 0) {
                avatarTimer = Timer()
                avatarTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        (context as? Activity)?.runOnUiThread {
                            avatarView?.loadImage(joinMatchInfo!!.avatars!![avatarIndex])
                            if (avatarIndex == joinMatchInfo!!.avatars!!.size - 1) {
                                avatarIndex = 0
                            } else {
                                avatarIndex++
                            }
                        }
                    }
                }, 0, 2000)
            }

            // Each animation uses its cached entity if one exists. Otherwise it is decoded from
            // assets and cached. The icon animation hides the static match icon. If decoding
            // fails, the static icon stays visible.
            if (callType == 2) {
                if (bgVideoItem != null) {
                    bgSvgaView?.setImageDrawable(SVGADrawable(bgVideoItem!!))
                    bgSvgaView?.startAnimation()
                } else {
                    SVGAParser(context).decodeFromAssets(
                        bgSvgaAsset,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                bgVideoItem = videoItem
                                bgSvgaView?.setImageDrawable(SVGADrawable(videoItem))
                                bgSvgaView?.startAnimation()
                            }

                            override fun onError() {}
                        })
                }

                if (iconVideoItem != null) {
                    iconSvgaView?.setImageDrawable(SVGADrawable(iconVideoItem!!))
                    iconSvgaView?.startAnimation()
                    matchIconView?.visibility=View.GONE
                } else {
                    SVGAParser(context).decodeFromAssets(
                        iconSvgaAsset,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                iconVideoItem = videoItem
                                iconSvgaView?.setImageDrawable(SVGADrawable(videoItem))
                                iconSvgaView?.startAnimation()
                                matchIconView?.visibility=View.GONE
                            }

                            override fun onError() {}
                        })
                }
            }
        } else if (percentage == 2) {
            // Daily counter stored as "<day of year>_<count>". If the stored day equals today the
            // count goes up by one, otherwise it restarts at 1. For example, "45_2" read on day 45
            // becomes "45_3", and the same value read on day 46 becomes "46_1".
            context?.let {
                val failText =
                    PrefsUtil.getUserValue(
                        it,
                        "MatchFail$callType",
                        "${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)}_0"
                    )
                val date_ =
                    failText.substring(0, failText.indexOf("_"))
                val countName = failText.substring(date_.length + 1, failText.length)
                var count = countName.toInt()
                count = if (date_.toInt() == java.util.Calendar.getInstance()
                        .get(java.util.Calendar.DAY_OF_YEAR)
                ) count + 1 else 1
                PrefsUtil.putUserValue(
                    it,
                    "MatchFail$callType",
                    "${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)}_${count}"
                )
            }
            binding.tvMatch.text = ""
            binding.tvMatchStatus.text = ""
            resetMatchUi()
        } else if (percentage == 3) {
            // On timeout or failure, the tracking event is sent first. Then the call-state
            // listener is removed so no late match callback reaches this screen, and the match is
            // cancelled on the server in a coroutine.
            Tracker.eventWithParams(
                if (viewModel.isMatchWaiting()) "" else "", EventParams()
                    .put("Speedinitiationtype", TrackingState.pageName)
                    .put("Matchingtype", TrackingState.matchType)
                    .put("Matchingresults", "")
                    .put("Matchingduration", viewModel.timeoutSeconds)
            )
            ARouter.getInstance().navigation(ICallService::class.java)
                ?.setMatchCallStateListener(null)
            viewModel.viewModelScope.launch {
                viewModel.cancelMatch(false)
            }
            // The same per-day counter logic as for state 2, under the same "MatchFail" key.
            context?.let {
                val failText =
                    PrefsUtil.getUserValue(
                        it,
                        "MatchFail$callType",
                        "${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)}_0"
                    )
                val date_ =
                    failText.substring(0, failText.indexOf("_"))
                val countName = failText.substring(date_.length + 1, failText.length)
                var count = countName.toInt()
                count = if (date_.toInt() == java.util.Calendar.getInstance()
                        .get(java.util.Calendar.DAY_OF_YEAR)
                ) count + 1 else 1
                PrefsUtil.putUserValue(
                    it,
                    "MatchFail$callType",
                    "${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)}_${count}"
                )
            }
            binding.tvMatch.text = ""
            binding.tvMatchStatus.text = "暂时没有为您寻找到匹配的用户呢"
            resetMatchUi()
        }
    }

    /**
     * Shows the verification dialog for the video-chat-invite scene and tracks its show, confirm,
     * cancel and dismiss events. It needs an Activity context and does nothing without one.
     */
    private fun onCertifyRequired(required: Boolean?) {
        if (required == true && context is Activity) {
            val trackFrom =
                if (callType == 2) "" else ""
            CertifyDialog.Scene.findDialog(
                CertifyDialog.VideoChatInvite
            )?.showWithTrack(
                context as Activity, null, {},
                object : CertifyDialog.TrackListener {
                    override fun onShow() {
                        Tracker.eventWithParams(
                            "", EventParams()
                                .put("authenticationinto", trackFrom)
                                .put("authenticationstate", "")
                        )
                    }

                    override fun onConfirm() {
                        Tracker.eventWithParams(
                            "", EventParams()
                                .put("authenticationinto", trackFrom)
                                .put("authenticationstate", "")
                        )
                    }

                    override fun onCancel() {
                        Tracker.eventWithParams(
                            "", EventParams()
                                .put("authenticationinto", trackFrom)
                                .put("authenticationstate", "")
                        )
                    }

                    override fun onDismiss() {
                        Tracker.eventWithParams(
                            "", EventParams()
                                .put("authenticationinto", trackFrom)
                                .put("authenticationstate", "")
                        )
                    }
                })
            // Reset to false so that LiveData, which re-sends its last value to observers, does
            // not show the dialog again.
            viewModel.matchedState.value = false
        }
    }

    /**
     * Card changes are ignored while a match runs (progress 1). resetMatchUi reads freeCard.value
     * again when the match ends, so no update is lost.
     */
    private fun onFreeCardChanged(model: FreeCardModel?) {
        val progress = viewModel.matchProgress.value
        if (progress != null && progress == 1) {
            // 匹配中不更新卡片
        } else {
            updateFreeCardUi(model, pendingMatchIcon)
        }
    }

    private fun onRechargePopRequested(show: Boolean?) {
        if (show == true) {
            // The stored count is how many times the recharge prompt has been shown. For example,
            // a stored 2 is tracked as "3" and saved as 3.
            val count = PrefsUtil.getUserValue(context, "callMatchRechargeNum", 0)
            Tracker.eventWithParams(
                "",
                EventParams().put("Speedmatchingbalance", if (viewModel.isMatchWaiting()) "" else "")
                    .put("Speedmatchingpop-up", "${count + 1}")
            )
            PrefsUtil.putUserValue(context, "callMatchRechargeNum", count + 1)
            ARouter.getInstance().navigation(IPayService::class.java)
                ?.showRecharge(activity, if (viewModel.isMatchWaiting()) "语音速配拨打前" else "视频速配拨打前")
            // Reset so the recharge sheet does not reopen when the LiveData value is re-sent.
            viewModel.cardDialogState.value = false
        }
    }

    //region ========== 生命周期 ==========

    override fun initData() {
        // For a resumed match, this sets matchProgress to 1 and builds the text that a card match
        // would have built in onClick. fetchFreeCard runs in every case to fill the card area.
        super.initData()
        if (isResumedMatch) {
            viewModel.matchProgress.value = 1
            loadingText = when (tipType) {
                4 -> {
                    val builder = SpannableStringBuilder().appendColor(color = Color.WHITE, text = "正在使用试聊卡 ")
                    AppContextHolder.getDrawable(if (callType == 2) R.drawable.fragment_bottom_try_chat_voice_icon else R.drawable.fragment_bottom_try_chat_video_icon)
                        ?.let { builder.appendDrawable(it) }
                    builder.appendColor(color = Color.WHITE, text = "")
                }

                5 -> {
                    val builder = SpannableStringBuilder().appendColor(
                        color = Color.WHITE,
                        text = "${if (callType == 2) "" else ""} "
                    )
                    AppContextHolder.getDrawable(if (callType == 2) R.drawable.fragment_bottom_free_voice_icon else R.drawable.fragment_bottom_free_video_icon)
                        ?.let { builder.appendDrawable(it) }
                    builder.appendColor(color = Color.WHITE, text = "")
                }

                else -> SpannableStringBuilder().appendColor(color = Color.WHITE, text = "")
            }
            // Restarting on completion makes the ringtone loop while the resumed match runs.
            playerManager.setCompletionListener { playerManager.resume() }
        }
        viewModel.fetchFreeCard()
    }

    override fun onStop() {
        super.onStop()
        // Cleared so a pending auto start does not fire after the screen has left the foreground.
        pendingMatchIcon = false
        // The preview is stopped only when the activity is finishing. A screen that is merely
        // stopped leaves the preview as it is.
        if (activity?.isFinishing == true) {
            TRTCCloud.sharedInstance(AppContextHolder.getContext()).stopLocalPreview()
        }
    }

    override fun onStart() {
        super.onStart()
        // On each start, the preview comes back only if the view exists, no call is in progress
        // and the camera setting is on.
        if (localVideoView != null && ARouter.getInstance()
                .navigation(ICallService::class.java)?.isInCall() != true && viewModel.isBoyOpenCameraEnabled()
        ) {
            TRTCCloud.sharedInstance(AppContextHolder.getContext())
                .startLocalPreview(true, localVideoView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three timers are cancelled so their tasks stop touching the binding after
        // destruction.
        matchTimer?.cancel()
        avatarTimer?.cancel()
        tipTimer?.cancel()
        // When the match was handed to the floating window, the ringtone and the silent-call
        // listener are left running for it.
        if (!matchFinished) {
            stopRingtone()
            ARouter.getInstance().navigation(ICallService::class.java)
                ?.setReceiveSilentCallListener(null)
        }

    }

    //endregion

    //region ========== UI 重置 ==========

    private fun resetMatchUi() {
        // Returns the screen to idle after states 0, 2 and 3: it stops the timers, animations and
        // ringtone, restores the user's own avatar, and redraws the start buttons. The false
        // argument keeps updateFreeCardUi from starting a new match.
        matchTimer?.cancel()
        avatarTimer?.cancel()
        avatarView?.loadImage(UserManager.getInstance().avatar)
        bgSvgaView?.stopAnimation()
        matchIconView?.visibility=View.VISIBLE
        iconSvgaView?.stopAnimation()
        binding.tvMatchTime.visibility = View.GONE
        binding.tvMatch.setTextColor(
            AppContextHolder.getColor(if (viewModel.isMatchWaiting()) R.color.color_FF7A8A else R.color.color_6B8BFC)
        )
        binding.tvMatch.background = AppContextHolder.getDrawable(
            if (viewModel.isMatchWaiting()) R.drawable.fragment_call_match_voice_botton_bg else R.drawable.fragment_call_match_video_botton_bg
        )
        binding.clMatching.visibility = View.GONE

        stopRingtone()
        updateFreeCardUi(viewModel.freeCard.value, false)
    }

    //endregion

    //region ========== 匹配结果 ==========
    fun updateMatchState(success: Boolean) {
        // Called from outside this fragment. It only takes effect during an active match, turning
        // success into state 2 and failure into state 3. Calls made while idle are dropped.
        if (isMatching()) {
            if (success) {
                viewModel.matchProgress.value = 2
            } else {
                viewModel.matchProgress.value = 3
            }
        }
    }

    fun handleBackPressed(activity: CallMatchActivity) {
        // When idle, back just closes the activity. During a match, a dialog asks the user whether
        // to stop or to keep waiting in the background.
        if (!isMatching()) {
            activity.finish()
            return
        }
        Tracker.eventWithParams(
            "", EventParams()
                .put("Triggerscenario", if (viewModel.isMatchWaiting()) "" else "")
                .put("Returnresults", "")
        )
        val progress = viewModel.matchProgress.value
        if (progress != null && progress == 1) {
            BackMatchPromptDialog { keepRunning ->
                if (keepRunning) {
                    // A true answer stops matching. State 0 resets the UI, the listener is
                    // removed, and the activity closes only after cancelMatch returns.
                    viewModel.matchProgress.value = 0
                    // 结束匹配，取消回调监听
                    ARouter.getInstance().navigation(ICallService::class.java)
                        ?.setMatchCallStateListener(null)
                    viewModel.viewModelScope.launch {
                        viewModel.cancelMatch()
                        activity.finish()
                    }
                } else {
                    Tracker.eventWithParams(
                        "", EventParams
                            .withParam("Triggerscenario", if (viewModel.isMatchWaiting()) "" else "")
                            .put("Backgroundsource", "返回-后台等待")
                    )
                    // A false answer moves the match into a floating window and closes the
                    // activity.
                    dispatchMatchResult(activity)
                }
            }.showInFragment(this)
        } else {
            activity.finish()
        }
    }

    /**
     * 转为后台悬浮窗继续匹配
     */
    private fun dispatchMatchResult(activity: CallMatchActivity) {
        // The flag is set before finish() so that onDestroy keeps the ringtone and the silent-call
        // listener for the floating window.
        matchFinished = true
        TrackingState.matchType = ""
        // The holder gets the call type, the shared player, the seconds counted so far and the
        // timeout, so its own timer can continue from this screen's count.
        FloatingWindowManager.add(
            CallMatchFloatViewHolder(
                callMatchType = viewModel.matchStatus.value!!,
                playerManager = playerManager,
                mTimeInterval = elapsedSeconds,
                timeout = viewModel.timeoutSeconds,
                mJoinMatchModel = activity.getCheckJoinModel(),
                isNow = activity.isDualMatch(),
                callUseType = viewModel.matchType
            )
        )
        activity.finish()
    }

    //endregion

    //region ========== 音频 ==========

    private fun playRingtone(url: String) {
        // Starts a ringtone from a URL. The completion listener restarts playback so it loops. The
        // prepared listener stops playback if stopRingtone ran while the player was still
        // preparing.
        isAudioPrepared = false
        playerManager.setCompletionListener { playerManager.resume() }
        playerManager.setPreparedListener { if (isAudioPrepared) stopRingtone() }
        playerManager.play(url)
    }

    private fun stopRingtone() {
        isAudioPrepared = true
        // stop() is called only while something is playing. The flag above covers the case where
        // the player is still preparing.
        if (playerManager.isPlaying) {
            playerManager.stop()
        }
    }

    //endregion

    //region ========== 免费卡 ==========

    /**
     * 更新免费卡片 UI
     *
     * @param model             卡片数据
     * @param continueMatch     true=刷新后自动开始匹配，false=仅刷新 UI
     */
    private fun updateFreeCardUi(model: FreeCardModel?, continueMatch: Boolean) {
        // Everything in the card area is hidden first, so each call draws from a blank state. A
        // null model leaves it all hidden.
        binding.clFreeTryChat.visibility = View.GONE
        binding.clFreeMatch.visibility = View.GONE
        binding.tvBottomStartMatch.visibility = View.GONE
        binding.tvBottomWelfareCard.visibility = View.GONE
        binding.tvMatch.visibility = View.GONE
        binding.tvWelfareCard.visibility = View.GONE
        binding.tvIncomeTip.visibility = View.GONE
        binding.tvIncomeTip.visibility = View.GONE

        if (model == null) return

        // 没有免费卡，展示匹配按钮
        if (model.freeTryChatCount <= 0 && model.freeMatchChatCount <= 0) {
            binding.tvMatch.setTextColor(
                AppContextHolder.getColor(
                    if (viewModel.isMatchWaiting()) R.color.color_FF7A8A else R.color.color_6B8BFC
                )
            )
            binding.tvMatch.visibility = View.VISIBLE
            if (model.welfareCardCount > 0) {
                binding.tvWelfareCard.visibility = View.VISIBLE
                binding.tvWelfareCard.text = model.welfareCardName
            }

            // An auto start with no free cards uses type 3, which is a normal paid match.
            if (continueMatch) {
                viewModel.startMatch(3)
                pendingMatchIcon = false
            }

            //获取匹配成功后可获得的内容
            viewModel.viewModelScope.launch {
                // The income tip is shown only when fetchAnswerIncome returns a non-null count.
                // The tip shows that count in yellow between white text.
                val count = viewModel.fetchAnswerIncome()
                if (count != null) {
                    binding.tvIncomeTip.visibility = View.VISIBLE
                    binding.tvIncomeTip.text = SpannableStringBuilder()
                        .appendColor(
                            color = AppContextHolder.getColor(R.color.white),
                            text = "匹配成功后可获得"
                        )
                        .appendColor(
                            color = AppContextHolder.getColor(R.color.color_fff500),
                            text = "$count"
                        )
                        .appendColor(color = AppContextHolder.getColor(R.color.white), text = "")
                }
            }
        } else {
            // Each card panel is shown only when its count is above 0.
            if (model.freeTryChatCount > 0) {
                binding.clFreeTryChat.visibility = View.VISIBLE
                binding.tvFreeTryChatCount.text = "${model.freeTryChatCount}"
                binding.tvFreeTryChatDuration.text = "${model.freeTryChatDuration}"
            }
            if (model.freeMatchChatCount > 0) {
                binding.clFreeMatch.visibility = View.VISIBLE
                binding.tvFreeMatch.text = if (callType == 2) "" else ""
                binding.tvFreeMatchDuration.text = "${model.freeMatchChatDuration}"
                binding.tvFreeMatchCount.text = "${model.freeMatchChatCount}"
            }

            // When both cards are shown, the bottom start button stays hidden and the free-match
            // label is highlighted. With a single card, the bottom start button and the welfare
            // name appear and that card's label is highlighted. For example, 2 try-chat cards and
            // 0 free-match cards show only the try-chat panel, highlighted, with the bottom start
            // button visible.
            if (binding.clFreeTryChat.visibility == View.VISIBLE
                && binding.clFreeMatch.visibility == View.VISIBLE
            ) {
                binding.tvBottomStartMatch.visibility = View.GONE
                binding.tvBottomWelfareCard.visibility = View.GONE
                binding.tvFreeTryChat.setTextColor(AppContextHolder.getColor(R.color.color_333333))
                binding.tvFreeMatch.setTextColor(
                    AppContextHolder.getColor(
                        if (viewModel.isMatchWaiting()) R.color.color_FF5292 else R.color.color_6B8BFC
                    )
                )
            } else {
                binding.tvBottomStartMatch.visibility = View.VISIBLE
                if (model.welfareCardCount > 0) {
                    binding.tvBottomWelfareCard.visibility = View.VISIBLE
                    binding.tvBottomWelfareCard.text = model.welfareCardName
                }
                if (binding.clFreeTryChat.visibility == View.VISIBLE) {
                    binding.tvFreeTryChat.setTextColor(
                        AppContextHolder.getColor(if (viewModel.isMatchWaiting()) R.color.color_FF5292 else R.color.color_6B8BFC)
                    )
                    binding.tvFreeMatch.setTextColor(AppContextHolder.getColor(R.color.color_333333))
                }
                if (binding.clFreeMatch.visibility == View.VISIBLE) {
                    binding.tvFreeMatch.setTextColor(
                        AppContextHolder.getColor(if (viewModel.isMatchWaiting()) R.color.color_FF5292 else R.color.color_6B8BFC)
                    )
                    binding.tvFreeTryChat.setTextColor(AppContextHolder.getColor(R.color.color_333333))
                }
            }

            binding.tvMatch.visibility = View.GONE
            binding.tvWelfareCard.visibility = View.GONE

            // An auto start prefers the try-chat card (4) over the free-match card (5), in the
            // same order as continueMatch.
            if (continueMatch) {
                if (model.freeTryChatCount > 0) {
                    viewModel.startMatch(4)
                } else {
                    viewModel.startMatch(5)
                }
                pendingMatchIcon = false
            }
        }
    }
    //endregion

    /**
     * 不在匹配中时刷新免费卡
     */
    fun refreshMatchCard(success: Boolean) {
        // Fetches the cards again only when no match is running. During a match the card UI is not
        // changed.
        viewModel.viewModelScope.launch {
            val progress = viewModel.matchProgress.value
            if (progress == null || progress != 1) {
                viewModel.fetchFreeCard()
            }
        }
    }


    fun continueMatch() {
        // Loads calling-card info if it is not cached and acts only when autoMatch is on. If
        // freeCard is already loaded, the match starts at once, with priority 3 when there are no
        // cards, then 4, then 5. Otherwise pendingMatchIcon is set, and the freeCard observer
        // starts the match when the data arrives.
        viewModel.viewModelScope.launch {
            if (viewModel.callingCardInfo == null) {
                viewModel.fetchCallingCardInfo()
            }
            val model = viewModel.callingCardInfo
            if (model != null && model.autoMatch) {
                val value = viewModel.freeCard.value
                if (value != null) {
                    if (value.freeTryChatCount <= 0 && value.freeMatchChatCount <= 0) {
                        viewModel.startMatch(3)
                    } else if (value.freeTryChatCount > 0) {
                        viewModel.startMatch(4)
                    } else {
                        viewModel.startMatch(5)
                    }
                    pendingMatchIcon = false
                } else {
                    pendingMatchIcon = true
                }
            }
        }
    }

    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        // The four start buttons share one path. During a match any of them sends the match to the
        // floating window. When idle they request the needed permissions first.
        if (viewId == R.id.tvMatch || viewId == R.id.llFreeTryChat || viewId == R.id.llFreeMatch || viewId == R.id.tvBottomStartMatch) {
            val progress = viewModel.matchProgress.value
            if (progress != null && progress == 1) {
                if (activity is CallMatchActivity) {
                    Tracker.eventWithParams(
                        "", EventParams
                            .withParam(
                                "Triggerscenario",
                                if (viewModel.isMatchWaiting()) "" else ""
                            )
                            .put("Backgroundsource", "界面-后台等待")
                    )
                    dispatchMatchResult(activity as CallMatchActivity)
                }
            } else {
                // Video (3) needs the camera as well as the microphone. Voice needs only the
                // microphone.
                val permissions = if (callType == 3) {
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                } else {
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                }
                requestPermissions(permissions) { allGranted ->
                    if (allGranted) {
                        // This counts a restart only when the previous match ended in state 3. It
                        // must run before startMatch moves the state on.
                        recordRestartMatch()
                        // loadingText is set before startMatch, because the state-1 handler shows
                        // it right away. The button decides the type: try-chat gives 4, free match
                        // gives 5, and anything else gives 3.
                        if (viewId == R.id.llFreeTryChat) {
                            val builder = SpannableStringBuilder()
                                .appendColor(color = Color.WHITE, text = "正在使用试聊卡 ")
                            AppContextHolder.getDrawable(
                                if (callType == 2) R.drawable.fragment_bottom_try_chat_voice_icon else R.drawable.fragment_bottom_try_chat_video_icon
                            )?.let { builder.appendDrawable(it) }
                            builder.appendColor(color = Color.WHITE, text = "")
                            loadingText = builder
                            TrackingState.pageName = if (viewModel.matchProgress.value == 0) "" else ""
                            viewModel.startMatch(4)
                        } else if (viewId == R.id.llFreeMatch) {
                            val builder = SpannableStringBuilder()
                                .appendColor(color = Color.WHITE, text = "${if (callType == 2) "" else ""} ")
                            AppContextHolder.getDrawable(
                                if (callType == 2) R.drawable.fragment_bottom_free_voice_icon else R.drawable.fragment_bottom_free_video_icon
                            )?.let { builder.appendDrawable(it) }
                            builder.appendColor(color = Color.WHITE, text = "")
                            loadingText = builder
                            TrackingState.pageName = if (viewModel.matchProgress.value == 0) "" else ""
                            viewModel.startMatch(5)
                        } else {
                            loadingText = SpannableStringBuilder()
                                .appendColor(color = Color.WHITE, text = "")
                            TrackingState.pageName = if (viewModel.matchProgress.value == 0) "" else ""
                            viewModel.startMatch(3)
                        }
                    }
                }
            }
        } else if (viewId == R.id.tvWhatFreeTryChat) {
            // Shows the try-chat explanation dialog, with the voice or video text picked by
            // callType. If the info request returns null, no dialog is shown.
            Tracker.eventWithParams(
                "", EventParams()
                    .put(
                        "Cardpromptsource",
                        if (viewModel.isMatchWaiting()) "语音速配-什么是试聊卡" else "视频速配-什么是试聊卡"
                    )
            )
            viewModel.viewModelScope.launch {
                val model = viewModel.fetchCallingCardInfo()
                if (model != null) {
                    val title: String?
                    val dev: String?
                    if (callType == 2) {
                        title = model.voiceTryChat?.title
                        dev = model.voiceTryChat?.dev
                    } else {
                        title = model.videoTryChat?.title
                        dev = model.videoTryChat?.dev
                    }
                    MatchCallFreeInfoDialog(title, dev).showInFragment(this@CallMatchFragment)
                }
            }
        } else if (viewId == R.id.tvWhatFreeMatch) {
            // The same flow as the try-chat info, using the voice or video card entries.
            Tracker.eventWithParams(
                "", EventParams()
                    .put(
                        "Cardpromptsource",
                        if (viewModel.isMatchWaiting()) "语音速配-什么是语音卡" else "视频速配-什么是视频卡"
                    )
            )
            viewModel.viewModelScope.launch {
                val model = viewModel.fetchCallingCardInfo()
                if (model != null) {
                    val title: String?
                    val dev: String?
                    if (callType == 2) {
                        title = model.voiceCard?.title
                        dev = model.voiceCard?.dev
                    } else {
                        title = model.videoCard?.title
                        dev = model.videoCard?.dev
                    }
                    MatchCallFreeInfoDialog(title, dev).showInFragment(this@CallMatchFragment)
                }
            }
        } else if (viewId == R.id.ivBeautify) {
            Tracker.eventWithParams("", EventParams.withParam("Beautysource", ""))
            activity?.let {
                ARouter.getInstance().navigation(IBeautifyService::class.java)?.showBeautifyDialog(it)
            }
        } else if (viewId == R.id.ivBoyCameraState) {
            Tracker.eventWithParams("", EventParams.withParam("Beautysource", ""))
            // Flips the stored camera setting. Turning it off stops the preview and shows the tip.
            // Turning it on starts the preview only if the preview view exists and no call is in
            // progress, but the setting is saved either way.
            val isOpen: Boolean = viewModel.isBoyOpenCameraEnabled()
            if (isOpen) {
                binding.ivBoyCameraState.setImageResource(R.drawable.local_boy_close_camera)
                TRTCCloud.sharedInstance(AppContextHolder.getContext()).stopLocalPreview()
                getTipView()?.visibility = View.VISIBLE
            } else {
                binding.ivBoyCameraState.setImageResource(R.drawable.local_boy_open_camera)
                if (localVideoView != null && ARouter.getInstance()
                        .navigation(ICallService::class.java)?.isInCall() != true
                ) {
                    TRTCCloud.sharedInstance(AppContextHolder.getContext())
                        .startLocalPreview(true, localVideoView)
                }
                getTipView()?.visibility = View.GONE
            }
            viewModel.setBoyOpenCamera(!isOpen)
        }
    }

    /**
     * 记录当天重新匹配次数
     * */
    private fun recordRestartMatch() {
        // Counts restarts per call type and per day, only after a failed or timed-out match (state
        // 3). It uses the "<day>_<count>" format: for example, "120_4" read on day 120 becomes
        // "120_5", and on any other day it becomes "<today>_1".
        val progress = viewModel.matchProgress.value
        if (progress != null && progress == 3) {
            context?.let {
                val matchCountStr = PrefsUtil.getUserValue(
                    it,
                    "restartMatch$callType",
                    "${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)}_0"
                )
                val date_ = matchCountStr.substring(0, matchCountStr.indexOf("_"))
                val countName = matchCountStr.substring(date_.length + 1, matchCountStr.length)
                val lastCount = countName.toInt()
                val count =
                    if (date_.toInt() == java.util.Calendar.getInstance()
                            .get(java.util.Calendar.DAY_OF_YEAR)
                    ) {
                        lastCount + 1
                    } else {
                        1
                    }
                PrefsUtil.putUserValue(
                    it,
                    "restartMatch$callType",
                    "${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)}_$count"
                )
            }
        }
    }

    /**
     * 恢复本地视频预览
     * */
    fun restartLocalPreview() {
        // Called after a silent call ends. It uses the same three checks as onStart before it
        // restarts the preview.
        if (localVideoView != null && ARouter.getInstance()
                .navigation(ICallService::class.java)?.isInCall() != true && viewModel.isBoyOpenCameraEnabled()
        ) {
            TRTCCloud.sharedInstance(AppContextHolder.getContext())
                .startLocalPreview(true, localVideoView)
        }
    }

    /**
     * 摄像头关闭提示
     * */
    private fun getTipView(): View? {
        // The tip is inflated on first use and cached. If the stub has no inflatable view, it
        // returns null and callers skip it.
        if (tipView == null) {
            tipView = binding.stubCameraTip.viewStub?.inflate()
        }
        return tipView
    }

    /**
     * True only while matchProgress is 1. A null or any other state counts as not matching.
     */
    fun isMatching(): Boolean {
        val progress = viewModel.matchProgress.value
        return progress != null && progress == 1
    }

}
