/*
 * Declares the typed view holder for the chat-room matching screen layout,
 * activity_chatroom_matching. It exposes that layout's views, including a nested binding for an
 * included title bar, and keeps a bindable matching view model with a getter. A subclass passes in
 * the located views and implements setVm, and callers get instances through the static inflate and
 * bind methods.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM;
import com.opensource.svgaplayer.SVGAImageView;
import cn.lansarex.effectlib.views.DynamicImageView;

public abstract class ActivityChatroomMatchingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEarthBg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final DynamicImageView matchingAnimation;

  @NonNull
  public final TextView matchingDes;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final SVGAImageView svgaAnimation;

  /**
   * A binding object for the included title layout rather than a View.
   */
  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final TextView tvMatchingContent;

  @Bindable
  protected ChatRoomMatchingVM vm;

  /**
   * Stores the views passed in by the subclass; the title binding has to be assigned before it is
   * registered as contained below.
   */
  protected ActivityChatroomMatchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEarthBg, TextView btnCancel,
      DynamicImageView matchingAnimation, TextView matchingDes, ImageView btnConfirm,
      SVGAImageView svgaAnimation, TopTitleLayoutBinding topTitleLayout,
      TextView tvMatchingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEarthBg = ivEarthBg;
    this.btnCancel = btnCancel;
    this.matchingAnimation = matchingAnimation;
    this.matchingDes = matchingDes;
    this.btnConfirm = btnConfirm;
    this.svgaAnimation = svgaAnimation;
    this.topTitleLayout = topTitleLayout;
    // Marks the title binding as a child of this one, so its pending bindings are run during this
    // binding's pass rather than scheduled on their own.
    setContainedBinding(this.topTitleLayout);
    this.tvMatchingContent = tvMatchingContent;
  }

  public abstract void setVm(@Nullable ChatRoomMatchingVM vm);

  @Nullable
  public ChatRoomMatchingVM getVm() {
    return vm;
  }

  @NonNull
  public static ActivityChatroomMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatroomMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_chatroom_matching; with attachToRoot true the tree is added to root, with
    // false root only supplies layout parameters.
    return ViewDataBinding.<ActivityChatroomMatchingBinding>inflateInternal(inflater, R.layout.activity_chatroom_matching, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatroomMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatroomMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.<ActivityChatroomMatchingBinding>inflateInternal(inflater, R.layout.activity_chatroom_matching, null, false, component);
  }

  public static ActivityChatroomMatchingBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an activity_chatroom_matching
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatroomMatchingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChatroomMatchingBinding)bind(component, view, R.layout.activity_chatroom_matching);
  }
}
