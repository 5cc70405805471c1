/*
 * Concrete data binding for view_bottom_more, a layout with no variables or expressions whose one
 * mapped view is the root ChatRoomBottomMoreView. The constructor maps the root, stores this
 * binding on it and marks it dirty. executeBindings then only clears the dirty flag, so each
 * rebind ends with nothing to update.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.ChatRoomBottomMoreView;

public class ViewBottomMoreBindingImpl extends ViewBottomMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until the first
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public ViewBottomMoreBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view; with no includes and no extra ids, slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewBottomMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
      , (ChatRoomBottomMoreView) bindings[0]
            );
        // Clears the view's tag before setRootTag stores this binding on the root.
        this.bottomMoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules executeBindings through requestRebind; the
     * constructor calls this so a first pass is always queued.
     */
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

    /**
     * Stores nothing and returns true for every variableId, because the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets mDirtyFlags, under the same lock that invalidateAll and hasPendingBindings use;
     * there are no views to update.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
