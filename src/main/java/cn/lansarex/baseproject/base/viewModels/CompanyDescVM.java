/*
 * Shows one long company image scaled to the screen width. initView adds its url to mList, has
 * Glide download element 0 to a local file, then reads the file's pixel width and sets the scale
 * view's minimum, maximum and starting scale all to screen width divided by image width. Equal
 * minimum and maximum lock the zoom.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;

import cn.lansarex.baseproject.base.views.CompanyDescActivity;
import cn.lansarex.baseproject.databinding.ActivityCompanyDescBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 公司介绍VM
 */

public class CompanyDescVM extends BaseViewModel<ActivityCompanyDescBinding> {
    public List<String> mList;

    public CompanyDescVM() {
        // Capacity 2 is only an initial size; the list grows if more urls are added.
        mList = new ArrayList<>(2);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each initView call appends the url again, while only element 0 is ever loaded.
        mList.add("https://static.app.example/image/other/res/company_desc.png");
        Glide.with(context).load(mList.get(0)).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                getViewBinding().ivImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                // Minimum and maximum get the same value, so pinching cannot change the zoom; for
                // example a 1080 px wide screen and a 540 px wide image give scale 2.0.
                getViewBinding().ivImg.setMinScale(getFitWidthScale(resource));
                getViewBinding().ivImg.setMaxScale(getFitWidthScale(resource));
                // The starting state uses that same scale, a centre of (0, 0) and no rotation.
                getViewBinding().ivImg.setImage(ImageSource.uri(Uri.fromFile(resource)),
                        new ImageViewState(getFitWidthScale(resource), new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
            }
        });
    }

    /**
     * 缩放比=屏幕宽度/图片宽度
     */
    private float getFitWidthScale(File resource) {
        // Display width is read from the CompanyDescActivity window, so context must be that
        // activity; the file is decoded once per call.
        return (float) ((CompanyDescActivity) context).getWindowManager().getDefaultDisplay().getWidth() / getImageWidth(resource);
    }

    /**
     * 得到图片的宽度
     */
    private float getImageWidth(File resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 不加载图片, 只获取图片的配置信息(宽高)
        // With bounds-only decoding, decodeFile returns no bitmap; only the width written into
        // options is used.
        BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
        return options.outWidth;   // 吧图片的宽度返回
    }
}
