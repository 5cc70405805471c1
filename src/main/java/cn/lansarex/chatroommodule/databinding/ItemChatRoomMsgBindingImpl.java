/*
 * Concrete chat message binding. The constructor has mapBindings place the root and four id'd
 * views into a five-slot array, gives them to the parent's fields and schedules a first binding
 * pass. Pending work lives in mDirtyFlags under the instance lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it. The msg variable is the only one
 * accepted.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.commlib.model.chatRoom.MsgModel;

public class ItemChatRoomMsgBindingImpl extends ItemChatRoomMsgBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 belongs to the root, so the four id'd views take slots 1 to 4; for example tvMsg
        // maps to 3 and becomes the parent's tvMsg.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ivAvatar1, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.tvMsgCon, 4);
    }

    public ItemChatRoomMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatRoomMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[1]
            , (cn.lansarex.commlib.widgets.avatar.CheeseAvatarView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // rootLayout is the root in slot 0; its mapping tag is cleared before setRootTag links
        // this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule a later pass that calls executeBindings.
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
        // The cast throws ClassCastException if a non-MsgModel is passed under BR.msg.
        if (BR.msg == variableId) {
            setMsg((MsgModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMsg(@Nullable MsgModel Msg) {
        this.msg = Msg;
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
