/*
 * Declares the typed view references and the view-model slot for the fragment_call_match layout,
 * plus static factories that inflate or bind it. Every reference is final and set once by the
 * constructor, which the subclass calls with views cast from its mapped array. The inflate and
 * bind factories go through ViewDataBinding with this layout's resource id. The overloads without
 * a component use DataBindingUtil's default one.
 */
package com.echo.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.echo.match.R;
import com.echo.match.viewModel.CallMatchFragmentVM;
import com.quavivex.base.ui.stub.SimpleViewStub;

/**
 * Holds the views of fragment_call_match and the bindable view model. The subclass does the actual
 * binding.
 */
public abstract class FragmentCallMatchBinding extends ViewDataBinding {

    /**
     * This field and the other views without a click index are only referenced here; nothing in
     * the binding writes to them.
     */
    @NonNull
    public final ConstraintLayout clFreeMatch;

    @NonNull
    public final ConstraintLayout clFreeTryChat;

    @NonNull
    public final ConstraintLayout clMatching;

    /**
     * The layout root, mapped slot 0; its lookup tag is cleared once the views are mapped.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Clickable: clicks reach the view model's onClick through listener index 7.
     */
    @NonNull
    public final ImageView ivBeautify;

    /**
     * Clickable through listener index 8.
     */
    @NonNull
    public final ImageView ivBoyCameraState;

    /**
     * Clickable through listener index 3.
     */
    @NonNull
    public final LinearLayout llFreeMatch;

    /**
     * Clickable through listener index 2.
     */
    @NonNull
    public final LinearLayout llFreeTryChat;

    /**
     * Wrapped in a ViewStubProxy so that, once the stub is inflated, its binding is run with this
     * one; stubTopTip and stubVoiceMatch work the same way.
     */
    @NonNull
    public final ViewStubProxy stubCameraTip;

    /**
     * Kept as the raw SimpleViewStub rather than a proxy, so executeBindings never touches its
     * content.
     */
    @NonNull
    public final SimpleViewStub stubLocalVideo;

    @NonNull
    public final ViewStubProxy stubTopTip;

    @NonNull
    public final ViewStubProxy stubVoiceMatch;

    /**
     * Clickable through listener index 4.
     */
    @NonNull
    public final TextView tvBottomStartMatch;

    @NonNull
    public final TextView tvBottomWelfareCard;

    @NonNull
    public final TextView tvFreeMatch;

    @NonNull
    public final TextView tvFreeMatchCount;

    @NonNull
    public final TextView tvFreeMatchDuration;

    @NonNull
    public final TextView tvFreeTryChat;

    @NonNull
    public final TextView tvFreeTryChatCount;

    @NonNull
    public final TextView tvFreeTryChatDuration;

    @NonNull
    public final TextView tvIncomeTip;

    /**
     * Clickable through listener index 1.
     */
    @NonNull
    public final TextView tvMatch;

    @NonNull
    public final TextView tvMatchStatus;

    @NonNull
    public final TextView tvMatchTime;

    @NonNull
    public final TextView tvWelfareCard;

    /**
     * Clickable through listener index 6.
     */
    @NonNull
    public final TextView tvWhatFreeMatch;

    /**
     * Clickable through listener index 5.
     */
    @NonNull
    public final TextView tvWhatFreeTryChat;

    /**
     * Changing this through setViewModel raises a property change for BR.viewModel.
     */
    @Bindable
    protected CallMatchFragmentVM mViewModel;

    /**
     * Takes the views in field order; the subclass casts them out of its mapped array, so swapping
     * two arguments of the same type still compiles but wires the wrong view.
     */
    protected FragmentCallMatchBinding(Object obj, View view, int i,
                                       ConstraintLayout clFreeMatch,
                                       ConstraintLayout clFreeTryChat,
                                       ConstraintLayout clMatching,
                                       ConstraintLayout clRoot,
                                       ImageView ivBeautify,
                                       ImageView ivBoyCameraState,
                                       LinearLayout llFreeMatch,
                                       LinearLayout llFreeTryChat,
                                       ViewStubProxy stubCameraTip,
                                       SimpleViewStub stubLocalVideo,
                                       ViewStubProxy stubTopTip,
                                       ViewStubProxy stubVoiceMatch,
                                       TextView tvBottomStartMatch,
                                       TextView tvBottomWelfareCard,
                                       TextView tvFreeMatch,
                                       TextView tvFreeMatchCount,
                                       TextView tvFreeMatchDuration,
                                       TextView tvFreeTryChat,
                                       TextView tvFreeTryChatCount,
                                       TextView tvFreeTryChatDuration,
                                       TextView tvIncomeTip,
                                       TextView tvMatch,
                                       TextView tvMatchStatus,
                                       TextView tvMatchTime,
                                       TextView tvWelfareCard,
                                       TextView tvWhatFreeMatch,
                                       TextView tvWhatFreeTryChat) {
        super(obj, view, i);
        this.clFreeMatch = clFreeMatch;
        this.clFreeTryChat = clFreeTryChat;
        this.clMatching = clMatching;
        this.clRoot = clRoot;
        this.ivBeautify = ivBeautify;
        this.ivBoyCameraState = ivBoyCameraState;
        this.llFreeMatch = llFreeMatch;
        this.llFreeTryChat = llFreeTryChat;
        this.stubCameraTip = stubCameraTip;
        this.stubLocalVideo = stubLocalVideo;
        this.stubTopTip = stubTopTip;
        this.stubVoiceMatch = stubVoiceMatch;
        this.tvBottomStartMatch = tvBottomStartMatch;
        this.tvBottomWelfareCard = tvBottomWelfareCard;
        this.tvFreeMatch = tvFreeMatch;
        this.tvFreeMatchCount = tvFreeMatchCount;
        this.tvFreeMatchDuration = tvFreeMatchDuration;
        this.tvFreeTryChat = tvFreeTryChat;
        this.tvFreeTryChatCount = tvFreeTryChatCount;
        this.tvFreeTryChatDuration = tvFreeTryChatDuration;
        this.tvIncomeTip = tvIncomeTip;
        this.tvMatch = tvMatch;
        this.tvMatchStatus = tvMatchStatus;
        this.tvMatchTime = tvMatchTime;
        this.tvWelfareCard = tvWelfareCard;
        this.tvWhatFreeMatch = tvWhatFreeMatch;
        this.tvWhatFreeTryChat = tvWhatFreeTryChat;
    }

    /**
     * Null is accepted. Clicks then do nothing until a view model is set.
     */
    public abstract void setViewModel(@Nullable CallMatchFragmentVM viewModel);

    /**
     * Returns the last view model given to setViewModel, or null before the first call.
     */
    @Nullable
    public CallMatchFragmentVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the inflated root is added
     * to root.
     */
    @NonNull
    public static FragmentCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated overloads take the component as a plain Object and pass it on unchecked; the
     * other overloads fill it with the default.
     */
    @Deprecated
    @NonNull
    public static FragmentCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCallMatchBinding>inflateInternal(inflater, R.layout.fragment_call_match, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the returned root has no parent.
     */
    @NonNull
    public static FragmentCallMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCallMatchBinding>inflateInternal(inflater, R.layout.fragment_call_match, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_call_match: through DataBinderMapperImpl
     * an untagged root throws RuntimeException, and any tag other than
     * layout/fragment_call_match_0 throws IllegalArgumentException.
     */
    public static FragmentCallMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCallMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because, for this layout id, DataBinderMapperImpl builds a
        // FragmentCallMatchBindingImpl.
        return (FragmentCallMatchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_call_match);
    }
}
