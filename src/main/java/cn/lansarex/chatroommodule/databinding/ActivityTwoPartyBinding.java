/*
 * Declares the typed view fields and the view model slot for the two-party matching screen, plus
 * static factories that inflate its layout or bind an existing view. Subclasses supply setVm and
 * the binding logic. The constructor only stores the views handed in and registers the title
 * layout as a contained binding.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.viewModels.TwoPartyVM;
import cn.lansarex.commlib.widgets.SoulMatchView;

public abstract class ActivityTwoPartyBinding extends ViewDataBinding {
    public final Space emptyView;
    public final TextView timesText;
    public final TextView messageText;
    public final TextView actionButton;
    public final SoulMatchView matchView;
    @Bindable
    protected TwoPartyVM mVm;
    public final TopTitleLayoutBinding titleBinding;

    protected ActivityTwoPartyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Space emptyView, TextView timesText, TextView messageText, TextView actionButton,
        SoulMatchView matchView, TopTitleLayoutBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.timesText = timesText;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.matchView = matchView;
        this.titleBinding = titleBinding;
        // Registering the included title binding lets its changes reach this binding's
        // field-change handling and lets rebinds cascade into it.
        setContainedBinding(this.titleBinding);
    }
    public abstract void setVm(TwoPartyVM vm);

    /**
     * Each non-deprecated factory fills in the default binding component from DataBindingUtil and
     * delegates to its deprecated overload.
     */
    public static ActivityTwoPartyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoPartyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTwoPartyBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.activity_two_party, root, attachToRoot, component);
    }
    public static ActivityTwoPartyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoPartyBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the layout is inflated unattached.
        return ViewDataBinding.<ActivityTwoPartyBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.activity_two_party, null, false, component);
    }
    public static ActivityTwoPartyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoPartyBinding bind(View view, Object component) {
        // Uses the activity_two_party layout id to produce a binding for a view that was already
        // inflated, instead of inflating a new one.
        return (ActivityTwoPartyBinding)bind(component, view, cn.lansarex.chatroommodule.R.layout.activity_two_party);
    }
}
