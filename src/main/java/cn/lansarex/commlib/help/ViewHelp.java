/*
 * Static helpers that push values into Android views: image and GIF loading through Glide, padding
 * given in dp, layout size and margin in pixels, grid span count, text size in sp, SVGA animation
 * loading and play control, touch listener and image tint. The methods share no state, and each
 * acts only on the view passed in.
 */
package cn.lansarex.commlib.help;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.utils.SVGAUtils;
import cn.lansarex.commlib.widgets.SoulMatchView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class ViewHelp {

    /**
     * The string goes to Glide as is, and the request is tied to the view's lifecycle.
     */
    public static void setSrcUrl(ImageView v, String value) {
        Glide.with(v).load(value).into(v);
    }

    public static void setSrcUrl(ImageView v, int value) {
        // The resource id is first resolved to a Drawable with the view's context, then handed to
        // Glide.
        Glide.with(v).load(ContextCompat.getDrawable(v.getContext(), value)).into(v);
    }

    public static void setSrcUrl(ImageView v, Drawable drawable) {
        Glide.with(v).load(drawable).into(v);
    }

    public static void setGif(ImageView v, int value) {
        // asGif makes Glide decode the resource as an animated GIF rather than a still image.
        Glide.with(v).asGif().load(value).into(v);
    }

    /**
     * dp——>px
     */
    public static void setPaddingHorizontal(View view, int value) {
        // The value is in dp and is scaled by screen density, then rounded. For example, 8 dp at
        // density 2.75 gives 22 px. Relative padding sets start and end, so right-to-left layouts
        // mirror it, and top and bottom stay unchanged.
        int px = Math.round(value * view.getContext().getResources().getDisplayMetrics().density);
        view.setPaddingRelative(px, view.getPaddingTop(), px, view.getPaddingBottom());
    }

    public static void setPaddingVertical(View view, int value) {
        // Uses the same dp-to-px conversion as the horizontal variant, and keeps start and end
        // padding.
        int px = Math.round(value * view.getContext().getResources().getDisplayMetrics().density);
        view.setPaddingRelative(view.getPaddingStart(), px, view.getPaddingEnd(), px);
    }

    public static void setLayoutWidth(View view, float value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Unlike padding, the value is used as pixels and is only rounded. The view must already
        // have layout params.
        params.width = Math.round(value);
        view.setLayoutParams(params);
    }

    public static void setLayoutHeight(View view, float value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.round(value);
        view.setLayoutParams(params);
    }

    public static void setLayoutMargin(View view, float value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The cast needs MarginLayoutParams; any other params type throws ClassCastException. The
        // same margin goes on all four sides.
        int margin = Math.round(value);
        ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
    }

    public static void setSpanCount(RecyclerView view, int spanCount) {
        // Only a GridLayoutManager gets the new span count; any other layout manager is left
        // alone.
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) view.getLayoutManager()).setSpanCount(spanCount);
        }
    }

    public static void setTextSize(TextView view, int size) {
        // Sp units make the size follow the user's font scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public static void setSvga(SVGAImageView view, boolean enable, String name) {
        // When enable is false, nothing happens, and an animation already running is not stopped.
        // Decoding from assets finishes later in the callback, and the drawable is set and started
        // only then.
        if (enable) {
            new SVGAParser(view.getContext()).decodeFromAssets(name, new SVGAUtils.SimpleParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    view.setImageDrawable(new SVGADrawable(svgaVideoEntity));
                    view.startAnimation();
                }
            });
        }
    }

    public static void setPlay(SVGAImageView view, boolean enable) {
        // Pausing keeps the current frame, so a later start resumes the animation.
        if (enable) {
            view.startAnimation();
        } else {
            view.pauseAnimation();
        }
    }

    public static void setPlay(SoulMatchView view, boolean enable) {
        if (enable) {
            // Switches the scan animation of the match view on or off with the flag.
            view.startScan();
        } else {
            view.stopScan();
        }
    }

    public static void setOnTouch(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    public static void setTint(ImageView view, int color) {
        // A single colour tint applies to every view state.
        view.setImageTintList(ColorStateList.valueOf(color));
    }

}
