/*
 * Typed binding for the comment_input layout, holding the comment EditText, the ConstraintLayout
 * container and the send TextView, plus a bindable CommentInputViewModel. Instances come from the
 * static inflate overloads, which inflate R.layout.comment_input through ViewDataBinding, or from
 * bind on an already inflated view. The subclass fills the three fields and binds the view model
 * to them.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewModel.CommentInputViewModel;

public abstract class CommentInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView sendButton;

  @Bindable
  protected CommentInputViewModel viewModel;

  protected CommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentInput, ConstraintLayout container, TextView sendButton) {
    // _localFieldCount is the number of observables the subclass tracks, and
    // CommentInputBindingImpl passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.container = container;
    this.sendButton = sendButton;
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentInputBinding>inflateInternal(inflater, R.layout.comment_input, root, attachToRoot, component);
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the container gets no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<CommentInputBinding>inflateInternal(inflater, R.layout.comment_input, null, false, component);
  }

  public static CommentInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for a view inflated from comment_input.
    return (CommentInputBinding)bind(component, view, R.layout.comment_input);
  }
}
