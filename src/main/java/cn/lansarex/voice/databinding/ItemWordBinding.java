/*
 * Declares the binding for the item_word layout, exposing its card and text views plus two
 * bindable variables, a VoiceDesc.Demo and a WordAdapter.WordHolder. Its static inflate and bind
 * factories resolve to item_word, and both setters are left abstract for an implementing class.
 */
package cn.lansarex.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.voice.VoiceDesc;
import cn.lansarex.voice.adapter.WordAdapter;

public abstract class ItemWordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Bindable
    protected VoiceDesc.Demo mDemo;
    @Bindable
    protected WordAdapter.WordHolder mWordHolder;

    /**
     * The subclass passes its local field count and the two views it mapped from the layout; they
     * are kept as public final fields.
     */
    protected ItemWordBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.textView = textView;
    }

    /**
     * Public factories pass DataBindingUtil's default component on; the deprecated overloads
     * accept a caller-chosen component.
     */
    @NonNull
    public static ItemWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemWordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.voice.R.layout.item_word, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ItemWordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.lansarex.voice.R.layout.item_word, null, false, component);
    }
    /**
     * Binds an already-inflated view, which must come from item_word.
     */
    @NonNull
    public static ItemWordBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemWordBinding)bind(component, view, cn.lansarex.voice.R.layout.item_word);
    }

    public abstract void setDemo(@Nullable VoiceDesc.Demo Demo);

    public abstract void setWordHolder(@Nullable WordAdapter.WordHolder WordHolder);
}
