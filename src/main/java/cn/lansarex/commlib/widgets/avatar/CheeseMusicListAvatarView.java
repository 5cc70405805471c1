/*
 * List-row variant of the music avatar that shows a rounded host avatar and, over it, either a
 * centre icon or a voice-loading animation chosen by a state string. The constructor inflates the
 * layout into this view and finds the children once. The two setters then work independently of
 * each other.
 */
package cn.lansarex.commlib.widgets.avatar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ImageLoader2;
import cn.lansarex.commlib.widgets.VoiceLoading.VoiceLoadingColorView;

public class CheeseMusicListAvatarView extends RelativeLayout {

    private Context context;

    private ImageView avatarView;
    private ImageView centerIcon;
    private VoiceLoadingColorView loadingView;

    public CheeseMusicListAvatarView(Context context) {
        this(context, null);
    }

    public CheeseMusicListAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheeseMusicListAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_music_list_cheese_avatar, this);
        avatarView = findViewById(R.id.iv_music_host_avatar);
        centerIcon = findViewById(R.id.iv_center_icon);
        loadingView = findViewById(R.id.voice_loading_view);
    }

    public void setAvatarUrl(String url) {
        // Appends the !square_mini suffix to the URL and rounds the corners by 10dp converted to
        // pixels, for example 30px on a screen with density 3.0.
        ImageLoader2.getInstance().loadRoundedImage(context, avatarView, url + "!square_mini", DensityUtils.dp2px(context, 10.0F));
    }

    public void setPlayState(String state) {
        if (centerIcon != null && loadingView != null) {
            // Only the exact string play shows the loader; null or any other value shows the
            // centre icon, since TextUtils.equals accepts null.
            centerIcon.setVisibility(TextUtils.equals(state, "play") ? View.INVISIBLE : View.VISIBLE);
            loadingView.setVisibility(TextUtils.equals(state, "play") ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
