/*
 * Declares a video player abstraction that covers setting a display or surface, loading a Uri data
 * source, asynchronous preparation, start, pause, stop, release and queries for video size.
 * Callbacks arrive through five listener interfaces, each registered by its own setter, and each
 * callback receives the IPlayer that raised it.
 */
package cn.lansarex.im_rtc.widget.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface IPlayer {
    void setDisplay(SurfaceHolder holder);

    /**
     * Declares the checked IOException along with three unchecked exceptions, so callers must
     * handle at least the IOException.
     */
    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void setSurface(Surface surface);

    int getVideoWidth();
    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IPlayer player);
    }
    void setOnPreparedListener(OnPreparedListener listener);

    interface OnCompletionListener {
        void onCompletion(IPlayer player);
    }
    void setOnCompletionListener(OnCompletionListener listener);

    interface OnInfoListener{
        void onInfo(IPlayer player, int what, int extra);
    }
    void setOnInfoListener(OnInfoListener listener);

    interface OnVideoSizeChangedListener{
        void onVideoSizeChanged(IPlayer player,int width, int height);
    }
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface  OnErrorListener{
        /**
         * Unlike the other callbacks, this one returns a boolean result.
         */
        boolean onError(IPlayer player, int what, int extra);
    }
    void setOnErrorListener(OnErrorListener listener);

}
