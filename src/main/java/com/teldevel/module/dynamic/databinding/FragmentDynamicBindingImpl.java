/*
 * Concrete binding for the fragment_dynamic layout. It maps the root, an included empty-state
 * layout and three views with ids, and has no expressions of its own to bind. Its dirty-bit
 * handling mainly keeps the included ViewEmptyNewBinding in step: invalidation, pending checks,
 * the lifecycle owner and executeBindings are each passed on to emptyView.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.databinding.ViewEmptyNewBinding;
import cn.lansarex.commlib.model.dynamic.DynamicMomentModel;

import com.teldevel.module.dynamic.BR;

import java.util.List;

public class FragmentDynamicBindingImpl extends FragmentDynamicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; the include under root slot 0 fills slot 1 with view_empty_new from
        // the commlib resources.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"view_empty_new"}
            , new int[] {1}
            , new int[] {R.layout.view_empty_new});
        // Views found by id: refresh, list and ivLoading go to slots 2, 3 and 4, matching the
        // casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teldevel.module.dynamic.R.id.refresh, 2);
        sViewsWithIds.put(com.teldevel.module.dynamic.R.id.list, 3);
        sViewsWithIds.put(com.teldevel.module.dynamic.R.id.ivLoading, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which onFieldChange uses for the included emptyView.
        super(bindingComponent, root, 1
            , (ViewEmptyNewBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidate. The child is invalidated too, so it rebinds on the
                // same pass.
                mDirtyFlags = 0x4L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.moments == variableId) {
            setMoments((List<DynamicMomentModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMoments(@Nullable List<DynamicMomentModel> Moments) {
        // Only stores the list; no dirty bit is set and no rebind is requested.
        this.moments = Moments;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes the same lifecycle.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((ViewEmptyNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(ViewEmptyNewBinding EmptyView, int fieldId) {
        // A change reported for the whole included binding sets 0x1.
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
            // The bits are cleared without being read; the only work is running the included
            // binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
