package cn.lansarex.baseproject.widget.bottomBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

/**
 * Pairs each bottom bar item view with a fragment shown in a holder layout. T and V bind every
 * fragment to the same binding and view model types.
 */
public interface BottomBarController<T extends ViewDataBinding, V extends BaseViewModel<T>> {
    /**
     * add an item specified with a custom view, and specify its
     * corresponded fragment.
     */
    public BottomBarLayout addItem(BottomBarItemView view, BottomBarFragment<T, V> fragment);

    /**
     * init the bottom bar.
     */
    public void initialise();

    /**
     * set the source frame layout, which is used for holding the fragment corresponded
     * with the bottom bar.
     */
    public BottomBarLayout setSourceFrameLayout(FragmentActivity activity, int srcLayoutId);

    /**
     * pre-select an item
     */
    public void setSelected(int selectIndex);

    /**
     * show one item's red point;
     */
    public void showRedPoint(int index, boolean show);
}
