/*
 * Keeps the views of the empty-state layout in step with an EmptyViewModel through a bit mask of
 * pending work, mDirtyFlags. Bits 0x1 to 0x20 mark the six observed fields (local field ids 0 to
 * 5: svgaSource, visibility, subtitle, clickListener, imageResId, title), 0x40 marks a new model
 * and 0x80 a full invalidation. Field callbacks and setViewModel set bits and request a rebind;
 * executeBindings later takes and clears the mask, re-reads and re-registers only the dirty
 * fields, then writes them to the views. A non-empty SVGA source shows the animation and hides the
 * icon; otherwise the icon shows.
 */
package cn.lansarex.commlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.BR;

public class ViewEmptyNewBindingImpl extends ViewEmptyNewBinding {

    /**
     * Both null: the layout has no included layouts and no views mapped by id only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root ConstraintLayout from bindings[0]; it takes the model's click listener and visibility.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ViewEmptyNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array indexed 0 to 4, and the private
        // constructor hands them out by slot: 0 root, 1 icon, 2 SVGA, 3 title, 4 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewEmptyNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable fields this binding can register, matching the local field
        // ids 0 to 5.
        super(bindingComponent, root, 6, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (com.opensource.svgaplayer.SVGAImageView) bindings[2]);
        this.textTitle.setTag(null);
        this.ivIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSubtitle.setTag(null);
        this.svgaAnimation.setTag(null);
        // Each view's tag is reset to null above; setRootTag then marks the root so the binding
        // can be found from it.
        setRootTag(root);
        // Schedules the first full pass so every view is written once before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x80 is part of every group mask in executeBindings, so it alone
            // forces all six groups to refresh.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone 0x40 or 0x80, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false, and a value of the wrong type
        // for viewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.commlib.model.EmptyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.commlib.model.EmptyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 sits in every group mask, so a new model, or null, re-reads all six fields and
            // moves their registrations.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each handler
        // sets only its own bit.
        switch (localFieldId) {
            case 0:
                return onTextFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onIntFieldChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onClickListenerChanged((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
            case 4:
                return onVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5:
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onTextFieldChanged(androidx.databinding.ObservableField<java.lang.String> viewModelSvgaSource, int fieldId) {
        // Only BR._all, a change of the whole observable value, marks work; any other fieldId
        // returns false and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIntFieldChanged(androidx.databinding.ObservableInt viewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onClickListenerChanged(androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelClickListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.databinding.ObservableInt viewModelImageRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock means a change that lands during this
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSvgaSource = null;
        java.lang.String viewModelSvgaSourceGet = null;
        java.lang.String viewModelTitle = null;
        // The model is read once so every group in this pass sees the same instance.
        cn.lansarex.commlib.model.EmptyViewModel viewModel = mViewModel;
        int viewModelIconVisibility = 0;
        java.lang.String viewModelSubtitle = null;
        int viewModelVisibility = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelSvgaVisibility = 0;
        boolean viewModelSvgaSourceNotEmpty = false;
        int viewModelSvgaSourceLength = 0;
        int viewModelImageRes = 0;
        androidx.databinding.ObservableInt viewModelVisibility1 = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelClickListener1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSvgaSource1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;
        androidx.databinding.ObservableInt viewModelImageRes1 = null;

        // 0xff covers every bit this class sets; the compute phase is skipped when none of them is
        // pending.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the svgaSource bit 0x1 plus the new-model and invalidate bits 0x40 and 0x80.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel != null ? viewModel.svgaSource : null
                    viewModelSvgaSource1 = (viewModel != null) ? viewModel.svgaSource : null;
                    // Slot 0 now listens to the current model's svgaSource; passing null drops any
                    // earlier listener for that slot.
                    updateRegistration(0, viewModelSvgaSource1);
                    // read viewModel.svgaSource.get()
                    viewModelSvgaSourceGet = (viewModelSvgaSource1 != null) ? viewModelSvgaSource1.get() : null;
                    dirtyFlags |= (viewModelSvgaSourceGet == null) ? 0x800L : 0x400L;
                    // a missing source is handed on as an empty string
                    viewModelSvgaSource = (viewModelSvgaSourceGet == null) ? "" : viewModelSvgaSourceGet;
                    // read viewModel.svgaSource.get().length()
                    viewModelSvgaSourceLength = (viewModelSvgaSourceGet != null) ? viewModelSvgaSourceGet.length() : 0;
                    // read viewModel.svgaSource.get().length() > 0
                    viewModelSvgaSourceNotEmpty = viewModelSvgaSourceLength > 0;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelSvgaSourceNotEmpty) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.svgaSource.get().length() > 0 ? View.GONE : View.VISIBLE
                    viewModelIconVisibility = ((viewModelSvgaSourceNotEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.svgaSource.get().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelSvgaVisibility = ((viewModelSvgaSourceNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With no model or field the visibility falls back to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read viewModel != null ? viewModel.visibility : null
                    viewModelVisibility1 = (viewModel != null) ? viewModel.visibility : null;
                    updateRegistration(1, viewModelVisibility1);


                    // read viewModel.visibility.get()
                    viewModelVisibility = ((viewModelVisibility1 != null) ? viewModelVisibility1.get() : 0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read viewModel != null ? viewModel.subtitle : null
                    viewModelSubtitle1 = (viewModel != null) ? viewModel.subtitle : null;
                    updateRegistration(2, viewModelSubtitle1);


                    // read viewModel.subtitle.get()
                    viewModelSubtitle = (viewModelSubtitle1 != null) ? viewModelSubtitle1.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read viewModel != null ? viewModel.clickListener : null
                    viewModelClickListener1 = (viewModel != null) ? viewModel.clickListener : null;
                    updateRegistration(3, viewModelClickListener1);


                    // read viewModel.clickListener.get()
                    viewModelClickListener = (viewModelClickListener1 != null) ? viewModelClickListener1.get() : null;
            }
            // 0xd0 pairs the imageResId bit 0x10, set by the handler for slot 4, with 0x40 and
            // 0x80; a missing value reaches loadImageRes as 0.
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read viewModel != null ? viewModel.imageRes : null
                    viewModelImageRes1 = (viewModel != null) ? viewModel.imageResId : null;
                    updateRegistration(4, viewModelImageRes1);


                    // read viewModel.imageRes.get()
                    viewModelImageRes = (viewModelImageRes1 != null) ? viewModelImageRes1.get() : 0;
            }
            // Title uses bit 0x20 from slot 5; a null model yields a null title.
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read viewModel != null ? viewModel.title : null
                    viewModelTitle1 = (viewModel != null) ? viewModel.title : null;
                    updateRegistration(5, viewModelTitle1);


                    // read viewModel.title.get()
                    viewModelTitle = (viewModelTitle1 != null) ? viewModelTitle1.get() : null;
            }
        }
        // The apply phase uses the same masks as the compute phase, so a view is written only when
        // its inputs were just re-read.
        if ((dirtyFlags & 0xc1L) != 0) {

            // Example: source "intro.svga" has length 10 > 0, so the icon goes GONE, the animation
            // VISIBLE, and loadSvga gets true with that path; a null source becomes "" of length
            // 0, giving icon VISIBLE, animation GONE and false.
            this.ivIcon.setVisibility(viewModelIconVisibility);
            this.svgaAnimation.setVisibility(viewModelSvgaVisibility);
            cn.lansarex.commlib.binding.ImageUtils.loadSvga(this.svgaAnimation, viewModelSvgaSourceNotEmpty, viewModelSvgaSource);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            cn.lansarex.commlib.binding.ImageUtils.loadImageRes(this.ivIcon, viewModelImageRes);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The listener is set on the root layout itself; a null value from the model is passed
            // straight through.
            this.rootLayout.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Hides or shows the whole empty-state layout, not just one child.
            this.rootLayout.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, viewModelSubtitle);
        }
    }
}
