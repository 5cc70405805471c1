/*
 * Maps an inflated activity_introduction tree into the base binding's fields and runs its binding
 * passes. The constructor resolves views into a four-slot array, keeps a 64-bit dirty mask guarded
 * by this, and schedules a first pass. executeBindings only clears the mask and runs the included
 * title binding, because no view here reads a view-model value. Every invalidate, pending-binding
 * check and lifecycle owner change is forwarded to the included title binding.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

public class ActivityIntroductionBindingImpl extends ActivityIntroductionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root, 1 the included title binding, and 2 and 3 the edit field and
    // length text found by id. The include sits inside the view at slot 0 and fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"top_title_layout"},
        new int[] {1},
        new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_edit_memo, 2);
    sViewsWithIds.put(R.id.tv_memo_length, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and places views and included bindings at the indices given in
    // sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 matches the two ids handled in onFieldChange: 0 for the view
    // model and 1 for the title binding.
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[2]
        , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 2, the flag with no source, which stands for a full rebind.
        mDirtyFlags = 0x4L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so a caller can tell that the variable is unknown to this
    // layout.
    if (BR.editMemoVM == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.EditMemoVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditMemoVM ViewModel) {
    // Only stores the reference: nothing here registers it as an observed field or marks bindings
    // dirty.
    this.viewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true return tells the base class to request a rebind; an unknown local field id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((cn.lansarex.minemodule.viewModels.EditMemoVM) object, fieldId);
      case 1 :
        return onTitleLayoutChanged((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(cn.lansarex.minemodule.viewModels.EditMemoVM ViewModel, int fieldId) {
    // Only a whole-object change (BR._all) sets the bit; a change to a single property returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleLayoutChanged(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The mask is cleared without being read, because no step below depends on which bit was
      // set.
      mDirtyFlags = 0;
    }
    // Runs the included title binding's pending work as part of this pass.
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): titleLayout
      flag 2 (0x4L): null
    flag mapping end*/
}
