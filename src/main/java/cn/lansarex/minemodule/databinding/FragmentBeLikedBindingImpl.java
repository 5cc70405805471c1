/*
 * Concrete binding for fragment_be_liked. The constructor collects the layout's views into an
 * array at the indices given in sViewsWithIds, hands them to the parent's fields, and then marks
 * everything dirty. Changes are tracked in mDirtyFlags, a bit mask read and written under this
 * object's lock. invalidateAll and the field-change callback set bits, hasPendingBindings reads
 * them and executeBindings clears them. A rebind updates no view from the view model, so each pass
 * only resets the mask.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

public class FragmentBeLikedBindingImpl extends FragmentBeLikedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array for that id; slot 0 holds the root, which
        // has no entry here.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.be_liked_list, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.iv_no_data, 4);
        sViewsWithIds.put(R.id.tv_no_data, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBeLikedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBeLikedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 declares one observable slot, local field 0, which onFieldChange treats as the view
        // model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, after which setRootTag records this binding on root so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so any earlier bits are replaced by flag 1 alone;
            // requestRebind then schedules executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, for example 0x1 after a view-model change or 0x2
            // after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other ID returns false so callers can tell the
        // variable does not belong here.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.BeLikedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.BeLikedVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, because the constructor declared a single local field; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.BeLikedVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.BeLikedVM ViewModel, int fieldId) {
        // Only a change reported for BR._all, meaning every property, marks the view model dirty;
        // a change to a single property returns false and leaves the mask as it is.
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
            // With nothing to write to views, a rebind just zeroes the mask, which makes
            // hasPendingBindings return false.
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
