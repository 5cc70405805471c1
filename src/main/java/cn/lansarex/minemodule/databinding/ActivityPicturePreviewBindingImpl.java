/*
 * Implements the picture preview binding, which has no expressions that update views. The
 * constructor maps a 4-slot array by id, passes the pager and text views up and requests a first
 * pass. executeBindings only clears the dirty flags. setViewModel stores the reference only: it
 * registers no observer and sets no dirty bit.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPicturePreviewBindingImpl extends ActivityPicturePreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for the include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.preview_viewpager, 1);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvPosition, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tvDesc, 3);
    }
    /**
     * The root RelativeLayout from slot 0, held here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPicturePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPicturePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which onFieldChange treats as the view model. Slot 3
        // is tvDesc and slot 2 is tvPosition, matching sViewsWithIds.
        super(bindingComponent, root, 1
                , (com.quavivex.base.ui.pager.CatchTouchViewPager) bindings[1] 
                , (android.widget.TextView) bindings[3] 
                , (android.widget.TextView) bindings[2] 
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-binding bit; there is no included binding to invalidate.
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
        if (cn.lansarex.minemodule.BindingVariables.picturePreviewVm == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.PicturePreviewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.PicturePreviewVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.PicturePreviewVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.PicturePreviewVM ViewModel, int fieldId) {
        // Only whole-object notifications set the 0x1 bit; any other field id reports no change.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated here; the pass only clears every pending bit, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Dirty bits: 0x1 view model, 0x2 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
