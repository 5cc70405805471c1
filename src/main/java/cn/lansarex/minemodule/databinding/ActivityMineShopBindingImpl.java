/*
 * Data-binding glue for the shop screen. mapBindings fills a six-slot array: 0 is the root
 * ConstraintLayout, 1 the included title binding, 2 the status view, 3 the avatar view, 4 the wear
 * list and 5 the wear text. The private constructor casts those slots and hands them to the base
 * class. One long of dirty bits, guarded by the instance lock, tracks pending work. invalidateAll
 * sets the full-rebind bit, the field-change callbacks set per-slot bits, and executeBindings
 * clears them and rebinds only the included title layout.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;

public class ActivityMineShopBindingImpl extends ActivityMineShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToViewMap;
    static {
        // Six slots in all; setIncludes records that the root at slot 0 contains top_title_layout,
        // bound into slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Plain id lookups for slots 2 to 5; each number must equal the index cast in the private
        // constructor.
        idToViewMap = new SparseIntArray();
        idToViewMap.put(cn.lansarex.minemodule.R.id.status_view, 2);
        idToViewMap.put(cn.lansarex.minemodule.R.id.cheese_per_avatar, 3);
        idToViewMap.put(cn.lansarex.minemodule.R.id.avatar_wear_list, 4);
        idToViewMap.put(cn.lansarex.minemodule.R.id.tv_is_wear, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMineShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, idToViewMap));
    }
    private ActivityMineShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (cn.lansarex.commlib.widgets.avatar.CheesePerfectAvatarView) bindings[3]
            , (android.view.View) bindings[2]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Initial invalidation so the first frame is bound once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4, the full-rebind bit, and invalidates the
                // included title binding as well.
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
        // A pending bind in the title layout keeps this binding reporting pending work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave vm untouched and return false.
        if (BR.shopVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.MineShopVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.MineShopVM Vm) {
        // Stores vm without setting a dirty bit or requesting a rebind.
        this.vm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order differs from the room-list binding: here slot 0 is the title layout and slot
        // 1 the view model, matching bits 0x1 and 0x2 in the flag mapping below.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.MineShopVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.MineShopVM Vm, int fieldId) {
        // Only a BR._all notification sets the vm bit; property-specific notifications are
        // reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the child executes, so changes raised meanwhile set new bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
