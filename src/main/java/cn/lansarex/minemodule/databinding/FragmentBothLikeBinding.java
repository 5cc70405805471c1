/*
 * Declares typed fields and factories for the fragment_both_like layout, which pairs a
 * SmartRefreshLayout and its RecyclerView with an empty-state block of an image and a text.
 * Because the class is abstract, every factory goes through ViewDataBinding, which picks the
 * concrete binding registered for the layout id. That binding fills these fields through the
 * protected constructor. mViewModel holds a BothLikeVM that subclasses assign.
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
import cn.lansarex.minemodule.viewModels.BothLikeVM;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentBothLikeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bothLikeList;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  @Bindable
  protected BothLikeVM mViewModel;

  protected FragmentBothLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bothLikeList, ImageView ivNoData, RelativeLayout noDataLayout,
      SmartRefreshLayout refreshLayout, TextView tvNoData) {
    // The slot count is passed on unchanged, and the concrete class decides how many observables
    // it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bothLikeList = bothLikeList;
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentBothLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBothLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; in both cases the result is
    // the binding, not the parent view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_both_like, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBothLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBothLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_both_like, null, false, component);
  }

  public static FragmentBothLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBothLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base method resolves for fragment_both_like to this type.
    return (FragmentBothLikeBinding)bind(component, view, R.layout.fragment_both_like);
  }
}
