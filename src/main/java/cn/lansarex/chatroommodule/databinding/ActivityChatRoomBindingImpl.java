/*
 * Concrete binding for activity_chat_room that holds the container and a vm reference but pushes
 * nothing into the views. A dirty mask records pending work: 0x2 means a full invalidation and 0x1
 * means the observed vm reported a change. executeBindings clears the mask without applying
 * anything, and hasPendingBindings reads the same mask, so it stays true from construction until
 * the first executeBindings run.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.viewModels.BaseChatRoomVM;

public class ActivityChatRoomBindingImpl extends ActivityChatRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Pending-change bits; cleared in executeBindings
    private long mDirtyFlags = -1L;

    public ActivityChatRoomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array; with no includes and no id map, slot 0 is the root
        // view, which becomes container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits, including the initial -1, are replaced by
            // the single full-refresh bit before a rebind is scheduled.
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
        // Only vm is accepted. Any other id returns false so the caller knows nothing was
        // set.
        if (BR.vm == variableId) {
            // A value that is not a BaseChatRoomVM throws ClassCastException here; null passes the
            // cast.
            setVm((BaseChatRoomVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable BaseChatRoomVM Vm) {
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot and belongs to vm; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onVmChange((BaseChatRoomVM) object, fieldId);
        }
        return false;
    }
    private boolean onVmChange(BaseChatRoomVM Vm, int fieldId) {
        // Only the catch-all id BR._all marks the binding dirty; a single-property change returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    }
