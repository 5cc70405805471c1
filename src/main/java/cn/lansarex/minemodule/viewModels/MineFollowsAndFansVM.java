/*
 * Sets up a two-tab pager for one user, holding a follows fragment and a fans fragment, and opens
 * it on the tab passed in the launching intent. initArguments reads the intent extras and then
 * builds the pager. The title switch and the pager each push selection changes to the other, so
 * both show the same tab.
 */
package cn.lansarex.minemodule.viewModels;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.adapters.BaseFragmentPagerAdapter;
import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView2;
import cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding;
import cn.lansarex.minemodule.views.MineFansFragment;
import cn.lansarex.minemodule.views.MineFollowsAndFansActivity;
import cn.lansarex.minemodule.views.MineFollowsFragment;

import java.util.ArrayList;
import java.util.List;

public class MineFollowsAndFansVM extends BaseViewModel<ActivityMineFollowsAndFansBinding> {
    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter pagerAdapter;
    private int currentPosition;
    private String userId;

    public void initArguments() {
        getViewBinding().setViewModel(this);
        // Both extras come from the activity's intent, so context must be a
        // MineFollowsAndFansActivity; a missing position falls back to 0, the follows tab.
        currentPosition = ((MineFollowsAndFansActivity) context).getIntent().getIntExtra("currentPosition", 0);
        userId = ((MineFollowsAndFansActivity) context).getIntent().getStringExtra("currentUserId");
        setupPager(currentPosition);
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Each call appends a new pair of fragments to the list, follows at index 0 and fans at index
     * 1, which are the indices both views use.
     */
    private void setupPager(int currentPosition){
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        MineFollowsFragment followsFragment = MineFollowsFragment.newInstance(userId);
        MineFansFragment fansFragment = MineFansFragment.newInstance(userId);
        fragments.add(followsFragment);
        fragments.add(fansFragment);

        getViewBinding().dataViewpager.setScanScroll(true);
        // The adapter and the listeners are only installed when context is an AppCompatActivity,
        // because the pager adapter needs its support FragmentManager.
        if (context instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            pagerAdapter = new BaseFragmentPagerAdapter(fm, fragments);
            getViewBinding().dataViewpager.setAdapter(pagerAdapter);
            getViewBinding().titleSwitch.addPageChangeListener(new HorizontalSwitchTitleView2.PageChangeListener() {
                @Override
                public void onPageChanged(int viewID) {
                    getViewBinding().dataViewpager.setCurrentItem(viewID);
                    // Tapping a title moves the pager and records the tab; swipes are mirrored
                    // back to the title switch by onPageSelected below.
                    MineFollowsAndFansVM.this.currentPosition = viewID;

                }
            });

            getViewBinding().dataViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    getViewBinding().titleSwitch.setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            getViewBinding().dataViewpager.setCurrentItem(currentPosition);
            // When called from initArguments the parameter and the field hold the same value, so
            // both views end on the requested tab.
            getViewBinding().titleSwitch.setCurrentPosition(this.currentPosition);
        }


    }

}
