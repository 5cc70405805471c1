/*
 * Declares the binding for the appearance match fragment layout. It holds final references to the
 * layout's card, profile, action and placeholder views, plus the AppearanceMatchVM that a subclass
 * renders. The constructor only stores the views handed to it. The static inflate methods build
 * the view tree from the layout resource, while bind attaches to a root that was inflated already
 * and carries this layout's tag.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.viewModels.AppearanceMatchVM;

import com.quavivex.base.ui.stub.SimpleViewStub;
import com.quavivex.base.ui.wipe.WipeCardLayout;

public abstract class FragmentAppearanceMatchBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each can be read without a
   * null check for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageFilterView ivBackground;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivSuperLike;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleViewStub stubEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final View divider;

  @NonNull
  public final WipeCardLayout wipeCardLayout;

  /**
   * ViewStubProxy wraps a stub that is inflated on demand, and the inflated view is reached
   * through the proxy rather than through this field directly.
   */
  @NonNull
  public final ViewStubProxy stubLoading;

  @NonNull
  public final ViewStubProxy stubError;

  /**
   * The base class only declares this field as a bindable property, and assigning it is left to a
   * subclass.
   */
  @Bindable
  protected AppearanceMatchVM mViewModel;

  /**
   * Arguments are positional, so a subclass must pass the views in exactly this order.
   * _localFieldCount is the number of observable fields it watches.
   */
  protected FragmentAppearanceMatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, Group groupContent, Group groupEmpty,
      ImageFilterView ivBackground, ImageView ivLike, ImageView ivDislike, ImageView ivSuperLike,
      ImageView ivAvatar, ImageView ivGender, ImageView ivBadge, ImageView ivClose,
      SimpleViewStub stubEmpty, TextView tvName, TextView tvAge, TextView tvDistance,
      TextView tvDescription, View divider, WipeCardLayout wipeCardLayout,
      ViewStubProxy stubLoading, ViewStubProxy stubError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.groupContent = groupContent;
    this.groupEmpty = groupEmpty;
    this.ivBackground = ivBackground;
    this.ivLike = ivLike;
    this.ivDislike = ivDislike;
    this.ivSuperLike = ivSuperLike;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivBadge = ivBadge;
    this.ivClose = ivClose;
    this.stubEmpty = stubEmpty;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.tvDistance = tvDistance;
    this.tvDescription = tvDescription;
    this.divider = divider;
    this.wipeCardLayout = wipeCardLayout;
    this.stubLoading = stubLoading;
    this.stubError = stubError;
  }

  /**
   * Because this method is abstract, storing the model and refreshing the views falls to a
   * subclass.
   */
  public abstract void setViewModel(@Nullable AppearanceMatchVM viewModel);

  /**
   * Inflates with the app-wide default component. When attachToRoot is true, the new root is added
   * to root.
   */
  @NonNull
  public static FragmentAppearanceMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppearanceMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppearanceMatchBinding>inflateInternal(inflater, R.layout.fragment_appearance_match, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppearanceMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and the component given, so no container's layout parameters apply.
   */
  @NonNull
  @Deprecated
  public static FragmentAppearanceMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppearanceMatchBinding>inflateInternal(inflater, R.layout.fragment_appearance_match, null, false, component);
  }

  /**
   * Attaches to an existing view, whose tag must match this layout for the mapper to accept it.
   */
  public static FragmentAppearanceMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppearanceMatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAppearanceMatchBinding)bind(component, view, R.layout.fragment_appearance_match);
  }
}
