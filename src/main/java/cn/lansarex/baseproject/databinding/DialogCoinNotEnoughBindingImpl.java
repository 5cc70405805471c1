/*
 * Fills the coin-not-enough dialog layout from a CoinNotEnoughDialog model. The title, content,
 * confirm and cancel texts go to the text views, showCancel and showClose set the visibility of
 * the cancel button and the close image, and three click listeners forward taps to the model. The
 * model's fields are plain values read once per pass, and no observable is registered: the local
 * field count is 0 and onFieldChange always returns false. The views therefore refresh only after
 * setModel or invalidateAll sets a dirty bit and executeBindings runs. Listener objects are
 * created on first use and reused, with the current model swapped in on each pass.
 */
package cn.lansarex.baseproject.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.lansarex.baseproject.BR;
import cn.lansarex.baseproject.R;

public class DialogCoinNotEnoughBindingImpl extends DialogCoinNotEnoughBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the container is found by id, at slot 6. Slots 0 to 5 hold the root, close image,
        // title, message, cancel and confirm views, which gives mapBindings a count of 7.
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Close image: its click calls onDismissClick, and showClose sets its visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private CancelClickListener mModelOnCancelAndroidViewViewAndroidViewOnClickListener;
    /**
     * Kept across passes and reused; this field holds the SecondaryClickListener, which calls
     * onConfirm.
     */
    private SecondaryClickListener mModelOnConfirmAndroidViewViewAndroidViewOnClickListener;
    /**
     * Holds the ConfirmClickListener, which calls onDismissClick from the close image.
     */
    private ConfirmClickListener mModelOnDismissClickAndroidViewViewAndroidViewOnClickListener;

    public DialogCoinNotEnoughBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCoinNotEnoughBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots to the superclass in its parameter order: 4 cancel, 6 container, 3 message,
        // 5 confirm, 2 title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mCancelButton.setTag(null);
        this.mMessageView.setTag(null);
        this.mConfirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and 0x1 the model bit; both fall inside the 0x3
                // mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable id is BR.model, so setVariable with that id reaches setModel.
        if (BR.model == variableId) {
            setModel((cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing a model, even the same one again, sets bit 0x1 and queues a rebind that re-reads
     * every model field.
     */
    @Override
    public void setModel(@Nullable cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so nothing reaching this method can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setModel during this pass gets its own
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog model = mModel;
        String modelContent = null;
        CancelClickListener modelOnCancelAndroidViewViewAndroidViewOnClickListener = null;
        long modelDirtyFlags = dirtyFlags & 0x3L;
        String modelTitle;
        String modelConfirmText;
        SecondaryClickListener modelOnConfirmAndroidViewViewAndroidViewOnClickListener;
        String modelCancelText;
        int closeVisibility;
        ConfirmClickListener modelOnDismissClickAndroidViewViewAndroidViewOnClickListener;
        int cancelVisibility;

        // Either dirty bit leads to a full re-read of the model.
        if (modelDirtyFlags != 0L) {
            boolean modelShowClose;
            boolean modelShowCancel;
            if (model != null) {
                // read Model.content
                modelContent = model.content;
                // read Model.showClose
                modelShowClose = model.showClose;
                // read Model::onDismissClick
                modelOnDismissClickAndroidViewViewAndroidViewOnClickListener = (((mModelOnDismissClickAndroidViewViewAndroidViewOnClickListener == null) ? (mModelOnDismissClickAndroidViewViewAndroidViewOnClickListener = new ConfirmClickListener()) : mModelOnDismissClickAndroidViewViewAndroidViewOnClickListener).setValue(model));
                // read Model.title
                modelTitle = model.title;
                // read Model.confirmText
                modelConfirmText = model.confirmText;
                // read Model::onConfirm
                modelOnConfirmAndroidViewViewAndroidViewOnClickListener = (((mModelOnConfirmAndroidViewViewAndroidViewOnClickListener == null) ? (mModelOnConfirmAndroidViewViewAndroidViewOnClickListener = new SecondaryClickListener()) : mModelOnConfirmAndroidViewViewAndroidViewOnClickListener).setValue(model));
                // read Model::onCancel
                modelOnCancelAndroidViewViewAndroidViewOnClickListener = (((mModelOnCancelAndroidViewViewAndroidViewOnClickListener == null) ? (mModelOnCancelAndroidViewViewAndroidViewOnClickListener = new CancelClickListener()) : mModelOnCancelAndroidViewViewAndroidViewOnClickListener).setValue(model));
                // read Model.showCancel
                modelShowCancel = model.showCancel;
                // read Model.cancelText
                modelCancelText = model.cancelText;
            } else {
                // A null model clears all texts and listeners. Both flags read as false, so the
                // cancel button and the close image become GONE.
                modelOnDismissClickAndroidViewViewAndroidViewOnClickListener = null;
                modelCancelText = null;
                modelOnCancelAndroidViewViewAndroidViewOnClickListener = null;
                modelTitle = null;
                modelConfirmText = null;
                modelOnConfirmAndroidViewViewAndroidViewOnClickListener = null;
                modelShowCancel = false;
                modelShowClose = false;
            }
            if (modelDirtyFlags != 0L) {
                dirtyFlags |= modelShowClose ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowCancel ? 0x8L : 0x4L;
            }
            // read Model.showClose ? View.VISIBLE : View.GONE
            closeVisibility = modelShowClose ? android.view.View.VISIBLE : android.view.View.GONE;
            // read Model.showCancel ? View.VISIBLE : View.GONE
            cancelVisibility = modelShowCancel ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            modelContent = null;
            modelOnDismissClickAndroidViewViewAndroidViewOnClickListener = null;
            modelCancelText = null;
            modelTitle = null;
            modelConfirmText = null;
            modelOnConfirmAndroidViewViewAndroidViewOnClickListener = null;
            closeVisibility = 0;
            cancelVisibility = 0;
        }
        // All nine view updates run together whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener, which comes from a null model, removes click handling from that
            // view.
            this.mCancelButton.setOnClickListener(modelOnCancelAndroidViewViewAndroidViewOnClickListener);
            TextViewBindingAdapter.setText(this.mCancelButton, modelCancelText);
            this.mCancelButton.setVisibility(cancelVisibility);
            TextViewBindingAdapter.setText(this.mMessageView, modelContent);
            this.mConfirmButton.setOnClickListener(modelOnConfirmAndroidViewViewAndroidViewOnClickListener);
            TextViewBindingAdapter.setText(this.mConfirmButton, modelConfirmText);
            // The close image is the view whose click reaches onDismissClick.
            this.mboundView1.setOnClickListener(modelOnDismissClickAndroidViewViewAndroidViewOnClickListener);
            this.mboundView1.setVisibility(closeVisibility);
            TextViewBindingAdapter.setText(this.mTitleView, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog value;
        /**
         * Returns null for a null model, so executeBindings installs no listener. Otherwise it
         * returns this same instance with the new model stored.
         */
        public CancelClickListener setValue(cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the cancel button; passes the clicked view to the model's onCancel.
            value.onCancel(arg0); 
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog value;
        /**
         * Follows the same null rule as CancelClickListener.setValue.
         */
        public SecondaryClickListener setValue(cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the confirm button; passes the clicked view to onConfirm.
            value.onConfirm(arg0); 
        }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog value;
        /**
         * Follows the same null rule as the other listeners.
         */
        public ConfirmClickListener setValue(cn.lansarex.baseproject.widget.dialog.CoinNotEnoughDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the close image; passes the clicked view to onDismissClick.
            value.onDismissClick(arg0); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
}
