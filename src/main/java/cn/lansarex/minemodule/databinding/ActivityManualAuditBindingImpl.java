/*
 * Binds the manual audit screen's layout to its view model. It maps the inflated views into
 * fields, attaches one click listener to the button and forwards that button's clicks to the view
 * model's onClick. Rebinding is driven by a 64-bit dirty-flag mask that is guarded by
 * synchronized(this). Setters and change notices set bits, and executeBindings takes and clears
 * the mask, does the work for the set bits, then rebinds the included title layout. Only the
 * listener bit 0x4 causes view work here, so the view model can be swapped at any time and clicks
 * reach whichever one is current.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityManualAuditBindingImpl extends ActivityManualAuditBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots in all. The include found inside the view at slot 0 (the
        // root) gets slot 2, which is where mapBindings places the title layout's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Unbound views that still need a field are found by id; tv_audit_status lands in slot 3,
        // matching bindings[3] in the constructor.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_audit_status, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only listener, with source id 1; it routes clicks back into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityManualAuditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityManualAuditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots used with updateRegistration: 0 for the view model
        // and 1 for the title layout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the layout used to mark these views for mapping.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        // Runs last so the first executeBindings pass finds the listener bit set and attaches
        // mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so the mask becomes exactly the listener bit.
                // Example: the initial all-ones mask becomes 0x4 here, the first pass attaches the
                // listener, and the mask ends at 0.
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
        // Pending work in the included title binding also counts, so the parent reports itself
        // dirty until the child is bound.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so callers can tell the variable does not belong to this
        // layout; a value of the wrong type for this id fails at the cast.
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.manualAuditViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.ManualAuditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.ManualAuditVM ViewModel) {
        // Registers the new view model in slot 0 so its change notices reach onFieldChange; null
        // is accepted, and clicks then do nothing.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit. executeBindings has no step for that bit, so this only
            // schedules a pass that rebinds the title layout.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.manualAuditViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both follow one lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.ManualAuditVM) object, fieldId);
            case 1 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.ManualAuditVM ViewModel, int fieldId) {
        // Only a notice covering every property (ALL) marks the binding dirty and returns true.
        // Property-specific notices return false, since no step here reads view-model properties.
        if (fieldId == cn.lansarex.minemodule.BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any bit set by another thread during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {

            this.button.setOnClickListener(mCallback1);
        }
        // Runs the included title binding's pending work after this layout's own.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.ManualAuditVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field was read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call. sourceId is not consulted because only one listener
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
