/*
 * Declares the typed view fields for the visit list screen and the static entry points that
 * inflate or bind the activity_visit_list layout into this type. ActivityVisitListBindingImpl
 * fills the fields from its mapped view array and implements setVm.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.VisitListVM;

public abstract class ActivityVisitListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final View vDivideLine;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final RecyclerView visitList;

  @Bindable
  protected VisitListVM vm;

  protected ActivityVisitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData, RelativeLayout noDataLayout, TopTitleLayoutBinding titleLayout,
      TextView tvNoData, TextView tvOpenVip, View vDivideLine, LinearLayout vipLayout,
      RecyclerView visitList) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoData = ivNoData;
    this.noDataLayout = noDataLayout;
    this.titleLayout = titleLayout;
    // Registers the included title binding as a child so that its invalidations flow through this
    // binding.
    setContainedBinding(this.titleLayout);
    this.tvNoData = tvNoData;
    this.tvOpenVip = tvOpenVip;
    this.vDivideLine = vDivideLine;
    this.vipLayout = vipLayout;
    this.visitList = visitList;
  }

  public abstract void setVm(@Nullable VisitListVM vm);

  @NonNull
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every overload ends in inflateInternal or bind with R.layout.activity_visit_list; the short
    // forms supply the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVisitListBinding>inflateInternal(inflater, R.layout.activity_visit_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a view tree
    // itself.
    return ViewDataBinding.<ActivityVisitListBinding>inflateInternal(inflater, R.layout.activity_visit_list, null, false, component);
  }

  public static ActivityVisitListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects a view already inflated from activity_visit_list, and casts the result to this
    // type.
    return (ActivityVisitListBinding)bind(component, view, R.layout.activity_visit_list);
  }
}
