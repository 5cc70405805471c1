/*
 * Declares the data binding class for the activity_personal_bg_list layout, holding its views, the
 * included title bar binding and a PersonalBgListVM variable. The static inflate and bind methods
 * delegate to ViewDataBinding using this layout id. The concrete subclass supplies setVm and the
 * change tracking.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalBgListVM;

public abstract class ActivityPersonalBgListBinding extends ViewDataBinding {

    // views
    @Nullable
    public final ImageView ivNoData;
    @Nullable
    public final RelativeLayout noDataLayout;
    /**
     * The list is the only view of this class declared non-null; every other view field here is
     * annotated nullable.
     */
    @NonNull
    public final RecyclerView personalBgList;
    /**
     * A binding object for an included layout rather than a view; the constructor registers it as
     * a child binding.
     */
    @Nullable
    public final TopTitleLayoutBinding topTitleLayout;
    @Nullable
    public final TextView tvNoData;
    // variables
    @Bindable
    protected PersonalBgListVM personalBgListVm;

    protected ActivityPersonalBgListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @Nullable ImageView ivNoData
            , @Nullable RelativeLayout noDataLayout
            , @NonNull RecyclerView personalBgList
            , @Nullable TopTitleLayoutBinding topTitleLayout
            , @Nullable TextView tvNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoData = ivNoData;
        this.noDataLayout = noDataLayout;
        this.personalBgList = personalBgList;
        this.topTitleLayout = topTitleLayout;
        // Registers the included title binding as a child of this one so the two are handled
        // together; the subclass also forwards invalidation, pending checks and the lifecycle
        // owner to it.
        setContainedBinding(this.topTitleLayout);
        this.tvNoData = tvNoData;
    }

    @NonNull
    public static ActivityPersonalBgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both overloads without a component pass DataBindingUtil's default component to the
        // deprecated overloads that do the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalBgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPersonalBgListBinding>inflateInternal(inflater, R.layout.activity_personal_bg_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPersonalBgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPersonalBgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the tree is returned detached.
        return ViewDataBinding.<ActivityPersonalBgListBinding>inflateInternal(inflater, R.layout.activity_personal_bg_list, null, false, component);
    }

    public static ActivityPersonalBgListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPersonalBgListBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind returns a ViewDataBinding for this layout id, and the cast narrows it
        // to this class.
        return (ActivityPersonalBgListBinding) bind(component, view, R.layout.activity_personal_bg_list);
    }

    /**
     * Abstract; the subclass stores the value in personalBgListVm.
     */
    public abstract void setVm(@Nullable PersonalBgListVM Vm);
}
