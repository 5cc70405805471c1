/*
 * Keeps one MediaRecorder and one MediaPlayer in a shared instance, with at most one of them
 * alive, because both start and play call stop first. A recording runs from start until stop,
 * which stops the recorder, measures the duration from recordStart and reports through
 * finishRecord. Playback is prepared asynchronously and reports through finishPlay on completion
 * or error. Both report paths clear the stored callback before posting it to the main thread, so a
 * completion followed by an error cannot report twice.
 */
package cn.lansarex.commlib.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 语音的录制与播放（单例）. start records to a file in the cache dir, stop ends whatever runs;
 * getPath and getDuration (ms) describe the last recording. The callback gets true when a
 * recording or a clip finished normally, false on an error; a looping clip never finishes, so it
 * reports true once it has started.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    /**
     * Callbacks are posted here, so listeners run on the main thread whichever thread finished the
     * recording or clip.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaPlayer player;
    private Callback recordCallback;
    private Callback playCallback;
    private String path;
    private long recordStart;
    /**
     * Length of the last recording in ms: a recording started at 1000 and stopped at 4500 gives
     * 3500. It is reset to 0 when a new recording starts.
     */
    private int duration;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public void start(Context context, Callback callback) {
        // Ends any running recording or clip first; a running recording is reported to its own
        // callback before the new callback replaces it.
        stop();
        recordCallback = callback;
        // Each recording gets a new file named after the current time in ms, so an earlier
        // recording's file is not overwritten.
        path = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        duration = 0;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtils.e("AudioPlayer", "start record failed: " + e.getMessage());
            releaseRecorder();
            finishRecord(false);
        }
    }

    public void play(Context context, String url, Callback callback) {
        play(context, url, false, callback);
    }

    public void play(Context context, String url, boolean loop, Callback callback) {
        stop();
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setLooping(loop);
            player.setOnPreparedListener(mp -> {
                mp.start();
                // A looping clip never reaches the completion listener, so readiness is reported
                // here, called directly rather than posted. playCallback stays set, so a later
                // error still reports false.
                if (loop) {
                    Callback ready = playCallback;
                    if (ready != null) {
                        ready.onCompletion(true);
                    }
                }
            });
            player.setOnCompletionListener(mp -> finishPlay(true));
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener((mp, what, extra) -> {
                finishPlay(false);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // setDataSource and prepareAsync can throw; the player is then released and false is
            // reported.
            LogUtils.e("AudioPlayer", "play failed: " + e.getMessage());
            finishPlay(false);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Ends the recording (reporting it) and the playback (without reporting it).
     */
    public void stop() {
        if (recorder != null) {
            boolean success = true;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                success = false;
            }
            // Measured even when stopping failed, so getDuration reflects how long the recorder
            // ran.
            duration = (int) (System.currentTimeMillis() - recordStart);
            releaseRecorder();
            finishRecord(success);
        }
        if (player != null) {
            // Cleared before release, so stopping a clip reports nothing, unlike stopping a
            // recording.
            playCallback = null;
            releasePlayer();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    private void finishRecord(boolean success) {
        Callback callback = recordCallback;
        recordCallback = null;
        if (callback != null) {
            handler.post(() -> callback.onCompletion(success));
        }
    }

    private void finishPlay(boolean success) {
        Callback callback = playCallback;
        // Cleared before release, so a completion and an error for the same clip report only once.
        playCallback = null;
        releasePlayer();
        if (callback != null) {
            handler.post(() -> callback.onCompletion(success));
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface Callback {
        void onCompletion(boolean success);
    }
}
