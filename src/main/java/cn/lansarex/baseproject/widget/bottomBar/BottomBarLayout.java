package cn.lansarex.baseproject.widget.bottomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: each item view selects its fragment, which is shown in the source frame
 * layout while the other tabs' fragments are hidden. Indexes follow the addItem order; an item
 * added without a fragment keeps its index but shows no tab.
 */
public class BottomBarLayout extends LinearLayout implements BottomBarController {

    private final List<BottomBarItemView> itemViews = new ArrayList<>();
    private final List<BottomBarFragment> fragments = new ArrayList<>();
    private FragmentActivity activity;
    private int srcLayoutId;
    private int selectedIndex = -1;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public BottomBarLayout addItem(BottomBarItemView view, BottomBarFragment fragment) {
        itemViews.add(view);
        fragments.add(fragment);
        return this;
    }

    @Override
    public void initialise() {
        removeAllViews();
        for (int i = 0; i < itemViews.size(); i++) {
            // A tab whose fragment is missing gets no view.
            if (fragments.get(i) == null) {
                continue;
            }
            final int index = i;
            View itemRoot = itemViews.get(i).getRoot();
            itemRoot.setOnClickListener(v -> setSelected(index));
            addView(itemRoot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public BottomBarLayout setSourceFrameLayout(FragmentActivity activity, int srcLayoutId) {
        this.activity = activity;
        this.srcLayoutId = srcLayoutId;
        return this;
    }

    @Override
    public void setSelected(int selectIndex) {
        // Out of range, already selected, or a missing tab: nothing changes.
        if (selectIndex < 0 || selectIndex >= fragments.size() || fragments.get(selectIndex) == null
                || selectIndex == selectedIndex) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BottomBarFragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            if (i == selectIndex) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(srcLayoutId, fragment, "bottom_bar_" + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            itemViews.get(i).setSelected(i == selectIndex);
        }
        // Done at once, so a selection right after this one (a tab named by the intent) sees this tab added.
        transaction.commitNowAllowingStateLoss();
        selectedIndex = selectIndex;
    }

    @Override
    public void showRedPoint(int index, boolean show) {
        if (index < 0 || index >= itemViews.size() || fragments.get(index) == null) {
            return;
        }
        itemViews.get(index).showRedPoint(show);
    }
}
