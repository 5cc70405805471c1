/*
 * Abstract binding for the item_text layout. It carries a String text variable and a
 * ListDialog.TextAdapter.TextHolder holder variable and has no view fields of its own. The static
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated variants. Those create or attach the binding for R.layout.item_text and cast it to
 * this type.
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

import cn.lansarex.baseproject.R;
import cn.lansarex.baseproject.widget.dialog.ListDialog;

public abstract class ItemTextBinding extends ViewDataBinding {
  /**
   * Written through the abstract setText.
   */
  @Bindable
  protected String mText;

  /**
   * Written through setHolder; the holder type is nested in ListDialog's TextAdapter.
   */
  @Bindable
  protected ListDialog.TextAdapter.TextHolder mHolder;

  protected ItemTextBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    // The observable slot count is supplied by the subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  public abstract void setHolder(@Nullable ListDialog.TextAdapter.TextHolder holder);

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for R.layout.item_text, which is why the cast
    // holds.
    return (ItemTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text, root,
        attachToRoot, component);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached.
    return (ItemTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_text, null,
        false, component);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ItemTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an already inflated item_text view instead of inflating a new one.
    return (ItemTextBinding) bind(component, view, R.layout.item_text);
  }
}
