/*
 * Concrete binding for the company-editing layout. The public constructor resolves the view tree
 * into five slots: the root ConstraintLayout in slot 0, the included title bar in slot 1 and the
 * id-mapped views in slots 2 to 4. It then hands them to the parent's fields. mDirtyFlags records
 * pending work: invalidateAll and the field-change callbacks set bits, hasPendingBindings reads
 * them along with the title bar's own state, and executeBindings clears them and rebinds the title
 * bar.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityEditCompanyBindingImpl extends ActivityEditCompanyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The include named top_title_layout, found under slot 0, is bound into slot 1 from the base
    // module's layout. The size 5 must equal the count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
    // Id-to-slot map: et_edit_company goes to bindings[2], tv_company_length to bindings[3] and
    // industry_list to bindings[4], matching the casts in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(cn.lansarex.minemodule.R.id.et_edit_company, 2);
    sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_company_length, 3);
    sViewsWithIds.put(cn.lansarex.minemodule.R.id.industry_list, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityEditCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityEditCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observable fields, the two cases handled in onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.EditText) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used on the root view. setRootTag then records this binding on
    // root so later lookups on that view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x4, a bit outside the two mapped flags that marks a full rebind.
        // The title bar is invalidated as well because it tracks its own flags.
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
    if (topTitleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.editCompanyVM == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.EditCompanyVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditCompanyVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topTitleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Local field 0 is the title bar (bit 0x1) and field 1 is the view model (bit 0x2); any other
    // id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeTitleBinding(((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object), fieldId);
        case 1 :
            return onChangeViewModel(((cn.lansarex.minemodule.viewModels.EditCompanyVM) object), fieldId);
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
  private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditCompanyVM ViewModel, int fieldId) {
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
