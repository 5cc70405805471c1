/*
 * Binds an EnterDialog's fields to the dialog layout. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2. requestRebind then leads to executeBindings, which snapshots and clears
 * the flags under the object lock. If either bit is set, it copies every field into the views.
 * Clicks go through three reusable listener stubs that forward to the current dialog's onCancel,
 * onEnter and onDismiss.
 */
package cn.lansarex.baseproject.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;

/**
 * Copies the EnterDialog fields into icon, title, content, buttons and close image. The fields are
 * plain, so a later change to them shows only after setViewModel or invalidateAll.
 */
public class DialogEnterBindingImpl extends DialogEnterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The container view has an id but no expression; mapping it to slot 7 lets the superclass
     * receive it as a field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 is the close image: it gets the dismiss listener and showClose's visibility,
     * while mboundView2 shows the icon.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private CancelClickListener mViewModelOnCancelAndroidViewViewOnClickListener;
    /**
     * Each of these stubs is created on the first bind with a non-null dialog and then reused;
     * only the dialog it points to changes.
     */
    private EnterClickListener mViewModelOnEnterAndroidViewViewOnClickListener;
    private DismissClickListener mViewModelOnDismissAndroidViewViewOnClickListener;

    public DialogEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of binding slots, 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already used these tags to fill the slots; clearing them leaves the
        // views' tags free.
        this.cancel.setTag(null);
        this.content.setTag(null);
        this.enter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Forces a first full pass even before setViewModel: with no dialog, texts are null, the
        // icon is cleared and both optional views are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, but both bits lead to the same full pass, so a
                // pending 0x1 has no further effect.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from a setViewModel or invalidateAll until the next executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and the object is
        // ignored, while a non-EnterDialog under this id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.baseproject.widget.dialog.EnterDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.baseproject.widget.dialog.EnterDialog ViewModel) {
        // Only the reference is stored; values are read later in executeBindings, so field changes
        // made before the rebind runs still show.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the pass rather than running it; executePendingBindings forces it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel during the pass sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a concurrent setViewModel can't mix two dialogs in one pass.
        cn.lansarex.baseproject.widget.dialog.EnterDialog viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelContent = null;
        String viewModelCancel = null;
        String viewModelEnter = null;
        int viewModelIcon = 0;
        CancelClickListener viewModelOnCancelAndroidViewViewOnClickListener = null;
        EnterClickListener viewModelOnEnterAndroidViewViewOnClickListener = null;
        DismissClickListener viewModelOnDismissAndroidViewViewOnClickListener = null;
        // 0 is View.VISIBLE, but both values are recomputed whenever the view block below runs,
        // since it has the same condition.
        int closeVisibility = 0;
        int cancelVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0L) {
            boolean viewModelShowClose = false;
            boolean viewModelShowCancel = false;
            // A null dialog leaves the defaults; the null listeners then remove the click
            // handlers.
            if (viewModel != null) {
                // read viewModel.title, content, cancel, enter, icon
                viewModelTitle = viewModel.title;
                viewModelContent = viewModel.content;
                viewModelCancel = viewModel.cancel;
                viewModelEnter = viewModel.enter;
                viewModelIcon = viewModel.icon;
                viewModelShowClose = viewModel.showClose;
                viewModelShowCancel = viewModel.showCancel;
                // read viewModel::onCancel, viewModel::onEnter, viewModel::onDismiss
                viewModelOnCancelAndroidViewViewOnClickListener = (((mViewModelOnCancelAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelAndroidViewViewOnClickListener = new CancelClickListener()) : mViewModelOnCancelAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnEnterAndroidViewViewOnClickListener = (((mViewModelOnEnterAndroidViewViewOnClickListener == null) ? (mViewModelOnEnterAndroidViewViewOnClickListener = new EnterClickListener()) : mViewModelOnEnterAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnDismissAndroidViewViewOnClickListener = (((mViewModelOnDismissAndroidViewViewOnClickListener == null) ? (mViewModelOnDismissAndroidViewViewOnClickListener = new DismissClickListener()) : mViewModelOnDismissAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // showClose false gives GONE rather than INVISIBLE, so the close image takes no space.
            closeVisibility = viewModelShowClose ? android.view.View.VISIBLE : android.view.View.GONE;
            cancelVisibility = viewModelShowCancel ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancel.setOnClickListener(viewModelOnCancelAndroidViewViewOnClickListener);
            // The adapter skips setText when the text is unchanged, and treats null like empty.
            TextViewBindingAdapter.setText(this.cancel, viewModelCancel);
            this.cancel.setVisibility(cancelVisibility);
            TextViewBindingAdapter.setText(this.content, viewModelContent);
            this.enter.setOnClickListener(viewModelOnEnterAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.enter, viewModelEnter);
            this.mboundView1.setOnClickListener(viewModelOnDismissAndroidViewViewOnClickListener);
            this.mboundView1.setVisibility(closeVisibility);
            // Icon id 0 clears the image.
            this.mboundView2.setImageResource(viewModelIcon);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.EnterDialog value;
        public CancelClickListener setValue(cn.lansarex.baseproject.widget.dialog.EnterDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCancel(arg0);
        }
    }
    public static class EnterClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.EnterDialog value;
        public EnterClickListener setValue(cn.lansarex.baseproject.widget.dialog.EnterDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onEnter(arg0);
        }
    }
    public static class DismissClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.EnterDialog value;
        public DismissClickListener setValue(cn.lansarex.baseproject.widget.dialog.EnterDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onDismiss(arg0);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
}
