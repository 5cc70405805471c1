/*
 * Fills the view_base_top binding's fields from tagged child views and tracks one variable, vm, in
 * a bit mask. mapBindings fills a four-slot array that the constructor casts into fields, then
 * invalidateAll schedules the first rebind. executeBindings only clears the mask; no view is
 * updated from vm here.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;

public class ViewBaseTopBindingImpl extends ViewBaseTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the array indexes used in the constructor; slot 0 is the root
        // layout, so v_set_view at 1 becomes vSetView and recycle_base_top_view at 2 becomes
        // recycleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_set_view, 1);
        sViewsWithIds.put(R.id.recycle_base_top_view, 2);
        sViewsWithIds.put(R.id.vi, 3);
    }

    public ViewBaseTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBaseTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        // The root's layout tag is cleared and setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the mask with flag 1, so hasPendingBindings stays
                // true until executeBindings runs.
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
        // Returns false for any other variable id; a vm value of another type fails the cast.
        if (BindingVariables.vm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.PersonalVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.PersonalVM Vm) {
        this.vm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmChanged((cn.lansarex.minemodule.viewModels.PersonalVM) object, fieldId);
        }
        return false;
    }
    private boolean onVmChanged(cn.lansarex.minemodule.viewModels.PersonalVM Vm, int fieldId) {
        // Only a whole-object change marks flag 0; a change to a single property returns false and
        // leaves the mask as it is.
        if (fieldId == BindingVariables._all) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
