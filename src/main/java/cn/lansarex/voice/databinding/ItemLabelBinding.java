/*
 * Declares the abstract binding for the item_label layout, which exposes no view fields. It
 * carries two bindable string variables, a label and a description, whose setters a concrete
 * binding must supply. Static inflate and bind helpers create or attach that binding for the
 * layout.
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.voice.R;

public abstract class ItemLabelBinding extends ViewDataBinding {


    /**
     * Only passes the observable slot count to the base class, since there are no bound view
     * fields to store.
     */
    protected ItemLabelBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    // variables
    @Nullable
    @Bindable
    protected String mLabel;
    /**
     * Both strings are nullable and protected so the concrete setters can store them.
     */
    @Nullable
    @Bindable
    protected String mDescription;

    /**
     * Must be implemented by the concrete binding for this layout; the annotation allows null.
     */
    public abstract void setLabel(@Nullable String Label);

    public abstract void setDescription(@Nullable String Description);

    //--------------------------------------------
    // Inflate
    //--------------------------------------------
    @NonNull
    public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object bindingComponent) {
        // Inflates detached from any parent, using the given component.
        return (ItemLabelBinding) inflateInternal(inflater, R.layout.item_label, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root.
        return (ItemLabelBinding) inflateInternal(inflater, R.layout.item_label, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLabelBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_label, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemLabelBinding) bind(bindingComponent, view, R.layout.item_label);
    }

}
