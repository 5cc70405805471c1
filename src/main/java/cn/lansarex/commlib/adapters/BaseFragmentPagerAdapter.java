/*
 * Serves ViewPager pages straight from a list given at construction. Page n is the fragment at
 * index n, and the page count is the list's size.
 */
package cn.lansarex.commlib.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages from a fixed list of fragments; only the current page is resumed.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference and may be null; getCount treats null as zero pages.
     */
    private final List<Fragment> fragments;

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager has no position to ask getItem for.
        return fragments == null ? 0 : fragments.size();
    }
}
