/*
 * Declares the binding for the item_voice_empty layout: it exposes the included empty-view binding
 * and a bindable EmptyViewModel variable. Its static inflate and bind factories resolve to that
 * layout, and setModel is left for the subclass to implement.
 */
package cn.lansarex.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVoiceEmptyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final cn.lansarex.commlib.databinding.ViewEmptyNewBinding viewEmptyBinding;
    // variables
    @Bindable
    protected cn.lansarex.commlib.model.EmptyViewModel mModel;

    /**
     * setContainedBinding makes the included binding belong to this one, so the included binding's
     * rebinds are handled through this binding.
     */
    protected ItemVoiceEmptyBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , cn.lansarex.commlib.databinding.ViewEmptyNewBinding viewEmptyBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewEmptyBinding = viewEmptyBinding;
        setContainedBinding(this.viewEmptyBinding);
    }

    /**
     * Public factories pass DataBindingUtil's default component on; the deprecated overloads
     * accept a caller-chosen component.
     */
    @NonNull
    public static ItemVoiceEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVoiceEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemVoiceEmptyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.voice.R.layout.item_voice_empty, root, attachToRoot, component);
    }
    @NonNull
    public static ItemVoiceEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVoiceEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ItemVoiceEmptyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.voice.R.layout.item_voice_empty, null, false, component);
    }
    /**
     * Binds an already-inflated view, which must come from item_voice_empty.
     */
    @NonNull
    public static ItemVoiceEmptyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVoiceEmptyBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemVoiceEmptyBinding)bind(component, view, cn.lansarex.voice.R.layout.item_voice_empty);
    }

    /**
     * The implementing class stores the model, marks it dirty, and hands it to viewEmptyBinding on
     * the next pass.
     */
    public abstract void setModel(@Nullable cn.lansarex.commlib.model.EmptyViewModel Model);
}
