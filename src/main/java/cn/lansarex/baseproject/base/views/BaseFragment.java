/*
 * Fragment counterpart of BaseActivity. onCreateView binds the view model, inflates the shared
 * activity_base layout unattached, and hands it, the fragment and the subclass layout id to the
 * view model before calling initView. Resume, pause and hidden-state changes each ask
 * FragmentVisibilityNotifier to report a visibility change, and destroying the view also destroys
 * the view model.
 */
package cn.lansarex.baseproject.base.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.viewmodel.ViewModelHolder;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.databinding.ActivityBaseBinding;

import com.quavivex.base.feature.FragmentVisibilityNotifier;
import com.quavivex.base.feature.HiddenChangeListener;

public abstract class BaseFragment<V extends BaseViewModel> extends Fragment implements HiddenChangeListener {

    private ViewModelHolder<V> viewModelHolder = new ViewModelHolder<>();;
    /**
     * Constructed with this fragment; notifyIfChanged is called from onResume, onPause and
     * dispatchHiddenChanged so that each of these transitions is checked.
     */
    private FragmentVisibilityNotifier featureHelper = new FragmentVisibilityNotifier(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定ViewModel
        viewModelHolder.bindViewModel(getContext(), getClass());
        ActivityBaseBinding baseBinding = DataBindingUtil.inflate(inflater, R.layout.activity_base, container,
                false);
        // Clears the root background so the fragment's container shows through the shared layout.
        baseBinding.baseRootView.setBackground(null);
        getViewModel().setBaseViewBinding(baseBinding);
        // initFragment runs before initContentView, so the view model already knows its fragment
        // when it inflates the subclass layout.
        getViewModel().initFragment(this);
        getViewModel().initContentView(getContext(), getLayoutId());
        initView();
        return baseBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getViewModel() != null) {
            getViewModel().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        featureHelper.notifyIfChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        featureHelper.notifyIfChanged();
    }

    @Override
    public void onHiddenChanged2(boolean hidden) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Routes the framework's hidden change through the HiddenChangeListener default before
        // rechecking visibility.
        dispatchHiddenChanged(hidden);
    }

    @Override
    public void dispatchHiddenChanged(boolean hidden) {
        HiddenChangeListener.super.dispatchHiddenChanged(hidden);
        featureHelper.notifyIfChanged();
    }

    protected V getViewModel() {
        return viewModelHolder.getViewModel();
    }

    protected int getLayoutId() {
        return getContentView();
    }

    /**
     * 页面布局；子类覆盖 getLayoutId 或本方法之一
     */
    protected int getContentView() {
        return 0;
    }

    protected abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view model's onDestroy is tied to the view's lifetime, not the fragment's, so a
        // fragment whose view is recreated gets a new view-model binding on each onCreateView.
        getViewModel().onDestroy();
        super.onDestroyView();
    }

}
