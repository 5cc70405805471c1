/*
 * Declares the binding for the appearance match filter layout, which keeps final references to the
 * views the layout names and holds the AppearanceMatchFilterVM that a concrete subclass renders.
 * The static inflate and bind methods create an instance either by inflating the layout resource
 * or by attaching to a root view that was inflated already.
 */
package cn.lansarex.cpmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.ui.TitleBarLayout;
import cn.lansarex.cpmodule.R;
import cn.lansarex.cpmodule.ui.AgeSeekBarPressure;
import cn.lansarex.cpmodule.ui.DrawableCenterTextView;
import cn.lansarex.cpmodule.viewModels.AppearanceMatchFilterVM;

public abstract class ActivityAppearanceMatchFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final AgeSeekBarPressure seekBar;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBaseFilter;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final DrawableCenterTextView tvOther;

  @NonNull
  public final DrawableCenterTextView tvNan;

  @NonNull
  public final DrawableCenterTextView tvNv;

  @NonNull
  public final TextView tvSeniorFilter;

  /**
   * The subclass's setViewModel assigns this field and then schedules a rebind.
   */
  @Bindable
  protected AppearanceMatchFilterVM mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches, and each view argument is
   * stored into the field of the same name.
   */
  protected ActivityAppearanceMatchFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView filterRecycler, AgeSeekBarPressure seekBar,
      TitleBarLayout titleBar, TextView tvAge, TextView tvBaseFilter, TextView tvGender,
      DrawableCenterTextView tvOther, DrawableCenterTextView tvNan, DrawableCenterTextView tvNv,
      TextView tvSeniorFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterRecycler = filterRecycler;
    this.seekBar = seekBar;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvBaseFilter = tvBaseFilter;
    this.tvGender = tvGender;
    this.tvOther = tvOther;
    this.tvNan = tvNan;
    this.tvNv = tvNv;
    this.tvSeniorFilter = tvSeniorFilter;
  }

  public abstract void setViewModel(@Nullable AppearanceMatchFilterVM viewModel);

  /**
   * Uses the app-wide default DataBindingComponent. When attachToRoot is true, the inflated root
   * is added to root.
   */
  @NonNull
  public static ActivityAppearanceMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppearanceMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppearanceMatchFilterBinding>inflateInternal(inflater, R.layout.activity_appearance_match_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container's layout parameters are applied to the new root.
   */
  @NonNull
  public static ActivityAppearanceMatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppearanceMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppearanceMatchFilterBinding>inflateInternal(inflater, R.layout.activity_appearance_match_filter, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout. The root's tag is checked by the layout
   * mapper, which throws on a mismatch.
   */
  public static ActivityAppearanceMatchFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the mapper returning this layout's binding subclass for
   * R.layout.activity_appearance_match_filter.
   */
  @Deprecated
  public static ActivityAppearanceMatchFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppearanceMatchFilterBinding)bind(component, view, R.layout.activity_appearance_match_filter);
  }
}
