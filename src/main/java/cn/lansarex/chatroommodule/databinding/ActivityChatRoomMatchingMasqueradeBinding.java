/*
 * Abstract data-binding base for the matching-masquerade layout, holding its views as final
 * fields, an included TopTitleLayoutBinding and a bindable ChatRoomMatchingMasqueradeVM. The
 * constructor registers the included binding as contained in this one. setVm is abstract. The
 * inflate and bind overloads forward to ViewDataBinding with the
 * activity_chat_room_matching_masquerade layout id and add the default component when none is
 * given.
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

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingMasqueradeVM;
import cn.lansarex.effectlib.views.DynamicImageView;

public abstract class ActivityChatRoomMatchingMasqueradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCenterAvatar;

  @NonNull
  public final DynamicImageView matchingAnimation;

  @NonNull
  public final TextView matchingDes;

  @NonNull
  public final RelativeLayout rlCenterImg;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  @NonNull
  public final TextView tvMatchingContent;

  @Bindable
  protected ChatRoomMatchingMasqueradeVM vm;

  /**
   * Views arrive in this order (ivCenterAvatar first, ivCancel fourth), not field order; the
   * subclass must match it.
   */
  protected ActivityChatRoomMatchingMasqueradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCenterAvatar, DynamicImageView matchingAnimation,
      TextView matchingDes, ImageView ivCancel, RelativeLayout rlCenterImg,
      TopTitleLayoutBinding topTitle, TextView tvMatchingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCenterAvatar = ivCenterAvatar;
    this.matchingAnimation = matchingAnimation;
    this.matchingDes = matchingDes;
    this.ivCancel = ivCancel;
    this.rlCenterImg = rlCenterImg;
    this.topTitle = topTitle;
    // Must run after topTitle is assigned because it passes the field's value; it links the
    // included binding to this containing binding.
    setContainedBinding(this.topTitle);
    this.tvMatchingContent = tvMatchingContent;
  }

  public abstract void setVm(@Nullable ChatRoomMatchingMasqueradeVM vm);

  @NonNull
  public static ActivityChatRoomMatchingMasqueradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app has not set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomMatchingMasqueradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and with attachToRoot true the tree is also added to it.
    return ViewDataBinding.<ActivityChatRoomMatchingMasqueradeBinding>inflateInternal(inflater, R.layout.activity_chat_room_matching_masquerade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatRoomMatchingMasqueradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatRoomMatchingMasqueradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root itself.
    return ViewDataBinding.<ActivityChatRoomMatchingMasqueradeBinding>inflateInternal(inflater, R.layout.activity_chat_room_matching_masquerade, null, false, component);
  }

  public static ActivityChatRoomMatchingMasqueradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomMatchingMasqueradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base type.
    return (ActivityChatRoomMatchingMasqueradeBinding)bind(component, view, R.layout.activity_chat_room_matching_masquerade);
  }
}
