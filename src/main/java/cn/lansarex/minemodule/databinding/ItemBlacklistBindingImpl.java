/*
 * Builds the concrete binding for the item_blacklist row. Seven ids map to slots 1 through 7,
 * mapBindings fills an 8-slot array with the root RelativeLayout in slot 0, and the constructor
 * passes the slots up in parameter order. No field is observed, so onFieldChange never marks
 * anything dirty. Only invalidateAll sets a flag, and executeBindings clears it.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class ItemBlacklistBindingImpl extends ItemBlacklistBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must match the bindings[] indices cast in the private constructor. For
    // example, tv_item_nickname is slot 2 and reaches nicknameText.
    sViewsWithIds.put(R.id.iv_item_avatar, 1);
    sViewsWithIds.put(R.id.tv_item_nickname, 2);
    sViewsWithIds.put(R.id.info_bg_layout, 3);
    sViewsWithIds.put(R.id.iv_item_gender, 4);
    sViewsWithIds.put(R.id.tv_item_age, 5);
    sViewsWithIds.put(R.id.tv_item_id, 6);
    sViewsWithIds.put(R.id.tv_item_remove, 7);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemBlacklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemBlacklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means no observer slots are reserved. Slots 3, 1, 4, 5, 6, 2 and 7 are
    // passed in the parent's parameter order, starting with the info layout.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    // Slot 0 holds the root RelativeLayout of the row.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 and replaces any earlier value, then asks for a rebind.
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
    // Accepts only BindingVariables.blacklist and returns false for any other id.
    if (BindingVariables.blacklist == variableId) {
      setBlacklist((cn.lansarex.commlib.model.mineModel.BlacklistModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBlacklist(@Nullable cn.lansarex.commlib.model.mineModel.BlacklistModel Blacklist) {
    // Stores the model without setting a dirty flag or requesting a rebind.
    this.mBlacklist = Blacklist;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is nothing to map, so every change is reported as not handled.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
