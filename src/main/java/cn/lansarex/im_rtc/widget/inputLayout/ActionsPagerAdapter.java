/*
 * Splits a list of actions into ViewPager pages, each a GridView of COLUMNS columns backed by an
 * inner adapter over that page's slice of the list. instantiateItem builds a fresh grid for a page
 * and adds it to the container, and destroyItem removes it. Each grid cell inflates
 * chat_input_more_action and takes its action's icon, title and click listener. The inner adapter
 * inflates with the ViewPager's context, so the pager passed in must stay the one showing these
 * pages.
 */
package cn.lansarex.im_rtc.widget.inputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.im_rtc.R;

import java.util.List;

/**
 * “更多”面板的分页：每页一个 4 列网格，最多 8 个动作
 */
public class ActionsPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 4;
    /**
     * Two rows of four columns, so each page holds up to eight actions.
     */
    private static final int PAGE_SIZE = COLUMNS * 2;

    private final ViewPager viewPager;
    private final List<InputMoreActionUnit> actions;

    public ActionsPagerAdapter(ViewPager viewPager, List<InputMoreActionUnit> actions) {
        this.viewPager = viewPager;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 actions give (9 + 7) / 8 = 2 pages, 8 actions give 1 page, and an
        // empty list gives 0 pages.
        return (actions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the grid view itself, so an identity
        // check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int start = position * PAGE_SIZE;
        // For 11 actions, page 1 covers indices 8 to 10; Math.min keeps the last page's end inside
        // the list. subList is a view of actions, so each grid reads the shared list rather than
        // its own copy.
        List<InputMoreActionUnit> page = actions.subList(start, Math.min(start + PAGE_SIZE, actions.size()));
        GridView gridView = new GridView(container.getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new ActionsGridAdapter(page));
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private class ActionsGridAdapter extends BaseAdapter {
        private final List<InputMoreActionUnit> page;

        ActionsGridAdapter(List<InputMoreActionUnit> page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.size();
        }

        @Override
        public Object getItem(int position) {
            return page.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position within the page serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; its icon, title and listener are all overwritten
            // below, so nothing from the previous action remains.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(viewPager.getContext()).inflate(R.layout.chat_input_more_action, parent, false);
            InputMoreActionUnit action = page.get(position);
            ((ImageView) view.findViewById(R.id.iv_action_icon)).setImageResource(action.getIconResId());
            ((TextView) view.findViewById(R.id.tv_action_title)).setText(action.getTitleId());
            // An action with a null listener clears any listener left on a recycled cell.
            view.setOnClickListener(action.getOnClickListener());
            return view;
        }
    }
}
