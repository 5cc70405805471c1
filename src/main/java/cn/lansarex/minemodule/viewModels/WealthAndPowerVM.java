/*
 * Builds a two-page ViewPager of static description images, wealth first and power second, and
 * opens on the page given by the currentPosition extra, which defaults to 0. The binding's vm
 * variable gives the layout access to onTitleImageClick, which closes the screen.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityWealthAndPowerBinding;
import cn.lansarex.minemodule.views.adapters.WealthAndPowerPagerAdapter;

import java.util.ArrayList;

/**
 * 财富值、魅力值说明：两页说明图，currentPosition 选中其中一页
 */
public class WealthAndPowerVM extends BaseViewModel<ActivityWealthAndPowerBinding> {

    @Override
    public void initView() {
        super.initView();
        getViewBinding().setVm(this);
        ArrayList<View> pages = new ArrayList<>();
        pages.add(createPage(R.mipmap.wealth_value_desc));
        pages.add(createPage(R.mipmap.power_value_desc));
        getViewBinding().dataViewPager.setAdapter(new WealthAndPowerPagerAdapter(context, pages));
        // Index 0 is the wealth image and 1 is the power image, matching the order in which the
        // pages are added.
        getViewBinding().dataViewPager.setCurrentItem(((Activity) context).getIntent().getIntExtra("currentPosition", 0));
    }

    private View createPage(int imageRes) {
        ImageView imageView = new ImageView(context);
        // FIT_START with adjustViewBounds keeps the image's aspect ratio, aligns it to the
        // top-left and lets the view size itself to the image.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(imageRes);
        return imageView;
    }

    /**
     * 标题栏返回
     */
    public void onTitleImageClick() {
        finish();
    }
}
