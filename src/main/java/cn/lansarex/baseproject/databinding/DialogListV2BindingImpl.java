/*
 * Binds the dialog_list_v2 layout to a ListDialog so that a click on the root layout calls the
 * dialog's onDismissClick. setDialog, or setVariable with BR.viewModel, stores the dialog, sets a
 * dirty bit and queues a rebind. executeBindings then takes the bits under the lock and installs
 * or removes the root's click listener. The RecyclerView is only looked up by id and passed to the
 * superclass, and nothing here fills it.
 */
package cn.lansarex.baseproject.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;

public class DialogListV2BindingImpl extends DialogListV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The list is the only view found by id, in slot 1. Slot 0 is the root, so mapBindings is
        // given 2.
        sViewsWithIds.put(R.id.list, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ListClickListener mDialogOnDismissClickAndroidViewViewAndroidViewOnClickListener;

    public DialogListV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogListV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full invalidate; 0x1 is a new dialog. Both fall inside the 0x3
                // mask.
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
        // The id checked is BR.viewModel, and a match routes to setDialog. Any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setDialog((cn.lansarex.baseproject.widget.dialog.ListDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable cn.lansarex.baseproject.widget.dialog.ListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Marks a new dialog, even the same one again, so the next pass re-installs the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are watched, so only setDialog or invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setDialog during this pass gets its
        // own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListClickListener dialogOnDismissClickAndroidViewViewAndroidViewOnClickListener = null;
        cn.lansarex.baseproject.widget.dialog.ListDialog dialog = mDialog;

        if((dirtyFlags & 0x3L) != 0) {



                // With a null dialog the listener stays null.
                if (dialog != null) {
                    // read Dialog::onDismissClick
                    dialogOnDismissClickAndroidViewViewAndroidViewOnClickListener = (((mDialogOnDismissClickAndroidViewViewAndroidViewOnClickListener == null) ? (mDialogOnDismissClickAndroidViewViewAndroidViewOnClickListener = new ListClickListener()) : mDialogOnDismissClickAndroidViewViewAndroidViewOnClickListener).setValue(dialog));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes the root's click handling.
            this.mboundView0.setOnClickListener(dialogOnDismissClickAndroidViewViewAndroidViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ListClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.ListDialog value;
        public ListClickListener setValue(cn.lansarex.baseproject.widget.dialog.ListDialog value) {
            this.value = value;
            // Returns null for a null dialog, so no listener is installed. Otherwise it returns
            // this reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked root view to the dialog's onDismissClick.
            value.onDismissClick(arg0); 
        }
    }
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
}
