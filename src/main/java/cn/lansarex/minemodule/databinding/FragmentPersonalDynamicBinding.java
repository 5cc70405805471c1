/*
 * Declares the typed holder for fragment_personal_dynamic: final references to the root
 * ConstraintLayout, a RecyclerView and an empty-state group of image and text, plus the bindable
 * dynamicVm. A subclass passes the views to the protected constructor in its parameter order. The
 * inflate overloads without a component delegate to the deprecated ones with the default
 * component, which inflate that layout. bind attaches to an existing view of that layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.PersonalDynamicVM;

public abstract class FragmentPersonalDynamicBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView dynamicList;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final RelativeLayout noDataLayout;

    @NonNull
    public final TextView tvNoData;

    /**
     * The subclass's setter writes this field; it is declared here so the holder and its subclass
     * share it.
     */
    @Bindable
    protected PersonalDynamicVM dynamicVm;

    protected FragmentPersonalDynamicBinding(@Nullable Object bindingComponent, @NonNull View root,
                                             int localFieldCount, @NonNull ConstraintLayout rootLayout,
                                             @NonNull RecyclerView dynamicList, @NonNull ImageView ivNoData,
                                             @NonNull RelativeLayout noDataLayout, @NonNull TextView tvNoData) {
        // localFieldCount is 1 in the subclass, for dynamicVm held as field 0.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dynamicList = dynamicList;
        this.ivNoData = ivNoData;
        this.noDataLayout = noDataLayout;
        this.tvNoData = tvNoData;
    }

    /**
     * With attachToParent false, the container only supplies layout parameters, and the caller
     * adds the root itself.
     */
    @NonNull
    public static FragmentPersonalDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonalDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.fragment_personal_dynamic, container, attachToParent, component);
    }
    @NonNull
    public static FragmentPersonalDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonalDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout parameters are not applied and the root is not
        // attached.
        return inflateInternal(inflater, R.layout.fragment_personal_dynamic, null, false, component);
    }
    public static FragmentPersonalDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPersonalDynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the view to fragment_personal_dynamic. The cast relies on the binding
        // made for that layout being this type.
        return (FragmentPersonalDynamicBinding)bind(component, view, R.layout.fragment_personal_dynamic);
    }
}
