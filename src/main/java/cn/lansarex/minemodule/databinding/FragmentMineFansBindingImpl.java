/*
 * Builds the fans-list binding by mapping the inflated tree into a six-slot array. Slot 0 is the
 * root ConstraintLayout, and slots 1 to 5 hold the refresh layout, fanList, no-data group, icon
 * and text, found by id. Those views are passed to the parent in its parameter order. The view
 * model is a SetPasswordVM set through setVariable with the setPasswordViewModel id.
 * executeBindings applies nothing to the views and only resets mDirtyFlags.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMineFansBindingImpl extends FragmentMineFansBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes cast in the private constructor. For example,
        // fanList goes to slot 2, which becomes the RecyclerView argument.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.refresh_layout, 1);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.fanList, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMineFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot is reserved, and onFieldChange treats id 0 as the view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks root as owned by this binding once its layout tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit 0x2, which executeBindings clears without
                // touching the views.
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
        // Only setPasswordViewModel is accepted. Any other id returns false, and an object of the
        // wrong type throws ClassCastException.
        if (cn.lansarex.minemodule.BindingVariables.setPasswordViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.SetPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.SetPasswordVM ViewModel) {
        // Just keeps the reference. No observer is registered and no rebind is requested, so the
        // displayed views do not change.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.SetPasswordVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.SetPasswordVM ViewModel, int fieldId) {
        // Only whole-object (_all) changes set bit 0x1 and return true. Single-property changes
        // return false.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Once the flags are zeroed, hasPendingBindings returns false until new work is flagged.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
