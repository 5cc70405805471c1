/*
 * Binds the wallet detail screen: a 6-slot view array from mapBindings supplies the list, the
 * empty-state views and the included title binding to ActivityWalletDetailBinding. executeBindings
 * sets no view state; it only clears the flags and flushes the title binding. Field 0 is the view
 * model and field 1 is the title layout, and dirty bits 0x1 and 0x2 follow that order, with 0x4 as
 * the full-refresh bit.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityWalletDetailBindingImpl extends ActivityWalletDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes top_title_layout at slot 1, out of 6 slots in total.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Slots 2 to 5 are found by resource id; the casts in the constructor must use the same
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.detail_list, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWalletDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWalletDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[2] is R.id.detail_list and becomes detailList, while bindings[1] is
        // the title binding from the include.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so DataBindingUtil can later find this binding from it, then forces a full
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit remains, and the title binding is invalidated
                // alongside so that its own pass runs too.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only walletDetailVm is handled; other ids return false.
        if (BindingVariables.walletDetailVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.WalletDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.WalletDetailVM Vm) {
        // Stores the view model without observing it or marking a dirty bit, so this call
        // schedules no rebind.
        this.vm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 routes to the view model and 1 to the title layout, the reverse of the visit
        // list binding. Each handler sets the matching bit from the flag table below.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.WalletDetailVM) object, fieldId);
            case 1 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.WalletDetailVM Vm, int fieldId) {
        // An _all notification sets 0x1; a single-property change returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared unread, since no view here depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flushes the included title layout's pending bindings.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
