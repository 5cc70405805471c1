/*
 * Records a short MP3 voice clip, plays it back on demand, and uploads it to Tencent COS object
 * storage. It then registers the resulting URL with the backend and finishes the hosting
 * SendRecordActivity on success. onClick routes taps by view id and by recordState (0 idle, 1
 * recording, 2 recorded), so the same start button begins a recording, stops it, or toggles
 * playback. A java.util.Timer task ticks once a second on its own thread, updates recordSeconds,
 * and posts Messages that uiHandler applies to the view binding. Uploading chains requestOssInfo,
 * uploadFile and then submitVoiceSignature or submitHelloVoice, chosen by whether topic is empty,
 * and setTopic must run before any tip is shown or refreshed because it creates tipList.
 */
package cn.lansarex.minemodule.viewModels;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.call.ICallService;
import cn.lansarex.commlib.event.RoomEvent;
import cn.lansarex.commlib.media.MediaPlayerManager;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ModifyHelloModel;
import cn.lansarex.commlib.model.OssInfoModel;
import cn.lansarex.commlib.provider.SessionCredentialProvider;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.retrofit.model.MediaUploadModel;
import cn.lansarex.commlib.routermatch.IMatchCallService;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.ui.StrokeCircularProgressViews;
import cn.lansarex.commlib.utils.DateUtils;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.utils.permissions.PermissionRequestKt;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivitySendRecordingBinding;
import cn.lansarex.minemodule.views.SendRecordActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.czt.mp3recorder.MP3Recorder;
import com.quavivex.base.ui.listener.TouchFeedbackListener;
import com.quavivex.base.ui.floating.FloatingWindowManager;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements StrokeCircularProgressViews.ProgressFinishListener with an empty callback; the
 * recording state lives in the fields below, and recordSeconds is written from the Timer thread
 * while the main thread reads it.
 */
public class SendRecordVM extends BaseViewModel<ActivitySendRecordingBinding> implements StrokeCircularProgressViews.ProgressFinishListener{

    private final String fallbackPath = "/record";
    /**
     * 录音器
     */
    private MP3Recorder recorder;

    /**
     * Every take uses the same record.mp3 path; stopRecording and deleteRecording delete this
     * file, and playback and upload read it.
     */
    private File recordFile;

    /**
     * Set by startRecording: true when record.mp3 already existed or createNewFile succeeded, and
     * the recorder is started only when it is true.
     */
    boolean hasRecordFile;
    /**
     * 播放状态，1 为试听录音
     */
    int playState;

    /**
     * Advances from 0 to 1 on start and from 1 to 2 on a kept stop; a take shorter than 5 seconds
     * or a delete returns it to 0.
     */
    private int recordState;// 0 -> 没录音 1 -> 正在录音 2 -> 已录制，可试听。

    /**
     * Modes for RecordTimerTask: MODE_TIME counts recordSeconds up, while MODE_PLAYBACK and
     * MODE_SEEK count a snapshot down, and each mode posts a different message code.
     */
    private final int MODE_TIME = 0;
    private final int MODE_PLAYBACK = 1;
    private final int MODE_SEEK = 2;

    /**
     * Seconds in the current take. startRecording sets it to -1 because the first timer tick fires
     * at once and raises it to 0, then to 1 a second later, so it equals the whole seconds
     * elapsed. It is also sent as the upload duration.
     */
    int recordSeconds = 0;

    /**
     * Last recording-time text shown by the handler; it is restored into the labels when playback
     * stops or ends, replacing the countdown.
     */
    private String timeText;

    /**
     * Base message code: 100 is a recording tick, 101 means playback finished or failed, 102 is
     * the playback countdown and 103 the seek countdown.
     */
    private final int MSG_UPDATE_TIMER = 100;


    /**
     * A cancelled Timer cannot be scheduled again, so startTimer builds a new one each time.
     */
    private Timer timer;
    private RecordTimerTask timerTask;

    /**
     * Local tips used when a topic is set; it stays null otherwise, and tipList is then filled
     * from the server.
     */
    private String[] tipTexts = null;
    /**
     * Pool of tips not currently displayed; the shown tip is removed from it and goes back only
     * when refreshTip swaps it out.
     */
    List<String> tipList;

    /**
     * An empty topic selects the voice-signature upload and server tips, and any other value
     * selects the hello-voice upload and the local tip set. It must not be null, since equals is
     * called on it.
     */
    private String topic = "";
    /**
     * Public URL of the uploaded file, built after the COS upload succeeds and then sent to the
     * backend.
     */
    private String voiceUrl;

    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that creates this
     * view model, so RecordTimerTask, running on the Timer thread, changes views only through
     * posted Messages.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Recording tick: shows the elapsed time and keeps it in timeText so it can be
                // restored later.
                case MSG_UPDATE_TIMER:
                    String timeText = (String) msg.obj;
                    getViewBinding().mTvText2.setVisibility(View.VISIBLE);
                    getViewBinding().mTvText2.setText(timeText);
                    SendRecordVM.this.timeText = timeText;
                    break;
                // The seek countdown goes to mTvText1 rather than mTvText2.
                case MSG_UPDATE_TIMER + 3:
                    String seekTimeText = (String) msg.obj;
                    getViewBinding().mTvText1.setText(seekTimeText);
                    break;
                // Both the completion and the error listener send this code, so a failed playback
                // resets the UI the same way as a finished one, and the timer is cancelled in
                // either case.
                case MSG_UPDATE_TIMER + 1:
                    // playState 1 restores the try-listen controls and the recorded duration;
                    // playState 2 restores mTvText1 and the play icon on mIvImage5.
                    if (playState == 1){//试听播放结束
                        getViewBinding().mTvText2.setText(SendRecordVM.this.timeText);
                        getViewBinding().mTvStart.setVisibility(View.VISIBLE);
                        getViewBinding().mIvPause.setImageResource(R.mipmap.icon_voice_bg);
                        getViewBinding().mIvImage1.setVisibility(View.VISIBLE);
                        getViewBinding().mTvStart.setText(context.getResources().getString(R.string.try_playing));
                        getViewBinding().mSvgaRecording.setVisibility(View.GONE);
                    }else if (playState == 2){
                        getViewBinding().mTvText1.setText(SendRecordVM.this.timeText);
                        //重置播放结束状态
                        getViewBinding().mIvImage5.setImageResource(R.mipmap.video_play_btn);
                    }
                    cancelTimer();
                    break;
                // Playback countdown: unlike the recording tick it leaves timeText alone, so the
                // full duration can be restored when playback ends.
                case MSG_UPDATE_TIMER + 2:
                    String playbackTimeText = (String) msg.obj;
                    getViewBinding().mTvText2.setVisibility(View.VISIBLE);
                    getViewBinding().mTvText2.setText(playbackTimeText);
                    break;
            }
        }
    };


        /**
         * Returning false reports the error as not handled by this listener.
         */
        private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            uiHandler.sendEmptyMessage(MSG_UPDATE_TIMER + 1);
            return false;
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            uiHandler.sendEmptyMessage(MSG_UPDATE_TIMER + 1);

        }
    };

    /**
     * Playback-end messages reach uiHandler only after this has run, since both listeners are
     * registered on the shared MediaPlayerManager singleton rather than on a player owned here.
     */
    public void bindPlayerListeners(){
        //放音监听
        MediaPlayerManager.getInstance().setCompletionListener(completionListener);

        //播放中断
        MediaPlayerManager.getInstance().setErrorListener(errorListener);

        getViewBinding().mIvPause.setOnTouchListener(new TouchFeedbackListener());
    }


    /**
     * Resets tipList on every call, then either requests server tips asynchronously (empty topic)
     * or loads the 60 local strings and shows one at once. With an empty topic no tip appears
     * until loadTipList's request succeeds.
     */
    public void setTopic(String topic){
        this.topic = topic;
        tipList = new ArrayList<>();
        if (topic.equals("")){
            loadTipList();
        }else {
            tipTexts = new String[]{context.getResources().getString(R.string.dynamic_tip1),
                    context.getResources().getString(R.string.dynamic_tip2),
                    context.getResources().getString(R.string.dynamic_tip3),
                    context.getResources().getString(R.string.dynamic_tip4),
                    context.getResources().getString(R.string.dynamic_tip5),
                    context.getResources().getString(R.string.dynamic_tip6),
                    context.getResources().getString(R.string.dynamic_tip7),
                    context.getResources().getString(R.string.dynamic_tip8),
                    context.getResources().getString(R.string.dynamic_tip9),
                    context.getResources().getString(R.string.dynamic_tip10),
                    context.getResources().getString(R.string.dynamic_tip11),
                    context.getResources().getString(R.string.dynamic_tip12),
                    context.getResources().getString(R.string.dynamic_tip13),
                    context.getResources().getString(R.string.dynamic_tip14),
                    context.getResources().getString(R.string.dynamic_tip15),
                    context.getResources().getString(R.string.dynamic_tip16),
                    context.getResources().getString(R.string.dynamic_tip17),
                    context.getResources().getString(R.string.dynamic_tip18),
                    context.getResources().getString(R.string.dynamic_tip19),
                    context.getResources().getString(R.string.dynamic_tip20),
                    context.getResources().getString(R.string.dynamic_tip21),
                    context.getResources().getString(R.string.dynamic_tip22),
                    context.getResources().getString(R.string.dynamic_tip23),
                    context.getResources().getString(R.string.dynamic_tip24),
                    context.getResources().getString(R.string.dynamic_tip25),
                    context.getResources().getString(R.string.dynamic_tip26),
                    context.getResources().getString(R.string.dynamic_tip27),
                    context.getResources().getString(R.string.dynamic_tip28),
                    context.getResources().getString(R.string.dynamic_tip29),
                    context.getResources().getString(R.string.dynamic_tip30),
                    context.getResources().getString(R.string.dynamic_tip31),
                    context.getResources().getString(R.string.dynamic_tip32),
                    context.getResources().getString(R.string.dynamic_tip33),
                    context.getResources().getString(R.string.dynamic_tip34),
                    context.getResources().getString(R.string.dynamic_tip35),
                    context.getResources().getString(R.string.dynamic_tip36),
                    context.getResources().getString(R.string.dynamic_tip37),
                    context.getResources().getString(R.string.dynamic_tip38),
                    context.getResources().getString(R.string.dynamic_tip39),
                    context.getResources().getString(R.string.dynamic_tip40),
                    context.getResources().getString(R.string.dynamic_tip41),
                    context.getResources().getString(R.string.dynamic_tip42),
                    context.getResources().getString(R.string.dynamic_tip43),
                    context.getResources().getString(R.string.dynamic_tip44),
                    context.getResources().getString(R.string.dynamic_tip45),
                    context.getResources().getString(R.string.dynamic_tip46),
                    context.getResources().getString(R.string.dynamic_tip47),
                    context.getResources().getString(R.string.dynamic_tip48),
                    context.getResources().getString(R.string.dynamic_tip49),
                    context.getResources().getString(R.string.dynamic_tip50),
                    context.getResources().getString(R.string.dynamic_tip51),
                    context.getResources().getString(R.string.dynamic_tip52),
                    context.getResources().getString(R.string.dynamic_tip53),
                    context.getResources().getString(R.string.dynamic_tip54),
                    context.getResources().getString(R.string.dynamic_tip55),
                    context.getResources().getString(R.string.dynamic_tip56),
                    context.getResources().getString(R.string.dynamic_tip57),
                    context.getResources().getString(R.string.dynamic_tip58),
                    context.getResources().getString(R.string.dynamic_tip59),
                    context.getResources().getString(R.string.dynamic_tip60)};
            // Copies all 60 strings into tipList and removes one for display, leaving 59 in the
            // pool.
            showRandomTip();
        }
    }

    /**
     * The start button's action depends on recordState, while the delete, confirm and refresh ids
     * act whatever the state, and each target method checks its own preconditions.
     */
    public void onClick(View v) {
        int id = v.getId();
        // Later steps cast context to SendRecordActivity and FragmentActivity, so any other host
        // is ignored here.
        if (context == null || !(context instanceof SendRecordActivity)){
            return;
        }

        // A tap is dropped whenever canClick(500L) returns false.
        if (!canClick(500L)) {
            return;
        }
        if (id == R.id.iv_start_record) {
            //判断浮窗是否正在使用语音
            if (FloatingWindowManager.findWindow("floating_chat_room") != null) {
                // Reached when a floating window with id floating_chat_room is open; recording is
                // refused with a toast.
                ToastUtils.show(context.getResources().getString(R.string.warn_pl_send_voice));
                return;
            }

            // These checks run before the state switch, so while a call is ringing or a match is
            // in progress the start button can neither start, stop nor play, and no message is
            // shown.
            if (ARouter.getInstance().navigation(ICallService.class).isRinging()) return;
            if (ARouter.getInstance().navigation(IMatchCallService.class).isMatching()) return;

            // State 0 waits for the permission callback before recording, state 1 stops, and state
            // 2 toggles playback.
            if (recordState == 0) {
                checkPermissionThenRecord();
                Tracker.event("".equals(topic) ? "" : "");
            } else if (recordState == 1) {
                Tracker.event("".equals(topic) ? "" : "");
                stopRecording();
            } else if (recordState == 2) {
                Tracker.event("");
                playRecording();
            }
        }else if (id == R.id.iv_delete_record) {
            Tracker.event("".equals(topic) ? "" : "");
            deleteRecording();
        }else if (id == R.id.iv_confirm_record) {
            // On the voice-signature path the tracked duration is whatever text mTvText2 shows at
            // that moment.
            if ("".equals(topic)) {
                Tracker.eventWithParams("", new EventParams().put("HelloVoicesecond", getViewBinding().mTvText2.getText().toString()));
            } else {
                Tracker.event("");
            }
            // Starts the upload chain; requestOssInfo disables mIvImage2 until a step fails or the
            // submission completes.
            uploadRecording();
        }else if (id == R.id.iv_record_tips_refresh) {
            Tracker.event("");
            refreshTip();
        }

    }//onClick end

    /**
     * 开始录制
     */
    public void startRecording() {

        recordState = 1;
        // Prefers the app-specific external files directory; getExternalFilesDir returns null when
        // shared storage is unavailable, and the fallback path then sits at the filesystem root.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            recordFile = new File(externalFilesDir.toString() + "/record.mp3");
        } else {
            recordFile = new File("/record.mp3");
        }

        // createNewFile returns false or throws when the file cannot be made; both leave
        // hasRecordFile false and the recorder not started.
        if (!recordFile.exists()) {
            try {
                hasRecordFile = recordFile.createNewFile();
            } catch (Exception e) {
                hasRecordFile = false;
            }
        } else {
            hasRecordFile = true;
        }

        if (hasRecordFile) {
            // A new MP3Recorder is made for each take, and stopRecording stops and drops it.
            recorder = new MP3Recorder(recordFile);
            try {
                recorder.start();
            } catch (IOException e) {
            }
        }

        // The pulsing diffuse view and the try_playings label mark recording, and mIvImage2 and
        // mIvImage3 stay hidden until a take of 5 seconds or more is kept.
        getViewBinding().mDiffuseView.setVisibility(View.VISIBLE);
        getViewBinding().mDiffuseView.start();
        getViewBinding().mIvPause.setImageResource(R.mipmap.diffuse_core_icon);
        getViewBinding().mIvImage1.setVisibility(View.GONE);
        getViewBinding().mSvgaRecording.setVisibility(View.GONE);

        getViewBinding().mTvStart.setText(context.getResources().getString(R.string.try_playings));
        getViewBinding().mTvStart.setVisibility(View.VISIBLE);
        getViewBinding().mIvImage3.setVisibility(View.INVISIBLE);
        getViewBinding().mIvImage2.setVisibility(View.INVISIBLE);
        getViewBinding().mTvText2.setVisibility(View.VISIBLE);
        getViewBinding().mTvText2.setText(timeText);
        // With -1 and an immediate first tick, the counter reads 0 at the start and 1 a second
        // later.
        recordSeconds = -1;
        startTimer(MODE_TIME);
    }

    /**
     * 结束录制
     */
    private void stopRecording() {

        // Null means no recorder is running, including when a stop has already run.
        if (recorder == null) {
            return;
        }
        // Cancelling first stops recordSeconds from changing before the length check reads it.
        cancelTimer();

        // Takes under 5 counted seconds are dropped. A stop at 4.5 s sees recordSeconds 4, deletes
        // the file and returns to state 0 with a toast, while a stop at 5.2 s sees 5 and keeps the
        // take.
        if (recordSeconds < 5) {
            recordState = 0;
            recorder.stop();
            recorder = null;
            recordFile.delete();
            getViewBinding().mIvPause.setImageResource(R.mipmap.btn_start_record);

            getViewBinding().mIvImage3.setVisibility(View.INVISIBLE);
            getViewBinding().mIvImage2.setVisibility(View.INVISIBLE);

            getViewBinding().mTvStart.setText(context.getResources().getString(R.string.to_record));
            getViewBinding().mTvStart.setVisibility(View.VISIBLE);
            getViewBinding().mTvText2.setVisibility(View.GONE);
            getViewBinding().mDiffuseView.stop();
            getViewBinding().mDiffuseView.setVisibility(View.GONE);
            ToastUtils.showToast(context, "说话时间太短啦，5秒以上更受欢迎哦");
        } else {
            // Kept take: state 2 enables playback, upload and delete, and mTvText2 keeps showing
            // the final recording time.
            recordState = 2;
            recorder.stop();
            recorder = null;
            getViewBinding().mTvStart.setVisibility(View.VISIBLE);
            getViewBinding().mTvStart.setText(context.getResources().getString(R.string.try_playing));
            getViewBinding().mTvText2.setVisibility(View.VISIBLE);
            getViewBinding().mTvText2.setText(timeText);

            getViewBinding().mIvPause.setImageResource(R.mipmap.icon_voice_bg);
            getViewBinding().mIvImage3.setVisibility(View.VISIBLE);
            getViewBinding().mIvImage2.setVisibility(View.VISIBLE);
            getViewBinding().mIvImage1.setVisibility(View.VISIBLE);
            getViewBinding().mDiffuseView.stop();
            getViewBinding().mDiffuseView.setVisibility(View.GONE);
            getViewBinding().mSvgaRecording.setVisibility(View.GONE);
        }

    }

    /**
     * 删除录音
     */
    private void deleteRecording() {

        // Does nothing when no file exists; otherwise it returns to state 0, so the next tap on
        // the start button records again.
        if (recordFile != null && recordFile.exists()) {
            recordState = 0;
            recordFile.delete();// 删除录音文件
            getViewBinding().mIvImage1.setVisibility(View.GONE);
            getViewBinding().mDiffuseView.stop();
            getViewBinding().mDiffuseView.setVisibility(View.GONE);
            getViewBinding().mSvgaRecording.setVisibility(View.GONE);
            getViewBinding().mIvPause.setImageResource(R.mipmap.btn_start_record);

            getViewBinding().mIvImage3.setVisibility(View.INVISIBLE);
            getViewBinding().mIvImage2.setVisibility(View.INVISIBLE);

            getViewBinding().mTvStart.setText(context.getResources().getString(R.string.to_record));
            getViewBinding().mTvStart.setVisibility(View.VISIBLE);
            getViewBinding().mTvText2.setVisibility(View.GONE);
        }
    }

    /**
     * 上传录制声音
     */
    private void uploadRecording() {
        // Any running playback is stopped first, and the labels are reset to the recorded duration
        // before the progress dialog appears.
        if (recordFile == null || !recordFile.exists()) {
            return;
        }
        if (MediaPlayerManager.getInstance().isPlaying()) {
            getViewBinding().mTvText2.setText(timeText);
            MediaPlayerManager.getInstance().stop();
            getViewBinding().mIvPause.setImageResource(R.mipmap.icon_voice_bg);
            getViewBinding().mIvImage1.setVisibility(View.GONE);
            getViewBinding().mDiffuseView.stop();
            getViewBinding().mDiffuseView.setVisibility(View.GONE);
            getViewBinding().mSvgaRecording.setVisibility(View.VISIBLE);
            getViewBinding().mTvStart.setText(context.getResources().getString(R.string.to_pause));
            getViewBinding().mTvStart.setVisibility(View.VISIBLE);
            cancelTimer();
        }

        // Skips the progress dialog when the activity is already destroyed, but the request still
        // goes out.
        if (!((SendRecordActivity)context).isDestroyed()) showProgress("");

        // Sends the file's name and its byte length, with an empty string as the last argument.
        requestOssInfo(recordFile.getName(), recordFile.length(), "");// 上传录制声音
    }

    /**
     * 开始或停止播放录音
     */
    private void playRecording() {
        // Toggles playback: if MediaPlayerManager is playing, it stops and resets the controls;
        // otherwise it plays record.mp3 and starts a countdown.
        if (recordFile != null && recordFile.exists()) {

            // playState 1 sends the later end-of-playback message to the try-listen branch of
            // uiHandler.
            playState = 1;
            if (MediaPlayerManager.getInstance().isPlaying()) {
                getViewBinding().mTvText2.setText(timeText);
                getViewBinding().mTvStart.setVisibility(View.VISIBLE);
                MediaPlayerManager.getInstance().stop();
                getViewBinding().mIvPause.setImageResource(R.mipmap.icon_voice_bg);
                getViewBinding().mIvImage1.setVisibility(View.VISIBLE);
                getViewBinding().mDiffuseView.stop();
                getViewBinding().mDiffuseView.setVisibility(View.GONE);
                getViewBinding().mSvgaRecording.setVisibility(View.GONE);
                getViewBinding().mTvStart.setText(context.getResources().getString(R.string.try_playing));
                cancelTimer();
            } else {
                getViewBinding().mTvText2.setVisibility(View.VISIBLE);
                getViewBinding().mTvStart.setVisibility(View.VISIBLE);
                getViewBinding().mTvStart.setText(context.getResources().getString(R.string.to_pause));

                getViewBinding().mTvText2.setText(timeText);
                getViewBinding().mIvPause.setImageResource(R.mipmap.icon_voice_bg);
                getViewBinding().mIvImage1.setVisibility(View.GONE);
                getViewBinding().mDiffuseView.stop();
                getViewBinding().mDiffuseView.setVisibility(View.GONE);
                getViewBinding().mSvgaRecording.setVisibility(View.VISIBLE);
                MediaPlayerManager.getInstance().play(recordFile.getAbsolutePath());
                // Playback mode counts down from the kept recordSeconds, so a 7-second take shows
                // 7, 6, 5 and so on, once a second, until completion cancels the timer.
                startTimer(MODE_PLAYBACK);
            }
        }

    }


    /**
     * Only one timer runs at a time because any previous one is cancelled first. The new Timer
     * uses a daemon thread and runs the task at once, then again 1000 ms after each run.
     */
    private void startTimer(int mode) {
        cancelTimer();
        timer = new Timer(true);
        timerTask = new RecordTimerTask(mode);
        timer.schedule(timerTask, 0L, 1000L);
    }

    /**
     * Cancelling discards the scheduled task but keeps the field; cancelling an already cancelled
     * Timer again has no effect.
     */
    private void cancelTimer() {
        if (timer != null) timer.cancel();
    }

    /**
     * A host that is not a FragmentActivity never gets a permission prompt, so recording never
     * starts there.
     */
    private void checkPermissionThenRecord() {
        if (context instanceof FragmentActivity) {
            PermissionRequestKt.requestPermissionsWithRationale((FragmentActivity) context,
                    new String[]{}, this::onPermissionResult);
        }
    }

    /**
     * The Unit return type lets this method serve as the Kotlin callback through a method
     * reference. Recording starts only when granted is true, and granted must not be null because
     * it is unboxed.
     */
    private Unit onPermissionResult(Boolean granted) {
        if (granted) {
            startRecording();
        }

        return null;
    }

    /**
     * 显示随机的录音提示
     */
    private void showRandomTip() {
        // tipTexts is copied into tipList each time this runs; the server path leaves tipTexts
        // null and relies on tipList already holding the fetched tips.
        if (tipTexts != null) {
            for (String tip : tipTexts) {
                tipList.add(tip);
            }
        }

        // Picks a uniform index in [0, size): with 60 tips and Math.random() at 0.5 the index is
        // 30. An empty list gives index 0, and remove then throws IndexOutOfBoundsException.
        int i = (int) (Math.random() * tipList.size());
        String tip = tipList.remove(i);
        getViewBinding().mTvText4.setText(tip);
    }

    /**
     * 换一换提示语
     */
    private void refreshTip() {
        // The displayed tip is not in the pool during the draw, so it cannot come up again at once
        // unless the pool holds a duplicate string. Putting it back after the draw keeps the pool
        // size constant, so 59 stays 59.
        int i = (int) (Math.random() * tipList.size());
        String tip = tipList.remove(i);
        tipList.add(getViewBinding().mTvText4.getText().toString());
        getViewBinding().mTvText4.setText(tip);
    }

    /**
     * First step of the upload chain: mIvImage2 is disabled while storage details are fetched and
     * is re-enabled here only on error. The file uploaded afterwards is recordFile itself, not one
     * looked up by fileName.
     */
    public void requestOssInfo(String fileName, long fileSize, String extra){
        getViewBinding().mIvImage2.setClickable(false);
        // The request runs on the io scheduler and results arrive on the main thread, so both
        // callbacks may touch the binding.
        ApiClient.getInstance().getOssInfo(10, fileName, fileSize, extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<OssInfoModel>() {
                    @Override
                    protected void onSuccess(OssInfoModel data) {
                        uploadFile(recordFile.getAbsolutePath(), data);
                    }

                    @Override
                    protected void dispatchError(int code, String message) {
                        super.dispatchError(code, message);
                        getViewBinding().mIvImage2.setClickable(true);
                    }
                });
    }

    /**
     * Second step: builds a COS client from the session credentials and region in ossInfo, over
     * HTTPS, and uploads the file to ossInfo.bucketName under the key ossInfo.fileUrl, passing
     * null as the upload id. A new CosXmlService and TransferManager are built for every upload.
     */
    private void uploadFile(String fileAbsolutePath, OssInfoModel ossInfo){
        CosXmlService cosXmlService;
        SessionCredentialProvider credentialProvider = new SessionCredentialProvider(ossInfo);

        String region = ossInfo.region;

        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true).builder();

        // 使用临时密钥的初始化方式
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
        // 初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager，并且传入 CosXmlService 实例，以及 TransferConfig 实例
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        //上传文件
        COSXMLUploadTask task = transferManager.upload(ossInfo.bucketName, ossInfo.fileUrl, fileAbsolutePath, null);
        //设置上传进度回调
        task.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) { }
        });
        //上传结果回调，分为成功与失败回调
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                voiceUrl = "https://" + ossInfo.staticEndpoint + "/" + ossInfo.fileUrl;
                // An empty topic submits a voice signature, and any other topic a hello voice.
                if (topic.equals("")){
                    submitVoiceSignature();
                }else {
                    submitHelloVoice();
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Re-enables mIvImage2 so the user can tap again.
                getViewBinding().mIvImage2.setClickable(true);
                // The SDK passes either a client exception or a service exception, and the other
                // is expected to be null.
                if (exception != null) { exception.printStackTrace(); }
                else { serviceException.printStackTrace(); }

            }
        });
        //设置任务状态回调, 可以查看任务过程
        task.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) { }
        });
    }

    /**
     * Third step for an empty topic: sends the duration and URL to setRoomMusic. On success it
     * updates UserManager, posts a RoomEvent on EventBus and closes the activity; on failure
     * showMessage dismisses the dialog and re-enables mIvImage2.
     */
    private void submitVoiceSignature() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("duration",recordSeconds);
        params.put("voice",voiceUrl );
        ApiClient.getInstance().setRoomMusic(params).
                subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel data) {
                        UserManager.getInstance().setVoice(voiceUrl);
                        EventBus.getDefault().post(new RoomEvent());
                        dismissProgress();
                        getViewBinding().mIvImage2.setClickable(true);
                        SendRecordActivity sendRecordActivity = (SendRecordActivity) context;
                        sendRecordActivity.finish();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        dismissProgress();
                        getViewBinding().mIvImage2.setClickable(true);
                    }
                });

        // A second request posts a MediaUploadModel built from 2, the URL and the duration; it is
        // sent right after the first without waiting for it, and its result is not observed.
        ArrayList<MediaUploadModel> list= new ArrayList<>();
        list.add(new MediaUploadModel(2,voiceUrl,recordSeconds));
        ApiClient.getInstance().submitContent("更新了语音签名", list).subscribe();
    }

    /**
     * Third step for a non-empty topic: sends the duration, the URL as content and type 1 to
     * modifyHello. On success the response type picks the toast, and types other than 1 and 2 show
     * none but still finish the activity; on failure the dialog is dismissed and mIvImage2
     * re-enabled.
     */
    private void submitHelloVoice() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("duration", recordSeconds);
        params.put("content",voiceUrl );
        params.put("type", 1);
        ApiClient.getInstance().modifyHello(params).
                subscribe(new BaseResponseObserver<ModifyHelloModel>() {
                    @Override
                    protected void onSuccess(ModifyHelloModel data) {
                        getViewBinding().mIvImage2.setClickable(true);
                        if (data.getType() == 1){
                            ToastUtils.show("");
                        }else if (data.getType() == 2){
                            ToastUtils.show("录制语音成功");
                        }
                        dismissProgress();
                        SendRecordActivity sendRecordActivity = (SendRecordActivity) context;
                        sendRecordActivity.finish();
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        super.showMessage(code, msg);
                        dismissProgress();
                        getViewBinding().mIvImage2.setClickable(true);
                    }
                });
    }

    /**
     * Fetches hello-voice tips for the empty-topic case, appends them to tipList on success and
     * shows one. On error nothing is added, and mTvText4 keeps its current text.
     */
    private void loadTipList(){
        ApiClient.getInstance().getSayHelloVoiceMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<List<String>>(){
                    @Override
                    protected void onSuccess(List<String> data) {
                        tipList.addAll(data);
                        showRandomTip();
                    }

                    @Override
                    protected void dispatchError(int code, String message) {
                        super.dispatchError(code, message);
                    }
                });
    }

    /**
     * Cancels and clears the Timer, which stops the ticks that post Messages to uiHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    /**
     * Required by ProgressFinishListener; nothing is done here.
     */
    @Override
    public void progressViewClickFinish() {

    }

    /**
     * An inner, non-static task, so it can read and write recordSeconds and post to uiHandler;
     * every run happens on the Timer's thread, never on the main thread.
     */
    private class RecordTimerTask extends TimerTask{

        private int mode;

        /**
         * Snapshot of recordSeconds taken when the task is built, used as the starting value of
         * the playback and seek countdowns.
         */
        private int elapsedSeconds = recordSeconds;

        public RecordTimerTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void run() {
            if (mode == MODE_TIME) {
                // Only the recording mode writes the shared counter; this increment runs on the
                // Timer thread, while stopRecording reads the counter on the main thread.
                recordSeconds++;

                Message msg = new Message();
                msg.what = MSG_UPDATE_TIMER;
                msg.obj = DateUtils.formatDuration(recordSeconds);
                uiHandler.sendMessage(msg);
            } else if (mode == MODE_PLAYBACK) {
                Message msg = new Message();
                msg.what = MSG_UPDATE_TIMER + 2;
                // Posts the current value before decrementing, so the first tick shows the full
                // duration.
                msg.obj = DateUtils.formatDuration(elapsedSeconds);
                uiHandler.sendMessage(msg);
                elapsedSeconds--;
            } else if (mode == MODE_SEEK) {
                Message msg = new Message();
                msg.what = MSG_UPDATE_TIMER + 3;
                msg.obj = DateUtils.formatDuration(elapsedSeconds);
                uiHandler.sendMessage(msg);
                elapsedSeconds--;
            }
        }
    }

}
