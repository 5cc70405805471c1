/*
 * Declares the binding base for the fragment_chat_room_effect layout. It holds six view references
 * handed in by a subclass constructor, plus a bindable ChatRoomEffectVM. Its static inflate and
 * bind methods create the concrete binding for that layout, and the overloads without a component
 * fall back to DataBindingUtil's default component.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import cn.lansarex.chatroommodule.R;

public abstract class FragmentChatRoomEffectBinding extends androidx.databinding.ViewDataBinding {

    public final cn.lansarex.effectlib.views.EffectMultiView bottomMultiEffectView;
    public final cn.lansarex.effectlib.views.DynamicEffectView dynamicEffectView;
    public final com.quavivex.base.ui.stub.SimpleViewStub luckyBoxSurpriseStub;
    public final com.quavivex.base.ui.stub.SimpleViewStub openLuckyBoxStub;
    public final android.widget.LinearLayout effectContainer;
    public final cn.lansarex.effectlib.views.EffectMultiView topMultiEffectView;
    @Bindable
    protected cn.lansarex.chatroommodule.viewModels.ChatRoomEffectVM viewModel;

    /**
     * The view arguments are positional, and two of them share the EffectMultiView type, so
     * swapping top and bottom still compiles but binds the wrong views.
     */
    protected FragmentChatRoomEffectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.lansarex.effectlib.views.EffectMultiView bottomMultiEffectView
        , cn.lansarex.effectlib.views.DynamicEffectView dynamicEffectView
        , com.quavivex.base.ui.stub.SimpleViewStub luckyBoxSurpriseStub
        , com.quavivex.base.ui.stub.SimpleViewStub openLuckyBoxStub
        , android.widget.LinearLayout effectContainer
        , cn.lansarex.effectlib.views.EffectMultiView topMultiEffectView
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.bottomMultiEffectView = bottomMultiEffectView;
        this.dynamicEffectView = dynamicEffectView;
        this.luckyBoxSurpriseStub = luckyBoxSurpriseStub;
        this.openLuckyBoxStub = openLuckyBoxStub;
        this.effectContainer = effectContainer;
        this.topMultiEffectView = topMultiEffectView;
    }

    public abstract void setViewModel(cn.lansarex.chatroommodule.viewModels.ChatRoomEffectVM viewModel);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned view itself, as with LayoutInflater.
     */
    public static FragmentChatRoomEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed here, so the created binding always belongs to
        // fragment_chat_room_effect whatever component is passed.
        return androidx.databinding.ViewDataBinding.<FragmentChatRoomEffectBinding>inflateInternal(inflater, R.layout.fragment_chat_room_effect, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    public static FragmentChatRoomEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomEffectBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentChatRoomEffectBinding>inflateInternal(inflater, R.layout.fragment_chat_room_effect, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_chat_room_effect instead of inflating a new one.
     */
    public static FragmentChatRoomEffectBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomEffectBinding bind(android.view.View view, Object component) {
        return (FragmentChatRoomEffectBinding)bind(component, view, R.layout.fragment_chat_room_effect);
    }

}
