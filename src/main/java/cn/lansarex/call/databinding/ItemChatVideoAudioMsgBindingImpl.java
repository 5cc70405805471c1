package cn.lansarex.call.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.call.R;
import cn.lansarex.call.CallConstants;
import cn.lansarex.commlib.model.chatRoom.MsgModel;

public class ItemChatVideoAudioMsgBindingImpl extends ItemChatVideoAudioMsgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to their slots in the bindings array. Slot 0 is the untagged root
    // (layoutRoot), slot 1 is ivAvatar and slot 2 is tvMsg.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.tvMsg, 2);
  }

  public ItemChatVideoAudioMsgBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemChatVideoAudioMsgBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing observable is tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
      , (ImageFilterView) bindings[1]
      , (LinearLayout) bindings[0]
      , (TextView) bindings[2]
      );
    // Clears the layout tag left on the root before setRootTag stores this binding on it.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only flag ever set, so any non-zero value means a rebind is pending.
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
    // Only the variable id equal to CallConstants.defaultCode is accepted. Any other id returns
    // false and the value is ignored.
    if (CallConstants.defaultCode == variableId) {
      setMsgModel((MsgModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMsgModel(@Nullable MsgModel MsgModel) {
    this.mMsgModel = MsgModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does here, so hasPendingBindings turns false
      // afterwards.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set so the binding counts as pending until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
