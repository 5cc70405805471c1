/*
 * Binds an EmptyViewModel to the no-location layout through a dirty-bit mask: bits 0x1, 0x2, 0x4
 * and 0x8 mark clickListener, imageResId, visibility and title (local field ids 0 to 3), 0x10 a
 * new model and 0x20 a full invalidation. Handlers and setViewModel set bits and request a rebind;
 * executeBindings takes and clears the mask, re-reads the dirty fields and writes them to the
 * close icon, the title and the root. The empty-state image, content and description views are
 * mapped but never written here.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.R;

public class ViewNolocateNewBindingImpl extends ViewNolocateNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are found by id rather than by binding tag, and land in bindings slots
        // 3, 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty_view, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.content, 5);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ViewNolocateNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots: 0 root, 1 close icon, 2 title, and the id-mapped 3, 4, 5 listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewNolocateNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable fields that can be registered, slots 0 to 3; bindings[4]
        // (R.id.textView) becomes textDescription and bindings[5] (R.id.content) becomes
        // textContent.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the three views bound through tags have their tags reset; the id-mapped views are
        // left as they are.
        this.ivClose.setTag(null);
        this.textTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x20 lies in every group mask, so it alone refreshes all
                // four groups.
                mDirtyFlags = 0x20L;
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
        // Any id other than viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.commlib.model.EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.lansarex.commlib.model.EmptyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every group mask, so a new or null model re-reads and re-registers
            // all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls below: 0 clickListener, 1 imageResId, 2
        // visibility, 3 title.
        switch (localFieldId) {
            case 0 :
                return onClickListenerChanged((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 1 :
                return onVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onRootVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onClickListenerChanged(androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelClickListener, int fieldId) {
        // Only a whole-value change, BR._all, marks the field dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.databinding.ObservableInt viewModelImageRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRootVisibilityChanged(androidx.databinding.ObservableInt viewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change arriving while this pass runs sets a new bit after the clear and so
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImageRes = 0;
        int viewModelVisibility = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        androidx.databinding.ObservableInt viewModelImageRes1 = null;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelClickListener1 = null;
        androidx.databinding.ObservableInt viewModelVisibility1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;
        cn.lansarex.commlib.model.EmptyViewModel viewModel = mViewModel;

        // 0x3f covers all six bits used by this class; each group mask below is its own field bit
        // plus 0x30.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel != null ? viewModel.clickListener : null
                    viewModelClickListener1 = (viewModel != null) ? viewModel.clickListener : null;
                    updateRegistration(0, viewModelClickListener1);


                    // read viewModel.clickListener.get()
                    viewModelClickListener = (viewModelClickListener1 != null) ? viewModelClickListener1.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel != null ? viewModel.imageRes : null
                    viewModelImageRes1 = (viewModel != null) ? viewModel.imageResId : null;
                    // Slot 1 holds imageResId, which drives the close icon below; with no model or
                    // field, 0 is passed on.
                    updateRegistration(1, viewModelImageRes1);


                    // read viewModel.imageRes.get()
                    viewModelImageRes = (viewModelImageRes1 != null) ? viewModelImageRes1.get() : 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel != null ? viewModel.title : null
                    viewModelTitle1 = (viewModel != null) ? viewModel.title : null;
                    updateRegistration(3, viewModelTitle1);


                    // read viewModel.title.get()
                    viewModelTitle = (viewModelTitle1 != null) ? viewModelTitle1.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel != null ? viewModel.visibility : null
                    viewModelVisibility1 = (viewModel != null) ? viewModel.visibility : null;
                    // Registered as slot 2 although its block runs last; the order of the blocks
                    // does not matter because each uses only its own field.
                    updateRegistration(2, viewModelVisibility1);


                    // read viewModel.visibility.get()
                    viewModelVisibility = (viewModelVisibility1 != null) ? viewModelVisibility1.get() : 0;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The close icon receives both the image resource and the click listener.
            cn.lansarex.commlib.binding.ImageUtils.loadImageRes(this.ivClose, viewModelImageRes);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.ivClose.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Visibility applies to the whole root layout; a missing value of 0 equals
            // View.VISIBLE.
            this.rootLayout.setVisibility(viewModelVisibility);
        }
    }
}
