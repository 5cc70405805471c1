/*
 * Wires the edit-gender screen to an EditGenderVM. Two image options, two labels and a button each
 * get a ClickListener built with this binding and a numeric source id, and
 * _internalCallbackOnClick dispatches on that id to chooseBoy, chooseGirl or saveGender on the
 * current view model. setViewModel, invalidateAll and the field-change handlers set bits in
 * mDirtyFlags under the object's lock, and executeBindings takes and clears those bits. The
 * included title layout binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this one.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityEditGenderBindingImpl extends ActivityEditGenderBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: slot 0 is the root, which includes top_title_layout, and that include's
        // binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {6},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // With null, no views are looked up by id, so slots 1 to 6 are exactly the views handed to
        // super below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    // 0x1: view model changed, 0x2: title layout changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityEditGenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 is the view model and id 1 is the
        // title layout, matching onFieldChange. Slots used: 1 ivFirstOption, 2 tvFirstLabel, 3
        // ivSecondOption, 4 tvSecondLabel, 5 button, 6 title binding.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each view taken from a slot has its tag cleared; slot 6 holds a binding object, not a
        // view, so it is skipped.
        this.ivFirstOption.setTag(null);
        this.ivSecondOption.setTag(null);
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFirstLabel.setTag(null);
        this.tvSecondLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        // Each listener's source id equals the slot of the view it is later attached to:
        // mCallback9 is 1 (ivFirstOption), mCallback10 is 2 (tvFirstLabel), mCallback13 is 3
        // (ivSecondOption), mCallback11 is 4 (tvSecondLabel) and mCallback12 is 5 (button).
        mCallback10 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        mCallback11 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 4);
        mCallback12 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 5);
        mCallback13 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 3);
        // Must come after the listeners exist. It replaces the initial -1 with 0x4, so the first
        // executeBindings attaches them.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing it in, because a full rebind covers the other bits. The title
     * binding is invalidated too, so both refresh together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while either this binding's flags, read under the writers' lock, or the title
     * binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Any id other than genderViewModel returns false and changes nothing. A value of the wrong
     * type for that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.genderViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.EditGenderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditGenderVM ViewModel) {
        // Registers the model as local field 0 and then marks bit 0x1. A null model is accepted,
        // and every click is then ignored.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.genderViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only when the change should cause a rebind; any unknown local id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.EditGenderVM) object, fieldId);
            case 1 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with the _all field id marks the model dirty; other property ids
     * return false.
     */
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditGenderVM ViewModel, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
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
        // Copying and clearing the flags under the lock means a flag raised while the views below
        // are updated is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.EditGenderVM viewModel = mViewModel;
        // Only bit 0x4 attaches listeners. They read mViewModel at click time, so swapping the
        // model (bit 0x1) needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivFirstOption.setOnClickListener(mCallback9);
            this.ivSecondOption.setOnClickListener(mCallback13);
            this.button.setOnClickListener(mCallback12);
            this.tvFirstLabel.setOnClickListener(mCallback10);
            this.tvSecondLabel.setOnClickListener(mCallback11);
        }
        // Runs the title binding's pending work on every pass, whatever bits were set.
        executeBindingsOn(topTitleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.lansarex.minemodule.viewModels.EditGenderVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once, so one click uses a single reference. A null model or an id
        // outside 1 to 5 does nothing. Example: a tap on tvSecondLabel arrives as id 4 and calls
        // chooseGirl.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseBoy();
                }
                break;
            }
            // Id 2 is tvFirstLabel, so the first option's label and its image (id 1) both call
            // chooseBoy.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseBoy();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseGirl();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.chooseGirl();
                }
                break;
            }
            // Id 5 is the button, the only source that calls saveGender.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveGender();
                }
                break;
            }
        }
    }
}
