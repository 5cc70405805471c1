/*
 * Concrete binding for the item_elope row. The constructor maps the tree into a five-slot array,
 * hands slots 1 to 4 to the base class as the row's views, and marks itself dirty. The elopeInfo
 * variable is stored by setVariable or setElopeInfo, and executeBindings only clears the dirty
 * flags, so views are not filled from the model here.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.models.ElopeInfo;

public class ItemElopeBindingImpl extends ItemElopeBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  private final LinearLayout mboundView0;

  static {
    includedLayouts = null;
    viewsWithIds = new android.util.SparseIntArray();
    // Slot numbers for each id. Slot 0 is the root LinearLayout, so the array needs 5 entries.
    viewsWithIds.put(R.id.iv_elope_role_avatar, 1);
    viewsWithIds.put(R.id.tv_elope_role_name, 2);
    viewsWithIds.put(R.id.tv_elope_refuse, 3);
    viewsWithIds.put(R.id.tv_elope_accept, 4);
  }

  public ItemElopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  private ItemElopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor order, not slot order: slot 1 is the avatar, slot 4
    // accept, slot 3 refuse and slot 2 the name, matching the id map above.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets flag bit 0x2L. Any nonzero value keeps hasPendingBindings true until
        // executeBindings resets the flags.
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
    // Only BR.elopeInfo is accepted; other ids return false.
    if (BR.elopeInfo == variableId) {
      setElopeInfo((ElopeInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setElopeInfo(@Nullable ElopeInfo ElopeInfo) {
    this.mElopeInfo = ElopeInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
