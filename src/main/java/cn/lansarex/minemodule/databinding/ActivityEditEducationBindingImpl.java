/*
 * Concrete binding for the education picker layout. The public constructor maps the tree into
 * three slots: the root LinearLayout at 0, the included title bar at 1 and the grid at 2. It then
 * passes the grid and title bar to the parent. Bits in mDirtyFlags track pending work:
 * invalidateAll and the change callbacks set them, hasPendingBindings checks them and the title
 * bar, and executeBindings clears them before rebinding the title bar.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityEditEducationBindingImpl extends ActivityEditEducationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Three slots: root, title bar include and grid. The size must match the 3 given to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
    sViewsWithIds = new android.util.SparseIntArray();
    // gv_education is the only id-mapped view, and it lands in bindings[2].
    sViewsWithIds.put(cn.lansarex.minemodule.R.id.gv_education, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityEditEducationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityEditEducationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (android.widget.GridView) bindings[2]
      , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag mapBindings matched on the root before setRootTag records this binding
    // there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 sits above the mapped flags 0x1 and 0x2 and marks a full rebind. Setting it
        // replaces any earlier bits.
        mDirtyFlags = 0x4L;
    }
    topTitleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The title bar keeps its own flags, so it counts as pending when dirty even if this binding's
    // flags are 0.
    if (topTitleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.editEducationVM == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.EditEducationVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditEducationVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topTitleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Field 0 is the title bar (bit 0x1) and field 1 is the view model (bit 0x2); unknown fields
    // return false.
    switch (localFieldId) {
        case 0 :
            return onChangeTitleBinding(((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object), fieldId);
        case 1 :
            return onChangeViewModel(((cn.lansarex.minemodule.viewModels.EditEducationVM) object), fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBinding(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleBinding, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditEducationVM ViewModel, int fieldId) {
    // Only BindingVariables._all, a whole-object change, marks the view model dirty. A single
    // property change returns false.
    if (fieldId == BindingVariables._all) {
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
      mDirtyFlags = 0;
    }
    executeBindingsOn(topTitleLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): topTitleLayout
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
