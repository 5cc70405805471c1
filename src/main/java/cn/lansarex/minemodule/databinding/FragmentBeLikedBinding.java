/*
 * Declares the typed fields and factory methods for the fragment_be_liked layout: a
 * SmartRefreshLayout around a RecyclerView list, plus an empty-state group made of an image and a
 * text. The class is abstract, so inflateInternal and the base bind look up the layout id and
 * return the concrete binding for it. That binding fills these fields through the protected
 * constructor. The BeLikedVM it holds lives in mViewModel, which subclasses set.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.BeLikedVM;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBeLikedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView beLikedList;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  @Bindable
  protected BeLikedVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it is passed
   * straight on to ViewDataBinding.
   */
  protected FragmentBeLikedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView beLikedList, ImageView ivNoData, RelativeLayout noDataLayout,
      SmartRefreshLayout refreshLayout, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beLikedList = beLikedList;
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentBeLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which can be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding; the generic return type
    // lets the result be returned as this class without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_be_liked, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBeLikedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_be_liked, null, false, component);
  }

  public static FragmentBeLikedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeLikedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (FragmentBeLikedBinding)bind(component, view, R.layout.fragment_be_liked);
  }
}
