/*
 * Abstract base for fragments under a bottom bar, typed by a binding T and a view model built on
 * that binding; bottomBarDoubleClick is an empty hook that subclasses may override.
 */
package cn.lansarex.baseproject.widget.bottomBar;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.views.BaseFragment;

public abstract class BottomBarFragment<T extends ViewDataBinding, V extends BaseViewModel<T>>
        extends BaseFragment<V> {

    private int selectedIndex = 0;

    /**
     * 已选中的选项卡再次被点击
     */
    protected void bottomBarDoubleClick() {
    }
}
