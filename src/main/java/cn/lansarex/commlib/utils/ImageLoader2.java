/*
 * One shared loader whose load methods each end in one of four Glide calls: a plain load, a load
 * whose placeholder also serves as the error image, a resource load, and a center-cropped load
 * with rounded corners. Each of those first checks canLoad, so a null context or view, or a
 * destroyed activity, makes the call do nothing. The other methods only reorder arguments or pick
 * a placeholder, such as the default avatar.
 */
package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.lansarex.commlib.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loading of pictures into ImageViews. Loads into a finished activity or a null view are
 * skipped. A placeholder of 0 or less means none.
 */
public class ImageLoader2 {

    private static volatile ImageLoader2 instance;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared instance, not a new builder.
     */
    public static ImageLoader2 newBuilder() {
        return getInstance();
    }

    /**
     * Non-activity contexts always pass; Glide rejects loads for a destroyed activity, so those
     * are skipped here.
     */
    private static boolean canLoad(Context context, ImageView view) {
        if (context == null || view == null) return false;
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * The same resource is shown while loading and when loading fails; a value of 0 or less leaves
     * both unset.
     */
    private static RequestBuilder<Drawable> placeholder(RequestBuilder<Drawable> request, int placeholder) {
        return placeholder > 0 ? request.placeholder(placeholder).error(placeholder) : request;
    }

    public void load(Context context, ImageView view, Object model) {
        if (!canLoad(context, view)) return;
        Glide.with(context).load(model).into(view);
    }

    public void load(Context context, String url, ImageView view) {
        load(context, view, url);
    }

    public void load(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public void displayImage(Context context, ImageView view, Object model) {
        load(context, view, model);
    }

    public void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public void loadImage(Context context, String url, ImageView view) {
        load(context, view, url);
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder) {
        if (!canLoad(context, view)) return;
        placeholder(Glide.with(context).load(url), placeholder).into(view);
    }

    public void loadImageWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public void loadAvatar(Context context, ImageView view, String url) {
        // An avatar that is missing or fails to load shows the default avatar.
        loadImage(context, view, url, R.mipmap.avatar_default);
    }

    public void loadAvatarWithDefault(Context context, ImageView view, String url, int defaultAvatar) {
        loadImage(context, view, url, defaultAvatar);
    }

    public void loadDefaultAvatar(Context context, int resId, ImageView view) {
        loadResource(context, resId, view);
    }

    public void loadResource(Context context, int resId, ImageView view) {
        if (!canLoad(context, view)) return;
        Glide.with(context).load(resId).into(view);
    }

    public void loadRoundedImage(Context context, ImageView view, String url, int radiusPx) {
        if (!canLoad(context, view)) return;
        // CenterCrop runs before the rounding, so the corners are cut from the cropped picture.
        // The radius is raised to at least 1 px, so 0 or a negative value gives a 1 px radius.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1))))
                .into(view);
    }
}
