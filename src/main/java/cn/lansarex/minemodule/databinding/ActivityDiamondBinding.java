/*
 * Declares typed handles for the views of the activity_diamond layout, the included title binding
 * and a nullable DiamondVM slot. It also provides static factories that inflate or bind that
 * layout as this type. Each factory without a component argument hands the default component to
 * its deprecated twin, which calls the shared ViewDataBinding routine with this layout id.
 * Subclasses fill the fields through the protected constructor and supply setViewModel.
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

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.viewModels.DiamondVM;

public abstract class ActivityDiamondBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ConstraintLayout diamondLayout;
    @NonNull
    public final ImageView ivDiamond;
    @NonNull
    public final TopTitleLayoutBinding topTitleLayout;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvDiamondBalance;
    @NonNull
    public final TextView tvDiamondTitle;
    /**
     * Stays null until setViewModel is called; subclasses read it at click time.
     */
    @Bindable
    @Nullable
    protected DiamondVM mViewModel;

    /**
     * _localFieldCount sets how many observed slots the base class reserves. The views are stored
     * exactly as passed, so subclasses must match this parameter order.
     */
    protected ActivityDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , ConstraintLayout diamondLayout
            , ImageView ivDiamond
            , TopTitleLayoutBinding topTitleLayout
            , TextView tvDetail
            , TextView tvDiamondBalance
            , TextView tvDiamondTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.diamondLayout = diamondLayout;
        this.ivDiamond = ivDiamond;
        this.topTitleLayout = topTitleLayout;
        // Makes this binding the container of the included title, so the title's rebinds go
        // through this binding.
        setContainedBinding(this.topTitleLayout);
        this.tvDetail = tvDetail;
        this.tvDiamondBalance = tvDiamondBalance;
        this.tvDiamondTitle = tvDiamondTitle;
    }

    @NonNull
    public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because activity_diamond is the layout this binding type is declared for.
        return (ActivityDiamondBinding) ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_diamond, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned unattached.
        return (ActivityDiamondBinding) ViewDataBinding.inflateInternal(inflater, cn.lansarex.minemodule.R.layout.activity_diamond, null, false, component);
    }

    public static ActivityDiamondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDiamondBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_diamond.
        return (ActivityDiamondBinding) bind(component, view, cn.lansarex.minemodule.R.layout.activity_diamond);
    }

    public abstract void setViewModel(@Nullable DiamondVM ViewModel);

}
