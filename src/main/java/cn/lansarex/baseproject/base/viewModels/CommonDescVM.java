/*
 * Shows one remote image in a zoomable view. Glide downloads it to a local file, and that file's
 * URI is handed to the large-image view with center-crop as the minimum scale type. A null or
 * empty URL does nothing.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.net.Uri;
import android.text.TextUtils;

import cn.lansarex.baseproject.databinding.ActivityCommonDescBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * 图片详情VM（公用）
 */
public class CommonDescVM extends BaseViewModel<ActivityCommonDescBinding> {

    /**
     * 下载图片后交给可缩放的大图控件显示
     */
    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Needs context set before the call, and initContentView done by the time the download
        // finishes, since the callback reads getViewBinding().
        Glide.with(context).load(imageUrl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                getViewBinding().imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                getViewBinding().imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
    }
}
