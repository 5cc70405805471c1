/*
 * Supplies static data binding adapters that layout expressions call to load images, pad and size
 * views, drive SVGA and scan animations, attach touch listeners and toggle visibility. Each Glide
 * adapter first passes the view's context through isContextAlive and returns at once when it is
 * null or a destroyed Activity, so a binding that fires after teardown starts no image request.
 * The other adapters write straight to the view they are given and keep no state between calls.
 */
package cn.lansarex.commlib.binding;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.utils.SvgaCallbacks;
import cn.lansarex.commlib.widgets.SoulMatchView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quavivex.base.ui.listener.TouchFeedbackListener;

public class ImageUtils {

    /**
     * Any context that is not an Activity counts as alive; only null or an Activity reporting
     * isDestroyed counts as dead.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }

    @BindingAdapter(value = {"imgUrl"})
    public static void loadImage(ImageView view, String url) {
        if (!isContextAlive(view.getContext())) return;
        // Shows the avatar_default placeholder while the URL loads; loadImageDirect below makes
        // the same request without a placeholder.
        Glide.with(view)
            .load(url)
            .placeholder(R.mipmap.avatar_default)
            .into(view);
    }

    @BindingAdapter(value = {"imgUrlDirect"})
    public static void loadImageDirect(ImageView view, String url) {
        if (!isContextAlive(view.getContext())) return;
        Glide.with(view)
            .load(url)
            .into(view);
    }


    @BindingAdapter(value = {"imgRes"})
    public static void loadImageRes(ImageView view, int res) {
        if (!isContextAlive(view.getContext())) return;
        // The resource id is first resolved to a Drawable through ContextCompat, and that Drawable
        // is what Glide receives.
        Glide.with(view)
            .load(ContextCompat.getDrawable(view.getContext(),res))

            .into(view);
    }


    @BindingAdapter(value = {"loadImg"})
    public static void loadImageDrawable(ImageView view, Drawable drawable) {
        if (!isContextAlive(view.getContext())) return;
        Glide.with(view)
            .load(drawable)
            .into(view);
    }

    @BindingAdapter({"loadGif"})
    public static void loadGifRes(ImageView view, int resource) {
        if (!isContextAlive(view.getContext())) return;
        // asGif makes Glide decode the resource as an animated GIF, so it plays in the view
        // instead of showing one still frame.
        Glide.with(view)
            .asGif()
            .load(resource)
            .into(view);
    }

    @BindingAdapter("paddingHorizontalDp")
    public static void setHorizontalPaddingDp(View view, int dp) {
        // Converts dp to pixels with the display density and rounds, e.g. 8 dp at density 2.75
        // gives 22 px; the result goes to both start and end padding while top and bottom are
        // kept.
        int px = Math.round(dp * view.getContext().getResources().getDisplayMetrics().density);
        view.setPaddingRelative(px, view.getPaddingTop(), px, view.getPaddingBottom());
    }

    @BindingAdapter("paddingVerticalDp")
    public static void setVerticalPaddingDp(View view, int dp) {
        // Same conversion as the horizontal adapter, applied to top and bottom while start and end
        // padding are kept.
        int px = Math.round(dp * view.getContext().getResources().getDisplayMetrics().density);
        view.setPaddingRelative(view.getPaddingStart(), px, view.getPaddingEnd(), px);
    }

    @BindingAdapter("widthPx")
    public static void setWidthPx(View view, float px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The float is rounded to whole pixels, e.g. 12.5 becomes 13; setLayoutParams is called so
        // the view lays out again with the new width.
        lp.width = Math.round(px);
        view.setLayoutParams(lp);
    }

    @BindingAdapter("heightPx")
    public static void setHeightPx(View view, float px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = Math.round(px);
        view.setLayoutParams(lp);
    }

    @BindingAdapter("setSpanCount2")
    public static void setSpanCount2(RecyclerView recyclerView, int spanCount) {
        // Only a GridLayoutManager has a span count; any other layout manager, or none, leaves the
        // list untouched.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
        }
    }

    @BindingAdapter("textSizeSp")
    public static void setTextSizeSp(TextView view, int sp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @BindingAdapter(value = {"svgaController", "svgaUrl"})
    public static void loadSvga(SVGAImageView imageView, boolean svgaController, String svgaUrl) {
        // Nothing is parsed while the flag is false; when true, a new parser reads the URL and its
        // callback hands the parsed entity to showSvga.
        if (svgaController) {
            SVGAParser parser = new SVGAParser(imageView.getContext());
            parser.parse(svgaUrl, (SvgaCallbacks.SvgaErrorCallback) videoItem -> showSvga(imageView, videoItem));
        }
    }

    private static void showSvga(SVGAImageView imageView, SVGAVideoEntity videoItem) {
        // Wraps the parsed entity in a drawable and starts playback right away.
        imageView.setImageDrawable(new SVGADrawable(videoItem));
        imageView.startAnimation();
    }

    @BindingAdapter("onSvga")
    public static void setSvgaPlaying(SVGAImageView imageView, boolean play) {
        if (play) {
            imageView.startAnimation();
        } else {
            imageView.clear();
        }
    }

    @BindingAdapter("isMatching")
    public static void setSoulMatchAnimating(SoulMatchView soulMatchView, boolean isMatching) {
        if (isMatching) {
            soulMatchView.startScan();
        } else {
            soulMatchView.clearScan();
        }
    }

    @BindingAdapter("onTouch")
    public static void setTouchListener(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    @BindingAdapter("enableTouchIntercept")
    public static void setTouchIntercept(View view, boolean enable) {
        // Only true installs a TouchFeedbackListener; false leaves whatever touch listener the
        // view already has.
        if (enable) {
            view.setOnTouchListener(new TouchFeedbackListener());
        }
    }

    @BindingAdapter("tintColor")
    public static void setImageTint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    @BindingAdapter(value = {"hideIfFalse"})
    public static void setVisible(View view, boolean visible) {
        // False uses GONE, so the hidden view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
