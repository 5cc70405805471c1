/*
 * Custom avatar view that inflates its own layout and shows either a bundled default picture or a
 * remote image loaded through GlideUtil into the inner ImageView. setUrl must be called after
 * construction for anything beyond the layout's own content to appear.
 */
package cn.lansarex.baseproject.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import cn.lansarex.baseproject.R;
import cn.lansarex.commlib.utils.GlideUtil;

public class DefaultAvatarView extends RelativeLayout {
    private Context mContext;

    public static final String AVATAR_SIZE_SMALL = "1";//小
    public static final String AVATAR_SIZE_MIDDLE = "2";//中
    public static final String AVATAR_SIZE_BIG = "3";//大

    public DefaultAvatarView(Context context) {
        this(context, null);
    }

    public DefaultAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DefaultAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_default_avatar, this);
    }


    public void setUrl(String url) {
        ImageView imageView = findViewById(R.id.v_default_avatar);
        // A null or empty url shows the default drawable directly, with no network load.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(
                    mContext.getResources(), R.mipmap.avatar_default_new, null));
        } else {
            // The "!square_mini" suffix is appended to every url, so a url of a.jpg requests
            // a.jpg!square_mini; the commlib default avatar resource is passed as the last
            // argument.
            GlideUtil.getInstance().disCirclePlay(getContext(), imageView, url + "!square_mini", cn.lansarex.commlib.R.mipmap.avatar_default_new);
        }
    }
}
