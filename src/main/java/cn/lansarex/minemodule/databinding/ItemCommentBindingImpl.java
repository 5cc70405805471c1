/*
 * Builds the concrete binding for the item_comment row. Four ids map to slots 1 through 4,
 * mapBindings fills a 5-slot array with the root RelativeLayout in slot 0, and the constructor
 * passes the slots up. One observer slot is reserved for the comment. Bit 0 of the dirty flags is
 * set when the comment reports a change to all fields, and bit 1 is set by invalidateAll.
 * executeBindings clears both bits.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class ItemCommentBindingImpl extends ItemCommentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_comment_avatar, 1);
    sViewsWithIds.put(R.id.tv_comment_nickname, 2);
    sViewsWithIds.put(R.id.tv_comment_content, 3);
    // to_comment_list takes slot 4, and the constructor passes it as the commentList argument.
    sViewsWithIds.put(R.id.to_comment_list, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves the observer slot that onFieldChange sees as localFieldId 0. The
    // slots go in parameter order: avatar 1, list 4, content 3, nickname 2.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 1, which replaces any pending bit 0, and then schedules a pass.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BindingVariables.comment is handled. Any other id returns false.
    if (BindingVariables.comment == variableId) {
      setComment((cn.lansarex.commlib.model.mineModel.CommentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setComment(@Nullable cn.lansarex.commlib.model.mineModel.CommentModel Comment) {
    // Only stores the reference. No dirty bit is set and no rebind is requested here.
    this.mComment = Comment;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the one observed field. Any other slot returns false.
        return onChangeComment((cn.lansarex.commlib.model.mineModel.CommentModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeComment(cn.lansarex.commlib.model.mineModel.CommentModel Comment, int fieldId) {
    // A change reported for all fields (BindingVariables._all) sets bit 0 and returns true. A
    // change to a single field id returns false with the flags left unchanged.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
