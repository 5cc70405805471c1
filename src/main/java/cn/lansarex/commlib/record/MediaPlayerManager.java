/*
 * Keeps one shared MediaPlayer for playing audio from a path or URL. startPlay releases any
 * previous player, builds a new one and wires private listeners to it, then prepares it
 * asynchronously; the prepared callback is what starts playback. Each private listener logs or
 * tracks state and then forwards to a caller listener that is held only weakly. pausePlay saves
 * the position and resumePlay seeks back to it, with -1 meaning no saved position. destroy
 * releases the player, drops all caller listeners and clears the shared instance.
 */
package cn.lansarex.commlib.record;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.lansarex.commlib.utils.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 单例模式 MediaPlayer
 */
public class MediaPlayerManager {

    private static final String TAG = "MediaPlayerManager";

    /**
     * MediaPlayerManager 实例
     */
    private static MediaPlayerManager instance;
    /**
     * Android中的多媒体播放类
     */
    private MediaPlayer mPlayer;
    /**
     * 当前播放资源路径 默认为null
     */
    private String currentPlayPath;
    /**
     * 播放器当前播放进度
     */
    private int mPlayerCurrentPosition = -1;
    /**
     * 媒体播放器准备完成事件响应
     */
    private WeakReference<MediaPlayer.OnPreparedListener> mPrepare;
    /**
     * 媒体播放器 seekTo() 方法调用完成事件响应
     */
    private WeakReference<MediaPlayer.OnSeekCompleteListener> mSeekComplete;
    /**
     * 媒体播放发生错误事件响应监听回调
     */
    private WeakReference<MediaPlayer.OnErrorListener> mError;
    /**
     * 媒体播放出现某些信息时的监听回调
     */
    private WeakReference<MediaPlayer.OnInfoListener> mInfo;
    /**
     * 媒体播放结束事件响应
     */
    private WeakReference<MediaPlayer.OnCompletionListener> mCompletion;

    /**
     * 构造函数
     */
    private MediaPlayerManager() {
    }

    /**
     * 获取 MediaPlayerManager 对象实例
     *
     * @return MediaPlayerManager 对象
     */
    public static MediaPlayerManager instance() {
        // Double-checked lazy creation: the first call builds the manager, and later calls return
        // the same one until destroy sets the field back to null.
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始播放方法
     *
     * @param path 播放路径
     */
    public void startPlay(String path) {
        LogUtils.e(TAG, "startPlay: 播放地址===" + path);
        // A null or empty path is ignored, and whatever is playing keeps playing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Only skips when the same path is actually playing. If the same path is paused or still
        // preparing, isPlaying is false, so the call restarts it from the beginning on a new
        // player.
        if (TextUtils.equals(path, currentPlayPath) && isPlaying()) {
            return;
        }
        //1.停止之前的播放
        stopPlay();
        //2.创建新的播放
        createPlayer();
        //3.给播放器设置监听事件
        setPlayerListener();
        //4.设置播放路径
        currentPlayPath = path;

        // On IOException the new player is released and the error listener is told.
        try {
            //5.准备播放
            MediaPlayer player = mPlayer;
            // Left and right channel volume 1.0 each, which is full volume for this player.
            player.setVolume(1, 1);
            player.setDataSource(currentPlayPath);
            // Returns at once. Playback begins later in preparedListener.onPrepared, so isPlaying
            // stays false until preparation finishes.
            player.prepareAsync();
        } catch (IOException e) {
            LogUtils.e(TAG, "startPlay: 设置播放资源错误" + e.getMessage());
            // Kept because stopPlay sets mPlayer to null. The error listener therefore receives
            // the already released player.
            MediaPlayer failed = mPlayer;
            stopPlay();
            // Routed through the internal error listener so the saved position is cleared and any
            // caller error listener is notified, with MEDIA_ERROR_UNKNOWN as what and
            // MEDIA_ERROR_IO as extra.
            errorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * 创建一个新的播放器
     */
    private void createPlayer() {
        // A fresh player is made for every startPlay. The previous one has already been released
        // by stopPlay.
        mPlayer = new MediaPlayer();
        mPlayer.setLooping(false);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * 给播放器设置监听事件
     */
    private void setPlayerListener() {
        // The private listeners look up the caller listeners when each event fires, so caller
        // listeners set after startPlay still receive events.
        mPlayer.setOnCompletionListener(completionListener);
        //设置播放出错的监听事件
        mPlayer.setOnErrorListener(errorListener);
        //设置媒体播放器准备完成事件响应
        mPlayer.setOnPreparedListener(preparedListener);
        //设置媒体播放出现某些信息时的监听回调
        mPlayer.setOnInfoListener(infoListener);
        //媒体播放器 seekTo() 方法调用完成事件响应
        mPlayer.setOnSeekCompleteListener(seekCompleteListener);
    }


    /**
     * 添加准备完成监听事件
     *
     * @param prepare 媒体播放器准备完成事件响应
     */
    public void setPreparedListener(MediaPlayer.OnPreparedListener prepare) {
        // A null argument is ignored and leaves the old listener in place; clearListener is the
        // way to drop listeners. Only a weak reference is kept, so the caller must hold its own
        // reference or callbacks silently stop once the listener is collected.
        if (prepare != null) {
            mPrepare = new WeakReference<>(prepare);
        }
    }

    /**
     * 添加媒体播放器 seekTo() 方法调用完成事件响应
     *
     * @param seekComplete 媒体播放器 seekTo() 方法调用完成事件响应
     */
    public void setSeekComplete(MediaPlayer.OnSeekCompleteListener seekComplete) {
        if (seekComplete != null) {
            mSeekComplete = new WeakReference<>(seekComplete);
        }
    }

    /**
     * 添加媒体播放出现某些信息时的监听回调
     *
     * @param info 媒体播放出现某些信息时的监听回调
     */
    public void setInfoListener(MediaPlayer.OnInfoListener info) {
        if (info != null) {
            mInfo = new WeakReference<>(info);
        }
    }

    /**
     * 添加媒体播放发生错误事件响应监听回调
     *
     * @param error 媒体播放发生错误事件响应监听回调
     */
    public void setErrorListener(MediaPlayer.OnErrorListener error) {
        if (error != null) {
            mError = new WeakReference<>(error);
        }
    }

    /**
     * 添加播放完成监听事件
     *
     * @param completion 播放完成监听事件
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener completion) {
        if (completion != null) {
            mCompletion = new WeakReference<>(completion);
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        if (mPlayer == null) {
            return;
        }
        //如果当前正在播放就暂停
        if (mPlayer.isPlaying()) {
            // The position in milliseconds is saved before pausing. resumePlay acts only when this
            // value is 0 or more.
            mPlayerCurrentPosition = mPlayer.getCurrentPosition();
            mPlayer.pause();
        }
    }

    /**
     * 重新开始播放
     */
    public void resumePlay() {
        if (mPlayer == null) {
            return;
        }
        //有暂停时记录的位置才从该位置继续播放
        if (mPlayerCurrentPosition >= 0) {
            // For example, after a pause at 5000 ms this seeks to 5000, starts, and resets the
            // saved value to -1, so a second resume does nothing.
            mPlayer.seekTo(mPlayerCurrentPosition);
            mPlayer.start();
            mPlayerCurrentPosition = -1;
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        // stop and reset run only while playing. release runs in every case, so a paused or
        // preparing player is freed too.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.reset();
        }
        mPlayer.release();
        mPlayer.setOnCompletionListener(null);
        mPlayer.setOnErrorListener(null);
        mPlayer = null;
        // Reset to an empty string rather than null. startPlay compares against it only together
        // with isPlaying.
        currentPlayPath = "";
    }

    /**
     * 判断是否正在播放
     *
     * @return true - 正在播放, false - 停止播放
     */
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * 销毁播放器
     */
    public void destroy() {
        // Releases the player before dropping listeners, so no forwarded callback fires against a
        // half-cleared manager.
        stopPlay();
        clearListener();
        // The next instance() call builds a new manager, and it has none of the listeners set on
        // this one.
        instance = null;
        currentPlayPath = null;
    }

    /**
     * 清除所有播放监听
     */
    public void clearListener() {
        // Each reference is cleared and nulled, so the forwarding callbacks see null and skip.
        if (mPrepare != null) {
            mPrepare.clear();
            mPrepare = null;
        }
        if (mError != null) {
            mError.clear();
            mError = null;
        }
        if (mInfo != null) {
            mInfo.clear();
            mInfo = null;
        }
        if (mSeekComplete != null) {
            mSeekComplete.clear();
            mSeekComplete = null;
        }
        if (mCompletion != null) {
            mCompletion.clear();
            mCompletion = null;
        }
    }

    //-------------------------------------------------- 监听回调 --------------------------------------//
    /**
     * 完成监听回调
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            //清除播放的位置，发送结束
            mPlayerCurrentPosition = -1;
            // get() may return null once the caller's listener has been collected, in which case
            // the event is dropped.
            if (mCompletion != null && mCompletion.get() != null) {
                mCompletion.get().onCompletion(mp);
            }
        }
    };

    /**
     * 播放器出错监听回调
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.e(TAG, "onError: 播放器出错extra ==" + what + "\n extra===" + extra);
            // The caller's listener is told first, and then the saved position is cleared.
            if (mError != null && mError.get() != null) {
                mError.get().onError(mp, what, extra);
            }
            //清除播放的位置，发送结束
            mPlayerCurrentPosition = -1;
            // Returning false means MediaPlayer goes on to call the completion listener after an
            // error.
            return false;
        }
    };

    /**
     * 播放器准备资源回调
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.e(TAG, "onPrepared: 播放器准备资源完毕");
            // The player is started before the caller is told, so the caller's onPrepared sees a
            // playing player.
            mp.start();
            if (mPrepare != null && mPrepare.get() != null) {
                mPrepare.get().onPrepared(mp);
            }
        }
    };

    /**
     * 媒体播放器 seekTo() 方法调用完成事件响应
     */
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mSeekComplete != null && mSeekComplete.get() != null) {
                mSeekComplete.get().onSeekComplete(mp);
            }
        }
    };

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            LogUtils.e(TAG, "onInfo: 播放器信息what==" + what + "\n extra==" + extra);
            if (mInfo != null && mInfo.get() != null) {
                mInfo.get().onInfo(mp, what, extra);
            }
            // false reports the info as not handled. Logging and forwarding are all that happen
            // here.
            return false;
        }
    };

}
