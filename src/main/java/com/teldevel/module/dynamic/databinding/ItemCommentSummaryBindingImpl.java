/*
 * Keeps a single TextView in step with a moment's comment count by recording what changed in a bit
 * set and redrawing on the next binding pass. setMoment stores the model, registers it as observed
 * field 0 and marks flag 0x1. Changes the model reports for all properties or for commentCount
 * mark 0x1 or 0x2 through onFieldChange, and invalidateAll marks 0x4. executeBindings takes and
 * clears the flags and, if any of the three is set, rewrites the text from the current count. Each
 * method that touches the dirty bits does so inside synchronized(this).
 */
package com.teldevel.module.dynamic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.teldevel.module.dynamic.BR;

public class ItemCommentSummaryBindingImpl extends ItemCommentSummaryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.TextView mboundView0;

  public ItemCommentSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and collects the one bound view into a one-element array;
    // sIncludes and sViewsWithIds are null because no view is pulled in by an include or found by
    // id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemCommentSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one observed-field slot, which updateRegistration(0, ...) uses for the moment.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.TextView) bindings[0];
    // Resets the tag that identified this view while mapping; setRootTag then records this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass draws the text even before a moment is set, showing
    // a count of 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because a full rebind covers any single flag and executeBindings
      // treats all three bits alike.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from any change until the next executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The moment is passed under the variable id BR.moment. Any other id is rejected with false.
    if (BR.moment == variableId) {
      setMoment((DynamicMomentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMoment(@Nullable DynamicMomentModel Moment) {
    // Points observed-field slot 0 at this moment, so its later property changes reach
    // onFieldChange.
    updateRegistration(0, Moment);
    this.mMoment = Moment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.moment);
    // Schedules a binding pass instead of running it here.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMoment((DynamicMomentModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMoment(DynamicMomentModel Moment, int fieldId) {
    // BR._all means the model reported that any property may have changed, which is handled like
    // replacing the moment.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.commentCount) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock means a change arriving during this pass sets a fresh
      // bit and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int momentCommentCount = 0;
    java.lang.String mboundView0JavaLangStringCommentCountmomentCommentCountCommentCount = null;
    DynamicMomentModel moment = mMoment;

    // Any of bits 0x1, 0x2 and 0x4 leads to the same text, so the count is recomputed whenever one
    // is set. A null moment gives 0; a count of 12 gives the fixed prefix followed by 12 and a
    // closing parenthesis.
    if ((dirtyFlags & 0x7L) != 0) {


        if (moment != null) {
          // read moment.commentCount
          momentCommentCount = moment.commentCount;
        }


        // read ("全部评论 (") + (moment.commentCount) + (")")
        mboundView0JavaLangStringCommentCountmomentCommentCountCommentCount = ("全部评论 (") + (momentCommentCount) + (")");
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Written only when a flag was set, so a pass with nothing dirty leaves the TextView
      // untouched.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, mboundView0JavaLangStringCommentCountmomentCommentCountCommentCount);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): moment
      flag 1 (0x2L): moment.commentCount
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
