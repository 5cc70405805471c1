/*
 * Binds the wealth and power screen: mapBindings fills a 5-slot array, the typed views go to
 * ActivityWealthAndPowerBinding, and the title image gets a click listener that calls the view
 * model's onTitleImageClick. The view model is observed as field 0 with dirty bit 0x1, and 0x2 is
 * the full-refresh bit; only the full refresh attaches the listener. With no included layout,
 * invalidation and pending checks cover this binding alone.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityWealthAndPowerBindingImpl extends ActivityWealthAndPowerBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slots 2 to 4 are found by resource id. Slot 1, the title image, is found by its binding
        // tag, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.title_layout, 2);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.canSwitchedTitle, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.data_viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityWealthAndPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWealthAndPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, the view model. bindings[1] becomes titleImage, the one
        // view given a listener.
        super(bindingComponent, root, 1
            , (cn.lansarex.commlib.widgets.HorizontalSwitchTitleView5) bindings[3]
            , (cn.lansarex.commlib.widgets.NoSlideViewPager) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.titleImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2, which is the bit that attaches the listener.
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
        if (BindingVariables.wealthAndPowerVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.WealthAndPowerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.WealthAndPowerVM Vm) {
        // Observes the new view model as field 0, dropping the old registration, then marks 0x1
        // and notifies listeners of this binding.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.wealthAndPowerVm);
        // The pass this schedules sees only 0x1 and changes no view. Clicks read this.vm at click
        // time, so the new view model still receives them.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.WealthAndPowerVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.WealthAndPowerVM Vm, int fieldId) {
        // Only _all changes mark 0x1; other property ids return false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.WealthAndPowerVM viewModel = this.vm;

        // Example: the first pass after the constructor sees 0x2 and attaches mCallback3, while a
        // pass triggered only by setVm sees 0x1 and skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleImage.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The click uses whichever view model is set at click time; with none set, the tap does
        // nothing.
        cn.lansarex.minemodule.viewModels.WealthAndPowerVM vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.onTitleImageClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
