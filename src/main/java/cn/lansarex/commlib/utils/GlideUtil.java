/*
 * Wraps Glide behind a lazily created singleton whose public methods each configure a Glide
 * request and start a load into an ImageView, a caller-supplied target or a disk file. Almost
 * every display method first calls isDestroyed, which drops the request when the view or context
 * is null or the context is an Activity that has already been destroyed. The only per-instance
 * state is the isDiskCache switch, read by the URL overloads of disPlay that take a
 * DiskCacheStrategy. Static helpers fetch a cached file and clear Glide's global disk and memory
 * caches.
 */
package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutionException;

/**
 * Glide 图片加载工具
 */

public class GlideUtil {

    /**
     * Query-string suffixes for callers to append to a media URL to request a processed rendition
     * from the server; each begins with '?', so it fits only a URL that has no query yet.
     */
    public static final String VIDEO_IMAGE_FIRST = "?x-oss-process=video/snapshot,t_1000,f_jpg";
    public static final String VIDEO_IMAGE_FIRST2 = "?x-oss-process=video/snapshot,t_1000,f_jpg,w_360,m_fast";

    public static final String IMG_SQUARE_120 = "?x-oss-process=style/head-smaller";
    public static final String IMG_SQUARE_360 = "?x-oss-process=style/head-medium";
    public static final String IMG_SQUARE_750 = "?x-oss-process=style/head-normal";

    public static final String IMG_RECTANGLE_120 = "?x-oss-process=style/material-smaller";
    public static final String IMG_RECTANGLE_360 = "?x-oss-process=style/material-medium";
    public static final String IMG_RECTANGLE_750 = "?x-oss-process=style/material-normal";

    /**
     * Shared by every caller of the singleton. When false, the URL overloads of disPlay force
     * DiskCacheStrategy.NONE whatever strategy is passed in; other methods, disPlayGif included,
     * ignore it.
     */
    private boolean isDiskCache = true;

    public void setDiskCache(boolean diskCache) {
        this.isDiskCache = diskCache;
    }

    private GlideUtil() {

    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static GlideUtil getInstance() {
        if (instance == null) {
            synchronized (GlideUtil.class) {
                if (instance == null) {
                    instance = new GlideUtil();
                }
            }
        }

        return instance;
    }

    /**
     * volatile makes sure a thread that reads a non-null instance also sees the fully constructed
     * object.
     */
    private static volatile GlideUtil instance;

    /**
     * 加载图片并全部显示
     *
     * @param context     上下文
     * @param url         图片url
     * @param view        ImageView
     * @param placeholder placeholder
     */
    public void displayFitCenter(Context context, String url, ImageView view, int placeholder) {
        if (isDestroyed(context, view)) {
            return;
        }

        // fitCenter scales the whole image to fit inside the view without cropping; the
        // placeholder shows until the load completes.
        RequestOptions options = new RequestOptions().fitCenter().placeholder(placeholder);

        // Glide.with(context) ties the request to that context's lifecycle, so an Activity context
        // pauses and clears it along with the Activity.
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载图片并全部显示
     *
     * @param context 上下文
     * @param url     图片url
     * @param view    ImageView
     */
    public void displayFitCenter(Context context, String url, ImageView view) {
        if (isDestroyed(context, view)) {
            return;
        }

        RequestOptions options = new RequestOptions().fitCenter();
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * 加载本地图片并全部显示
     *
     * @param context 上下文
     * @param resId   图片资源ID
     * @param view    ImageView
     */
    public void displayFitCenter(Context context, int resId, ImageView view) {
        if (isDestroyed(context, view)) {
            return;
        }

        RequestOptions options = new RequestOptions().fitCenter();
        Glide.with(context).load(resId).apply(options).into(view);
    }

    /**
     * 加载不带错误图位的图片
     *
     * @param context 上下文
     * @param view    加载图片的ImageView
     * @param url     图片url
     */
    public void display(Context context, ImageView view, String url) {
        if (isDestroyed(context, view)) {
            return;
        }

        // dontAnimate removes the default transition, so the image appears at once when ready.
        RequestOptions requestOptions = new RequestOptions().dontAnimate();
        // The request is bound to the view's own context; the context parameter only feeds the
        // destroyed check.
        Glide.with(view.getContext()).load(url).apply(requestOptions).into(view);
    }

    /**
     * 加载不带错误图位的图片
     *
     * @param context 上下文
     * @param view    加载图片的ImageView
     * @param url     图片url
     */
    public void display(Context context, ImageView view, String url, int placeHolder) {
        if (isDestroyed(context, view)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions().dontAnimate();
        Glide.with(view.getContext()).load(url).placeholder(placeHolder).apply(requestOptions).into(view);
    }

    /**
     * 加载Gif动图
     *
     * @param context     Context
     * @param view        ImageView
     * @param resourcesId Gif图id
     */
    public void displayGif(Context context, ImageView view, int resourcesId) {
        if (isDestroyed(context, view)) {
            return;
        }

        // asGif makes the request fail instead of showing a still image when the resource is not a
        // GIF.
        Glide.with(view.getContext()).asGif().load(resourcesId).into(view);
    }

    /**
     * glide加载图片凸显圆形 默认图片
     *
     * @param context 上下文
     * @param view    加载图片的ImageView
     * @param url     图片url
     */
    public void avatarUtil(Context context, ImageView view, String url) {
        // Appends the "!square_mini" suffix to the URL and hands off to the circular loader with
        // the default avatar image.
        disCirclePlay(context, view, url + "!square_mini");
    }

    /**
     * glide加载图片 带圆角
     *
     * @param context 上下文
     * @param view    加载图片的ImageView
     * @param url     图片url
     * @param radius  圆角大小
     */

    public void disRadiusPlay(Context context, ImageView view, String url, int radius) {
        if (isDestroyed(context, view)) {
            return;
        }

        // RoundedCorners takes the radius in pixels; because a transformation is set, the view's
        // scale type adds no crop of its own before the corners are rounded.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /**
     * glide加载图片 带圆角
     *
     * @param context 上下文
     * @param view    加载图片的ImageView
     * @param url     图片url
     * @param radius  圆角大小
     */

    public void disRadiusPlay(Context context, ImageView view, String url, int errorImg, int radius) {
        if (isDestroyed(context, view)) {
            return;
        }

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        // The error image replaces the view content only when the load fails; nothing is shown
        // while loading.
        options.error(errorImg);
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /**
     * glide加载图片凸显圆形 默认图片
     *
     * @param context 上下文
     * @param view    加载图片的ImageView
     * @param url     图片url
     */
    public void disCirclePlay(Context context, ImageView view, String url) {
        // Uses the library's default avatar as the placeholder, error and fallback image.
        disCirclePlay(context, view, url, cn.lansarex.commlib.R.mipmap.avatar_default);
    }

    /**
     * glide加载图片凸显圆形 自定义默认图片
     *
     * @param context         上下文
     * @param view            加载图片的ImageView
     * @param url             图片url
     * @param defaultImgResId 默认图片资源ID
     */
    public void disCirclePlay(Context context, ImageView view, String url, int defaultImgResId) {
        if (isDestroyed(context, view)) {
            return;
        }

        // One resource covers three states: placeholder while loading, error on a failed load, and
        // fallback when the URL is null, which Glide handles apart from a failure. CircleCrop then
        // cuts the result to a circle.
        Glide.with(view.getContext())
                .load(url)
                .error(defaultImgResId)
                .fallback(defaultImgResId)
                .placeholder(defaultImgResId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(view);
    }

    public void disPlay(Context context, String url, ImageView view, int placeholder, int error) {
        // Fixed choices: no cross-fade, normal priority, a thumbnail at 0.2 of full size shown
        // first, the ALL disk strategy and the memory cache left on.
        disPlay(context, url, view, false, Priority.NORMAL, error, placeholder, 0.2f, 0, DiskCacheStrategy.ALL, false);
    }

    /**
     * 通过target监听加载防止内存泄漏
     */
    public void disPlayTarget(Context context, String url, SimpleTarget target) {
        // RESOURCE keeps only the decoded, transformed result on disk, not the original download.
        this.disPlay(context, url, target, Priority.NORMAL, DiskCacheStrategy.RESOURCE, false);
    }

    public void disPlay(Context context, String url, SimpleTarget target, Priority priority, DiskCacheStrategy diskCacheStrategy, boolean skipMemoryCache) {
        // Only the context is checked, since there is no view; the target receives the
        // center-cropped resource.
        if (isDestroyed(context)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(isDiskCache ? diskCacheStrategy : DiskCacheStrategy.NONE)
                .priority(priority)
                .centerCrop()
                .skipMemoryCache(skipMemoryCache);

        Glide.with(context).load(url).apply(requestOptions).into(target);
    }

    /**
     * General URL loader behind the shorter disPlay overload; each option is passed in, except
     * that isDiskCache can replace the disk strategy with NONE.
     */
    public void disPlay(Context context, String url, ImageView view, boolean crossFade, Priority priority, int error, int placeholder, float thumbnail, int resourceId, DiskCacheStrategy diskCacheStrategy, boolean skipMemoryCache) {
        ImageView imageView = new WeakReference<>(view).get();
        if (isDestroyed(context, imageView)) {
            return;
        }

        // A null or empty URL skips Glide entirely and shows the error resource directly; the
        // placeholder is not used in that case.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(error);
            return;
        }

        // Both branches build the same options; crossFade only adds a cross-fade from the
        // placeholder or thumbnail to the final image.
        if (crossFade) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(isDiskCache ? diskCacheStrategy : DiskCacheStrategy.NONE)
                    .priority(priority)
                    .centerCrop() // Resize the image using centerCrop
                    .error(error)
                    .skipMemoryCache(skipMemoryCache)
                    .placeholder(placeholder);

            // thumbnail(0.2f) runs a parallel load at 20% of the target size and shows it until
            // the full image arrives.
            Glide.with(context).load(url).apply(requestOptions).thumbnail(thumbnail).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(isDiskCache ? diskCacheStrategy : DiskCacheStrategy.NONE)
                    .priority(priority)
                    .centerCrop() // Resize the image using centerCrop
                    .error(error)
                    .skipMemoryCache(skipMemoryCache)
                    .placeholder(placeholder);
            Glide.with(context).load(url).apply(requestOptions).thumbnail(thumbnail).into(imageView);
        }
    }

    /**
     * Loads a drawable resource ID with disk caching off. The error argument is set only as the
     * placeholder, so on failure that same placeholder stays in the view.
     */
    public void disPlay(Context context, int url, ImageView view, int error) {
        ImageView imageView = new WeakReference<>(view).get();
        if (isDestroyed(context, imageView)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.NORMAL)
                .centerCrop(); // Resize the image using centerCrop
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public void disPlay(Context context, int url, ImageView view) {
        ImageView imageView = new WeakReference<>(view).get();
        if (isDestroyed(context, imageView)) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.NORMAL)
                .centerCrop(); // Resize the image using centerCrop
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 加载Gif
     *
     * @param imageView      加载Gif的控件
     * @param url            图片url(可以使本地、网络、资源R.XXXX, 三种来源)
     * @param loopCount      播放次数
     * @param placeholder    onLoading显示
     * @param error          onLoadFailed显示
     * @param diskStrategy   磁盘缓存方式
     * @param priority       加载优先级
     * @param skipCacheCache 是否跳过内存缓存
     */
    public void disPlayGif(Context context, final ImageView imageView, String url, final int loopCount, int placeholder, int error, DiskCacheStrategy diskStrategy, Priority priority, boolean skipCacheCache) {
        ImageView imgv = new WeakReference<>(imageView).get();

        if (isDestroyed(context, imageView)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imgv.setImageResource(error);
            return;
        }

        // Unlike disPlay, the disk strategy is used as passed, without the isDiskCache switch.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(diskStrategy)
                .priority(priority)
                .centerCrop()
                .error(error)
                .skipMemoryCache(skipCacheCache)
                .placeholder(placeholder);

        // note: 需要什么方式的SimpleTarget自行选择继承
        Glide.with(context).load(url).apply(requestOptions).into(new DrawableImageViewTarget(imageView) {
            // The target is tied to the ImageView, so placeholder and error reach the view, and a
            // later load into the same view cancels this one. The resource is set by hand.
            @Override
            protected void setResource(Drawable resource) {
                // The load has no asGif, so a still image arrives as a plain Drawable;
                // onReadyGifDrawable applies loopCount and starts playback only for a GifDrawable.
                onReadyGifDrawable(resource, imageView, loopCount);
            }
        });
    }

    public void disPlayBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // Bitmap 转byte数组
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; Glide then decodes the byte array
        // again as if it were downloaded data.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] datas = os.toByteArray();

        Glide.with(context).load(datas).into(imageView);
    }

    protected void onReadyGifDrawable(Drawable resource, ImageView imgView, int loopCount) {
        // A still image or a null resource falls to the else branch and is set on the view
        // unchanged.
        if (resource != null && resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;

            // note: loopCount 为-1表示循环播放 ,1表示循环播放一次
            gifDrawable.setLoopCount(loopCount);
            imgView.setImageDrawable(gifDrawable);

            // note: Gif开启播放---必须有的
            gifDrawable.start();
        } else {
            imgView.setImageDrawable(resource);
        }
    }

    /**
     * 反射获取GifDecoder
     */
    private GifDecoder onReadyGifDecoder(GifDrawable resource) {
        // Reads two private fields of Glide's GIF internals by name, frameLoader on the drawable's
        // constant state and then gifDecoder on that loader; if either field is absent, the caught
        // exception leaves the result null.
        GifDecoder gifDecoder = null;
        try {
            Drawable.ConstantState constantState = resource.getConstantState();
            // 通过反射获取GifFrameLoader
            Field field = constantState.getClass().getDeclaredField("frameLoader");
            // 因为frameLoader是私有属性所以必须设置启用
            field.setAccessible(true);
            Object frameLoader = field.get(constantState);
            Field gifDecoderFied = frameLoader.getClass().getDeclaredField("gifDecoder");
            // gifDecoder 字段非公开，需设置可访问
            gifDecoderFied.setAccessible(true);
            gifDecoder = (GifDecoder) gifDecoderFied.get(frameLoader);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return gifDecoder;
    }

    public static File getCacheImage(Context context, String url) {
        try {
            // downloadOnly returns a future for the source file in Glide's disk cache, and
            // Integer.MIN_VALUE for both sizes is Glide's original-size value. get() blocks until
            // the download finishes, so this must run off the main thread.
            return Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // Reached after an interrupt or a failed load, so callers must handle null.
        return null;
    }

    /**
     * Both cache helpers act on Glide's process-wide instance, so they affect every image loaded
     * through Glide, not just those started here.
     */
    public static void GuideClearDiskCache(Context context) {
        // This method must be called on a background thread.
        Glide.get(context).clearDiskCache();   // 清理磁盘缓存 需要在子线程中执行
    }

    public static void GuideClearMemory(Context context) {
        Glide.get(context).clearMemory();   // 清理内存缓存  可以在UI主线程中进行
    }

    /**
     * A null view counts as destroyed, so callers can return before touching it.
     */
    private boolean isDestroyed(Context context, View imageView) {
        return imageView == null || isDestroyed(context);
    }

    private boolean isDestroyed(Context context) {
        // Only Activity contexts can be detected as destroyed; an application or service context
        // passes whenever it is non-null.
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
