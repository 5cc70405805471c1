/*
 * Data-binding glue for the room-list screen layout. The public constructor has mapBindings fill a
 * four-slot array: 0 is the root ConstraintLayout, 1 the included top_title_layout binding, 2 the
 * RecyclerView and 3 the empty view. The private constructor hands those slots to the base class.
 * One long of dirty bits, guarded by the instance lock, records pending work for invalidateAll,
 * the field-change callbacks and executeBindings. Rebinding here only forwards to the included
 * title binding, since no view property is computed from the view model.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;

public class ActivityMineRoomListBindingImpl extends ActivityMineRoomListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToViewMap;
    static {
        // The 4 is the total slot count; setIncludes records that the root at slot 0 contains one
        // include, top_title_layout, stored at slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Views with ids but no expressions are looked up by id into these fixed slots, which must
        // match the indices cast in the private constructor.
        idToViewMap = new SparseIntArray();
        idToViewMap.put(cn.lansarex.minemodule.R.id.recycle_mine_list, 2);
        idToViewMap.put(cn.lansarex.minemodule.R.id.list_empty, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMineRoomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, idToViewMap));
    }
    private ActivityMineRoomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (cn.lansarex.commlib.widgets.EmptyNewView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces earlier bits with 0x4, the full-rebind bit
                // (flag 2 below); the included title binding is invalidated too, so both rebind
                // together.
                mDirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending here, so the whole tree is
        // reported.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the roomListVm id is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.roomListVm == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.MineRoomListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.MineRoomListVM ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under: 0 is the view model, 1 the
        // title binding, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.MineRoomListVM) object, fieldId);
            case 1 :
                return onChangeTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.MineRoomListVM ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a property-specific change returns
        // false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding Title, int fieldId) {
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
            // Bits are cleared before the child binding runs, so a change raised during this call
            // sets a fresh bit for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
