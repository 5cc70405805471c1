/*
 * Declares the typed view holder for the normal matching screen layout,
 * activity_chatroom_matching_normal. It exposes that layout's views as final fields and holds the
 * included title bar as a nested binding. It also keeps a bindable ChatRoomMatchingNormalVM with a
 * getter. A subclass locates the views, passes them to the constructor and implements setVm, while
 * callers get instances through the static inflate and bind methods.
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
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingNormalVM;
import com.opensource.svgaplayer.SVGAImageView;
import cn.lansarex.effectlib.views.DynamicImageView;

public abstract class ActivityChatroomMatchingNormalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DynamicImageView matchingAnimation;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final SVGAImageView svgaAnimation;

  /**
   * A binding object for the included title layout rather than a View; once registered as
   * contained, its pending work runs through this binding.
   */
  @NonNull
  public final TopTitleLayoutBinding topTitleLayout;

  @NonNull
  public final TextView tvMatchingContent;

  @Bindable
  protected ChatRoomMatchingNormalVM vm;

  /**
   * Stores each located view; setContainedBinding reads the title field, so it must come after
   * that assignment.
   */
  protected ActivityChatroomMatchingNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutRoot, ImageView ivClose, ImageView ivBackground,
      TextView tvTitle, DynamicImageView matchingAnimation, TextView tvDescription,
      ImageView ivAvatar, RelativeLayout layoutContent, SVGAImageView svgaAnimation,
      TopTitleLayoutBinding topTitleLayout, TextView tvMatchingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.ivClose = ivClose;
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
    this.matchingAnimation = matchingAnimation;
    this.tvDescription = tvDescription;
    this.ivAvatar = ivAvatar;
    this.layoutContent = layoutContent;
    this.svgaAnimation = svgaAnimation;
    this.topTitleLayout = topTitleLayout;
    // Links the title binding to this one, so its rebinds run during this binding's pass instead
    // of being scheduled separately.
    setContainedBinding(this.topTitleLayout);
    this.tvMatchingContent = tvMatchingContent;
  }

  public abstract void setVm(@Nullable ChatRoomMatchingNormalVM vm);

  @Nullable
  public ChatRoomMatchingNormalVM getVm() {
    return vm;
  }

  @NonNull
  public static ActivityChatroomMatchingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatroomMatchingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_chatroom_matching_normal; with attachToRoot false the parent only provides
    // layout parameters, and with true the tree is added to it.
    return ViewDataBinding.<ActivityChatroomMatchingNormalBinding>inflateInternal(inflater, R.layout.activity_chatroom_matching_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatroomMatchingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatroomMatchingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ActivityChatroomMatchingNormalBinding>inflateInternal(inflater, R.layout.activity_chatroom_matching_normal, null, false, component);
  }

  public static ActivityChatroomMatchingNormalBinding bind(@NonNull View view) {
    // Binds an existing view tree; the view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatroomMatchingNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the library return this layout's binding subclass, which the cast relies
    // on.
    return (ActivityChatroomMatchingNormalBinding)bind(component, view, R.layout.activity_chatroom_matching_normal);
  }
}
