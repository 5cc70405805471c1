/*
 * Data-binding glue for the wallet screen: it shows three text values from LiveData on the wallet
 * view model and routes seven clickable views back to that view model. The constructor has
 * mapBindings fill a 21-slot array, clears the binding tags, and creates one ClickListener per
 * clickable view with source ids 1 to 7. LiveData changes and setVm set bits in mDirtyFlags under
 * the instance lock. executeBindings snapshots and clears those bits, then refreshes only the
 * views whose bits are set. Clicks come back through _internalCallbackOnClick, which reads the
 * current view model at click time.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BR;
import cn.lansarex.minemodule.R;

/**
 * Implementing ClickCallback lets every ClickListener hand its source id back to this one binding
 * instead of needing a listener class per view.
 */
public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray idToViewMap;
    static {
        // This layout has no include tags, so there is no included-layout table.
        includedLayouts = null;
        // Slots 11 to 20 hold views found by id that carry no expressions; the root at 0 and slots
        // 1 to 10 are filled by mapBindings through their binding tags.
        idToViewMap = new SparseIntArray();
        idToViewMap.put(R.id.vTitleBar, 11);
        idToViewMap.put(R.id.cheese_invest_layout, 12);
        idToViewMap.put(R.id.iv_cheese_icon, 13);
        idToViewMap.put(R.id.tv_detail, 14);
        idToViewMap.put(R.id.tv_cheese_balance_text, 15);
        idToViewMap.put(R.id.diamond_layout, 16);
        idToViewMap.put(R.id.iv_diamond_icon, 17);
        idToViewMap.put(R.id.tv_diamond_detail, 18);
        idToViewMap.put(R.id.tv_diamond_balance_text, 19);
        idToViewMap.put(R.id.tv_diamond_balance_desc, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;

    public ActivityMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the total slot count, one more than the highest index, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, idToViewMap));
    }
    private ActivityMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, one per LiveData registered in
        // executeBindings; the cast list must follow the base-class constructor's parameter order.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (cn.lansarex.commlib.ui.TitleBarLayout) bindings[11]
            );
        // mapBindings has already used these tags to fill the slots, so they are cleared.
        this.rlTotalBalance.setTag(null);
        this.rlKlBalance.setTag(null);
        this.ivTotalBalanceAction.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTotalBalance.setTag(null);
        this.tvKlBalance.setTag(null);
        this.tvValueText.setTag(null);
        this.tvKlBalanceAction.setTag(null);
        this.tvBottomAction.setTag(null);
        this.tvTotalBalanceAction.setTag(null);
        this.tvValueAction.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // listeners
        mCallback16 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 6);
        // The second ClickListener argument is the source id passed back to
        // _internalCallbackOnClick; ids 1 to 7 pair with mCallback11 to mCallback17.
        mCallback14 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 4);
        mCallback12 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        mCallback15 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 5);
        mCallback13 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 3);
        mCallback11 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        mCallback17 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 7);
        // The listeners must exist before this call, because the first executeBindings attaches
        // them under the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and also lies inside the masks 0x19, 0x1a and 0x1c,
                // so one full rebind re-reads all three LiveData and attaches the listeners; for
                // example 0x10 & 0x19 = 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags count; this layout has no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and keep the current view model.
        if (BR.walletVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.MyWalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.MyWalletViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies inside all three value masks, so a new view model re-reads and re-registers
            // all three LiveData; it is outside 0x10, so listeners are not reassigned, and they
            // read mVm at click time anyway.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.walletVm);
        // Schedules executeBindings so the new view model's values reach the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is klBalance, 1 valueText, 2
        // totalBalance; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData0(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        // A LiveData change arrives as BR._all and sets this slot's bit; for example 0x1 alone
        // passes the 0x19 check but neither 0x1a (0x1 & 0x1a = 0) nor 0x1c, so only tvKlBalance is
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData1(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData2(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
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
        // Locals start null, so a missing view model or LiveData leaves the matching text set to
        // null.
        long dirtyFlags = 0;
        java.lang.String vmKlBalanceValue = null;
        java.lang.String vmValueTextValue = null;
        java.lang.String vmTotalBalanceValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmKlBalance = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmValueText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTotalBalance = null;

        synchronized(this) {
            // Copying and then zeroing under the lock means a change raised during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so all three reads below use the same view model even if setVm runs
        // meanwhile.
        cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
        // 0x1f is the union of every bit, so any pending flag enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.klBalance
                        vmKlBalance = vm.getKlBalance();
                    }
                    // Registers vmKlBalance in slot 0 so its changes reach onChangeData0; passing
                    // null drops any earlier registration for that slot.
                    updateLiveDataRegistration(0, vmKlBalance);


                    if (vmKlBalance != null) {
                        // read vm.klBalance.getValue()
                        vmKlBalanceValue = vmKlBalance.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.valueText
                        vmValueText = vm.getValueText();
                    }
                    updateLiveDataRegistration(1, vmValueText);


                    if (vmValueText != null) {
                        // read vm.valueText.getValue()
                        vmValueTextValue = vmValueText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.totalBalance
                        vmTotalBalance = vm.getTotalBalance();
                    }
                    updateLiveDataRegistration(2, vmTotalBalance);


                    if (vmTotalBalance != null) {
                        // read vm.totalBalance.getValue()
                        vmTotalBalanceValue = vmTotalBalance.getValue();
                    }
            }
        }
        // Listeners and the touch-intercept setting are applied only when the full-rebind bit is
        // set, which in this code comes from invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rlTotalBalance.setOnClickListener(mCallback11);
            this.rlKlBalance.setOnClickListener(mCallback14);
            this.ivTotalBalanceAction.setOnClickListener(mCallback13);
            this.tvKlBalanceAction.setOnClickListener(mCallback15);
            this.tvBottomAction.setOnClickListener(mCallback17);
            this.tvTotalBalanceAction.setOnClickListener(mCallback12);
            cn.lansarex.commlib.binding.ImageUtils.setTouchIntercept(this.tvTotalBalanceAction, true);
            this.tvValueAction.setOnClickListener(mCallback16);
        }
        // Each setText runs only when its own bit, the vm bit or the full-rebind bit is set, using
        // the value read above.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalBalance, vmTotalBalanceValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKlBalance, vmKlBalanceValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueText, vmValueTextValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // One case per source id, each reading mVm at click time and skipping the call while it is
        // null; all seven forward the clicked view to the same vm.onClick, so the view model must
        // tell the sources apart by the view it receives.
        switch(sourceId) {
            case 1: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                cn.lansarex.minemodule.viewModels.MyWalletViewModel vm = mVm;
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.klBalance
        flag 1 (0x2L): vm.valueText
        flag 2 (0x4L): vm.totalBalance
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
