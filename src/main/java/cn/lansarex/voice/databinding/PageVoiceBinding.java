/*
 * Declares the binding for the page_voice layout. It exposes the layout's RecyclerView and a
 * bindable viewModel slot, and offers static factories that either inflate the layout or bind a
 * view that was already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.page_voice. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.lansarex.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.voice.R;

public abstract class PageVoiceBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the mapped views, so it refers to the same RecyclerView for
     * the life of the binding.
     */
    public final RecyclerView recyclerView;

    @Bindable
    protected BaseViewModel2 viewModel;

    protected PageVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static PageVoiceBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageVoiceBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflation and binding happen in one step, so the returned object already holds the
        // mapped RecyclerView.
        return ViewDataBinding.<PageVoiceBinding>inflateInternal(inflater, R.layout.page_voice, root, attachToRoot, component);
    }

    public static PageVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageVoiceBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent and attachToRoot false, the inflated root stays detached and the caller
        // must add binding.getRoot() itself.
        return ViewDataBinding.<PageVoiceBinding>inflateInternal(inflater, R.layout.page_voice, null, false, component);
    }

    public static PageVoiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageVoiceBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from page_voice, because binding is
        // looked up by that layout id.
        return (PageVoiceBinding)bind(component, view, R.layout.page_voice);
    }
}
