/*
 * Loads the given URL into the photo view with Glide and makes a tap on the image finish the
 * hosting Activity, which closes the whole preview rather than just this page.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.minemodule.databinding.FragmentPictureBinding;

import com.bumptech.glide.Glide;

/**
 * 大图预览中的一张图，点击关闭预览
 */
public class PictureVM extends BaseViewModel<FragmentPictureBinding> {

    public void showPicture(String url) {
        Glide.with(context).load(url).into(getViewBinding().photoView);
        getViewBinding().photoView.setOnClickListener(v -> {
            // When context is not an Activity, the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
