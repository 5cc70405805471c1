/*
 * Bottom-bar page that hosts a tab layout and forwards its lifecycle events to CPModuleVM. Resume,
 * pause, hide and show, view destruction and bottom-bar double taps each call a matching view
 * model method. Selecting or unselecting a tab flips the select flag on the tab model held by the
 * ItemTabBinding stored as that tab's tag.
 */
package cn.lansarex.cpmodule.views;

import cn.lansarex.baseproject.proxy.CreateViewModel;
import cn.lansarex.baseproject.widget.bottomBar.BottomBarFragment;
import cn.lansarex.commlib.databinding.ItemTabBinding;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.databinding.FragmentCpModuleBinding;
import cn.lansarex.cpmodule.viewModels.CPModuleVM;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * CP集市首页
 */
@CreateViewModel(CPModuleVM.class)
public class CPModuleFragment extends BottomBarFragment<FragmentCpModuleBinding, CPModuleVM> implements TabLayout.OnTabSelectedListener {

    //默认Tab选中的Index
    private static final int DEFAULT_TAB_INDEX = 0;

    public static CPModuleFragment newInstance() {
        return new CPModuleFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cp_module;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        // The view model is notified before the base fragment resumes, and the same order is used
        // for pause.
        getViewModel().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        getViewModel().onPause();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwarding is skipped when no view model is present, but the base call still runs.
        if (null != getViewModel()) {
            if (hidden)
                getViewModel().onHidden();
            else
                getViewModel().onShown();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Here the base class tears down first and the view model is told afterwards, the reverse
        // of resume and pause.
        super.onDestroyView();
        getViewModel().onDestroyView();
    }

    @Override
    protected void bottomBarDoubleClick() {
        getViewModel().doubleClickToRefresh();
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab's tag must be its ItemTabBinding, because a missing tag throws
        // NullPointerException here.
        Objects.requireNonNull((ItemTabBinding) tab.getTag()).getTabModel().select.set(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Objects.requireNonNull((ItemTabBinding) tab.getTag()).getTabModel().select.set(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
