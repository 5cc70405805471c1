/*
 * Hosts three list fragments in a ViewPager under a switchable title bar, opening on the tab given
 * by the "currentPosition" intent extra (default 0). Fragment order is both-like, be-liked, like,
 * so title positions must follow the same order. Two listeners keep the two views in step: tapping
 * a title moves the pager, and swiping the pager selects the matching title. initPage casts
 * context to LikesActivity, so it must run with that activity as context.
 */
package cn.lansarex.minemodule.viewModels;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView6;
import cn.lansarex.minemodule.databinding.ActivityLikesBinding;
import cn.lansarex.minemodule.views.BeLikedFragment;
import cn.lansarex.minemodule.views.BothLikeFragment;
import cn.lansarex.minemodule.views.LikeFragment;
import cn.lansarex.minemodule.views.LikesActivity;

import java.util.ArrayList;
import java.util.List;

public class LikesVM extends BaseViewModel<ActivityLikesBinding> {
    /**
     * Tab index taken from the intent and updated when a title is tapped; a swipe changes only the
     * title selection, not this field.
     */
    private int currentIndex;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Created lazily and never cleared, so each setupPager call adds three more fragments to it.
     */
    private List<Fragment> fragments;

    /**
     * 初始化页面
     */
    public void initPage() {
        // Binds this object to the layout so its data-binding expressions can call methods such as
        // onBackClick.
        getViewBinding().setViewModel(this);
        currentIndex = ((LikesActivity) context).getIntent().getIntExtra("currentPosition", 0);
        setupPager(currentIndex);
    }

    public void onBackClick() {
       finish();
    }

    private void setupPager(int index){
        if (null == fragments){
            fragments = new ArrayList<>();
        }
        LikeFragment likeFm = LikeFragment.newInstance();
        BeLikedFragment beLikedFm = BeLikedFragment.newInstance();
        BothLikeFragment bothLikeFm = BothLikeFragment.newInstance();
        // Pager position 0 is both-like, 1 is be-liked, 2 is like; an intent value of 2 opens the
        // like list.
        fragments.add(bothLikeFm);
        fragments.add(beLikedFm);
        fragments.add(likeFm);
        getViewBinding().dataViewPager.setScanScroll(true);
        // Unless the context is an AppCompatActivity, no adapter or listeners are set and the
        // pager stays empty.
        if (context instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            pagerAdapter = new BaseFragmentPagerAdapter(fm, fragments);
            getViewBinding().dataViewPager.setAdapter(pagerAdapter);
            getViewBinding().canSwitchedTitle.addPageChangeListener(new HorizontalSwitchTitleView6.OnPageChangeListener() {
                @Override
                public void onPageChanged(int position) {
                    // A title tap moves the pager; the pager then reports onPageSelected, which
                    // selects the same title position again.
                    getViewBinding().dataViewPager.setCurrentItem(position);
                    currentIndex = position;
                }
            });
            getViewBinding().dataViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    getViewBinding().canSwitchedTitle.setSelectedPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // index equals currentIndex here because initPage passes that field; the pager moves
            // first, then the title is highlighted to match.
            getViewBinding().dataViewPager.setCurrentItem(index);
            getViewBinding().canSwitchedTitle.setSelectedPosition(currentIndex);

        }
    }
}
