/*
 * Concrete gift-message binding. Its constructor asks mapBindings to sort the layout's views into
 * seven slots, passes the six named ones to the parent and keeps the root itself, then requests a
 * first binding pass. mDirtyFlags, guarded by the instance lock, marks pending work: invalidateAll
 * sets a bit, executeBindings clears it and hasPendingBindings tests for non-zero.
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

public class ItemChatRoomGiftMsgBindingImpl extends ItemChatRoomGiftMsgBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are array indexes for mapBindings, with 0 reserved for the root; for
        // example gv_gift1 maps to 4, so bindings[4] becomes gift1.
        sViewsWithIds.put(R.id.msg_layout, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.gv_gift1, 4);
        sViewsWithIds.put(R.id.gv_gift2, 5);
        sViewsWithIds.put(R.id.gv_gift3, 6);
    }
    /**
     * The root RelativeLayout has no public field, so it is kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChatRoomGiftMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChatRoomGiftMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.lansarex.chatroommodule.widget.Room1V1GiftView) bindings[4]
            , (cn.lansarex.chatroommodule.widget.Room1V1GiftView) bindings[5]
            , (cn.lansarex.chatroommodule.widget.Room1V1GiftView) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping before setRootTag ties this binding
        // to it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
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

    /**
     * Returns false because no observable fields are registered; the base class was given a local
     * field count of 0.
     */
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
