/*
 * Abstract binding for the dialog_list_v2 layout, exposing its RecyclerView and the ListDialog the
 * layout is bound to. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those create or attach the binding
 * for R.layout.dialog_list_v2 through ViewDataBinding and cast it to this type.
 */
package cn.lansarex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.widget.dialog.ListDialog;

public abstract class DialogListV2Binding extends ViewDataBinding {
  /**
   * The RecyclerView from the layout's list id, set once in the constructor.
   */
  @NonNull
  public final RecyclerView mList;

  /**
   * Assigned by setDialog; DialogListV2BindingImpl also accepts it through setVariable under the
   * BR.viewModel id.
   */
  @Bindable
  protected ListDialog mDialog;

  protected DialogListV2Binding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RecyclerView list) {
    // DialogListV2BindingImpl passes 0 observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.mList = list;
  }

  public abstract void setDialog(@Nullable ListDialog dialog);

  @NonNull
  public static DialogListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DialogListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for R.layout.dialog_list_v2, which is why the
    // cast holds.
    return (DialogListV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_list_v2,
        root, attachToRoot, component);
  }

  @NonNull
  public static DialogListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DialogListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return (DialogListV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_list_v2,
        null, false, component);
  }

  @NonNull
  public static DialogListV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static DialogListV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an already inflated dialog_list_v2 view.
    return (DialogListV2Binding) bind(component, view, R.layout.dialog_list_v2);
  }
}
