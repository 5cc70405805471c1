/*
 * Binds the profile-information screen. It maps eight view slots into the base class fields and
 * attaches three click listeners: the avatar image, the birthday text and the finish button. Each
 * listener forwards its tap to LoginInformationVM, and only the avatar call also receives the
 * tapped view. mDirtyFlags gathers pending work from setViewModel, invalidateAll and change
 * callbacks, and executeBindings takes and clears it under the lock. The included title layout is
 * invalidated, rebound and given the lifecycle owner along with this binding.
 */
package cn.lansarex.cheese.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.cheese.R;

public class ActivityLoginInformationBindingImpl extends ActivityLoginInformationBinding implements cn.lansarex.cheese.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the avatar, 2 the birthday text, 3 the finish button, 4
        // the included title layout, and 5 to 7 the id-only views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {4},
            new int[] {R.layout.top_title_layout});
        // The nickname caption, nickname field and birthday caption have no bindings and are found
        // by id into slots 5, 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_des_nickname, 5);
        sViewsWithIds.put(R.id.et_nickname, 6);
        sViewsWithIds.put(R.id.tv_des_birthday, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityLoginInformationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array, and the private constructor casts slots to
        // fields; for example, slot 6 becomes etNickname.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields: 0 for the title layout and 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the tag-located views and the root before setRootTag tags the root
        // for this binding.
        this.ivAvatar.setTag(null);
        this.loginByPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBirthday.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 3);
        mCallback1 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 1);
        mCallback2 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4 so the first executeBindings attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing discards other pending bits, since 0x4 is what
                // drives listener setup.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either this binding's flags or the title layout's pending work counts as pending.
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
        // Only id BR.viewModel is accepted; a value under it that is not a LoginInformationVM fails the
        // cast.
        if (cn.lansarex.cheese.BR.viewModel == variableId) {
            setViewModel((cn.lansarex.cheese.login.viewModels.LoginInformationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.cheese.login.viewModels.LoginInformationVM ViewModel) {
        // Observes the new view model as local slot 1, so its change events reach
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone does not pass the 0x4 test in executeBindings, so the pass it causes
            // only refreshes the title layout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.cheese.BR.viewModel);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the included title layout.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the contained title layout and slot 1 the view model; other slots return false
        // and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.cheese.login.viewModels.LoginInformationVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only field id 0 sets the title bit and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.cheese.login.viewModels.LoginInformationVM ViewModel, int fieldId) {
        // For the view model, field id 0 sets bit 0x2 and returns true; other ids return false.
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
            // Taking and zeroing the flags under one lock lets a change made during the pass set
            // fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.cheese.login.viewModels.LoginInformationVM viewModel = mViewModel;

        // The listeners are set on the 0x4 bit only, that is after invalidateAll; otherwise the
        // views keep the listeners they already have.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivAvatar.setOnClickListener(mCallback1);
            this.loginByPhone.setOnClickListener(mCallback3);
            this.tvBirthday.setOnClickListener(mCallback2);
        }
        // Runs the title layout's pending bindings on every pass.
        executeBindingsOn(titleLayout);
    }

    /**
     * For example, tapping tvBirthday runs mCallback2 with sourceId 2, which calls clickBirthday.
     * Tapping ivAvatar (id 1) passes the tapped view on to clickAvatar. With no view model set,
     * any tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNonNull0 = false;
        boolean viewModelNonNull1 = false;
        cn.lansarex.cheese.login.viewModels.LoginInformationVM viewModel = mViewModel;
        // localize variables for thread safety
        if (sourceId == 1) {

            viewModelNonNull1 = (viewModel) != (null);
            if (viewModelNonNull1) {
                viewModel.clickAvatar(callbackArg_0);
            }
        }
        else if (sourceId == 2) {

            viewModelNonNull0 = (viewModel) != (null);
            if (viewModelNonNull0) {
                viewModel.clickBirthday();
            }
        }
        else if (sourceId == 3) {

            viewModelNonNull1 = (viewModel) != (null);
            if (viewModelNonNull1) {
                viewModel.clickFinish();
            }
        }
    }

    /**
     * Begins with all bits set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
