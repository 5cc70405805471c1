/*
 * Abstract data binding for the visit list item. It exposes seven non-null views, from the info
 * background RelativeLayout to the nickname TextView, and a bindable BlacklistModel field for the
 * subclass to fill. The concrete class finds the views and passes them to the protected
 * constructor. Static inflate and bind factories tie the class to R.layout.item_visit_list; each
 * non-deprecated overload forwards to a deprecated one, adding
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.model.mineModel.BlacklistModel;

public abstract class ItemVisitListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout infoBgLayout;

  @NonNull
  public final ImageFilterView avatarView;

  @NonNull
  public final ImageView genderView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nicknameView;

  /**
   * Set through the subclass's setBlacklistModel. This class declares no getter for it.
   */
  @Bindable
  protected BlacklistModel mBlacklistModel;

  /**
   * Views arrive in this fixed parameter order, which differs from the slot order the subclass
   * reads them from.
   */
  protected ItemVisitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout infoBgLayout, ImageFilterView avatarView, ImageView genderView,
      TextView ageView, TextView countView, TextView dateView, TextView nicknameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoBgLayout = infoBgLayout;
    this.avatarView = avatarView;
    this.genderView = genderView;
    this.ageView = ageView;
    this.countView = countView;
    this.dateView = dateView;
    this.nicknameView = nicknameView;
  }

  @NonNull
  public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters and, when attachToRoot is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVisitListBinding>inflateInternal(inflater, R.layout.item_visit_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVisitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVisitListBinding>inflateInternal(inflater, R.layout.item_visit_list, null, false, component);
  }

  /**
   * Expects a view inflated from item_visit_list.
   */
  public static ItemVisitListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVisitListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVisitListBinding)bind(component, view, R.layout.item_visit_list);
  }
}
