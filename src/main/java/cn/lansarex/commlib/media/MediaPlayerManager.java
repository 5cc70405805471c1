/*
 * Plays audio URLs through one Android MediaPlayer held by a lazily created singleton. play()
 * tears down any previous player, builds a new one, wires the five internal callbacks and starts
 * asynchronous preparation. The prepared callback starts playback, and each internal callback
 * forwards to the caller's listener when one is set. Completion and error both zero savedPosition,
 * which resume() reads to seek and restart. stop() releases the player and clears sourceUrl, so
 * the next play() creates a fresh player.
 */
package cn.lansarex.commlib.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.lansarex.commlib.utils.LogUtils;

import java.io.IOException;

/**
 * 音频播放器的管理类 音频播放器（单例）
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;

    private MediaPlayerManager() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing first calls from creating two managers.
     */
    public static MediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }
        return instance;
    }

    private MediaPlayer player;

    /**
     * 播放器的播放资源地址
     */
    private String sourceUrl;

    int cursor = -1;

    /**
     * Listeners are held strongly, since callers pass lambdas and anonymous listeners that nothing
     * else holds; each one stays until a later setter replaces it.
     */
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayer.OnInfoListener infoListener;

    /**
     * 开始播放
     */
    public void play(String url) {
        LogUtils.d("MediaPlayerManager", "startPlay: 播放地址===" + url);
        // A null or empty URL returns without touching the current player.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A URL that is already playing keeps running instead of restarting from the start. The
        // same URL when paused or finished falls through and is restarted.
        if (TextUtils.equals(url, sourceUrl) && isPlaying()) {
            return;
        }

        // 释放播放器
        stop();

        // 创建播放器
        createPlayer();

        // 设置监听
        attachListeners();

        // 给播放地址赋值
        sourceUrl = url;

        // On IOException the error and completion listeners are told, as for a player error.
        try {
            // 设置播放器属性值，播放音视频
            player.setVolume(1.0f, 1.0f);
            // The data source is set only after the listeners are attached, so a failure during
            // preparation still reaches the wrappers.
            player.setDataSource(sourceUrl);
            // 准备异步
            player.prepareAsync();
        } catch (IOException e) {
            LogUtils.d("MediaPlayerManager", "startPlay: 设置播放资源错误" + e.getMessage());
            // The manual call passes MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO as extra. Because
            // errorCallback returns false, the completion path then runs as well.
            if (!errorCallback.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)) {
                completionCallback.onCompletion(player);
            }
        }
    }

    /**
     * The internal wrappers read the caller listener fields when they fire, so a listener set
     * after play() still takes effect on the current player.
     */
    private MediaPlayer.OnCompletionListener completionCallback = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Zeroing savedPosition here makes a later resume() do nothing after playback ends.
            savedPosition = 0;
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        }
    };

    private MediaPlayer.OnErrorListener errorCallback = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.d("MediaPlayerManager", "onError: 播放器出错extra ==" + what + "\n extra===" + extra);
            if (errorListener != null) {
                // The caller listener's boolean result is ignored; this wrapper's own return value
                // decides.
                errorListener.onError(mp, what, extra);
            }
            savedPosition = 0;
            // Returning false leaves the error unhandled, so MediaPlayer also invokes the
            // completion callback.
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener preparedCallback = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.d("MediaPlayerManager", "onPrepared: 播放器准备资源完毕");
            // Playback starts as soon as asynchronous preparation finishes, before the caller's
            // prepared listener runs.
            mp.start();

            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        }
    };

    private MediaPlayer.OnSeekCompleteListener seekCompleteCallback = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    private MediaPlayer.OnInfoListener infoCallback = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            LogUtils.d("MediaPlayerManager", "onInfo: 播放器信息what==" + what + "\n extra==" + extra);
            if (infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
            return false;
        }
    };

    /**
     * play() builds a new player here every time, after stop() has already released the previous
     * one.
     */
    private void createPlayer() {
        player = new MediaPlayer();
        // 非循环播放
        player.setLooping(false);
        // 设置流类型，音乐
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private void attachListeners() {
        player.setOnCompletionListener(completionCallback);
        player.setOnErrorListener(errorCallback);
        player.setOnPreparedListener(preparedCallback);
        player.setOnInfoListener(infoCallback);
        player.setOnSeekCompleteListener(seekCompleteCallback);
    }

    /**
     * All five setters ignore null, so a listener can be replaced but never cleared through them.
     */
    public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        if (preparedListener != null) {
            this.preparedListener = preparedListener;
        }
    }

    public void setSeekComplete(MediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        if (seekCompleteListener != null) {
            this.seekCompleteListener = seekCompleteListener;
        }
    }

    public void setInfoListener(MediaPlayer.OnInfoListener infoListener) {
        if (infoListener != null) {
            this.infoListener = infoListener;
        }
    }

    public void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
        if (errorListener != null) {
            this.errorListener = errorListener;
        }
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        if (completionListener != null) {
            this.completionListener = completionListener;
        }
    }

    /* 上次播放的暂停位置 */
    private int savedPosition;

    /**
     * Acts only when savedPosition, in milliseconds, is positive. For example, 15000 seeks to 15
     * s, starts playback and resets to 0, so a second resume() does nothing.
     */
    public void resume() {
        if (player == null) {
            return;
        }
        if (savedPosition > 0) {
            // 快进/快退
            player.seekTo(savedPosition);   // 单位是毫秒
            // 开始播放方法
            player.start();
            savedPosition = 0;
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public void stop() {
        if (player == null) {
            return;
        }
        // reset() runs only while playing, but release() runs in every case and frees the player's
        // resources.
        if (player.isPlaying()) {
            player.stop();
            player.reset();
        }
        player.release();
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);

        player = null;
        // Clearing sourceUrl means play() never treats its next URL as the one already playing.
        sourceUrl = "";
    }

    public boolean isPlaying() {
        // Returns false when no player exists, such as after stop() or before the first play().
        if (player != null && player.isPlaying()) {
            return true;
        }
        return false;
    }
}
