/*
 * Concrete binding for item_room_search. mapBindings fills an array from the root using a static
 * table of view id to array slot, and the constructor hands those entries to the parent in the
 * parent's parameter order. Whether a rebind is pending is tracked in mDirtyFlags under the lock
 * on this. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. setVariable accepts only the BR.room id and
 * forwards it to setRoom.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.ChatRoomModel;

public class ItemRoomSearchBindingImpl extends ItemRoomSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its slot in the bindings array. Slot 0 is the root, so the seven
   * ids fill slots 1 to 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.room_ic_layout, 1);
    sViewsWithIds.put(R.id.search_room_host_avatar, 2);
    sViewsWithIds.put(R.id.iv_avatar_stroke, 3);
    sViewsWithIds.put(R.id.tv_room_name, 4);
    sViewsWithIds.put(R.id.tv_room_host, 5);
    sViewsWithIds.put(R.id.tv_room_host_name, 6);
    sViewsWithIds.put(R.id.tv_room_id, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts nonzero, so hasPendingBindings is already true before the constructor's invalidateAll
   * call replaces the value.
   */
  private long mDirtyFlags = -1L;

  public ItemRoomSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root at index 0 plus the seven ids mapped in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemRoomSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order. For example, avatarStroke comes from slot 3
    // (R.id.iv_avatar_stroke) and roomName comes from slot 4 (R.id.tv_room_name).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 is the root LinearLayout, which is kept privately rather than exposed as a public
    // field.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the root's own tag first, then setRootTag attaches this binding to the root view.
    setRootTag(root);
    // Runs last so that the first rebind request is made only after every field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses the same lock as hasPendingBindings and executeBindings, so a flag write and a flag
    // read cannot interleave.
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
    // Any other id leaves variableSet false, which tells the caller that this layout has no such
    // variable.
    if (BR.room == variableId) {
      setRoom((ChatRoomModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRoom(@Nullable ChatRoomModel Room) {
    this.mRoom = Room;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the parent is 0, so no observable fields are registered that
    // could report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Once cleared, hasPendingBindings returns false until the next invalidateAll call.
      mDirtyFlags = 0;
    }
  }
}
