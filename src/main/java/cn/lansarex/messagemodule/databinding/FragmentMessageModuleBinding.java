/*
 * Declares the data binding for the fragment_message_module layout: five view references plus a
 * bindable MessageModuleVM variable, with the concrete behavior left to a subclass. Every inflate
 * and bind overload funnels into ViewDataBinding's inflateInternal or bind, and the default
 * binding component is supplied when the caller gives none. The subclass
 * FragmentMessageModuleBindingImpl fills the view fields from its constructor and implements
 * setViewModel.
 */
package cn.lansarex.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView;
import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.viewModels.MessageModuleVM;

public abstract class FragmentMessageModuleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView btnAction;

    @NonNull
    public final HorizontalSwitchTitleView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Read by the subclass when a button is clicked. It stays null until setViewModel is called,
     * and while it is null, clicks do nothing.
     */
    @Bindable
    protected MessageModuleVM viewModel;

    /**
     * _localFieldCount is the number of observable slots the base class tracks. The subclass
     * passes 1, the slot used for the view model.
     */
    protected FragmentMessageModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView btnBack, ConstraintLayout container, ImageView btnAction,
                                           HorizontalSwitchTitleView titleView, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.container = container;
        this.btnAction = btnAction;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    /**
     * Implementations register the model for change events as well as storing it, so a later
     * change marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable MessageModuleVM viewModel);

    @NonNull
    public static FragmentMessageModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component on each call rather than caching it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMessageModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageModuleBinding>inflateInternal(inflater, R.layout.fragment_message_module, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMessageModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Inflates with no parent and without attaching, for callers that add the root themselves.
        return ViewDataBinding.<FragmentMessageModuleBinding>inflateInternal(inflater, R.layout.fragment_message_module, null, false, component);
    }

    public static FragmentMessageModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMessageModuleBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMessageModuleBinding)bind(component, view, R.layout.fragment_message_module);
    }
}
