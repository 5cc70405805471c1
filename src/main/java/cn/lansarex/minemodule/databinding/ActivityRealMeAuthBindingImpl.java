/*
 * Concrete binding for the real-name authentication layout: it resolves every view once, wires the
 * submit and cancel clicks to the view model, and tracks pending work in a set of dirty bits. The
 * constructor maps the view tree into a 20-slot array and hands those slots to the superclass. It
 * then installs two ClickListener instances tagged 1 and 2, and calls invalidateAll to schedule
 * the first pass. executeBindings consumes the dirty bits: only the initial-binding bit causes
 * listeners to be attached, and every pass also flushes the nested title-bar binding. Clicks
 * return through onClick, which dispatches on the tag to the model set at that moment.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.binding.callback.ClickListener;
import cn.lansarex.minemodule.viewModels.RealMeAuthVM;

public class ActivityRealMeAuthBindingImpl extends ActivityRealMeAuthBinding implements ClickListener.ClickCallback {

    /**
     * Describes the single include: the title bar under the root, slot 0, is placed in slot 3 of
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots. Slots 1 and 2 are not listed here; those two views, submit and
     * cancel, are matched by tag, and the constructor clears those tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 20 to cover every slot: the root at 0, the two tagged text views at 1 and 2, the
        // include at 3, and the id-mapped views at 4 through 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {3},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divide_line, 4);
        sViewsWithIds.put(R.id.tv_desc0, 5);
        sViewsWithIds.put(R.id.iv_auth_guide, 6);
        sViewsWithIds.put(R.id.iv_real_auth_no_audit, 7);
        sViewsWithIds.put(R.id.tvReview, 8);
        sViewsWithIds.put(R.id.tv_modify_avatar_tips, 9);
        sViewsWithIds.put(R.id.auth_tip_layout, 10);
        sViewsWithIds.put(R.id.tv_desc1, 11);
        sViewsWithIds.put(R.id.tv_auth_desc1, 12);
        sViewsWithIds.put(R.id.tv_auth_desc2, 13);
        sViewsWithIds.put(R.id.tv_auth_desc3, 14);
        sViewsWithIds.put(R.id.auth_fail_tip_layout, 15);
        sViewsWithIds.put(R.id.tv_fail_desc1, 16);
        sViewsWithIds.put(R.id.tv_auth_fail_desc1, 17);
        sViewsWithIds.put(R.id.tv_auth_fail_desc2, 18);
        sViewsWithIds.put(R.id.tv_has_auth_layout, 19);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCancelClickListener;
    private final View.OnClickListener mSubmitClickListener;

    public ActivityRealMeAuthBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree once and fills the 20-slot array, which the private
        // constructor then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityRealMeAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 observes the title-bar binding and slot 1
        // observes the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the views are
        // resolved.
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvCancel.setTag(null);
        // Records this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCancelClickListener = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 2);
        mSubmitClickListener = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        // Must come after the listeners are created, because the pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the initial-binding bit 0x4 remains; that is
                // the bit that makes executeBindings attach the listeners.
                mDirtyFlags = 0x4L;
        }
        // The nested title bar is invalidated too, so a full refresh also rebinds it.
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so callers waiting on this
        // binding also wait for the title bar.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, telling the caller that the variable
        // does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.RealMeAuthVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(RealMeAuthVM Vm) {
        // Registers the model in observable slot 1, replacing whatever was registered there, so
        // that its change callbacks reach onFieldChange.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // executeBindings acts only on 0x4, so setting this bit changes no views; a new model
            // changes only which object the click handlers call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.realMeAuthVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateRegistration; an unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.RealMeAuthVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a single-property change returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(RealMeAuthVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.RealMeAuthVM vm = mVm;

        // Listeners are attached only on the initial pass. They read mVm when clicked, so swapping
        // the model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

                this.tvSubmit.setOnClickListener(mSubmitClickListener);
                this.tvCancel.setOnClickListener(mCancelClickListener);
        }
        // The nested title bar is flushed on every pass, whatever bits were set.
        executeBindingsOn(topTitleLayout);
    }
    /**
     * Reached for source id 1, the listener attached to tvSubmit.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cn.lansarex.minemodule.viewModels.RealMeAuthVM vm = mVm;
        boolean vmJavaLangObjectNull = false;



        // The flag is true when a model is set; with no model, the click is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.startAuth();
        }
    }
    /**
     * Reached for source id 2, the listener attached to tvCancel; it calls onModifyAvatarClick
     * only if a model is set.
     */
    public final void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        cn.lansarex.minemodule.viewModels.RealMeAuthVM vm = mVm;
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onModifyAvatarClick();
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A source id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTitleLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
