/*
 * Declares the typed holder for the item_message row layout. It has final fields for eleven of the
 * layout's views and two bindable variables: the interactive message record and the row's view
 * holder. The setters for both variables are left abstract. The static inflate and bind methods
 * create or attach an instance through ViewDataBinding, use DataBindingUtil's default component
 * unless one is passed, and cast the result to this type.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.dynamic.DynamicMessage;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.adapter.DynamicMessageAdapter;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final TextView momentText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageFilterView momentImage;

  @NonNull
  public final ImageFilterView trashIcon;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView timeText;

  /**
   * Read back by getInteractive; the setter that writes it is abstract, so assignment and change
   * tracking happen in the concrete binding.
   */
  @Bindable
  protected DynamicMessage.Interactive mInteractive;

  /**
   * Target of the row's click callbacks; it has no getter here, so only subclasses read it.
   */
  @Bindable
  protected DynamicMessageAdapter.MessageViewHolder mViewHolder;

  /**
   * _localFieldCount is the number of observable objects the base class tracks for change
   * callbacks; the view arguments arrive already resolved from the inflated layout and are stored
   * as given.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatarImage, TextView contentText, TextView operationText,
      TextView momentText, ImageView genderIcon, TextView nameText, TextView replyText,
      ImageFilterView momentImage, ImageFilterView trashIcon, TextView targetText, TextView timeText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.operationText = operationText;
    this.momentText = momentText;
    this.genderIcon = genderIcon;
    this.nameText = nameText;
    this.replyText = replyText;
    this.momentImage = momentImage;
    this.trashIcon = trashIcon;
    this.targetText = targetText;
    this.timeText = timeText;
  }

  /**
   * Abstract so the concrete binding can attach observation and rebinding to the assignment; the
   * annotation allows null.
   */
  public abstract void setInteractive(@Nullable DynamicMessage.Interactive interactive);

  @Nullable
  public DynamicMessage.Interactive getInteractive() {
    return mInteractive;
  }

  public abstract void setMessageViewHolder(
      @Nullable DynamicMessageAdapter.MessageViewHolder viewHolder);

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters to
    // the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here with R.layout.item_message, so the returned binding always
    // matches that layout.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is created detached and without parent layout parameters.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_message; any other layout yields a
    // different binding type.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}
