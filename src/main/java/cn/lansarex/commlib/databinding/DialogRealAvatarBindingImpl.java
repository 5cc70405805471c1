/*
 * Concrete binding for dialog_real_avatar. The constructor maps the root and two text views and
 * starts a full rebind. A dirty-flag long records what changed: setViewModel and invalidateAll set
 * bits and request a rebind. executeBindings later takes and clears those flags under the lock
 * and, when either bit is set, points the two texts' click listeners at the current dialog. The
 * two nested listener classes forward clicks to the dialog's onDismiss and onEnter.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.widgets.dialog.RealAvatarDialog;

/**
 * Binds dialog_real_avatar to a RealAvatarDialog. The later text calls onDismiss and the upload
 * text calls onEnter.
 */
public class DialogRealAvatarBindingImpl extends DialogRealAvatarBinding {

    /**
     * Both are null because the layout has no included layouts and no views bound by id alone, so
     * mapBindings finds views only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // click listeners
    private DismissClickListener mViewModelOnDismiss;
    private EnterClickListener mViewModelOnEnter;

    public DialogRealAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views, at indices 0 to 2, from the tags under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogRealAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags root with this binding so that a later bind(view) finds it.
        setRootTag(root);
        // Schedules the first binding; while the view model is null, both texts are left with no
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is a full rebind and 0x1 means the view model was replaced.
                mDirtyFlags = 0x2L;
        }
        // Only schedules a rebind; executeBindings does the work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            // The cast throws a ClassCastException if an object of another type is passed under
            // this id.
            setViewModel((RealAvatarDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RealAvatarDialog ViewModel) {
        // Stored before the flag is set, so a rebind caused by that flag reads this value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Allowed because mViewModel is @Bindable; observers of BR.viewModel are told of the
        // change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so there is no observed field whose change could
        // need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and reset together under the lock, so a set that happens during
            // this rebind marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RealAvatarDialog ViewModel = mViewModel;
        DismissClickListener ViewModelOnDismiss = null;
        EnterClickListener ViewModelOnEnter = null;

        // Listener objects are created once and reused; only their dialog is swapped. With a null
        // view model both stay null, so the views are given no click listener.
        if ((dirtyFlags & 0x3L) != 0L && ViewModel != null) {
            if (this.mViewModelOnDismiss == null) {
                this.mViewModelOnDismiss = new DismissClickListener();
            }
            ViewModelOnDismiss = this.mViewModelOnDismiss.setValue(ViewModel);
            if (this.mViewModelOnEnter == null) {
                this.mViewModelOnEnter = new EnterClickListener();
            }
            ViewModelOnEnter = this.mViewModelOnEnter.setValue(ViewModel);
        }
        // Runs whenever either bit is set, even with a null model. For example, with flags 0x1 and
        // a null dialog, both setOnClickListener calls receive null and clear the old listeners.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.mboundView1.setOnClickListener(ViewModelOnDismiss);
            this.mboundView2.setOnClickListener(ViewModelOnEnter);
        }
    }

    public static class DismissClickListener implements View.OnClickListener{
        private RealAvatarDialog value;
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the dialog set last through setValue; executeBindings
            // calls setValue only with a non-null dialog.
            this.value.onDismiss(arg0); 
        }

        public DismissClickListener setValue(RealAvatarDialog value) {
            this.value = value;
            // Returns null for a null dialog, so the result can go straight to setOnClickListener
            // to clear the listener.
            return value == null ? null : this;
        }
    }

    public static class EnterClickListener implements View.OnClickListener{
        private RealAvatarDialog value;
        @Override
        public void onClick(View arg0) {
            // Same forwarding as DismissClickListener, but to onEnter.
            this.value.onEnter(arg0); 
        }

        public EnterClickListener setValue(RealAvatarDialog value) {
            this.value = value;
            // Returns null for a null dialog, as in DismissClickListener.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
