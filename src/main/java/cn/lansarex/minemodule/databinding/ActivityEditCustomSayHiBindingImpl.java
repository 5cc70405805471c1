/*
 * Concrete binding for the greeting editor layout. Its public constructor maps the view tree into
 * four slots: the root ConstraintLayout at 0, the included title bar at 1, the text field at 2 and
 * the count label at 3. It then hands them to the parent. Pending work is tracked as bits in
 * mDirtyFlags: invalidateAll and the field-change callbacks set them, hasPendingBindings reports
 * them or a dirty title bar, and executeBindings resets them and rebinds the title bar.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityEditCustomSayHiBindingImpl extends ActivityEditCustomSayHiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Four slots, equal to the count passed to mapBindings. The top_title_layout include inside
    // slot 0 is bound into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
    // ev_say_hi_text maps to bindings[2] and tv_edit_count to bindings[3]. These indexes must
    // agree with the casts in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(cn.lansarex.minemodule.R.id.ev_say_hi_text, 2);
    sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_edit_count, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityEditCustomSayHiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityEditCustomSayHiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (android.widget.EditText) bindings[2]
      , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // After the root's mapping tag is cleared, setRootTag stores this binding on the root so
    // lookups on that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4, above the two mapped flags, to force a full pass. Earlier bits are
        // dropped because the full pass covers them.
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
    // Any other variable id leaves the binding unchanged and returns false, so callers can tell
    // the variable is not part of this layout.
    if (BindingVariables.editCustomSayHiVM == variableId) {
      setViewModel((cn.lansarex.minemodule.viewModels.EditCustomSayHiVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditCustomSayHiVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topTitleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Here local field 0 is the view model (bit 0x1) and field 1 is the title bar (bit 0x2); ids
    // outside these return false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel(((cn.lansarex.minemodule.viewModels.EditCustomSayHiVM) object), fieldId);
        case 1 :
            return onChangeTitleBinding(((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object), fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditCustomSayHiVM ViewModel, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBinding(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleBinding, int fieldId) {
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
      // Flags are zeroed under the lock before the title bar rebinds, so a change during that
      // rebind sets new bits for a later pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(topTitleLayout);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): topTitleLayout
    flag mapping end*/
}
