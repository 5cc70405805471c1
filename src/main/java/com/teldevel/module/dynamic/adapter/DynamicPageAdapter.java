/*
 * Deprecated ViewPager2 adapter that serves pages from a list of DynamicFragment instances,
 * returning the fragment at each position and using the list size as the page count.
 */
package com.teldevel.module.dynamic.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.teldevel.module.dynamic.view.DynamicFragment;

import java.util.List;

/**
 * 弃用
 */
@Deprecated
public class DynamicPageAdapter extends FragmentStateAdapter {

    private List<DynamicFragment> fragments;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    protected DynamicPageAdapter() {
        super((Fragment) null);
    }
}
