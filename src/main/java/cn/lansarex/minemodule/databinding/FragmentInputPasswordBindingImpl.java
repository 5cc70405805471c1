/*
 * Binds the input-password layout to an InputPasswordVM and sends taps on the confirm button to
 * the view model's onClick. It builds a four-slot array from the inflated tree: 0 is the root
 * ConstraintLayout, 1 the button, 2 the included title binding and 3 the input_edit view. It
 * passes the typed views to the parent and marks everything for rebinding. Observed id 0 is the
 * view model (dirty bit 0x1) and id 1 the title binding (dirty bit 0x2). Work is recorded in
 * mDirtyFlags under the instance lock and consumed by executeBindings, which also drives the
 * included title binding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.lansarex.minemodule.binding.callback.ClickListener;

public class FragmentInputPasswordBindingImpl extends FragmentInputPasswordBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // input_edit is a view with an id but no expressions. It is placed in slot 3 and cast to
        // VerificationCode by the private constructor.
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.input_edit, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public FragmentInputPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 4 must cover every slot index used in sIncludes, sViewsWithIds and the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentInputPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed objects: id 0 is the view model and id 1 the title binding. This
        // matches onFieldChange and the updateRegistration(0, ...) call in setViewModel.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (cn.lansarex.commlib.widgets.VerificationCode) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            );
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener is created once, and its source id 1 is what onClick receives.
        mCallback = new ClickListener(this, 1);
        // Starts from a full rebind so that the first pass wires the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single full-rebind bit 0x4, dropping partial bits because a full
                // pass covers them.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included title binding so its views are refreshed in the same pass.
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        // Only inputPasswordViewModel is accepted. Other ids return false without touching state.
        if (cn.lansarex.minemodule.BindingVariables.inputPasswordViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.InputPasswordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.InputPasswordVM ViewModel) {
        // Observed slot 0 now tracks the new object, so its whole-object change events arrive at
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only marks the view model as changed. executeBindings wires the button only
            // on 0x4, and clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.inputPasswordViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.InputPasswordVM) object, fieldId);
            case 1 :
                return onChangeTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.InputPasswordVM ViewModel, int fieldId) {
        // Only whole-object (_all) notifications mark the view model dirty. Per-property
        // notifications return false and request nothing.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // The same rule applies to the title binding: only _all sets bit 0x2.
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
        // Flags are copied and zeroed together under the lock, so bits set while binding wait for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.InputPasswordVM viewModel = this.viewModel;

        // Only a full invalidation attaches the listener. A new view model needs no re-attach
        // because onClick reads this.viewModel at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.confirmButton.setOnClickListener(mCallback);
        }
        // Flushes the included title binding after this layout's own work.
        executeBindingsOn(topTitle);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Each tap reads the field afresh, so a null view model makes the tap a no-op.
        cn.lansarex.minemodule.viewModels.InputPasswordVM viewModel = this.viewModel;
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
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): topTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
