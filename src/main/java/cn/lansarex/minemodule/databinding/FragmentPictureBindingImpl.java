/*
 * Concrete picture binding. The id table puts the PhotoView in slot 1, mapBindings fills a
 * two-slot array with the root at slot 0, and the constructor passes both views to the parent. The
 * dirty-flag long works under this object's lock: invalidateAll sets 0x2 and requests a rebind,
 * and a whole-object change of the model sets 0x1. executeBindings clears all flags without
 * updating any view.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;

public class FragmentPictureBindingImpl extends FragmentPictureBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sparseIds;
    static {
        sparseIds = new android.util.SparseIntArray();
        // Only the PhotoView needs an id entry, because the root is placed in slot 0 by
        // mapBindings.
        sparseIds.put(cn.lansarex.minemodule.R.id.photoView, 1);
    }

    public FragmentPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus one id slot; this count must grow with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
    }
    private FragmentPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            );
        // Clears the root's tag before setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, so hasPendingBindings returns true until the next executeBindings
                // pass.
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
        // Any other variable id leaves variableSet false, so the caller learns the variable is not
        // part of this layout.
        if (BR.pictureVM == variableId) {
            setPictureVM((cn.lansarex.minemodule.viewModels.PictureVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPictureVM(@Nullable cn.lansarex.minemodule.viewModels.PictureVM PictureVM) {
        // Stores the reference only, without setting a flag or requesting a rebind.
        this.mPictureVM = PictureVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePictureVM((cn.lansarex.minemodule.viewModels.PictureVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangePictureVM(cn.lansarex.minemodule.viewModels.PictureVM PictureVM, int fieldId) {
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
            // Resets all flags; no view receives a bound value in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pictureVM
        flag 1 (0x2L): null
        flag mapping end*/
}
