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

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.GuessLikeListVM;

/**
 * Binding for R.layout.fragment_guess_like_list. It exposes the list and the empty-state
 * views. The only bindable variable is the view model.
 */
@SuppressWarnings("unused")
public abstract class FragmentGuessLikeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final RecyclerView roomGuessLikeList;

  @NonNull
  public final TextView tvNoData;

  /**
   * May be null. Set it through setGuessLikeListVM.
   */
  @Bindable
  protected GuessLikeListVM mGuessLikeListVM;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The implementation
   * passes 1.
   */
  protected FragmentGuessLikeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNoData, RelativeLayout noDataLayout,
      RecyclerView roomGuessLikeList, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.roomGuessLikeList = roomGuessLikeList;
    this.tvNoData = tvNoData;
  }

  public abstract void setGuessLikeListVM(@Nullable GuessLikeListVM guessLikeListVM);

  @Nullable
  public GuessLikeListVM getGuessLikeListVM() {
    return mGuessLikeListVM;
  }

  /**
   * Uses the default binding component. The root and attachToRoot arguments behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentGuessLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuessLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuessLikeListBinding>inflateInternal(inflater, R.layout.fragment_guess_like_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuessLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root element's layout_ parameters are not resolved until the
   * view is attached.
   */
  @NonNull
  @Deprecated
  public static FragmentGuessLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuessLikeListBinding>inflateInternal(inflater, R.layout.fragment_guess_like_list, null, false, component);
  }

  /**
   * The view must be the root of fragment_guess_like_list.
   */
  @NonNull
  public static FragmentGuessLikeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from this layout.
   */
  @Deprecated
  public static FragmentGuessLikeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGuessLikeListBinding)bind(component, view, R.layout.fragment_guess_like_list);
  }
}
