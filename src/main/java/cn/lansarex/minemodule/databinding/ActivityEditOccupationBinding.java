/*
 * Declares the data binding for activity_edit_occupation, holding the occupation EditText, a
 * TextView for the length, a RecyclerView of occupations, the included title binding and an
 * EditOccupationVM variable. The static inflate and bind overloads delegate to ViewDataBinding
 * with this layout's ID, and those without a component use DataBindingUtil's default. The
 * constructor records the title as a contained binding, so this binding's passes reach it.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditOccupationVM;

public abstract class ActivityEditOccupationBinding extends ViewDataBinding {
  @NonNull
  public final EditText editOccupation;

  @NonNull
  public final TextView occupationLength;

  @NonNull
  public final RecyclerView occupationList;

  @NonNull
  public final TopTitleLayoutBinding topTitle;

  /**
   * Assigned by the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected EditOccupationVM mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * four view arguments come from the subclass's view mapping, in declaration order.
   */
  protected ActivityEditOccupationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editOccupation,
      TextView occupationLength,
      RecyclerView occupationList,
      TopTitleLayoutBinding topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editOccupation = editOccupation;
    this.occupationLength = occupationLength;
    this.occupationList = occupationList;
    this.topTitle = topTitle;
    // Links the included title to this binding, so its rebind requests travel through here. This
    // only works once topTitle has been assigned.
    setContainedBinding(this.topTitle);
  }

  public abstract void setViewModel(@Nullable EditOccupationVM viewModel);

  @Nullable
  public EditOccupationVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditOccupationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditOccupationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_occupation and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityEditOccupationBinding>inflateInternal(inflater, R.layout.activity_edit_occupation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditOccupationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attach false, the result is not attached anywhere.
    return ViewDataBinding.<ActivityEditOccupationBinding>inflateInternal(inflater, R.layout.activity_edit_occupation, null, false, component);
  }

  public static ActivityEditOccupationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditOccupationBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind picks the binding by layout ID, and the cast assumes the view came from
    // activity_edit_occupation.
    return (ActivityEditOccupationBinding)bind(component, view, R.layout.activity_edit_occupation);
  }
}
