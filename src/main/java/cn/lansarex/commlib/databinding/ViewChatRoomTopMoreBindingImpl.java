/*
 * Concrete binding for view_chat_room_top_more. mapBindings finds the root and eight id-bearing
 * views in one pass, and the private constructor passes them up by slot. A one-bit dirty flag,
 * shared under a lock by invalidateAll, hasPendingBindings and executeBindings, records whether a
 * rebind is due. A rebind clears the flag and changes no view.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public class ViewChatRoomTopMoreBindingImpl extends ViewChatRoomTopMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a slot after the root's slot 0. room_minimize_layout is slot 7, so bindings[7]
     * becomes roomMinimizeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.room_setting_layout, 1);
        sViewsWithIds.put(R.id.iv_room_setting, 2);
        sViewsWithIds.put(R.id.room_report_layout, 3);
        sViewsWithIds.put(R.id.iv_room_report, 4);
        sViewsWithIds.put(R.id.room_exit_layout, 5);
        sViewsWithIds.put(R.id.iv_room_exit, 6);
        sViewsWithIds.put(R.id.room_minimize_layout, 7);
        sViewsWithIds.put(R.id.iv_room_minimize, 8);
    }

    public ViewChatRoomTopMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 for the root plus slots 1 to 8 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewChatRoomTopMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent constructor, not the slots. The first argument,
        // bindings[0], is the root ConstraintLayout, followed by ivRoomExit from slot 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the root's tag after the lookup. setRootTag then ties this binding to root before
        // invalidateAll schedules the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. 1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock its writers take, so it sees the latest
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered (the count passed up is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0, which ends the pending state; nothing else is evaluated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
