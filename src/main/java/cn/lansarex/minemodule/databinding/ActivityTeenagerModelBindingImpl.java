/*
 * Binds the teenager-mode screen: mapBindings fills a 13-slot view array, the typed views go to
 * the base class, and the two buttons get click listeners that forward to the view model. Changes
 * are tracked in mDirtyFlags. setViewModel and the change callbacks set bits, invalidateAll sets
 * the full-refresh bit, and executeBindings takes and clears them under the object lock. Only a
 * full refresh attaches the listeners, and every pass also flushes the included title layout
 * binding.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.BindingVariables;

public class ActivityTeenagerModelBindingImpl extends ActivityTeenagerModelBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes top_title_layout, whose binding lands in slot 3. The count of
        // 13 must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {3},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // These are views found by resource id and mapped to fixed slots. Slots 1 and 2, the
        // buttons, are absent because they are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.unopened_layout, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.archive_desc3, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.archive_desc4, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.lockdesc, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.archivedesc, 8);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.lockdescs, 9);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.opened_layout, 10);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.archive_desc2, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.archive_desc, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityTeenagerModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array indexed by the slot numbers above, so those
        // numbers and the casts below must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTeenagerModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for titleLayout and 1 for the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.btnSetPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnExit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        mCallback1 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only the full-refresh bit 0x4, which alone
                // drives listener wiring in executeBindings.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title layout counts as pending here even when this
        // binding's flags are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the teenagerModelVm id is accepted; any other id returns false and changes nothing.
        if (BindingVariables.teenagerModelVm == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.TeenagerModelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.TeenagerModelVM ViewModel) {
        // Registers the view model as observed field 1 so its notifications reach onFieldChange;
        // passing null drops the old registration.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.teenagerModelVm);
        // Only bit 0x2 is set, so the scheduled pass rewires nothing. Clicks still reach the new
        // view model because the callback reads this.viewModel at click time.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title layout and 1 is the view model; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.TeenagerModelVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only a whole-object (_all) change sets a bit; a single-property change returns false and
        // schedules nothing.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.TeenagerModelVM Vm, int fieldId) {
        if (fieldId == BindingVariables._all) {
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
        // Copying and clearing under the lock means changes arriving during the pass set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.TeenagerModelVM viewModel = this.viewModel;
        // Example: after the constructor the flags are 0x4, so both listeners are attached. A
        // later setViewModel leaves only 0x2, and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnSetPassword.setOnClickListener(mCallback2);
            this.btnExit.setOnClickListener(mCallback1);
        }
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cn.lansarex.minemodule.viewModels.TeenagerModelVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // both buttons forward their click to the view model
        if (sourceId == 1 || sourceId == 2) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onClick(callbackArg_0);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
