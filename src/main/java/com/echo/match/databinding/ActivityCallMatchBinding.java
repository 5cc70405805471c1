/*
 * Defines the data-binding base for the activity_call_match layout. It holds final references to
 * nine views from that layout and a bindable CallMatchActivityVM, and leaves setViewModel to a
 * subclass. Each static inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_call_match. That library step builds the concrete
 * binding registered for the layout, which is why the result can be cast to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.echo.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import com.echo.match.R;
import com.echo.match.viewModel.CallMatchActivityVM;

public abstract class ActivityCallMatchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCallAction;

    @NonNull
    public final Space spaceTitle;

    @NonNull
    public final TextView tvCenterTitle;

    @NonNull
    public final TextView tvMatchingNum;

    @NonNull
    public final TextView tvLeftAction;

    @NonNull
    public final TextView tvRightAction;

    @NonNull
    public final View vVpLeftBottom;

    @NonNull
    public final View vVpRightBottom;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected CallMatchActivityVM viewModel;

    /**
     * obj is the binding component and i is the local observable-field count handed to
     * ViewDataBinding. The view arguments arrive already resolved and cast by the subclass, so
     * this constructor only stores them.
     */
    protected ActivityCallMatchBinding(Object obj, View view, int i,
                                       ImageView ivCallAction,
                                       Space spaceTitle,
                                       TextView tvCenterTitle,
                                       TextView tvMatchingNum,
                                       TextView tvLeftAction,
                                       TextView tvRightAction,
                                       View vVpLeftBottom,
                                       View vVpRightBottom,
                                       ViewPager viewPager) {
        super(obj, view, i);
        this.ivCallAction = ivCallAction;
        this.spaceTitle = spaceTitle;
        this.tvCenterTitle = tvCenterTitle;
        this.tvMatchingNum = tvMatchingNum;
        this.tvLeftAction = tvLeftAction;
        this.tvRightAction = tvRightAction;
        this.vVpLeftBottom = vVpLeftBottom;
        this.vVpRightBottom = vVpRightBottom;
        this.viewPager = viewPager;
    }

    /**
     * The shown implementation stores the model, marks it changed and requests a rebind. It does
     * not touch the views directly.
     */
    public abstract void setViewModel(@Nullable CallMatchActivityVM callMatchActivityVM);

    @NonNull
    public static ActivityCallMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCallMatchBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z,
            @Nullable Object obj
    ) {
        // The layout id tells the data-binding library which generated binding to instantiate, so
        // the cast matches what inflateInternal returns for this layout.
        return (ActivityCallMatchBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.activity_call_match,
                viewGroup,
                z,
                obj
        );
    }

    @NonNull
    public static ActivityCallMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root gets no parent-derived layout
        // parameters.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCallMatchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ActivityCallMatchBinding) ViewDataBinding.inflateInternal(
                layoutInflater,
                R.layout.activity_call_match,
                null,
                false,
                obj
        );
    }

    /**
     * The view must be the root of an already inflated activity_call_match hierarchy. The library
     * picks the binding by the layout id passed below.
     */
    public static ActivityCallMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCallMatchBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityCallMatchBinding) ViewDataBinding.bind(obj, view, R.layout.activity_call_match);
    }
}
