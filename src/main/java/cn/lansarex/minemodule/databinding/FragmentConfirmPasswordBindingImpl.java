/*
 * Binds the confirm-password layout to a ConfirmPasswordVM and routes taps on the confirm button
 * to the view model's onClick. Construction maps the inflated tree into a four-slot array: 0 is
 * the root ConstraintLayout, 1 the button, 2 the included title binding and 3 the confirm_edit
 * view. It hands the typed views to the parent and then calls invalidateAll. setViewModel, the
 * field-change callbacks and invalidateAll record work as bits in mDirtyFlags under the instance
 * lock, and executeBindings takes and clears those bits in one locked step before acting on them.
 * The included title binding is invalidated, checked for pending work and rebound together with
 * this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.lansarex.minemodule.binding.callback.ClickListener;

public class FragmentConfirmPasswordBindingImpl extends FragmentConfirmPasswordBinding implements ClickListener.ClickCallback {

    /**
     * Declares one included layout: inside root slot 0, top_title_layout becomes binding slot 2.
     * The 4 is the total slot count, the same number mapBindings is given.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // These views have an id but no expressions. confirm_edit lands in slot 3, which the
        // private constructor casts to VerificationCode.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.confirm_edit, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public FragmentConfirmPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the four-slot array from sIncludes and
        // sViewsWithIds. The private constructor reads that array purely by index, so the slot
        // numbers here and there must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the table of observed objects. Id 0 is the title binding and id 1 the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (cn.lansarex.commlib.widgets.VerificationCode) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            );
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared on the views this binding manages, and setRootTag stores this binding
        // on root so it can be looked up from the view.
        setRootTag(root);
        // A single ClickListener with source id 1 serves for the life of the binding and calls
        // back into onClick here.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so only the 0x4 bit survives. That is the bit
                // executeBindings tests before attaching the click listener.
                mDirtyFlags = 0x4L;
        }
        // The included title binding is reset as well, so both rebind on the next pass.
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any local bit is set or if the title binding has work of its
        // own. The lock covers only the local read.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than confirmPasswordViewModel returns false and leaves state untouched. A
        // matching id with an object of the wrong type throws ClassCastException on the cast.
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.confirmPasswordViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.ConfirmPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.ConfirmPasswordVM ViewModel) {
        // Makes the new view model observed object 1 in place of the previous one, so its change
        // events reach onFieldChange with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the confirmPasswordViewModel property changed, then
        // schedules a rebind.
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.confirmPasswordViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown ids fall through and return false, so no rebind is requested for them.
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.ConfirmPasswordVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (_all) sets a bit and returns true. A change to a single property
     * returns false and causes no rebind.
     */
    private boolean onChangeTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.ConfirmPasswordVM ViewModel, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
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
            // Copying and zeroing the flags under one lock means a bit set by another thread
            // during the rebind is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.ConfirmPasswordVM viewModel = this.mViewModel;

        // The listener is attached only after a full invalidation. A change of view model needs no
        // re-attach, because the callback reads this.mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.confirmButton.setOnClickListener(mCallback);
        }
        // The title binding's own pending work runs after this layout's.
        executeBindingsOn(topTitle);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read on each click rather than captured when the listener was set.
        // With no view model set, the tap does nothing.
        cn.lansarex.minemodule.viewModels.ConfirmPasswordVM viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
