/*
 * Binds the visit list screen: a 9-slot view array from mapBindings supplies the typed views to
 * ActivityVisitListBinding, and the included title layout is kept in step with this binding.
 * executeBindings sets no view state; it only clears the flags and flushes the title binding. The
 * vm is stored but not read anywhere here. Dirty bits follow the scheme 0x1 title, 0x2 vm, 0x4
 * full refresh.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityVisitListBindingImpl extends ActivityVisitListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes top_title_layout at slot 1; 9 is the total slot count, matching
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Slots 2 to 8 are views found by resource id; the constructor casts each slot to the type
        // its field expects.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.v_divide_line, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.visitList, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.vipLayout, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvOpenVip, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVisitListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVisitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[3] is the view under R.id.visitList above, and it becomes the
        // visitList field.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass so the title binding gets flushed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the full-refresh bit alone. The initial all-ones value
                // likewise forces a pass.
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
        // A pending change inside the title layout keeps this binding reporting pending too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.visitListVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.VisitListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.VisitListVM Vm) {
        // Only stores the reference. There is no registration, dirty bit or rebind, so assigning a
        // view model schedules no executeBindings pass.
        this.vm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title layout and 1 is the view model; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.VisitListVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only an _all notification sets a bit; per-property changes are ignored.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.VisitListVM Vm, int fieldId) {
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
        // The flags are cleared without being read, since no branch depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included title layout.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
