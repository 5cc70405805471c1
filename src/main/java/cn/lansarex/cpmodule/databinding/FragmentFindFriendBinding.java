/*
 * Declares the views of the find-friend fragment layout, its bindable view model field, and static
 * ways to inflate or bind that layout. The subclass fills the view fields through the constructor
 * and keeps the view model in viewModel, setting it through setViewModel. Each inflate or bind
 * overload without a component passes the default component to the overload that takes one.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM;

@SuppressWarnings("deprecation")
public abstract class FragmentFindFriendBinding extends ViewDataBinding {

    /**
     * ivFirst, ivSecond and ivThird each get a click listener in the subclass, which calls a
     * different view model method.
     */
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivThird;
    @NonNull
    public final  LinearLayout llTopTitle;
    @NonNull
    public final ViewPager2 noScrollViewPager;
    @Bindable
    protected  FindFriendFragmentVM viewModel;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes 1, for the view
     * model.
     */
    protected FragmentFindFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSecond
        , ImageView ivFirst
        , ImageView ivThird
        ,  LinearLayout llTopTitle
        , ViewPager2 noScrollViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSecond = ivSecond;
        this.ivFirst = ivFirst;
        this.ivThird = ivThird;
        this.llTopTitle = llTopTitle;
        this.noScrollViewPager = noScrollViewPager;
    }

    @NonNull
    public static FragmentFindFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot is as in LayoutInflater and needs a non-null
        // root to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentFindFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_find_friend and returns its binding.
        return ViewDataBinding.<FragmentFindFriendBinding>inflateInternal(inflater, R.layout.fragment_find_friend, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentFindFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFindFriendBinding>inflateInternal(inflater, R.layout.fragment_find_friend, null, false, component);
    }

    public static FragmentFindFriendBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static FragmentFindFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of fragment_find_friend.
        return (FragmentFindFriendBinding)bind(component, view, R.layout.fragment_find_friend);
    }

    public abstract void setViewModel(@Nullable FindFriendFragmentVM viewModel);
}
