/*
 * Base binding for the user search layout. It holds the empty-state icon, its container, the
 * no-result text and the result list as final fields, plus a bindable UserSearchVM slot that
 * subclasses fill through setViewModel. The static inflate and bind methods all delegate to
 * ViewDataBinding with the fragment_user_search layout. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
package cn.lansarex.chatroommodule.databinding;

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

import cn.lansarex.chatroommodule.viewModels.UserSearchVM;

public abstract class FragmentUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;
  @NonNull
  public final RelativeLayout noDataLayout;
  @NonNull
  public final TextView tvNoUserSearchResult;
  @NonNull
  public final RecyclerView userSearchList;
  @Bindable
  protected UserSearchVM viewModel;
  /**
   * Here the text view comes before the list, so a subclass must pass its views in this order.
   */
  protected FragmentUserSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivNoData, RelativeLayout noDataLayout, TextView tvNoUserSearchResult, RecyclerView userSearchList
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.tvNoUserSearchResult = tvNoUserSearchResult;
    this.userSearchList = userSearchList;
  }
  public abstract void setViewModel(@Nullable UserSearchVM viewModel);
  @NonNull
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Resolves the binding type from the layout id; attachToRoot true adds the inflated view to
      // root.
      return ViewDataBinding.<FragmentUserSearchBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.fragment_user_search, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentUserSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<FragmentUserSearchBinding>inflateInternal(inflater, cn.lansarex.chatroommodule.R.layout.fragment_user_search, null, false, component);
  }
  @NonNull
  public static FragmentUserSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentUserSearchBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes view came from fragment_user_search; a view from any other layout fails
      // here.
      return (FragmentUserSearchBinding) ViewDataBinding.bind(component, view, cn.lansarex.chatroommodule.R.layout.fragment_user_search);
  }
}
