/*
 * Shows a recorded chat video full screen with no title bar. The cover image and the video path
 * come from the intent extras. The cover bitmap's dimensions size the player to fit the screen,
 * and the size is worked out again when the configuration changes. Playback starts once the player
 * is prepared, a tap toggles play and pause, and the back button or onStop stops it.
 */
package cn.lansarex.im_rtc.im.ChatConversation;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.lansarex.im_rtc.R;
import cn.lansarex.im_rtc.utils.ImageUtil;
import cn.lansarex.im_rtc.utils.ScreenUtil;
import cn.lansarex.im_rtc.widget.player.IPlayer;
import cn.lansarex.im_rtc.widget.player.UIKitVideoView;

public class IMVideoViewActivity extends Activity {

    private static final String TAG = IMVideoViewActivity.class.getSimpleName();
    private UIKitVideoView mVideoView;
    /**
     * Taken from the cover bitmap; if it cannot be loaded, both stay 0 and the player keeps its
     * layout size.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.im_activity_video_view);
        mVideoView = findViewById(R.id.video_play_view);
        String coverImagePath = getIntent().getStringExtra("camera_image_path");
        String videoPath = getIntent().getStringExtra("camera_video_path");

        Bitmap bitmap = ImageUtil.getBitmapFormPath(coverImagePath);
        if (null != bitmap) {
            videoWidth = bitmap.getWidth();
            videoHeight = bitmap.getHeight();
            updateVideoView();
        }
        // With a null or empty path no source is set, so the prepared listener never fires and
        // nothing plays.
        if (!TextUtils.isEmpty(videoPath)) {
            mVideoView.setVideoURI(Uri.parse(videoPath));
        }
        mVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
            }
        });
        mVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public boolean onError(IPlayer mp, int what, int extra) {
                return false;
            }
        });
        mVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IPlayer mp) {
            }
        });
        findViewById(R.id.video_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stop();
                finish();
            }
        });
    }

    /**
     * Fits the video again to the new screen orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateVideoView();
    }


    private void updateVideoView() {
        // Returns early only when both sizes are non-positive.
        if (videoWidth <= 0 && videoHeight <= 0) {
            return;
        }

        // 横屏以屏幕高度为准，竖屏以屏幕宽度为准
        boolean landscape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        // The longer screen side becomes the width in landscape and the height in portrait. For
        // example, a 1080 by 2340 screen gives a 1080 wide, 2340 high box in portrait and a 2340
        // wide, 1080 high box in landscape. Items 0 and 1 of the scaledSize result become the
        // layout width and height.
        int width = landscape ? Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight
                (this)) : Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight
                (this));
        int height = landscape ? Math.min(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight
                (this)) : Math.max(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight
                (this));
        int[] scaledSize = ScreenUtil.scaledSize(width, height, videoWidth, videoHeight);
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.width = scaledSize[0];
        layoutParams.height = scaledSize[1];
        mVideoView.setLayoutParams(layoutParams);
    }

    /**
     * Stops playback whenever the activity leaves the screen, not only when the back button is
     * pressed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != mVideoView) {
            mVideoView.stop();
        }
    }
}
