/*
 * Concrete binding for item_user_search. mapBindings fills an array from the root using a static
 * table of view id to slot, and the constructor passes those entries to the parent in the parent's
 * parameter order. A pending rebind is tracked in mDirtyFlags under the lock on this.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. setVariable accepts only the BR.user id and
 * forwards it to setUser.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.UserSearchModel;

public class ItemUserSearchBindingImpl extends ItemUserSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child id to a slot in the bindings array. Slot 0 is the root, so the five ids use
   * slots 1 to 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.search_user_item_avatar, 1);
    sViewsWithIds.put(R.id.tv_item_nickname, 2);
    sViewsWithIds.put(R.id.vip_level_view, 3);
    sViewsWithIds.put(R.id.iv_item_gender, 4);
    sViewsWithIds.put(R.id.tv_item_id, 5);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts nonzero so a rebind counts as pending until the constructor's invalidateAll call
   * replaces the value.
   */
  private long mDirtyFlags = -1L;

  public ItemUserSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at index 0 plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemUserSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order is not slot order. For example, genderIcon is slot 4
    // (R.id.iv_item_gender) and nickname is slot 2 (R.id.tv_item_nickname).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (cn.lansarex.commlib.widgets.VipLevelView) bindings[3]
        );
    // Slot 0 is the root RelativeLayout, which is kept privately and not exposed as a field.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the root's own tag first, then setRootTag attaches this binding to the root.
    setRootTag(root);
    // Called last so that the first rebind request comes only after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any other id leaves variableSet false, so the caller learns that this layout has no such
    // variable.
    if (BR.user == variableId) {
      setUser((UserSearchModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUser(@Nullable UserSearchModel User) {
    this.mUser = User;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields report changes here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag makes hasPendingBindings false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
