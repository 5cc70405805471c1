/*
 * Concrete binding for the normal mic slot. The constructor maps the inflated tree into an array,
 * pulls the root RelativeLayout and the mic view out of it, then marks everything dirty. The
 * roomMic variable is stored through setVariable or setRoomMic, and executeBindings only clears
 * the dirty flags, so no view property is written from the model here.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.model.chatRoom.RoomMicModel;

public class ItemChatRoomNormalMicViewBindingImpl extends ItemChatRoomNormalMicViewBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final android.util.SparseIntArray viewsWithIds;
  @NonNull
  private final RelativeLayout mboundView0;

  static {
    includedLayouts = null;
    // Maps a view id to an array slot. Slot 0 is the root, so normal_mic_view lands at
    // bindings[1].
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.normal_mic_view, 1);
  }

  public ItemChatRoomNormalMicViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of size 2 covers the root at index 0 and the one mapped view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  private ItemChatRoomNormalMicViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.lansarex.chatroommodule.widget.NormalRoomMicView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Removes the root's tag so that the tag stored by setRootTag below is the one kept.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag bit. Any nonzero value makes hasPendingBindings report true until
        // executeBindings runs.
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
    // Only BR.roomMic is accepted; any other id returns false and leaves state unchanged.
    if (BR.roomMic == variableId) {
      setRoomMic((RoomMicModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRoomMic(@Nullable RoomMicModel RoomMic) {
    this.mRoomMic = RoomMic;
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
