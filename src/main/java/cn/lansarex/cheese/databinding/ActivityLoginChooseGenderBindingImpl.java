/*
 * Binds the gender-choice screen. It maps six view slots into the base class fields and attaches
 * four click listeners, one each on the boy and girl images and their text labels. The image and
 * label of a gender lead to the same LoginChooseGenderVM call. mDirtyFlags collects pending work
 * from setViewModel, invalidateAll and change callbacks, and executeBindings consumes it under the
 * lock. The included title layout is invalidated, rebound and given the lifecycle owner together
 * with this binding. The view model is read at tap time, so a tap with none set does nothing.
 */
package cn.lansarex.cheese.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.cheese.R;

public class ActivityLoginChooseGenderBindingImpl extends ActivityLoginChooseGenderBinding implements cn.lansarex.cheese.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the boy image, 2 the boy label, 3 the girl image, 4 the girl
        // label, and 5 the included title layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {5},
            new int[] {R.layout.top_title_layout});
        // No view here is found by id alone; every bound view takes its slot by tag or by include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityLoginChooseGenderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-slot array from the view tree, and the private constructor
        // casts each slot, so slot numbers must match the static block and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginChooseGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the title layout and 1 for the view
        // model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that located these four views and the root; setRootTag then tags the
        // root for this binding.
        this.ivBoy.setTag(null);
        this.ivGirl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBoyTextBg.setTag(null);
        this.tvGirlTextBg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 4);
        mCallback5 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 2);
        mCallback6 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 3);
        mCallback4 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 1);
        // Sets the listener bit so the first pass attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment that discards any other pending bits; bit 0x4 is the one that
                // makes executeBindings set listeners.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending flags here or in the title layout make this binding report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id BR.viewModel is accepted; other ids return false and leave the binding unchanged.
        if (cn.lansarex.cheese.BR.viewModel == variableId) {
            setViewModel((cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM ViewModel) {
        // Watches the new view model in local slot 1, so its changes arrive at onFieldChange case
        // 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 does not match the 0x4 test in executeBindings, so the pass it triggers only
            // rebinds the title layout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.cheese.BR.viewModel);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title layout gets the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the title layout handler and slot 1 to the view model handler; an unknown
        // slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only field id 0 sets the title bit and returns true; other ids leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM ViewModel, int fieldId) {
        // Same rule for the view model: field id 0 sets bit 0x2, and anything else returns false.
        if (fieldId == 0) {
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
            // The flags are read and zeroed under one lock, so a change arriving mid-pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM viewModel = mViewModel;

        // Each gender has two tap targets: ivBoy gets id 1 and tvBoyTextBg id 2, both calling
        // clickBoy; ivGirl gets id 3 and tvGirlTextBg id 4, both calling clickGirl.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivBoy.setOnClickListener(mCallback4);
            this.ivGirl.setOnClickListener(mCallback6);
            this.tvBoyTextBg.setOnClickListener(mCallback5);
            this.tvGirlTextBg.setOnClickListener(mCallback7);
        }
        // The title layout's bindings run on every pass, whichever bits were set.
        executeBindingsOn(titleLayout);
    }

    /**
     * For example, tapping tvGirlTextBg runs mCallback7 with sourceId 4, which calls clickGirl;
     * tapping ivBoy runs mCallback4 with sourceId 1, which calls clickBoy. An unknown id, or a
     * null view model, does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNonNull0 = false;
        boolean viewModelNonNull1 = false;
        cn.lansarex.cheese.login.viewModels.LoginChooseGenderVM viewModel = mViewModel;
        // localize variables for thread safety
        if (sourceId == 1) {

            viewModelNonNull1 = (viewModel) != (null);
            if (viewModelNonNull1) {
                viewModel.clickBoy();
            }
        }
        else if (sourceId == 2) {

            viewModelNonNull0 = (viewModel) != (null);
            if (viewModelNonNull0) {
                viewModel.clickBoy();
            }
        }
        else if (sourceId == 3) {

            viewModelNonNull1 = (viewModel) != (null);
            if (viewModelNonNull1) {
                viewModel.clickGirl();
            }
        }
        else if (sourceId == 4) {

            viewModelNonNull0 = (viewModel) != (null);
            if (viewModelNonNull0) {
                viewModel.clickGirl();
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
