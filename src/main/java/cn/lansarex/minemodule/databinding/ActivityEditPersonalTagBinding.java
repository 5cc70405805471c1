/*
 * Declares the data binding for activity_edit_personal_tag, the largest of these layouts. It holds
 * an action button, two images, two linear layouts, three RecyclerViews, a hint TextView, the
 * included title binding and an EditPersonalTagVM variable. The static inflate and bind overloads
 * resolve the concrete subclass through ViewDataBinding using this layout's ID, and those without
 * a component fill in DataBindingUtil's default. The constructor stores each view and registers
 * the title binding as contained, so the title refreshes with this binding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.lansarex.baseproject.databinding.TopTitleLayoutBinding;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.viewModels.EditPersonalTagVM;

public abstract class ActivityEditPersonalTagBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final TopTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView hintText;

  /**
   * Set by the subclass's setViewModel, and null until a model is given.
   */
  @Bindable
  protected EditPersonalTagVM mViewModel;

  /**
   * The ten view arguments are supplied by the subclass from its view mapping, in this declared
   * order. Passing them in a different order would mix up same-typed fields, such as the three
   * RecyclerViews or the two ImageViews. _localFieldCount sizes the parent's observable-field
   * tracking.
   */
  protected ActivityEditPersonalTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton,
      ImageView imageOne,
      ImageView imageTwo,
      LinearLayout layoutOne,
      LinearLayout layoutTwo,
      RecyclerView listOne,
      RecyclerView listTwo,
      RecyclerView listThree,
      TopTitleLayoutBinding titleLayout,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.titleLayout = titleLayout;
    // Makes this binding the container of titleLayout, so rebind requests from the title go
    // through here. The call works as long as titleLayout has already been assigned; assigning
    // hintText afterwards has no effect on it.
    setContainedBinding(this.titleLayout);
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable EditPersonalTagVM viewModel);

  @Nullable
  public EditPersonalTagVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditPersonalTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPersonalTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_edit_personal_tag and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityEditPersonalTagBinding>inflateInternal(inflater, R.layout.activity_edit_personal_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPersonalTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditPersonalTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent and without attaching, so placing it is left to the
    // caller.
    return ViewDataBinding.<ActivityEditPersonalTagBinding>inflateInternal(inflater, R.layout.activity_edit_personal_tag, null, false, component);
  }

  public static ActivityEditPersonalTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPersonalTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind looks up the binding by layout ID. The cast is valid only for a view
    // inflated from activity_edit_personal_tag.
    return (ActivityEditPersonalTagBinding)bind(component, view, R.layout.activity_edit_personal_tag);
  }
}
