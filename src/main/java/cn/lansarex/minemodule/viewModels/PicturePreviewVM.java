/*
 * Builds a swipeable image preview from Intent extras: a serialized list of ImageWatcherModel
 * under "ImageWatcherModel", a start index under "position" and a description flag under "isShow".
 * Each model becomes one PictureFragment page in the ViewPager. Every page selection, including
 * the initial one, goes through showPosition, which updates the counter and the description.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.model.ImageWatcherModel;
import cn.lansarex.minemodule.databinding.ActivityPicturePreviewBinding;
import cn.lansarex.minemodule.views.PictureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动切换，显示序号和图片描述（isShow 为 true 时）
 */
public class PicturePreviewVM extends BaseViewModel<ActivityPicturePreviewBinding> {

    /**
     * Starts as an empty list, so a missing or non-list extra produces zero pages instead of a
     * null list.
     */
    private List<ImageWatcherModel> models = new ArrayList<>();
    private boolean showDesc;

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        super.initView();
        Intent intent = ((Activity) context).getIntent();
        Object list = intent.getSerializableExtra("ImageWatcherModel");
        // The instanceof check handles a missing extra, but the element type is not checked, which
        // is why the cast is unchecked.
        if (list instanceof List) {
            models = (List<ImageWatcherModel>) list;
        }
        showDesc = intent.getBooleanExtra("isShow", false);
        int position = intent.getIntExtra("position", 0);
        List<Fragment> fragments = new ArrayList<>();
        for (ImageWatcherModel model : models) {
            fragments.add(PictureFragment.newInstance(model.imgUrl));
        }
        getViewBinding().viewPager.setAdapter(new BaseFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments));
        getViewBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showPosition(index);
            }
        });
        getViewBinding().viewPager.setCurrentItem(position);
        // Also called directly because ViewPager does not report onPageSelected when the requested
        // item equals its current one, as with position 0; without this call the labels would stay
        // empty.
        showPosition(position);
    }

    private void showPosition(int index) {
        // Ignores indices outside the list, for example a position extra of 5 with 3 models, and
        // any index when the list is empty.
        if (index < 0 || index >= models.size()) {
            return;
        }
        // The counter is one-based: index 0 of 3 images shows "1/3".
        getViewBinding().tvPosition.setText((index + 1) + "/" + models.size());
        String desc = models.get(index).textDesc;
        getViewBinding().tvDesc.setText(desc);
        // The description appears only when isShow was true and this image has non-empty text;
        // otherwise it is GONE and takes no space.
        getViewBinding().tvDesc.setVisibility(showDesc && !TextUtils.isEmpty(desc) ? View.VISIBLE : View.GONE);
    }
}
