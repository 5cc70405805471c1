/*
 * Draws a host avatar with a stroke ring and an aperture layer around it. The aperture is one
 * SVGAImageView that can hold a local gift animation, a remote SVGA file or a still image. The
 * constructor reads avatarSize from the CheeseAvatarView styleable, sizes the avatar and stroke to
 * it, and sizes the aperture to 1.4 times that value. Avatar loads go through ImageLoader2 with a
 * size suffix on the URL. Each aperture setter replaces whatever the shared svga view showed last,
 * and clearAperture hides it.
 */
package cn.lansarex.commlib.widgets.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.databinding.ViewCheesePerfectAvatarBinding;
import cn.lansarex.commlib.manager.GiftManager;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ImageLoader2;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class CheesePerfectAvatarView extends FrameLayout {

    private Context context;
    private ViewCheesePerfectAvatarBinding binding;
    /**
     * Aperture side length in pixels, computed once in the constructor.
     */
    private int apertureSize;

    /**
     * Static entry point that plays the gift's animation on the given view's aperture layer
     * through the same path as setSvga.
     */
    public static void applySvga(CheesePerfectAvatarView view, Integer integer) {
        loadSvga(view.binding.svgaAvatar, integer);
    }

    public CheesePerfectAvatarView(Context context) {
        this(context, null);
    }

    public CheesePerfectAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheesePerfectAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        binding = ViewCheesePerfectAvatarBinding.inflate(LayoutInflater.from(context), this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheeseAvatarView);
        // If the attribute is absent, the default is 0dp, which makes the avatar, stroke and
        // aperture sizes all 0.
        float avatarSize = ta.getDimension(R.styleable.CheeseAvatarView_avatarSize, DensityUtils.dp2px(this.context, 0.0F));
        // The int cast truncates the result: an avatarSize of 55px gives 77.0, which becomes 77px.
        apertureSize = (int) (avatarSize * 1.4);
        ViewGroup.LayoutParams params = binding.ivRoomHostAvatar.getLayoutParams();
        params.height = (int) avatarSize;
        params.width = (int) avatarSize;
        binding.ivRoomHostAvatar.setLayoutParams(params);

        ViewGroup.LayoutParams strokeParams = binding.ivAvatarStroke.getLayoutParams();
        strokeParams.height = (int) avatarSize;
        strokeParams.width = (int) avatarSize;
        binding.ivAvatarStroke.setLayoutParams(strokeParams);

        ViewGroup.LayoutParams apertureParams = binding.svgaAvatar.getLayoutParams();
        apertureParams.height = apertureSize;
        apertureParams.width = apertureSize;
        binding.svgaAvatar.setLayoutParams(apertureParams);
    }

    public void setAvatarUrl(String url) {
        loadAvatar(url, 0);
    }

    public void loadAvatar(String url, int drawable) {
        // Only the sign of drawable matters. Any non-negative value, including the 0 passed by
        // setAvatarUrl, selects the default avatar placeholder, while a negative value passes -1
        // instead.
        if (drawable >= 0) {
            ImageLoader2.getInstance().loadImageWithPlaceholder(context, binding.ivRoomHostAvatar, url + "!square_mini", R.mipmap.avatar_default);
        } else {
            url += "!square_mini";
            ImageLoader2.getInstance().loadImageWithPlaceholder(context, binding.ivRoomHostAvatar, url, -1);
        }
    }

    public void setDrawable(int drawable) {
        // Shows a local resource in the avatar slot in place of a URL.
        ImageLoader2.getInstance().loadResource(context, drawable, binding.ivRoomHostAvatar);
    }

    public void setSvga(int giftId) {
        loadSvga(binding.svgaAvatar, giftId);
    }

    public static void loadSvga(SVGAImageView svgaImageView, int giftId) {
        // The view is made visible before the id check, so an id of 0 or less leaves it visible
        // but with its drawable cleared.
        svgaImageView.setVisibility(View.VISIBLE);
        SVGAParser parser = new SVGAParser(svgaImageView.getContext());
        if(giftId <= 0){
            svgaImageView.setImageDrawable(null);
            svgaImageView.clearAnimation();
            return;
        }
        try {
            // The gift's local file is read as the animation source, and its icon URL serves as
            // the parser's cache key.
            String path =  GiftManager.getInstance().getLocalPath(String.valueOf(giftId));
            String cacheKey = GiftManager.getInstance().getIconUrl(String.valueOf(giftId));
            // A missing or unreadable file throws here and lands in the IOException catch, leaving
            // the view unchanged apart from being visible.
            FileInputStream fis = new FileInputStream(path);
            parser.decodeFromInputStream(fis, cacheKey, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    // Keeps the last frame shown after playback stops and requests 1000 loops.
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setLoops(1000);
                }

                @Override
                public void onError() {
                    // 错误处理。
                    Log.d("onError","onError");
                }
            }, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //设置光圈url
    public void setApertureIconUrl(String url) {
        // Stops any running SVGA playback before Glide loads a still image into the same view.
        binding.svgaAvatar.stopAnimation();
        binding.svgaAvatar.setVisibility(VISIBLE);
        Glide.with(context).load(url).into(binding.svgaAvatar);
    }

    public void setApertureSvgaUrl(String url) {
        // A null URL leaves the aperture untouched; a malformed one is caught and printed after
        // the view has already been made visible.
        if (url == null) return;
        binding.svgaAvatar.setVisibility(VISIBLE);
        SVGAParser parser = new SVGAParser(context);
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    binding.svgaAvatar.setImageDrawable(drawable);
                    binding.svgaAvatar.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void clearAperture() {
        binding.svgaAvatar.stopAnimation();
        // GONE also removes the aperture from layout, unlike the INVISIBLE state.
        binding.svgaAvatar.setVisibility(GONE);
    }

}
