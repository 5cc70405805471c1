/*
 * Concrete shop-mine-list binding. mapBindings fills a two-slot array with the root
 * ConstraintLayout at slot 0 and the RecyclerView at slot 1. The constructor gives the
 * RecyclerView to the parent and keeps the root in a private field. Pending work is tracked in one
 * long under this object's lock: invalidateAll sets 0x2 and requests a rebind, and a whole-object
 * change of the model sets 0x1. executeBindings clears all flags without writing to any view.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;

public class FragmentShopMineListBindingImpl extends FragmentShopMineListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sparseIds;
    static {
        sparseIds = new android.util.SparseIntArray();
        // rv_shop_avatar maps to slot 1, the RecyclerView that the parent exposes as recyclerView.
        sparseIds.put(cn.lansarex.minemodule.R.id.rv_shop_avatar, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentShopMineListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus one id slot; this count must grow with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
    }
    private FragmentShopMineListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root sits in slot 0 and is kept here, since the parent class does not take it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, replacing any pending 0x1; either value keeps hasPendingBindings
                // true.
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
        // Any other id leaves variableSet false, so the caller learns the variable is not part of
        // this layout.
        if (BR.shopMineListVM == variableId) {
            setShopMineListVM((cn.lansarex.minemodule.viewModels.ShopMineListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopMineListVM(@Nullable cn.lansarex.minemodule.viewModels.ShopMineListVM ShopMineListVM) {
        // Stores the reference only, without setting a flag or requesting a rebind.
        this.mShopMineListVM = ShopMineListVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShopMineListVM((cn.lansarex.minemodule.viewModels.ShopMineListVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopMineListVM(cn.lansarex.minemodule.viewModels.ShopMineListVM ShopMineListVM, int fieldId) {
        // Only BR._all sets 0x1; a single-property change returns false.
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
            // Resets every flag; no view receives a bound value in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopMineListVM
        flag 1 (0x2L): null
        flag mapping end*/
}
