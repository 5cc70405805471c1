/*
 * Opens an image picker and builds a full screen picture viewer, both loading pictures through
 * Glide. The two showPic overloads differ only in whether an activity or a fragment creates the
 * PictureSelector; both hand the selector to configure, which sets the same options and starts the
 * picker. The private GlideEngine is the picker's image loader. previewPic wires Glide into the
 * viewer's loader callback, so the viewer's show call can fetch each picture.
 */
package cn.lansarex.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Picks pictures from the gallery (the result arrives in onActivityResult with
 * PictureConfig.CHOOSE_REQUEST) and previews pictures full screen.
 */
public class ShowPicUtils {

    /**
     * @param maxSelectNum  how many pictures may be picked
     * @param selectionMode PictureConfig.SINGLE or PictureConfig.MULTIPLE
     * @param enableCrop    crop the picked picture
     * @param compress      compress the picked picture
     * @param aspectRatioX  crop ratio, width part
     * @param aspectRatioY  crop ratio, height part
     */
    public static void showPic(Activity activity, int maxSelectNum, int selectionMode, boolean enableCrop,
                               boolean compress, int aspectRatioX, int aspectRatioY) {
        // The picked result returns to this activity's onActivityResult under CHOOSE_REQUEST.
        configure(PictureSelector.create(activity), maxSelectNum, selectionMode, enableCrop, compress,
                aspectRatioX, aspectRatioY);
    }

    public static void showPic(Fragment fragment, int maxSelectNum, int selectionMode, boolean enableCrop,
                               boolean compress, int aspectRatioX, int aspectRatioY) {
        // Here the result returns to the fragment's onActivityResult instead of the activity's.
        configure(PictureSelector.create(fragment), maxSelectNum, selectionMode, enableCrop, compress,
                aspectRatioX, aspectRatioY);
    }

    private static void configure(PictureSelector selector, int maxSelectNum, int selectionMode, boolean enableCrop,
                                  boolean compress, int aspectRatioX, int aspectRatioY) {
        // Only images are listed, every thumbnail and preview goes through GlideEngine, and a
        // camera entry is offered beside the gallery. The crop ratio is passed through as given,
        // for example 1 and 1 for a square crop.
        PictureSelectionModel model = selector.openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelectNum)
                .selectionMode(selectionMode)
                .isCamera(true)
                .isEnableCrop(enableCrop)
                .isCompress(compress)
                .withAspectRatio(aspectRatioX, aspectRatioY);
        // Nothing opens until forResult runs; the request code is the one callers must match in
        // onActivityResult.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * A viewer whose show(uris, position) opens the pictures full screen.
     */
    public static ImageWatcherHelper previewPic(Activity activity) {
        // The lambda is the loader the viewer calls for each uri. It loads the uri with Glide into
        // a CustomTarget and forwards start, ready and failure to lc, the viewer's load callback,
        // so the viewer gets the drawable or the error drawable.
        return ImageWatcherHelper.with(activity, (context, uri, lc) ->
                Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        lc.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        lc.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        lc.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }));
    }

    /**
     * Loads the gallery's pictures with Glide.
     */
    private static class GlideEngine implements ImageEngine {

        /**
         * One shared instance serves every picker, as the engine keeps no state.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // This variant also loads the url into the plain ImageView, the same way loadImage
            // does.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            // centerCrop scales the picture to fill the cell and crops the overflow, so folder
            // covers and grid cells show no empty bands.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
