/*
 * Concrete binding for the matching screen: it locates its views and an included title layout,
 * attaches two click listeners once and forwards their clicks to the matching view model.
 * Construction maps nine slots, then invalidateAll marks the listener bit, invalidates the title
 * binding too and schedules a pass. executeBindings attaches listeners only when that bit is set,
 * and on every pass it then runs the title binding's pending work. Observable slot 0 belongs to
 * the title binding and slot 1 to the model, and mDirtyFlags, guarded by synchronized(this),
 * records which of them changed.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class ActivityChatroomMatchingBindingImpl extends ActivityChatroomMatchingBinding implements ClickListener.ClickHandler {

    /**
     * Nine slots; slot 0, the root, holds one include named top_title_layout, whose binding goes
     * into slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {3},
            new int[] {R.layout.top_title_layout});
        // Ids for slots 4 to 8; slots 0 to 3 are the root, the include and the two buttons whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.tv_matching_content, 4);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.iv_earth_bg, 5);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.svga_animation, 6);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.matching_animation, 7);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.matching_des, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnClickCancel;
    /**
     * Both listeners are built once in the constructor with source ids 2 and 1, which select the
     * cases in handleClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnClickConfirm;

    public ActivityChatroomMatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Must allocate 9 slots to cover the highest index used, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChatroomMatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the title binding and 1 for the model set in setVm. Slot 3
        // arrives already as the title layout's binding object.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (cn.lansarex.effectlib.views.DynamicImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        // The root ConstraintLayout is kept only so its tag can be cleared; callers cannot reach
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickCancel = new ClickListener(this, 2);
        mOnClickConfirm = new ClickListener(this, 1);
        // Called after the listeners exist so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only the listener bit, 0x4.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the title binding as well, because its views are refreshed during this
        // binding's pass through executeBindingsOn.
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
        // Work queued in the title binding counts as pending here too, even when this binding's
        // own flags are 0.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.matchingVm; any other id returns false without changing anything.
        if (BR.matchingVm == variableId) {
            setVm((cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM Vm) {
        // Observes the new model in slot 1 and drops any earlier one; slot 0 stays with the title
        // binding.
        updateRegistration(1, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.matchingVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included title binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the title handler and slot 1 to the model handler; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onTopTitleChange((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onVmChange((cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM) object, fieldId);
        }
        return false;
    }
    private boolean onTopTitleChange(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
        // Only a whole-object change sets the title bit 0x1; executeBindings checks no bit for it,
        // but the pass that follows still runs the title binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVmChange(cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM Vm, int fieldId) {
        // Sets the model bit 0x2, and only on a whole-object change; no view updated in
        // executeBindings depends on it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so changes arriving mid-pass set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM vm = this.vm;
        // Trace: construction sets 0x4, so the first pass attaches both listeners; a later setVm
        // sets only 0x2, so this block is skipped.
        if (((dirtyFlags & 0x4L) != 0)) {

            this.btnCancel.setOnClickListener(mOnClickCancel);
            this.btnConfirm.setOnClickListener(mOnClickConfirm);
        }
        // Runs on every pass regardless of flags, after this binding's own work, so the title
        // layout is updated through the parent.
        executeBindingsOn(topTitleLayout);
    }

    /**
     * Called with the listener's source id; the model is read once, and when none is set every
     * click does nothing.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingVM vm = this.vm;



        // Id 2 calls restartMatching and id 1 calls cancelMatching; any other id does nothing.
        switch (sourceId) {
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.restartMatching();
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.cancelMatching();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTitleLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
