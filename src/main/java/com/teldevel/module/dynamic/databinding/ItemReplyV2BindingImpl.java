/*
 * Attaches a ReplyCommentModel to the item_reply_v2 layout, whose root is a ConstraintLayout. The
 * binding observes nothing and its executeBindings writes no view, so it only tracks whether a
 * bind is pending: invalidateAll sets a bit, executeBindings clears it, and setReply just stores
 * the model.
 */
package com.teldevel.module.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.model.mineModel.ReplyCommentModel;

import com.teldevel.module.dynamic.BR;

@SuppressWarnings("unchecked")
public class ItemReplyV2BindingImpl extends ItemReplyV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 but the constructor's invalidateAll replaces it with 0x2, so hasPendingBindings
     * reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemReplyV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull
                                  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemReplyV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots because nothing is registered, while mapBindings above still
        // sizes the array for one view, the root at index 0.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        if (BR.reply == variableId) {
            setReply((ReplyCommentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without raising a flag or requesting a rebind, and no view here reads it,
     * so the layout does not change in response.
     */
    public void setReply(@Nullable ReplyCommentModel Reply) {
        this.mReply = Reply;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
