/*
 * Holds typed references to the avatar, nested comment list, content text and nickname views of
 * the item_comment row, plus a bindable CommentModel. The static inflate and bind factories
 * resolve R.layout.item_comment through ViewDataBinding, and overloads without a component use the
 * default one. ItemCommentBindingImpl finds the views and passes them to the protected
 * constructor.
 */
package cn.lansarex.minemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.model.mineModel.CommentModel;
import cn.lansarex.minemodule.R;

public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatarImage;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Bindable comment for this row. The subclass sets it through setComment, and it may be null.
   */
  @Bindable
  protected CommentModel mComment;

  /**
   * Arguments must arrive in this order. contentText and nicknameText are both TextViews, so
   * swapping them would compile but show each value in the wrong view.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatarImage, RecyclerView commentList, TextView contentText,
      TextView nicknameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.commentList = commentList;
    this.contentText = contentText;
    this.nicknameText = nicknameText;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_comment. root may be null only when attachToRoot is false.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ItemCommentBinding>inflateInternal(inflater, R.layout.item_comment, null, false, component);
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing item_comment view and casts the base result to this type.
    return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
  }
}
