/*
 * Concrete binding for activity_home. It finds the layout's views, passes them to the base class
 * and tracks pending work with a bit mask of dirty flags. invalidateAll marks everything dirty and
 * asks for a rebind, and executeBindings then clears the flags. This layout binds no expressions,
 * so executeBindings has no view updates to perform.
 */
package cn.lansarex.cheese.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.cheese.BR;
import cn.lansarex.cheese.R;

@SuppressWarnings("unchecked")
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the container goes to slot 1 and the
        // bottom bar to slot 2, while slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
    }

    /**
     * Bit 0x1 marks a change in the view model, and bit 0x2 marks a full rebind. The all-ones
     * start value counts as pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (cn.lansarex.baseproject.widget.bottomBar.BottomBarLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the tag that was used to locate the root during mapBindings, so the view's tag is
        // free again.
        this.rlHome.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are discarded and only the full-rebind
            // bit remains.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id BR.viewModel is routed to setViewModel. Any other id returns false so callers know it was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.cheese.home.viewModels.HomeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.cheese.home.viewModels.HomeVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((cn.lansarex.cheese.home.viewModels.HomeVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(cn.lansarex.cheese.home.viewModels.HomeVM ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Any change reported on the observed view model marks bit 0x1 and returns
                    // true so the base class schedules a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the same lock that sets them, so a change made during
            // binding is not lost.
            mDirtyFlags = 0;
        }
    }

}
