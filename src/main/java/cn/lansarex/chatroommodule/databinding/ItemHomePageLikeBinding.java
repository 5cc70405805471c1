/*
 * Exposes the views of the item_home_page_like layout as typed fields and holds one RecommendModel
 * value for that layout. Callers get an instance in one of two ways: the static inflate overloads
 * inflate the layout resource, and bind wraps a view that is already inflated. Every path ends in
 * the library's inflateInternal or bind, using the default binding component unless one is passed
 * in. A concrete subclass supplies setRecommendModelVM and decides how the views are filled, while
 * the getter here only returns the stored field.
 */
package cn.lansarex.chatroommodule.databinding;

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

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.models.RecommendModel;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class ItemHomePageLikeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivRoomStatus;

  @NonNull
  public final ImageView ivUserStatus;

  @NonNull
  public final LinearLayout llRoomGender;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView operate;

  @NonNull
  public final CheeseAvatarView roomIcLayout;

  @NonNull
  public final SVGAImageView state;

  @NonNull
  public final TextView tvLikeUserName;

  @NonNull
  public final TextView tvRoomConstellation;

  @NonNull
  public final TextView tvRoomGender;

  @NonNull
  public final TextView tvRoomStatus;

  @NonNull
  public final TextView tvUserMemo;

  @Bindable
  protected RecommendModel mRecommendModelVM;

  /**
   * Receives views that a subclass has already located and stores each one in its final field;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ItemHomePageLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView ivGender, ImageView ivRoomStatus,
      ImageView ivUserStatus, LinearLayout llRoomGender, TextView location, ImageView operate,
      CheeseAvatarView roomIcLayout, SVGAImageView state, TextView tvLikeUserName,
      TextView tvRoomConstellation, TextView tvRoomGender, TextView tvRoomStatus,
      TextView tvUserMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivGender = ivGender;
    this.ivRoomStatus = ivRoomStatus;
    this.ivUserStatus = ivUserStatus;
    this.llRoomGender = llRoomGender;
    this.location = location;
    this.operate = operate;
    this.roomIcLayout = roomIcLayout;
    this.state = state;
    this.tvLikeUserName = tvLikeUserName;
    this.tvRoomConstellation = tvRoomConstellation;
    this.tvRoomGender = tvRoomGender;
    this.tvRoomStatus = tvRoomStatus;
    this.tvUserMemo = tvUserMemo;
  }

  /**
   * Subclasses choose whether storing the model also marks the binding dirty or refreshes any
   * view.
   */
  public abstract void setRecommendModelVM(@Nullable RecommendModel recommendModelVM);

  @Nullable
  public RecommendModel getRecommendModelVM() {
    return mRecommendModelVM;
  }

  /**
   * Uses the default component; when attachToRoot is true the inflated hierarchy is added to root,
   * and root also supplies the layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemHomePageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_home_page_like and returns the binding created for
    // its root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_page_like, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
   */
  @NonNull
  public static ItemHomePageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is passed as null and attachToRoot as false, so the returned binding's root is the
    // freshly inflated view itself.
    return ViewDataBinding.<ItemHomePageLikeBinding>inflateInternal(inflater, R.layout.item_home_page_like, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_home_page_like hierarchy.
   */
  public static ItemHomePageLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomePageLikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the generic binding type for the given
    // layout id.
    return (ItemHomePageLikeBinding)bind(component, view, R.layout.item_home_page_like);
  }
}
