/*
 * Concrete music seat binding. Its constructor maps the root and five id'd views into a six-slot
 * array, passes the five to the parent, keeps the root and requests a first binding pass.
 * mDirtyFlags, guarded by the instance lock, marks pending work that executeBindings clears. There
 * is no variable to store and no observable field to watch.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.lansarex.chatroommodule.R;

public class ItemChatRoomMusicSeatBindingImpl extends ItemChatRoomMusicSeatBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; iv_mic_view maps to 1, so bindings[1] becomes cvMicView.
        sViewsWithIds.put(R.id.iv_mic_view, 1);
        sViewsWithIds.put(R.id.iv_empty_mic, 2);
        sViewsWithIds.put(R.id.rl_bubble, 3);
        sViewsWithIds.put(R.id.iv_bubble_gift, 4);
        sViewsWithIds.put(R.id.tv_room_host, 5);
    }
    /**
     * Holds the root RelativeLayout, which has no public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemChatRoomMusicSeatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemChatRoomMusicSeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag ties this binding to it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base class was given a count of 0.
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
