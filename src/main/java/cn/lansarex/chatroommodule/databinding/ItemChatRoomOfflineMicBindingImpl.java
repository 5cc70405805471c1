/*
 * Concrete binding for the offline mic item. The constructor maps the tree into a two-slot array,
 * takes the root FrameLayout from slot 0 and the avatar from slot 1, then sets the dirty flag. No
 * variables are bound, so executeBindings only clears the flag.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;

public class ItemChatRoomOfflineMicBindingImpl extends ItemChatRoomOfflineMicBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  private final FrameLayout mboundView0;

  static {
    includedLayouts = null;
    viewsWithIds = new android.util.SparseIntArray();
    // iv_mic_view goes to slot 1 of the bindings array; slot 0 is the root.
    viewsWithIds.put(R.id.iv_mic_view, 1);
  }

  public ItemChatRoomOfflineMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private ItemChatRoomOfflineMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Removes the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag bit here. hasPendingBindings stays true until executeBindings sets
        // the flags back to 0.
        mDirtyFlags = 0x1L;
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
    // No variable id is checked, so this returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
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
