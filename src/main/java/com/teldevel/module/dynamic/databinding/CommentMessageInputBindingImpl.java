/*
 * Binds a comment input row to a CommentInputViewModel: an EditText's hint and focus/touch
 * listeners, plus a view at bindings[2] and a TextView at bindings[3] whose visibility, enabled
 * state, text colour and click come from the model. Setting the model, or a change in one of its
 * three observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose mask matches. Clicks on
 * the TextView come back through onPositionClick, which forwards them to the model's listener at
 * click time, while focus and touch go through the reusable FocusListener and TouchListener
 * holders.
 */
package com.teldevel.module.dynamic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.R;
import com.teldevel.module.dynamic.BR;

/**
 * Acts as the PositionClickCallback for mCallback2, so clicks on the TextView arrive in
 * onPositionClick.
 */
public class CommentMessageInputBindingImpl extends CommentMessageInputBinding implements com.teldevel.module.dynamic.binding.callback.PositionClickListener.PositionClickCallback {

    /**
     * With both the includes and the id map null, mapBindings finds all four views by their
     * binding tags rather than by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * These views have no public field; bindings[2] and bindings[3] are shown or hidden together
     * by the visible observable.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener holders are created on the first bind with a non-null model, then reused by
     * re-pointing their value.
     */
    private FocusListener mViewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener;
    private TouchListener mViewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener;
    /**
     * Bit layout: 0x1 hint changed, 0x2 enabled changed, 0x4 visible changed, 0x8 view model
     * replaced, 0x10 full invalidate. 0x20/0x40 and 0x80/0x100 are set only on the local copy in
     * executeBindings, to record visible false/true and enabled false/true. The field starts at
     * all ones until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public CommentMessageInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the ConstraintLayout root, 1 the EditText, 2 and 3 the unnamed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentMessageInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Each mapped view has its lookup tag cleared, and setRootTag then ties the root to this
        // binding.
        this.commentInput.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Built with this binding as its callback and id 1; onPositionClick does not look at the
        // id.
        mCallback2 = new com.teldevel.module.dynamic.binding.callback.PositionClickListener(this, 1);
        // Leaves 0x10 set, so the first executeBindings runs every branch, including the one that
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is part of every branch mask (0x19, 0x1a, 0x18, 0x1c
            // and 0x10 itself), so this one bit forces a full rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including those set from onFieldChange, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than BR.commentViewModel, so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.commentViewModel == variableId) {
            setViewModel((com.teldevel.module.dynamic.viewModel.CommentInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teldevel.module.dynamic.viewModel.CommentInputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask except the click one, so a new model re-reads hint, enabled,
            // visible and listeners, and re-registers observers on its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.commentViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is hint, 1 is the enabled
        // boolean (canClick), 2 is the visible boolean (keyShow). Returning true tells the base
        // class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the hint dirty; other field ids are reported as unhandled.
     */
    private boolean onChangeViewModelHint(androidx.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the hint handler, using bit 0x2.
     */
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, using bit 0x4.
     */
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes that arrive during the rebind set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelHint = null;
        int viewModelEnableEnableColorViewModelEnableDisableColor = 0;
        boolean viewModelEnableGet = false;
        com.teldevel.module.dynamic.viewModel.CommentInputViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean ViewModelVisible = null;
        java.lang.String viewModelHintGet = null;
        com.teldevel.module.dynamic.databinding.CommentMessageInputBindingImpl.FocusListener viewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener = null;
        androidx.databinding.ObservableBoolean ViewModelEnabled = null;
        com.teldevel.module.dynamic.databinding.CommentMessageInputBindingImpl.TouchListener viewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener = null;
        boolean viewModelVisibleGet = false;

        // Runs on a hint change (0x1), a new model (0x8) or a full invalidate (0x10). For example,
        // when only the hint field fires, dirtyFlags is 0x1: this branch runs, while 0x1a, 0x18
        // and 0x1c all miss.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.hint
                    ViewModelHint = viewModel.hint;
                }
                // Registering under slot 0 moves the observer to this model's hint, or drops it
                // when the model or the field is null.
                updateRegistration(0, ViewModelHint);


                if (ViewModelHint != null) {
                    // read ViewModel.hint.get()
                    viewModelHintGet = ViewModelHint.get();
                }
        }
        // The enabled state is read from the model's canClick field whenever bit 0x2, 0x8 or 0x10
        // is set.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.enabled
                    ViewModelEnabled = viewModel.canClick;
                }
                updateRegistration(1, ViewModelEnabled);


                if (ViewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    viewModelEnableGet = ViewModelEnabled.get();
                }
            // The inner test repeats the outer one. It records the outcome as 0x100 for true or
            // 0x80 for false, so the colour step below can pick one resource.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelEnableGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Listeners are rebuilt only for a new model or a full invalidate, and only with a
        // non-null model. Otherwise both locals stay null and the EditText's listeners are cleared
        // below.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {



                    // read (viewModel.onFocusChange) kotlinAndroidxDatabindingAdapterOnFocusChangeListener
                    viewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener = (((mViewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener == null) ? (mViewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener = new FocusListener()) : mViewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener).setValue(viewModel));


                    // read (viewModel.onTouch) kotlinAndroidxDatabindingAdapterOnTouchListener
                    viewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener = (((mViewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener == null) ? (mViewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener = new TouchListener()) : mViewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener).setValue(viewModel));

        }
        // Visibility comes from keyShow; a null model or field leaves it false, which gives
        // View.GONE.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read ViewModel.visible
                    ViewModelVisible = viewModel.keyShow;
                }
                updateRegistration(2, ViewModelVisible);


                if (ViewModelVisible != null) {
                    // read ViewModel.visible.get()
                    viewModelVisibleGet = ViewModelVisible.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelVisibleGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read ViewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // enabled picks color_A6A5A5, disabled picks color_9362FF
        int viewModelEnableEnableColor = ((dirtyFlags & 0x100L) != 0) ? R.color.color_A6A5A5 : 0;
        // Example: canClick true sets 0x100, so the enable colour is the resource and the disable
        // colour is 0. The ternary below then picks the enable colour, and getColorFromResource
        // turns that resource id into a colour int for mboundView3.
        int viewModelEnableDisableColor = ((dirtyFlags & 0x80L) != 0) ? R.color.color_9362FF : 0;
        if ((dirtyFlags & 0x1aL) != 0) {
            viewModelEnableEnableColorViewModelEnableDisableColor = getColorFromResource(this.mboundView3, (viewModelEnableGet) ? (viewModelEnableEnableColor) : (viewModelEnableDisableColor));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The hint is null when the model or its hint field is null.
            this.commentInput.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.commentInput.setOnFocusChangeListener(viewModelOnFocusChangeKotlinAndroidxDatabindingAdapterOnFocusChangeListener);
            this.commentInput.setOnTouchListener(viewModelOnTouchKotlinAndroidxDatabindingAdapterOnTouchListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both views share one visibility value.
            this.mboundView1.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setEnabled(viewModelEnableGet);
            this.mboundView3.setTextColor(viewModelEnableEnableColorViewModelEnableDisableColor);
        }
        // The click callback is attached only on a full rebind. It reads viewModel at click time,
        // so later view model swaps need no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onPositionClick(int id, android.view.View callbackArg_0) {
        // Reads the current viewModel at click time. A null model or a null listener makes the
        // click do nothing, and the id is not used.
        com.teldevel.module.dynamic.viewModel.CommentInputViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.sendClickListener
        android.view.View.OnClickListener viewModelOnSend = null;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnSend = viewModel.listener;
            if (viewModelOnSend != null) {
                viewModelOnSend.onClick(callbackArg_0);
            }
        }
    }
    /**
     * Holder that lets one OnTouchListener instance follow whichever model is bound.
     */
    public static class TouchListener implements android.view.View.OnTouchListener {
        private com.teldevel.module.dynamic.viewModel.CommentInputViewModel value;

        public com.teldevel.module.dynamic.databinding.CommentMessageInputBindingImpl.TouchListener setValue(com.teldevel.module.dynamic.viewModel.CommentInputViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the EditText's listener
            // instead of attaching one with no target.
            return (value == null) ? null : this;
        }

        @Override
        public boolean onTouch(android.view.View arg0, android.view.MotionEvent arg1) {
            // The result of the model's onInputClick decides whether the touch is consumed.
            return value.onInputClick(arg0, arg1);
        }
    }
    /**
     * Same holder pattern, for focus changes.
     */
    public static class FocusListener implements android.view.View.OnFocusChangeListener {
        private com.teldevel.module.dynamic.viewModel.CommentInputViewModel value;

        public com.teldevel.module.dynamic.databinding.CommentMessageInputBindingImpl.FocusListener setValue(com.teldevel.module.dynamic.viewModel.CommentInputViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            value.onFocusChange(arg0, arg1);
        }
    }

}
