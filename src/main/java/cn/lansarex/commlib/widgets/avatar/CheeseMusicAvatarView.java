/*
 * Shows a host avatar with a centre icon and a voice-loading animation stacked over it, showing
 * one or the other by playback state. The constructor inflates the layout into this view and looks
 * up the three children. Callers then set the image and call setPlaying as playback changes.
 */
package cn.lansarex.commlib.widgets.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.widgets.VoiceLoading.VoiceLoadingColorView;

public class CheeseMusicAvatarView extends RelativeLayout {

    private Context context;

    private ImageView avatarView;
    private ImageView centerIcon;
    private VoiceLoadingColorView loadingView;

    public CheeseMusicAvatarView(Context context) {
        this(context, null);
    }

    public CheeseMusicAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheeseMusicAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_music_cheese_avatar, this);
        avatarView = findViewById(R.id.iv_music_host_avatar);
        centerIcon = findViewById(R.id.iv_center_icon);
        loadingView = findViewById(R.id.voice_loading_view);
    }

    public void setAvatarUrl(String url) {
        // Uses the default avatar mipmap as the placeholder while the URL loads.
        loadAvatar(url, R.mipmap.avatar_default);
    }

    public void loadAvatar(String url, int drawable) {
        ImageLoader2.getInstance().loadImageWithPlaceholder(context, avatarView, url, drawable);
    }

    public void setPlaying(boolean isPlaying) {
        // The guard skips the toggle if the inflated layout lacks either child; when both exist,
        // the icon and the loader are shown opposite each other.
        if (centerIcon != null && loadingView != null) {
            centerIcon.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
            loadingView.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
