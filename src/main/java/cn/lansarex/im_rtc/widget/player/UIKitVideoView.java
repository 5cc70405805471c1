/*
 * Plays a video from a URI on a TextureView through a player behind the IPlayer interface.
 * openVideo creates the player only once both the URI from setVideoURI and a Surface from
 * onSurfaceTextureAvailable exist, so either may arrive first, and each open releases any earlier
 * player. The wrappers on the player read the view's listener fields when they fire, so listeners
 * set after setVideoURI still take effect. Destroying the texture releases the player and the
 * Surface; a later available texture reopens the same URI. start, pause and stop do nothing, and
 * isPlaying returns false, while no player exists.
 */
package cn.lansarex.im_rtc.widget.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import cn.lansarex.commlib.utils.LogUtils;

import java.io.IOException;

/**
 * 播放一段视频的 TextureView：setVideoURI 后准备播放器，准备好时回调 OnPreparedListener
 */
public class UIKitVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = UIKitVideoView.class.getSimpleName();

    /**
     * Null until openVideo succeeds, and null again after release or a failed open.
     */
    private IPlayer mMediaPlayer;
    private Uri mUri;
    /**
     * Wraps the current SurfaceTexture; it is non-null only between onSurfaceTextureAvailable and
     * onSurfaceTextureDestroyed.
     */
    private Surface mSurface;
    private IPlayer.OnPreparedListener mOnPreparedListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnErrorListener mOnErrorListener;

    public UIKitVideoView(Context context) {
        this(context, null);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIKitVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view listens to its own texture so it can open the video as soon as a surface
        // exists.
        setSurfaceTextureListener(this);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // If the surface already exists the player is created right away; otherwise openVideo
        // returns early and onSurfaceTextureAvailable opens it later.
        openVideo();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * 有了地址和画面后才创建播放器
     */
    private void openVideo() {
        if (mUri == null || mSurface == null) {
            return;
        }
        // A second URI, or a new surface, releases the current player first, so only one player
        // draws into the surface.
        release();
        try {
            mMediaPlayer = new SystemMediaPlayer();
            // Each wrapper checks the view's listener when the event fires, not when it is
            // registered.
            mMediaPlayer.setOnPreparedListener(player -> {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(player);
                }
            });
            mMediaPlayer.setOnCompletionListener(player -> {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(player);
                }
            });
            mMediaPlayer.setOnErrorListener((player, what, extra) -> {
                LogUtils.e(TAG, "play error what = " + what + ", extra = " + extra);
                // Every error is logged. With no listener set, this returns false, which
                // MediaPlayer treats as unhandled and follows with a completion callback.
                return mOnErrorListener != null && mOnErrorListener.onError(player, what, extra);
            });
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setDataSource(getContext(), mUri);
            // prepareAsync returns at once and the prepared callback comes later. Nothing here
            // starts playback, so start has to be called after that callback.
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "open video failed: " + e.getMessage());
            // The reference is kept before release nulls the field, so the error listener still
            // receives the failed, already released player, with MEDIA_ERROR_UNKNOWN and
            // MEDIA_ERROR_IO as the codes.
            IPlayer failedPlayer = mMediaPlayer;
            release();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(failedPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each available texture gets a new Surface, and openVideo retries with any URI already
        // set.
        mSurface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released before the Surface, so it stops drawing before the Surface goes
        // away.
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 系统 MediaPlayer 实现的 IPlayer
     */
    private static class SystemMediaPlayer implements IPlayer {
        /**
         * Adapts one MediaPlayer, created with this wrapper, to IPlayer; release() ends it, and a
         * released wrapper is not reused.
         */
        private final MediaPlayer mediaPlayer = new MediaPlayer();

        @Override
        public void setDisplay(SurfaceHolder holder) {
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void setDataSource(Context context, Uri uri) throws IOException {
            mediaPlayer.setDataSource(context, uri);
        }

        @Override
        public void prepareAsync() {
            mediaPlayer.prepareAsync();
        }

        @Override
        public void start() {
            mediaPlayer.start();
        }

        @Override
        public void pause() {
            mediaPlayer.pause();
        }

        @Override
        public void stop() {
            mediaPlayer.stop();
        }

        @Override
        public void release() {
            mediaPlayer.release();
        }

        @Override
        public boolean isPlaying() {
            return mediaPlayer.isPlaying();
        }

        @Override
        public void setSurface(Surface surface) {
            mediaPlayer.setSurface(surface);
        }

        @Override
        public int getVideoWidth() {
            return mediaPlayer.getVideoWidth();
        }

        @Override
        public int getVideoHeight() {
            return mediaPlayer.getVideoHeight();
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            // Listeners receive this wrapper instead of the raw MediaPlayer, so callers only ever
            // see IPlayer.
            mediaPlayer.setOnPreparedListener(mp -> listener.onPrepared(this));
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            mediaPlayer.setOnCompletionListener(mp -> listener.onCompletion(this));
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                listener.onInfo(this, what, extra);
                // The info event is always reported to MediaPlayer as not handled.
                return false;
            });
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            // The listener's boolean goes straight back to MediaPlayer as the handled result.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
        }
    }
}
