/*
 * Binds the password screen layout to a PasswordVM through androidx data binding; the layout's
 * only held view is a FrameLayout content frame. The constructor maps the root, tags it, then
 * calls invalidateAll, which marks the binding dirty and schedules a rebind. executeBindings later
 * clears the dirty bits without evaluating any expression. mDirtyFlags is the shared state: bit
 * 0x1 records a change reported by the observed view model, and bit 0x2 records a full
 * invalidation.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.viewModels.PasswordVM;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[0]
        );
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the passwordVm variable id is accepted; any other id returns false so the caller
        // knows the value was not consumed.
        if (BindingVariables.passwordVm == variableId) {
            setVm((PasswordVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable PasswordVM Vm) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onVmFieldChange((PasswordVM) object, fieldId);
            }
        }
        return false;
    }

    private boolean onVmFieldChange(PasswordVM Vm, int fieldId) {
        // Only the catch-all field id marks bit 0x1; a change to any single property returns false
        // and leaves the flags untouched.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
