/*
 * Binds the phone-login screen. It maps the inflated views into the base class fields and attaches
 * two click listeners, which forward taps to the LoginByPhoneVM held in mViewModel. setViewModel,
 * invalidateAll and the change callbacks set bits in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock before touching any view. The included title layout is invalidated,
 * rebound and given the lifecycle owner along with this binding. Clicks read mViewModel at tap
 * time, so a view model set later is used without re-attaching listeners, and with no view model a
 * tap does nothing.
 */
package cn.lansarex.cheese.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.cheese.R;

public class ActivityLoginByPhoneBindingImpl extends ActivityLoginByPhoneBinding implements cn.lansarex.cheese.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the constructor's casts: 0 is the root ConstraintLayout, 1 the
        // login button, 2 the countdown text, 3 the included title layout, and 4 to 8 the views in
        // the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The title layout is included directly under the root (index 0) and takes slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {3},
            new int[] {R.layout.top_title_layout});
        // Views that have an id but no binding expression are found by id and put into the listed
        // slots; for example, et_phone_num lands in slot 6, which the constructor passes on as the
        // phone field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_phone_text, 4);
        sViewsWithIds.put(R.id.v_edit_text_bg, 5);
        sViewsWithIds.put(R.id.et_phone_num, 6);
        sViewsWithIds.put(R.id.v_code_bg, 7);
        sViewsWithIds.put(R.id.et_code, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityLoginByPhoneBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nine-slot array from the view tree using sIncludes and
        // sViewsWithIds, and the private constructor casts each slot to its field type. Slot
        // numbers here and in the static block must therefore agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 for titleLayout and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (cn.lansarex.cheese.login.views.PhoneEditText) bindings[8]
            , (cn.lansarex.cheese.login.views.PhoneEditText) bindings[6]
            , (android.widget.Button) bindings[1]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (cn.lansarex.commlib.widgets.CountDownTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Clears the tags by which these views were located; the root instead gets its tag from
        // setRootTag.
        this.loginByPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 2);
        mCallback12 = new cn.lansarex.cheese.generated.callback.OnClickListener(this, 1);
        // Sets the listener bit so the first executeBindings attaches both listeners. This
        // replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so pending view model or title bits are
                // dropped. Bit 0x4 alone still makes executeBindings attach the listeners, and the
                // title is refreshed through its own invalidateAll.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work pending here or in the included title layout counts, so either one makes the
            // whole binding report pending.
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
        // BR.viewModel is the only variable id accepted; any other id returns false and changes nothing. A
        // value under it that is not a LoginByPhoneVM fails the cast.
        if (cn.lansarex.cheese.BR.viewModel == variableId) {
            setViewModel((cn.lansarex.cheese.login.viewModels.LoginByPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.cheese.login.viewModels.LoginByPhoneVM ViewModel) {
        // Registers the new view model as local field 1, so its change notifications reach
        // onFieldChange case 1; passing null leaves nothing observed in that slot.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model dirty, but executeBindings tests only 0x4. The
            // resulting pass therefore just runs the title layout's bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.cheese.BR.viewModel);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included title layout observes against the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the contained title layout and case 1 the view model; any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.cheese.login.viewModels.LoginByPhoneVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only field id 0 marks the title layout dirty and returns true, which lets the base class
        // schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.cheese.login.viewModels.LoginByPhoneVM ViewModel, int fieldId) {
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
            // Copying and clearing the flags under the lock means bits set while views are being
            // updated land in the fresh word and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.cheese.login.viewModels.LoginByPhoneVM viewModel = mViewModel;

        // Listeners are attached only when bit 0x4 is set, that is after invalidateAll, and they
        // are the same two objects each time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.loginByPhone.setOnClickListener(mCallback12);
            this.tvRetry.setOnClickListener(mCallback13);
        }
        // Runs the included title layout's pending bindings on every pass, whichever bits were
        // set.
        executeBindingsOn(titleLayout);
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNonNull0 = false;
        // For example, tapping the login button runs mCallback12 with sourceId 1, which calls
        // clickLogin on the current view model; with no view model set, the tap is ignored.
        cn.lansarex.cheese.login.viewModels.LoginByPhoneVM viewModel = mViewModel;
        // localize variables for thread safety
        if (sourceId == 1) {

            viewModelNonNull0 = (viewModel) != (null);
            if (viewModelNonNull0) {
                viewModel.clickLogin();
            }
        }
        else if (sourceId == 2) {

            viewModelNonNull0 = (viewModel) != (null);
            if (viewModelNonNull0) {
                viewModel.getVcodeMsg();
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
