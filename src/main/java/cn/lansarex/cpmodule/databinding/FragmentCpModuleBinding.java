/*
 * Declares the views of the CP module fragment layout and the static ways to inflate that layout
 * or bind to an existing instance of it. The subclass built by mapBindings passes each view into
 * the constructor, including a ViewStubProxy for the app-notify stub whose binding exists only
 * after it is inflated. The view model field is written by the subclass through setCpVM. Each
 * inflate or bind overload without a component passes the default component to the overload that
 * takes one.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.commlib.widgets.HorizontalSwitchTitleView8;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.viewModels.CPModuleVM;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavivex.base.ui.stub.SimpleViewStub;

@SuppressWarnings("deprecation")
public abstract class FragmentCpModuleBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flChatRoom;
    /**
     * This is the layout root (slot 0 in the subclass), not a child container.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivChatGroupMatch;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * A SimpleViewStub used in place of a plain ViewStub; what it inflates is set up outside this
     * binding.
     */
    @NonNull
    public final SimpleViewStub svsDialog;
    @NonNull
    public final HorizontalSwitchTitleView8 viewTopTitle;
    /**
     * Wraps the ViewStub so that the stub's view and binding can be reached after inflation;
     * getBinding returns null before that.
     */
    @NonNull
    public final ViewStubProxy vsAppNotify;
    @NonNull
    public final View placeView;
    @NonNull
    public final ViewPager2 vpRoomList;

    /**
     * Written by setCpVM; the layout has no expressions that read it.
     */
    protected CPModuleVM mCpVM;

    /**
     * _localFieldCount sets how many observable slots the base binding reserves; each view
     * argument is stored as given.
     */
    protected FragmentCpModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flChatRoom
        , ConstraintLayout rootLayout
        , ImageView ivChatGroupMatch
        , SmartRefreshLayout refreshLayout
        , SimpleViewStub svsDialog
        , HorizontalSwitchTitleView8 viewTopTitle
        , ViewStubProxy vsAppNotify
        , View placeView
        , ViewPager2 vpRoomList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flChatRoom = flChatRoom;
        this.rootLayout = rootLayout;
        this.ivChatGroupMatch = ivChatGroupMatch;
        this.refreshLayout = refreshLayout;
        this.svsDialog = svsDialog;
        this.viewTopTitle = viewTopTitle;
        this.vsAppNotify = vsAppNotify;
        this.placeView = placeView;
        this.vpRoomList = vpRoomList;
    }

    public abstract void setCpVM(CPModuleVM cpVM);

    @NonNull
    public static FragmentCpModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot behaves as in LayoutInflater and has no effect
        // when root is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentCpModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_cp_module and returns the binding tied to its
        // root.
        return ViewDataBinding.<FragmentCpModuleBinding>inflateInternal(inflater, R.layout.fragment_cp_module, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCpModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentCpModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCpModuleBinding>inflateInternal(inflater, R.layout.fragment_cp_module, null, false, component);
    }

    public static FragmentCpModuleBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from this layout instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentCpModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of fragment_cp_module.
        return (FragmentCpModuleBinding)bind(component, view, R.layout.fragment_cp_module);
    }
}
