/*
 * Declares the binding for the mine room list layout. Public final fields hold an empty-state
 * view, a RecyclerView and the included title bar's binding, and mViewModel holds the bindable
 * view model set by a concrete subclass. The static inflate and bind factories resolve to
 * activity_mine_room_list and cast the result to this type. The constructor stores the views and
 * links the title binding so that its rebinds run together with this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMineRoomListBinding extends ViewDataBinding {
    @NonNull
    public final cn.lansarex.commlib.widgets.EmptyNewView emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * This is the binding of the included title layout; its own views are reached through its
     * fields.
     */
    @NonNull
    public final cn.lansarex.baseproject.databinding.TopTitleLayoutBinding titleBinding;
    // variables
    @Bindable
    protected cn.lansarex.minemodule.viewModels.MineRoomListVM mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses, and the view arguments
     * must arrive in this order.
     */
    protected ActivityMineRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.lansarex.commlib.widgets.EmptyNewView emptyView, androidx.recyclerview.widget.RecyclerView recyclerView
        , cn.lansarex.baseproject.databinding.TopTitleLayoutBinding titleBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleBinding = titleBinding;
        setContainedBinding(this.titleBinding);
    }
    public abstract void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.MineRoomListVM viewModel);

    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root supplies layout parameters, and attachToRoot decides
        // whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_mine_room_list, root, attachToRoot, component);
    }
    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so parent layout parameters are not
        // applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_mine_room_list, null, false, component);
    }
    @NonNull
    public static cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding bind(@NonNull android.view.View view) {
        // Binds a view that is expected to be the inflated root of activity_mine_room_list.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id passed here selects which binding is created for the view.
        return (cn.lansarex.minemodule.databinding.ActivityMineRoomListBinding)bind(component, view, cn.lansarex.minemodule.R.layout.activity_mine_room_list);
    }
}
