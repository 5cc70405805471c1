/*
 * Declares the binding surface for the real-name authentication layout: eighteen view references,
 * a nested title-bar binding and the bindable view-model slot mVm. The class is abstract, so a
 * concrete subclass supplies setVm and the actual binding behaviour. Instances are created through
 * the static inflate and bind factories. Each factory routes to the data binding library's
 * inflateInternal or bind with this layout's id. The overloads without a component argument fill
 * it in from DataBindingUtil.getDefaultComponent().
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.RealMeAuthVM;

public abstract class ActivityRealMeAuthBinding extends ViewDataBinding {
  public final ConstraintLayout authFailTipLayout;

  public final ConstraintLayout authTipLayout;

  public final ImageFilterView ivAuthGuide;

  public final ImageView ivRealAuthNoAudit;

  public final TopTitleLayoutBinding topTitleLayout;

  public final TextView tvSubmit;

  public final TextView tvAuthDesc1;

  public final TextView tvAuthDesc2;

  public final TextView tvAuthDesc3;

  public final TextView tvAuthFailDesc1;

  public final TextView tvAuthFailDesc2;

  public final TextView tvDesc0;

  public final TextView tvDesc1;

  public final TextView tvFailDesc1;

  public final TextView tvHasAuthLayout;

  public final TextView tvModifyAvatarTips;

  public final TextView tvReview;

  public final TextView tvCancel;

  public final View vDivideLine;

  @Bindable
  protected RealMeAuthVM mVm;

  /**
   * _localFieldCount tells the base class how many observable slots to track for change callbacks;
   * the concrete subclass passes 2.
   */
  protected ActivityRealMeAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout authFailTipLayout, ConstraintLayout authTipLayout,
      ImageFilterView ivAuthGuide, ImageView ivRealAuthNoAudit, TopTitleLayoutBinding topTitleLayout,
      TextView tvSubmit, TextView tvAuthDesc1, TextView tvAuthDesc2, TextView tvAuthDesc3, TextView tvAuthFailDesc1,
      TextView tvAuthFailDesc2, TextView tvDesc0, TextView tvDesc1, TextView tvFailDesc1,
      TextView tvHasAuthLayout, TextView tvModifyAvatarTips, TextView tvReview, TextView tvCancel,
      View vDivideLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authFailTipLayout = authFailTipLayout;
    this.authTipLayout = authTipLayout;
    this.ivAuthGuide = ivAuthGuide;
    this.ivRealAuthNoAudit = ivRealAuthNoAudit;
    this.topTitleLayout = topTitleLayout;
    // Registers the included title-bar binding as contained by this one, so its rebind requests
    // are routed through this binding.
    setContainedBinding(this.topTitleLayout);
    this.tvSubmit = tvSubmit;
    this.tvAuthDesc1 = tvAuthDesc1;
    this.tvAuthDesc2 = tvAuthDesc2;
    this.tvAuthDesc3 = tvAuthDesc3;
    this.tvAuthFailDesc1 = tvAuthFailDesc1;
    this.tvAuthFailDesc2 = tvAuthFailDesc2;
    this.tvDesc0 = tvDesc0;
    this.tvDesc1 = tvDesc1;
    this.tvFailDesc1 = tvFailDesc1;
    this.tvHasAuthLayout = tvHasAuthLayout;
    this.tvModifyAvatarTips = tvModifyAvatarTips;
    this.tvReview = tvReview;
    this.tvCancel = tvCancel;
    this.vDivideLine = vDivideLine;
  }

  /**
   * The click handlers in the subclass call into whatever model was last passed here; until one is
   * set, clicks do nothing.
   */
  public abstract void setVm(RealMeAuthVM vm);

  /**
   * Convenience form that supplies the default component; attachToRoot has the usual
   * LayoutInflater meaning.
   */
  public static ActivityRealMeAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityRealMeAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // Passing this layout's id lets inflateInternal build the binding class that matches
    // activity_real_me_auth.
    return ViewDataBinding.<ActivityRealMeAuthBinding>inflateInternal(inflater, R.layout.activity_real_me_auth, root, attachToRoot, component);
  }

  public static ActivityRealMeAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityRealMeAuthBinding inflate(LayoutInflater inflater, Object component) {
    // With a null root and no attachment, the inflated tree comes back detached.
    return ViewDataBinding.<ActivityRealMeAuthBinding>inflateInternal(inflater, R.layout.activity_real_me_auth, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it delegates to the component-taking form with
   * the default component.
   */
  public static ActivityRealMeAuthBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityRealMeAuthBinding bind(View view,
      Object component) {
    // The layout id passed here tells the library which binding to build for the given view.
    return (ActivityRealMeAuthBinding)bind(component, view, R.layout.activity_real_me_auth);
  }
}
