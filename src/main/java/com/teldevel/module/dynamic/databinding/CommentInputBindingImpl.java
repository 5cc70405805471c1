/*
 * Binds a CommentInputViewModel to the comment_input views. Its hint observable drives the
 * EditText hint, canClick the send button's enabled state, and keyShow the send button's
 * visibility. The view model's focus and touch handlers are attached as EditText listeners.
 * setViewModel and observable changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears the mask and re-reads only the parts whose bits are set.
 * updateRegistration ties each observable to local field 0, 1 or 2, whose changes come back
 * through onFieldChange. The send button gets a PositionClickListener built around this binding,
 * and onPositionClick forwards a click to the view model's listener.
 */
package com.teldevel.module.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldevel.module.dynamic.BR;
import com.teldevel.module.dynamic.binding.callback.PositionClickListener;
import com.teldevel.module.dynamic.viewModel.CommentInputViewModel;

public class CommentInputBindingImpl extends CommentInputBinding implements PositionClickListener.PositionClickCallback{

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout includes nothing and has no views mapped by id alone,
        // so mapBindings finds the three bound views on its own.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created once in the constructor and attached to sendButton only in passes where bit 0x10 is
     * set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private CommentInputFocusListener mViewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged;
    /**
     * Like the focus holder above, this holder is created on first use in executeBindings and then
     * reused, with only the view model inside it swapped on later passes.
     */
    private CommentInputTouchListener mViewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged;

    public CommentInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bindings are mapped: slot 0 is the root container, slot 1 the EditText and slot 2
        // the send TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout's binding markers from each view once they have been mapped.
        this.commentInput.setTag(null);
        this.container.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // invalidateAll sets only 0x10, which every mask in executeBindings includes. So the first
        // pass binds every view and attaches mCallback1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It replaces whatever was pending rather than
                // adding to it, because it already covers every part.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so the mask alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel, and a value of another type fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.teldevel.module.dynamic.viewModel.CommentInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, notifies BR.viewModel observers and requests a rebind. For example, a new
     * model alone gives dirtyFlags 0x8, which passes masks 0x19, 0x1a, 0x18 and 0x1c. Hint,
     * enabled state, listeners and visibility are re-read, but the 0x10-only click listener is
     * not.
     */
    public void setViewModel(@Nullable com.teldevel.module.dynamic.viewModel.CommentInputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hint observable, 1 is canClick and 2 is keyShow, as registered in
        // executeBindings, and the casts assume those types.
        switch (localFieldId) {
            case 0 :
                return onCommentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCommentChanged(androidx.databinding.ObservableField<java.lang.String> Comment, int fieldId) {
        // Only a BR._all notification, which an ObservableField sends when set, marks 0x1 and
        // returns true to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Same pattern for canClick, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.databinding.ObservableBoolean Visibility, int fieldId) {
        // keyShow uses bit 0x4.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during this
            // pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentGet = null;
        int viewModelVisibilityBooleanTrueViewVISIBLEViewGONE = 0;
        boolean viewModelEnabledGet = false;
        boolean viewModelVisibilityGet = false;
        // The view model is read once into a local, so every step of the pass sees the same
        // instance even if setViewModel runs meanwhile.
        com.teldevel.module.dynamic.viewModel.CommentInputViewModel viewModel = this.viewModel;
        android.view.View.OnFocusChangeListener viewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged = null;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelComment = null;
        androidx.databinding.ObservableBoolean viewModelVisibility = null;
        android.view.View.OnTouchListener viewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged = null;

        // 0x1f covers all five bits, so nothing is read when the mask is empty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, which covers a full refresh, a new view model or a hint
            // change.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.hint;
                    }
                    // Registers the hint observable as local field 0, or drops the registration
                    // when it is null, so later changes come back through onCommentChanged.
                    updateRegistration(0, viewModelComment);


                    if (viewModelComment != null) {
                        // read viewModel.comment.get()
                        viewModelCommentGet = viewModelComment.get();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2 for canClick. A null model or field leaves
            // viewModelEnabledGet false, so the button is disabled.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.canClick;
                    }
                    updateRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
            // 0x18 covers only a full refresh or a new model, because the listeners depend on
            // which view model is bound, not on its observables.
            if ((dirtyFlags & 0x18L) != 0) {


                    // With a null view model both listener locals stay null, so the EditText's
                    // focus and touch listeners are removed below.
                    if (viewModel != null) {

                        // read viewModel::onFocusChange
                        viewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged = (((mViewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged == null) ? (mViewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged = new CommentInputFocusListener()) : mViewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged).setValue(viewModel));

                        // read viewModel::onTouch
                        viewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged = (((mViewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged == null) ? (mViewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged = new CommentInputTouchListener()) : mViewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged).setValue(viewModel));
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4 for keyShow. A null model or field reads as false, which
            // hides the button with GONE.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.keyShow;
                    }
                    updateRegistration(2, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.get()
                        viewModelVisibilityGet = viewModelVisibility.get();
                    }


                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelVisibilityGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read viewModel.visibility.get() ? View.VISIBLE : View.GONE
                    viewModelVisibilityBooleanTrueViewVISIBLEViewGONE = ((viewModelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view setter runs only when one of its inputs changed. For example, if keyShow
        // becomes true, onVisibilityChanged sets 0x4. The pass finds 0x19, 0x1a and 0x18 clear and
        // 0x1c set, so only visibility is re-read and set to VISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.commentInput.setHint(viewModelCommentGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // A null listener clears the one set on an earlier pass.
            this.commentInput.setOnFocusChangeListener(viewModelCommentInputFocusJavaLangObjectAndroidViewViewBooleanJavaLangBooleanInputFlagged);
            this.commentInput.setOnTouchListener(viewModelCommentInputTouchAndroidViewViewAndroidViewMotionEventInputFlagged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.sendButton.setEnabled(viewModelEnabledGet);
        }
        // The click callback never changes, so it is set only on a full refresh, and
        // setViewModel's 0x8 does not touch it.
        if ((dirtyFlags & 0x10L) != 0) {

            this.sendButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.sendButton.setVisibility(viewModelVisibilityBooleanTrueViewVISIBLEViewGONE);
        }
    }
    /**
     * Handles the send button click, and sourceId is not consulted.
     */
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.teldevel.module.dynamic.viewModel.CommentInputViewModel viewModel = this.viewModel;
        // viewModel.clickListener != null
        boolean viewModelClickListenerJavaLangObjectNull = false;
        // viewModel.clickListener
        android.view.View.OnClickListener viewModelClickListener = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model and its listener are read at click time, so a model or listener replaced
        // after binding is used without a rebind.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelClickListener = viewModel.listener;

            viewModelClickListenerJavaLangObjectNull = (viewModelClickListener) != (null);
            // A click with no view model or no listener does nothing.
            if (viewModelClickListenerJavaLangObjectNull) {




                viewModelClickListener.onClick(callbackArg_0);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Adapts View.OnTouchListener to the view model's onInputClick. setValue returns null for a
     * null model, so executeBindings installs no listener in that case, and an installed holder
     * always has value set.
     */
    public static class CommentInputTouchListener implements android.view.View.OnTouchListener{
        private CommentInputViewModel value;
        public CommentInputTouchListener setValue(CommentInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onTouch(android.view.View arg0, android.view.MotionEvent arg1) { return value.onInputClick(arg0, arg1); }
    }
    /**
     * Same adapter pattern for focus changes, forwarding to the view model's onFocusChange.
     */
    public static class CommentInputFocusListener implements android.view.View.OnFocusChangeListener{
        private CommentInputViewModel value;
        public CommentInputFocusListener setValue(CommentInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) { value.onFocusChange(arg0, arg1); }
    }
}
