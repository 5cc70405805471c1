/*
 * Declares the binding for the follows-and-fans layout. Public final fields hold a back button, a
 * title bar containing a switchable title view, a divider and a view pager, and mViewModel holds
 * the bindable view model set by the concrete subclass. The static inflate and bind factories
 * resolve to activity_mine_follows_and_fans and cast the result to this type. There is no included
 * layout, so no nested binding is linked.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMineFollowsAndFansBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final cn.lansarex.commlib.widgets.NoSlideViewPager dataViewpager;
    @NonNull
    public final android.view.View divideLine;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    /**
     * The field's type is set by the layout, so changing the view there means changing this field
     * and the constructor parameter together.
     */
    @NonNull
    public final cn.lansarex.commlib.widgets.HorizontalSwitchTitleView2 titleSwitch;
    // variables
    @Bindable
    protected cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM mViewModel;

    /**
     * The parameter order (titleSwitch, dataViewpager, backButton, titleLayout, divideLine)
     * differs from the field order. The subclass passes bindings in this order, so reordering
     * either side fails at a cast or assigns the wrong view.
     */
    protected ActivityMineFollowsAndFansBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.lansarex.commlib.widgets.HorizontalSwitchTitleView2 titleSwitch, cn.lansarex.commlib.widgets.NoSlideViewPager dataViewpager
        , android.widget.ImageView backButton, android.widget.RelativeLayout titleLayout
        , android.view.View divideLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.dataViewpager = dataViewpager;
        this.divideLine = divideLine;
        this.titleLayout = titleLayout;
        this.titleSwitch = titleSwitch;
    }
    /**
     * The subclass implementation accepts null, in which case the back button's click does
     * nothing.
     */
    public abstract void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.MineFollowsAndFansVM viewModel);

    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the binding registered for this layout id, which is why the cast
        // holds.
        return (cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_mine_follows_and_fans, root, attachToRoot, component);
    }
    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return (cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_mine_follows_and_fans, null, false, component);
    }
    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view is expected to be the root of this layout, so that the matching binding is
        // chosen.
        return (cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_mine_follows_and_fans);
    }
}
