/*
 * Keeps the two-party matching screen in step with a TwoPartyVM. That covers the remaining-count
 * text and its visibility, the status message, the action button's listener and visibility, and
 * whether the match view animates. Each change sets a bit in mDirtyFlags, whether it comes from
 * setVm, from the model's property notifications in onChangeVm, or from the observed dayCount
 * field. executeBindings then takes and clears these bits, recomputes only the values whose mask
 * overlaps them, writes them to the views, and finally rebinds the included title layout.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.commlib.binding.ImageUtils;

public class ActivityTwoPartyBindingImpl extends ActivityTwoPartyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, match view 1, message 2, times 3, action button 4, title include 5,
        // and the looked-up spacer id at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {5},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a model, then reused; setValue swaps in the current
     * model.
     */
    private OnClickListenerImpl mVmOnStartMatchingAndroidViewViewOnClickListener;

    public ActivityTwoPartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTwoPartyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the title binding, 1 the view model and 2 the model's
        // dayCount ObservableInt.
        super(bindingComponent, root, 3
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (cn.lansarex.commlib.widgets.SoulMatchView) bindings[1]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[5]
            );
        this.timesText.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        this.matchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.twoPartyVm is accepted; any other id returns false and leaves state unchanged.
        if (BR.twoPartyVm == variableId) {
            setVm((cn.lansarex.chatroommodule.viewModels.TwoPartyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(cn.lansarex.chatroommodule.viewModels.TwoPartyVM Vm) {
        // Local field 1 now observes the new model, so its notifications reach onChangeVm.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.twoPartyVm);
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
                return onChangeVm((cn.lansarex.chatroommodule.viewModels.TwoPartyVM) object, fieldId);
            case 2 :
                return onChangeVmDayCount((androidx.databinding.ObservableInt) object, fieldId);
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
    /**
     * Besides a whole-object change, the model's dayCount and canClick notifications map to their
     * own bits, 0x8 and 0x10, which the masks in executeBindings test.
     */
    private boolean onChangeVm(cn.lansarex.chatroommodule.viewModels.TwoPartyVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.dayCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.canClick) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the ObservableInt's value changes. It marks only 0x4, so just the count text and
     * its visibility are rebuilt.
     */
    private boolean onChangeVmDayCount(androidx.databinding.ObservableInt VmDayCount, int fieldId) {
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
            // Taking and zeroing the flags under the lock means a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0 = 0;
        cn.lansarex.chatroommodule.viewModels.TwoPartyVM vm = mVm;
        androidx.databinding.ObservableInt vmDayCount = null;
        java.lang.String vmGetStatusText = null;
        int vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0JavaLangObjectNull = 0;
        cn.lansarex.chatroommodule.viewModels.TwoPartyVM.MatchState matchState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0CompareInt0 = false;
        boolean vmMatchStateEqualsMatching = false;
        boolean vmMatchStateEqualsNetError = false;
        boolean vmMatchStateEqualsFail = false;
        boolean vmMatchStateEqualsNoRoom = false;
        boolean vmMatchStateEqualsNetErrorVmMatchStateFail = false;
        boolean vmMatchStateEqualsMatchingVmMatchStateNoRoom = false;
        int actionButtonVisibility = 0;
        java.lang.String stringBuilderDayCountTimes = null;
        OnClickListenerImpl vmOnStartMatchingAndroidViewViewOnClickListener = null;

        // 0x3e is any bit except the title's 0x1, so when only the title changed, every model read
        // is skipped.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x2e means vm, vm.dayCount, BR.dayCount on vm or full rebind.
            if ((dirtyFlags & 0x2eL) != 0) {

                if (vm != null) {
                    // read vm.dayCount
                    vmDayCount = vm.getDayCount();
                }
                // Points local field 2 at whatever ObservableInt the model holds now, so the
                // current field is the one observed.
                updateRegistration(2, vmDayCount);


                if (vmDayCount != null) {
                    // read vm.dayCount.get()
                    vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0 = vmDayCount.get();
                }


                // read (vm.dayCount.get()) >= (0)
                androidxDatabindingViewDataBindingSafeUnboxVmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0CompareInt0 = (vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0) >= (0);
                // A count of 0 still shows the line; only negative counts hide it. With no model
                // or no field the count stays 0, so the text shows 0.
                if(androidxDatabindingViewDataBindingSafeUnboxVmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0CompareInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                // Built from the fixed prefix, the count and the fixed suffix; a count of 3 puts 3
                // between them.
                stringBuilderDayCountTimes = ((("今日剩余次数 ") + (vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0)) + (" 次"));
                // read (vm.dayCount.get()) >= (0) ? View.VISIBLE : View.GONE
                vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0JavaLangObjectNull = ((androidxDatabindingViewDataBindingSafeUnboxVmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0CompareInt0) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x22: the listener depends only on which model is set, not on its properties.
            if ((dirtyFlags & 0x22L) != 0) {

                if (vm != null) {
                    // With no model the local stays null, so the button's listener is cleared
                    // below; otherwise the one held instance now calls the new model.
                    vmOnStartMatchingAndroidViewViewOnClickListener = 
                    ((mVmOnStartMatchingAndroidViewViewOnClickListener == null) 
                        ? (mVmOnStartMatchingAndroidViewViewOnClickListener = new OnClickListenerImpl()) 
                        : mVmOnStartMatchingAndroidViewViewOnClickListener).setValue(vm);
                }
            }
            // 0x32: the status text is re-read when the model changes or announces canClick, but
            // not on a dayCount notification.
            if ((dirtyFlags & 0x32L) != 0) {

                if (vm != null) {
                    // read vm.statusText
                    vmGetStatusText = vm.getStatusText();
                }
            }
            // 0x2a: the match state is re-read on a model change, a full rebind, or a BR.dayCount
            // notification from the model.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (vm != null) {
                    // read vm.matchState
                    matchState = vm.getMatchState();
                }


                // read vm.matchState == MatchState.Matching
                vmMatchStateEqualsMatching = (matchState) == (cn.lansarex.chatroommodule.viewModels.TwoPartyVM.MatchState.Matching);
                // read vm.matchState == MatchState.NetError
                vmMatchStateEqualsNetError = (matchState) == (cn.lansarex.chatroommodule.viewModels.TwoPartyVM.MatchState.NetError);
                // 0x1000 records "not Matching" and 0x100 records "not NetError", in the local
                // copy only. The NoRoom and Fail checks below run only when those bits are set.
                if(vmMatchStateEqualsMatching) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(vmMatchStateEqualsNetError) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // read vm.matchState == MatchState.Fail only when it is not NetError
        vmMatchStateEqualsFail = (dirtyFlags & 0x100L) != 0 && (matchState) == (cn.lansarex.chatroommodule.viewModels.TwoPartyVM.MatchState.Fail);
        // read vm.matchState == MatchState.NoRoom only when it is not Matching
        vmMatchStateEqualsNoRoom = (dirtyFlags & 0x1000L) != 0 && (matchState) == (cn.lansarex.chatroommodule.viewModels.TwoPartyVM.MatchState.NoRoom);
        if ((dirtyFlags & 0x2aL) != 0) {
            // Fail sets both not-Matching and not-NetError, so Fail is true: the button shows and
            // the animation stops. Matching takes the 0x2000 branch and skips the NoRoom check:
            // the button hides and the view animates. NetError shows the button and stops the
            // animation.
            vmMatchStateEqualsNetErrorVmMatchStateFail = vmMatchStateEqualsNetError || vmMatchStateEqualsFail;
            vmMatchStateEqualsMatchingVmMatchStateNoRoom = vmMatchStateEqualsMatching || vmMatchStateEqualsNoRoom;
            if(vmMatchStateEqualsNetErrorVmMatchStateFail) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            // Any other state, including a null match state, hides the button.
            actionButtonVisibility = vmMatchStateEqualsNetErrorVmMatchStateFail ? View.VISIBLE : View.GONE;
        }


        // Each write is guarded by the same mask as the value it uses, so a view is touched only
        // when its input was recomputed in this pass.
        if ((dirtyFlags & 0x2eL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timesText, stringBuilderDayCountTimes);
            this.timesText.setVisibility(vmDayCountGetAndroidXDatabindingObservableDynamicPropertyAccessors0JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, vmGetStatusText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.actionButton.setOnClickListener(vmOnStartMatchingAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            // The animation runs for Matching or NoRoom and stops for every other state.
            ImageUtils.setSoulMatchAnimating(this.matchView, vmMatchStateEqualsMatchingVmMatchStateNoRoom);
        }
        executeBindingsOn(titleBinding);
    }
    /**
     * One holder per binding, re-pointed by setValue at the current model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.lansarex.chatroommodule.viewModels.TwoPartyVM value;
        public OnClickListenerImpl setValue(cn.lansarex.chatroommodule.viewModels.TwoPartyVM value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, which is the model stored by the latest binding pass.
            this.value.onStartMatching(arg0); 
        }
    }
    /* dirty flags:
        0x1: titleBinding
        0x2: vm
        0x4: vm.dayCount
        0x8: BR.dayCount on vm
        0x10: BR.canClick on vm
        0x20: full rebind
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
