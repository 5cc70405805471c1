/*
 * Declares typed handles for the views of the activity_custom_say_hi layout, the included title
 * binding and a nullable CustomSayHiVM slot. It also provides static factories that inflate or
 * bind that layout and return it as this type. Each factory without a component argument passes
 * the default component to its deprecated twin, which calls the shared ViewDataBinding routine
 * with this layout id. Subclasses fill the fields through the protected constructor and supply
 * setViewModel.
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
import cn.lansarex.minemodule.viewModels.CustomSayHiVM;

public abstract class ActivityCustomSayHiBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView customSayHiList;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final RelativeLayout noDataLayout;
    @NonNull
    public final View placeView;
    @NonNull
    public final TopTitleLayoutBinding topTitleLayout;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvTipDesc;
    /**
     * Stays null until setViewModel is called; subclasses read it when a click arrives.
     */
    @Bindable
    @Nullable
    protected CustomSayHiVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observed slots to reserve. The view arguments
     * are stored as passed, so callers must keep this parameter order.
     */
    protected ActivityCustomSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView customSayHiList
            , ImageView ivNoData
            , RelativeLayout noDataLayout
            , View placeView
            , TopTitleLayoutBinding topTitleLayout
            , TextView tvNoData
            , TextView tvTipDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customSayHiList = customSayHiList;
        this.ivNoData = ivNoData;
        this.noDataLayout = noDataLayout;
        this.placeView = placeView;
        this.topTitleLayout = topTitleLayout;
        // Links the included title to this binding as its container, so the title's rebinds are
        // driven through this binding.
        setContainedBinding(this.topTitleLayout);
        this.tvNoData = tvNoData;
        this.tvTipDesc = tvTipDesc;
    }

    @NonNull
    public static ActivityCustomSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id passed is the one this binding type is declared
        // for.
        return (ActivityCustomSayHiBinding) ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_custom_say_hi, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCustomSayHiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCustomSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is not attached anywhere.
        return (ActivityCustomSayHiBinding) ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_custom_say_hi, null, false, component);
    }

    public static ActivityCustomSayHiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomSayHiBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_custom_say_hi.
        return (ActivityCustomSayHiBinding) bind(component, view, cn.lansarex.minemodule.R.layout.activity_custom_say_hi);
    }

    public abstract void setViewModel(@Nullable CustomSayHiVM ViewModel);

}
