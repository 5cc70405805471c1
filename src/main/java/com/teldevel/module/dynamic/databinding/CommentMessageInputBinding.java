/*
 * Typed binding for the comment_message_input layout, exposing the comment EditText and the
 * ConstraintLayout container, plus a bindable CommentInputViewModel readable through getViewModel.
 * The static inflate overloads inflate R.layout.comment_message_input through ViewDataBinding, and
 * bind casts the binding for an existing view. ActivityDynamicDetailV2Binding holds one of these
 * as its included commentMessageInput.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldevel.module.dynamic.R;
import com.teldevel.module.dynamic.viewModel.CommentInputViewModel;

public abstract class CommentMessageInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected CommentInputViewModel viewModel;

  protected CommentMessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentInput, ConstraintLayout container) {
    // _localFieldCount sizes the base class's table of observed fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.container = container;
  }

  /**
   * Implemented by the subclass, which decides whether setting a model marks anything dirty or
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable CommentInputViewModel viewModel);

  @Nullable
  public CommentInputViewModel getViewModel() {
    // Returns whatever the subclass last stored, or null before any model is set.
    return viewModel;
  }

  @NonNull
  public static CommentMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and with attachToRoot true the inflated view
    // is also added to it.
    return ViewDataBinding.<CommentMessageInputBinding>inflateInternal(inflater, R.layout.comment_message_input, root, attachToRoot, component);
  }

  @NonNull
  public static CommentMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentMessageInputBinding>inflateInternal(inflater, R.layout.comment_message_input, null, false, component);
  }

  public static CommentMessageInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentMessageInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for a view inflated from comment_message_input.
    return (CommentMessageInputBinding)bind(component, view, R.layout.comment_message_input);
  }
}
