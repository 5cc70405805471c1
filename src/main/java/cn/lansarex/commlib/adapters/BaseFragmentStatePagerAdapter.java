/*
 * Feeds ViewPager2 from an internal list that starts empty. The pager shows nothing until
 * setFragments, or its alias setFragmentList, copies a list in and notifies; after that, page n is
 * the fragment at index n.
 */
package cn.lansarex.commlib.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages from a list of fragments set after construction.
 */
public class BaseFragmentStatePagerAdapter extends FragmentStateAdapter {

    /**
     * Owned here, so later edits to the caller's own list do not reach the pager.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public BaseFragmentStatePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public BaseFragmentStatePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void setFragments(List<? extends Fragment> list) {
        // Cleared before copying, so a null list empties the pager rather than leaving the old
        // pages.
        fragments.clear();
        if (list != null) fragments.addAll(list);
        // A full refresh, because any page may have changed.
        notifyDataSetChanged();
    }

    public void setFragmentList(List<? extends Fragment> list) {
        setFragments(list);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
