/*
 * Drives a voice record-and-publish screen. It loads voice prompt tabs from the server, records
 * through the shared AudioPlayer, plays the take back and publishes it as a post. Everything turns
 * on RecordingModel.state, which moves from Init to ToRecord, Recording, then Pause and Play, and
 * back to Init. onRecordTouch picks its action from that state, and each once-a-second Handler
 * loop goes on only while the state it checks is unchanged. AudioPlayer.getInstance() is read for
 * the recorded path and its duration in milliseconds, which are turned into whole seconds for
 * progress, tracking and upload.
 */
package cn.lansarex.voice.viewmodel

import android.Manifest
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import cn.lansarex.baseproject.base.viewModels.BaseViewModel
import cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog
import cn.lansarex.commlib.databinding.ItemTabBinding
import cn.lansarex.commlib.manager.UserManager
import cn.lansarex.commlib.model.MediaInfo
import cn.lansarex.commlib.model.TabModel
import cn.lansarex.commlib.model.voice.VoiceDesc
import cn.lansarex.commlib.retrofit.ApiClient
import cn.lansarex.commlib.retrofit.BaseResponseObserver
import cn.lansarex.commlib.retrofit.model.MediaUploadModel
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.ui.FillCircularProgressView
import cn.lansarex.commlib.utils.AudioPlayer
import cn.lansarex.commlib.utils.StringApi
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import cn.lansarex.commlib.widgets.floatview.FloatViewManager
import cn.lansarex.voice.R
import cn.lansarex.voice.adapter.PageAdapter
import cn.lansarex.voice.adapter.WordAdapter
import cn.lansarex.voice.databinding.ActivityRecordBinding
import cn.lansarex.voice.model.RecordingModel
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavivex.base.ui.listener.TouchFeedbackListener
import com.quavivex.base.ui.floating.FloatingWindowManager
import java.io.File

class RecordViewModel : BaseViewModel<ActivityRecordBinding>(), FillCircularProgressView.ProgressFinishListener,
    WordAdapter.WordClickListener {
    /**
     * Set when a publish starts and cleared on each failure or completion path, so a second tap
     * during an upload returns at once.
     */
    private var isPublishing = false

    /**
     * Must hold one entry per page in the pager: both the tab mediator and the page callback index
     * it by adapter position.
     */
    private val tabList by lazy { ArrayList<TabModel>(0) }

    /**
     * Position of the tab currently marked selected. It starts at 0, so the first onPageSelected
     * unselects tab 0 before selecting the new one.
     */
    private var selectedIndex = 0

    /**
     * Bumped on every play so that older playback countdown loops see a stale token and stop
     * posting.
     */
    private var playToken = 0

    override fun initView() {
        super.initView()

        viewBinding.recording = RecordingModel()
        viewBinding.setRecordViewModel(this)

        val pageAdapter = PageAdapter(this)
        viewBinding.page.adapter = pageAdapter

        // The mediator builds one custom tab view per page from the matching TabModel. tabList
        // must already contain that position when the adapter reports its items.
        TabLayoutMediator(
            viewBinding.tab, viewBinding.page
        ) { tab: TabLayout.Tab, position: Int ->
            val itemViewBinding: ItemTabBinding = ItemTabBinding.inflate(LayoutInflater.from(context))
            itemViewBinding.tabModel = tabList[position]
            tab.customView = itemViewBinding.root
        }.attach()
        // Moves the selected flag from the previous tab to the new one and records the tab text in
        // a tracking event. selectedIndex is updated last so the next call clears the right tab.
        viewBinding.page.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabList[selectedIndex].select.set(false)
                tabList[position].select.set(true)
                Tracker.eventWithParams(
                    "M9hN4LLmxdeS8FTw",
                    EventParams.withParam("Speaktabtype", tabList[position].text)
                )
                selectedIndex = position
            }
        })
    }

    /**
     * Fetches the voice prompts for the current user's gender. On success it resets the state to
     * Init and appends one TabModel per item before handing the same list to the pager adapter.
     * Tabs are added first so the mediator's tabList lookups succeed when the adapter changes.
     */
    fun loadVoiceTabs() {
        ApiClient.getInstance().getVoiceDescs(
            UserManager.getInstance().gender
        )
            .subscribe(object : BaseResponseObserver<List<VoiceDesc>>() {
                override fun onSuccess(list: List<VoiceDesc>) {
                    viewBinding.recording?.state = RecordingModel.RecordingState.Init

                    tabList.addAll(list.map { TabModel(false, it.typeName, R.color.color_FF131313, R.color.color_FF8B8B8B, 16, 16) })

                    val pageAdapter = viewBinding.page.adapter
                    (pageAdapter as? PageAdapter)?.replaceItems(list.toMutableList())
                }
            })
    }

    /**
     * Does nothing unless the context is a FragmentActivity.
     */
    private fun requestRecordPermissions(permissions: Array<String>) {
        val activity = context as? FragmentActivity ?: return
        
        activity.requestPermissionsWithRationale(
            permissions
        ) { granted ->
            if (granted) {
                // Recording starts only if the state is still ToRecord. If the user tapped again
                // while the permission prompt was open, the state is Init and is simply kept
                // there.
                if (viewBinding.recording?.state == RecordingModel.RecordingState.ToRecord) {
                    val floatViewManager = FloatViewManager.get()
                    checkChatRoomAndStart(floatViewManager)
                } else {
                    viewBinding.recording?.state = RecordingModel.RecordingState.Init
                }
            } else {
                ToastUtils.show(context, "语音权限被拒绝，请去权限界面打开")
            }
        }
    }

    /**
     * Recording is refused while a floating window registered as "floating_chat_room" exists. In
     * that case the state goes back to Init so the next tap starts over.
     */
    private fun checkChatRoomAndStart(floatViewManager: FloatViewManager) {
        val find = FloatingWindowManager.find("floating_chat_room")
        if (find != null) {
            ToastUtils.show(context, "当前正在房间中，暂时不能录音哦")
            viewBinding.recording?.state = RecordingModel.RecordingState.Init
        } else {
            setBackgroundMusic("music_white.svga")
        }
    }

    /**
     * Stores the given name in the secondary text, then starts the record timer with 0, which
     * starts the recorder.
     */
    private fun setBackgroundMusic(fileName: String?) {
        viewBinding.recording?.secondaryText?.set(fileName)
        updateRecordTimer(0)
    }

    /**
     * Called with 0 to start recording, then with 1 on every one-second tick. Each tick adds its
     * seconds to progress while Recording, and stops the player once progress has reached 60. For
     * example, if progress is 59, one tick makes it 60 and the following tick calls stop.
     */
    private fun updateRecordTimer(seconds: Int) {
        if (seconds == 0) {
            val audioRecorder = AudioPlayer.getInstance()
            startRecorder(audioRecorder)
        } else {
            if ((viewBinding.recording?.progress?.get() ?:0) >= 60) {
                AudioPlayer.getInstance().stop()
            } else {
                if (viewBinding.recording?.state == RecordingModel.RecordingState.Recording) {
                    viewBinding.recording?.progress?.set((viewBinding.recording?.progress?.get() ?: 0) + seconds)
                }
            }
        }
        // Reschedules itself only while the state is still Recording, so any change of state ends
        // the loop.
        Handler().postDelayed({
            if (viewBinding.recording?.state == RecordingModel.RecordingState.Recording) {
                updateRecordTimer(1)
            }
        }, 1000L)
    }

    private fun startRecorder(recorder: AudioPlayer) {
        // The state is set before start() so the timer posted by updateRecordTimer sees Recording
        // on its first tick.
        viewBinding.recording?.state = RecordingModel.RecordingState.Recording

        recorder.start(context) { isSuccess ->
            onRecordFinished(isSuccess)
        }
    }

    /**
     * Receives the recorder's result. A failed take or one shorter than 5000 ms is dropped back to
     * Init with a toast. For example, 4999 ms is rejected and 5000 ms is kept. Otherwise the take
     * is paused and ready for playback.
     */
    private fun onRecordFinished(success: Boolean) {
        if (!success) {
            showToastAndReset("声音录制未成功,需要重新录制")
            return
        }

        if (AudioPlayer.getInstance().getDuration() < 5000) {
            showToastAndReset("说话时间太短啦，5秒以上更受欢迎哦")
            return
        }

        pauseAndShowDuration()
    }

    private fun showToastAndReset(message: String) {
        ToastUtils.show(context, message)
        viewBinding.recording?.state = RecordingModel.RecordingState.Init
    }

    private fun pauseAndShowDuration() {
        viewBinding.recording?.state = RecordingModel.RecordingState.Pause
        // Duration in ms is cut to whole seconds, e.g. 12,345 ms gives 12.
        viewBinding.recording?.progress?.set((AudioPlayer.getInstance().getDuration() / 1000).toInt())
    }

    /**
     * Tracks only when called from a view, so the call from onRecordTouch (null) sends no event.
     * Progress is reset to the full length in seconds and then counted down while playing. When
     * playback completes, the callback restores the full length and switches to Pause.
     */
    fun onPlayClick(view: View?) {
        view?.let {
            Tracker.eventWithParams(
                "fOaZXg7dz31ZXEVw",
                EventParams.withParam("Functionoperation", "播放")
                    .put(
                        "Speaktime",
                        "${(viewBinding.recording?.progress?.get() ?: 0)}s"
                    )
            )
        }
        viewBinding.recording?.state = RecordingModel.RecordingState.Play
        viewBinding.recording?.progress?.set((AudioPlayer.getInstance().getDuration() / 1000).toInt())
        AudioPlayer.getInstance().play(context, AudioPlayer.getInstance().getPath()) {
            viewBinding.recording?.progress?.set((AudioPlayer.getInstance().getDuration() / 1000).toInt())
            viewBinding.recording?.state = RecordingModel.RecordingState.Pause
        }
        // Incremented before the new countdown starts, so any loop from an earlier play stops at
        // its next tick.
        playToken++
        schedulePlayProgress(1)
    }

    /**
     * Each second, while the token still matches and the state is Play, subtracts seconds from
     * progress and schedules the next tick. A 12 s take shows 11, 10 and so on until playback ends
     * or the state changes.
     */
    private fun schedulePlayProgress(seconds: Int) {
        val token = playToken
        Handler().postDelayed({
            if (token == playToken && viewBinding.recording?.state == RecordingModel.RecordingState.Play) {
                viewBinding.recording?.progress?.let {
                    it.set(it.get() - seconds)

                    schedulePlayProgress(1)
                }
            }
        }, 1000L)
    }

    /**
     * Shows the full length again rather than the remaining time, and pauses the shared player.
     */
    fun onPauseClick(view: View? = null) {
        viewBinding.recording?.progress?.set((AudioPlayer.getInstance().getDuration() / 1000).toInt())
        viewBinding.recording?.state = RecordingModel.RecordingState.Pause
        AudioPlayer.getInstance().pause()
    }

    /**
     * In Init there is no take to lose, so it discards at once and clears the caption. Any other
     * state asks for confirmation first.
     */
    fun onCloseClick(view: View?) {
        if (viewBinding.recording?.state == RecordingModel.RecordingState.Init) {
            Tracker.eventWithParams(
                "zRSqWmlbrXy023m7",
                EventParams.withParam("Popupoperation", "关闭")
            )
            onDiscardClick()
            viewBinding.recording?.caption?.set("")
        } else {
            Tracker.eventWithParams(
                "fOaZXg7dz31ZXEVw",
                EventParams.withParam("Functionoperation", "关闭")
                    .put(
                        "Speaktime",
                        "${(viewBinding.recording?.progress?.get() ?: 0)}s"
                    )
            )
            showDiscardDialog()
        }
    }

    /**
     * The first callback confirms and discards; the second only records a tracking event.
     */
    private fun showDiscardDialog() {
        CoinNotEnoughDialog(
            context,
            { view ->
                Tracker.event("sTWuGShTT17JfJpW")
                onDiscardClick()
            },
            { view ->
                Tracker.event("StZTfVHO5oRn41nm")
            }
        ).configure("提示", "是否要放弃当前的录音?", "取消", "确认", true).show()
    }


    /**
     * Tracks only for taps from a view. It always pauses the player and returns to Init without
     * deleting the recorded file.
     */
    fun onDiscardClick(view: View? = null) {
        view?.let {
            Tracker.eventWithParams(
                "fOaZXg7dz31ZXEVw",
                EventParams.withParam("Functionoperation", "取消")
                    .put(
                        "Speaktime",
                        "${(viewBinding.recording?.progress?.get() ?: 0)}s"
                    )
            )
        }

        AudioPlayer.getInstance().pause()
        viewBinding.recording?.state = RecordingModel.RecordingState.Init
    }

    /**
     * Pauses playback and shows a progress dialog. It then uploads the recorded file and, with the
     * returned URL, posts a content item. Every failure path and the post's completion clear
     * isPublishing and dismiss the dialog; success also leaves the screen.
     */
    fun onPublishClick(view: View) {
        if (isPublishing) {
            return
        }

        isPublishing = true

        AudioPlayer.getInstance().pause()

        showProgress("声音发布中…")

        val path = AudioPlayer.getInstance().getPath()

        val mediaInfo = MediaInfo().apply {
            cover = path
            duration = AudioPlayer.getInstance().getDuration().toLong()
            mimeType = "video/mpeg"
            timestamp = File(path).length()
        }

        // Speaktime uses the duration in milliseconds divided by 1000, e.g. 7,800 ms is reported
        // as 7s.
        Tracker.eventWithParams(
            "fOaZXg7dz31ZXEVw",
            EventParams.withParam("Functionoperation", "确定")
                .put("Speaktime", "${(mediaInfo.duration / 1000)}s")
        )

        StringApi.upload(mediaInfo, 12, { url ->
            val duration = (AudioPlayer.getInstance().getDuration() / 1000).toInt()

            // The URL is also sent as the user's voice, but only if the user has none yet. Errors
            // from that call are ignored and do not affect the post.
            if (TextUtils.isEmpty(
                    UserManager.getInstance().voice
                )
            ) {
                ApiClient.getInstance()
                    .uploadVoice(
                        duration,
                        url
                    ).subscribe({ uploadVoice ->
                        UserManager.getInstance().setVoice(url)
                    }, {
                    })
            }

            // Duration is passed as whole seconds.
            val media = MediaUploadModel(2, url, AudioPlayer.getInstance().getDuration() / 1000)

            ApiClient.getInstance()
                .submitContent(
                    "发布了声音动态", listOf(media)
                )
                .subscribe({
                    Tracker.eventWithParams(
                        "6wM3sfsAwzl5uDkh",
                        EventParams.withParam("Publishresults", "发布成功")
                            .put("Dynamictype", "语音条")
                    )
                    navigateToProfile()
                }, {
                    isPublishing = false
                    dismissProgress()
                    Tracker.eventWithParams(
                        "6wM3sfsAwzl5uDkh",
                        EventParams.withParam("Publishresults", "发布失败")
                            .put("Dynamictype", "语音条")
                    )
                }, {
                    dismissProgress()
                    isPublishing = false
                })
        }, { errorCode, errorMsg ->
            isPublishing = false
            dismissProgress()
            Tracker.eventWithParams(
                "6wM3sfsAwzl5uDkh",
                EventParams.withParam("Publishresults", "发布失败")
                    .put("Dynamictype", "语音条")
            )
        })

    }

    /**
     * Clears the caption, opens the current user's personal page and resets the state to Init
     * before finishing this screen.
     */
    private fun navigateToProfile() {
        ToastUtils.show("发布成功")
        viewBinding.recording?.apply {
            caption?.set("")
        }
        ARouter.getInstance()
            .build("/minemodule/personal/PersonalActivity")
            .withBoolean("isExpanded", false)
            .withString("currentPersonId", UserManager.getInstance().userId)
            .navigation()

        viewBinding.recording?.state = RecordingModel.RecordingState.Init
        finish()
    }

    /**
     * Called on each tap of the record control. It attaches a new touch feedback listener,
     * replacing any earlier one. Init restarts the ring animation and asks for permissions
     * (ToRecord). Recording restarts the animation and stops the player. ToRecord cancels back to
     * Init. Pause plays, and any other state pauses.
     */
    fun onRecordTouch(v: View) {
        bindTouchListener(v)
        if (viewBinding.recording?.state == RecordingModel.RecordingState.Init) {
            // Runs the ring from 0 over 60000 ms with this class as the finish listener, whose
            // callback does nothing.
            viewBinding.itemRecordBinding.progressViews.animateProgress(0, 60000L, this)
            Tracker.eventWithParams(
                "zRSqWmlbrXy023m7",
                EventParams.withParam("Popupoperation", "按住说话")
            )
            viewBinding.recording?.state = RecordingModel.RecordingState.ToRecord
            requestRecordPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        } else if (viewBinding.recording?.state
            == RecordingModel.RecordingState.Recording
        ) {
            viewBinding.itemRecordBinding.progressViews.animateProgress(0, 60000L, this)
            AudioPlayer.getInstance().stop()
        } else if (viewBinding.recording?.state == RecordingModel.RecordingState.ToRecord) {
            viewBinding.recording?.state = RecordingModel.RecordingState.Init
            viewBinding.itemRecordBinding.progressViews.animateProgress(0, 60000L, this)
        } else {
            if (viewBinding.recording?.state == RecordingModel.RecordingState.Pause) {
                onPlayClick(null)
            } else {
                onPauseClick()
            }
        }
    }

    /**
     * Sets the chosen prompt as the caption; a null prompt is tracked as an empty string.
     */
    override fun onWordClick(content: String?) {
        Tracker.eventWithParams(
            "F6PfFhZDXIBabD7W",
            EventParams.withParam("Speaktheme", content.orEmpty())
        )
        viewBinding.recording?.caption?.set(content)
    }

    override fun progressViewClickFinish() {
    }

    fun bindTouchListener(v: View) {
        val touchListener = TouchFeedbackListener()
        v.setOnTouchListener(touchListener)
    }
}
