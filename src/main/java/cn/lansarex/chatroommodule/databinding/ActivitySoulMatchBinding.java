/*
 * Declares typed view fields and a SoulMatchVM variable for the soul match layout, along with
 * static inflate and bind entry points. Every entry point passes the layout id activity_soul_match
 * to ViewDataBinding, which builds the concrete subclass that carries the binding logic; the
 * non-deprecated overloads use the default DataBindingComponent.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.SoulMatchVM;
import cn.lansarex.commlib.widgets.SoulMatchView;
import cn.lansarex.commlib.widgets.avatar.CheeseAvatarView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds the avatars, animation view, text fields and custom SoulMatchView from the layout, plus
 * the included title bar binding.
 */
public abstract class ActivitySoulMatchBinding extends ViewDataBinding {
  public final CheeseAvatarView leftAvatar;

  public final CheeseAvatarView rightAvatar;

  public final Button actionButton;

  public final ImageView closeIcon;

  public final RelativeLayout centerLayout;

  public final SVGAImageView animationView;

  public final TopTitleLayoutBinding topTitleLayout;

  public final TextView nicknameText;

  public final TextView ageText;

  public final TextView cityText;

  public final TextView signText;

  public final TextView statusText;

  public final RelativeLayout matchLayout;

  public final SoulMatchView matchView;

  @Bindable
  protected SoulMatchVM mViewModel;

  protected ActivitySoulMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheeseAvatarView leftAvatar, CheeseAvatarView rightAvatar, Button actionButton,
      ImageView closeIcon, RelativeLayout centerLayout, SVGAImageView animationView,
      TopTitleLayoutBinding topTitleLayout, TextView nicknameText, TextView ageText,
      TextView cityText, TextView signText, TextView statusText, RelativeLayout matchLayout,
      SoulMatchView matchView) {
    // _localFieldCount sets how many observed objects the subclass can register for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.centerLayout = centerLayout;
    this.animationView = animationView;
    this.topTitleLayout = topTitleLayout;
    // Attaches the title bar include to this binding, so that its rebinds are coordinated through
    // this one.
    setContainedBinding(this.topTitleLayout);
    this.nicknameText = nicknameText;
    this.ageText = ageText;
    this.cityText = cityText;
    this.signText = signText;
    this.statusText = statusText;
    this.matchLayout = matchLayout;
    this.matchView = matchView;
  }

  /**
   * Subclasses keep the model, observe it and request a rebind.
   */
  public abstract void setViewModel(SoulMatchVM viewModel);

  /**
   * Inflates with the default component and adds the result to root only if attachToRoot is true.
   */
  public static ActivitySoulMatchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoulMatchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is cast to this type, so the layout id must map to a subclass of this binding.
    return ViewDataBinding.<ActivitySoulMatchBinding>inflateInternal(inflater, R.layout.activity_soul_match, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static ActivitySoulMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoulMatchBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivitySoulMatchBinding>inflateInternal(inflater, R.layout.activity_soul_match, null, false, component);
  }

  public static ActivitySoulMatchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySoulMatchBinding bind(View view, Object component) {
    // The view must come from activity_soul_match for this cast to hold.
    return (ActivitySoulMatchBinding)bind(component, view, R.layout.activity_soul_match);
  }
}
