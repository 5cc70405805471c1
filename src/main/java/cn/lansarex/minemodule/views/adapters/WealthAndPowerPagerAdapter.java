/*
 * Serves a fixed list of ready-made views to a ViewPager. Each page's view is added to the
 * container when it is instantiated and removed when it is destroyed. The view itself is returned
 * as the page key, so isViewFromObject is a plain identity check.
 */
package cn.lansarex.minemodule.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 财富值、权力值页面的view适配器
 */
public class WealthAndPowerPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference as passed in; the page count follows this list's size.
     */
    private ArrayList<View> pages;

    public WealthAndPowerPagerAdapter(Context context, ArrayList<View> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Removing the view lets it be added again when the page comes back, because addView
        // rejects a child that still has a parent.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
