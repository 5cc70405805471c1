/*
 * Declares the typed view fields and RealNameAuthenticationVM variable for the real-name
 * authentication layout, along with static inflate and bind entry points. Each inflate or bind
 * call hands the layout id activity_real_name_authentication to ViewDataBinding, which builds the
 * concrete subclass; the non-deprecated overloads fill in the default DataBindingComponent.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM;

/**
 * Subclasses supply setViewModel and the binding logic; this class only holds the references that
 * the constructor receives.
 */
public abstract class ActivityRealNameAuthenticationBinding extends ViewDataBinding {
  public final Button submitButton;

  public final TextView descriptionText;

  public final EditText idCardInput;

  public final EditText nameInput;

  public final ImageView successIcon;

  public final RelativeLayout successLayout;

  public final TopTitleLayoutBinding topTitleLayout;

  public final TextView successBottomText;

  public final TextView successTopText;

  public final View placeholderView;

  @Bindable
  protected RealNameAuthenticationVM mViewModel;

  protected ActivityRealNameAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, TextView descriptionText, EditText idCardInput,
      EditText nameInput, ImageView successIcon, RelativeLayout successLayout,
      TopTitleLayoutBinding topTitleLayout, TextView successBottomText, TextView successTopText,
      View placeholderView) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.descriptionText = descriptionText;
    this.idCardInput = idCardInput;
    this.nameInput = nameInput;
    this.successIcon = successIcon;
    this.successLayout = successLayout;
    this.topTitleLayout = topTitleLayout;
    // Links the included title bar binding to this one, so that its rebind requests go through
    // this binding.
    setContainedBinding(this.topTitleLayout);
    this.successBottomText = successBottomText;
    this.successTopText = successTopText;
    this.placeholderView = placeholderView;
  }

  /**
   * Subclasses store the model, register it for change callbacks and schedule a rebind.
   */
  public abstract void setViewModel(RealNameAuthenticationVM viewModel);

  public static ActivityRealNameAuthenticationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; with attachToRoot true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAuthenticationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The returned type depends on the layout id; the cast is only correct if that layout maps to
    // this binding class.
    return ViewDataBinding.<ActivityRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_real_name_authentication, root, attachToRoot, component);
  }

  public static ActivityRealNameAuthenticationBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAuthenticationBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityRealNameAuthenticationBinding>inflateInternal(inflater, R.layout.activity_real_name_authentication, null, false, component);
  }

  public static ActivityRealNameAuthenticationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAuthenticationBinding bind(View view,
      Object component) {
    // bind(view) expects a view that was inflated from activity_real_name_authentication;
    // otherwise the cast or the lookup fails.
    return (ActivityRealNameAuthenticationBinding)bind(component, view, R.layout.activity_real_name_authentication);
  }
}
