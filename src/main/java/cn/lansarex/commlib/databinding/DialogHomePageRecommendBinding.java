/*
 * Declares the views of the home-page recommend dialog for data binding, with no bindable
 * variables, so a binding made here only hands out typed views. The four static factories pass the
 * layout id dialog_home_page_recommend to the data-binding library, which inflates or binds the
 * layout and returns the generated subclass for it. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package cn.lansarex.commlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.R;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogHomePageRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SVGAImageView svgAnimation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHint;

  /**
   * Views arrive already resolved by the generated subclass, in this parameter order;
   * _localFieldCount tells the base class how many observable objects it tracks.
   */
  protected DialogHomePageRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintRoot, ConstraintLayout constraintContent,
      ImageView ivBackground, RecyclerView recyclerView, RelativeLayout rlContainer,
      SVGAImageView svgAnimation, TextView tvTitle, TextView tvSubtitle, TextView tvAction,
      TextView tvDesc, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.constraintContent = constraintContent;
    this.ivBackground = ivBackground;
    this.recyclerView = recyclerView;
    this.rlContainer = rlContainer;
    this.svgAnimation = svgAnimation;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvHint = tvHint;
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent; the cast relies on the
    // library mapping this layout id to a subclass of this class.
    return (DialogHomePageRecommendBinding) ViewDataBinding.<DialogHomePageRecommendBinding>inflateInternal(inflater, R.layout.dialog_home_page_recommend, parent, attachToParent, component);
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return (DialogHomePageRecommendBinding) ViewDataBinding.<DialogHomePageRecommendBinding>inflateInternal(inflater, R.layout.dialog_home_page_recommend, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static DialogHomePageRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomePageRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class generated for this layout.
    return (DialogHomePageRecommendBinding)bind(component, view, R.layout.dialog_home_page_recommend);
  }
}
