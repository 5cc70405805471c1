/*
 * Binds the two-party guide screen. The confirm text view gets a click listener that calls the
 * current TwoPartyGuideVM's onConfirmClick, and the included title layout is rebound along with
 * it. setVm and the model's whole-object notifications set dirty bits. executeBindings clears them
 * and re-points the listener only when a model change or a full rebind is pending.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

public class ActivityTwoPartyGuideBindingImpl extends ActivityTwoPartyGuideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, the confirm text 1, the title include 2, then the love and guide
        // images at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.love, 3);
        sViewsWithIds.put(R.id.guide, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * Created on first use and reused; each pass that touches it re-points it at the current
     * model.
     */
    private OnClickListenerImpl mVmOnConfirmClickAndroidViewViewOnClickListener;

    public ActivityTwoPartyGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTwoPartyGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the title binding and 1 the view model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit survives, replacing the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, so callers see the state of the whole
        // screen.
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.twoPartyGuideVm is accepted; other ids return false and leave state unchanged.
        if (BR.twoPartyGuideVm == variableId) {
            setVm((cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM Vm) {
        // Local field 1 now observes this model, so its whole-object notifications arrive in
        // onChangeVm.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.twoPartyGuideVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVm((cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM Vm, int fieldId) {
        // Any other property id from the model returns false, because no view in this binding
        // depends on it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM vm = mVm;
        OnClickListenerImpl vmOnConfirmClickAndroidViewViewOnClickListener = null;

        // 0x6 is the model bit or the full-rebind bit, so a title-only change (0x1) skips the
        // listener work.
        if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // With no model the local stays null, and the text view's click listener is
                    // cleared below.
                    vmOnConfirmClickAndroidViewViewOnClickListener = 
                    ((mVmOnConfirmClickAndroidViewViewOnClickListener == null) 
                        ? (mVmOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) 
                        : mVmOnConfirmClickAndroidViewViewOnClickListener).setValue(vm);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(vmOnConfirmClickAndroidViewViewOnClickListener);
        }
        // The title binding runs after this binding's own writes.
        executeBindingsOn(titleBinding);
    }
    /**
     * One holder per binding; setValue returns null for a null model so the caller can clear the
     * listener directly.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM value;
        public OnClickListenerImpl setValue(cn.lansarex.chatroommodule.viewModels.TwoPartyGuideVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever model the last binding pass stored.
            this.value.onConfirmClick(arg0); 
        }
    }
    // dirty flags: 0x1 titleBinding, 0x2 vm, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
