/*
 * Exposes the activity_life_photo views as public final fields: a list, five LifePhotoItemView
 * slots and the included title binding. It also holds a LifePhotoVM slot that is set through the
 * abstract setViewModel. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or the protected bind with R.layout.activity_life_photo. The
 * overloads without a component use DataBindingUtil's default one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.commlib.widgets.LifePhotoItemView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.LifePhotoVM;

public abstract class ActivityLifePhotoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lifePhotoList;

  /**
   * The number in each photo item's name is not its slot in the subclass's binding array; the
   * subclass maps each item to a different slot.
   */
  @NonNull
  public final LifePhotoItemView photoItem1;

  @NonNull
  public final LifePhotoItemView photoItem2;

  @NonNull
  public final LifePhotoItemView photoItem3;

  @NonNull
  public final LifePhotoItemView photoItem4;

  @NonNull
  public final LifePhotoItemView photoItem5;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @Bindable
  protected LifePhotoVM viewModel;

  protected ActivityLifePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView lifePhotoList, LifePhotoItemView photoItem1, LifePhotoItemView photoItem2,
      LifePhotoItemView photoItem3, LifePhotoItemView photoItem4, LifePhotoItemView photoItem5,
      TopTitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lifePhotoList = lifePhotoList;
    this.photoItem1 = photoItem1;
    this.photoItem2 = photoItem2;
    this.photoItem3 = photoItem3;
    this.photoItem4 = photoItem4;
    this.photoItem5 = photoItem5;
    this.titleLayout = titleLayout;
    // Registers the included title binding as contained, so it runs from this binding's passes
    // instead of scheduling its own.
    setContainedBinding(this.titleLayout);
  }

  public abstract void setViewModel(@Nullable LifePhotoVM viewModel);

  @NonNull
  public static ActivityLifePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLifePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLifePhotoBinding>inflateInternal(inflater, R.layout.activity_life_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLifePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLifePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the root without container layout params.
    return ViewDataBinding.<ActivityLifePhotoBinding>inflateInternal(inflater, R.layout.activity_life_photo, null, false, component);
  }

  public static ActivityLifePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLifePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_life_photo tree.
    return (ActivityLifePhotoBinding)bind(component, view, R.layout.activity_life_photo);
  }
}
