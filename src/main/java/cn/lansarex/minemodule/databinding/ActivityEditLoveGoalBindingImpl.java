/*
 * Binds the edit-love-goal screen so that a tap on its TextView calls saveLoveGoal on the current
 * EditLoveGoalVM; the RecyclerView is only looked up by id and gets nothing bound here.
 * setViewModel, invalidateAll and the field-change handlers set change bits in mDirtyFlags under
 * the lock, and executeBindings consumes them and also runs the included title layout binding.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityEditLoveGoalBindingImpl extends ActivityEditLoveGoalBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is textView, 2 is the included top_title_layout binding and
        // 3 is love_goal_list, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.love_goal_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    // 0x1: title layout changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivityEditLoveGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEditLoveGoalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed-field count: id 0 is the title layout and id 1 is the view model.
        // The RecyclerView in slot 3 gets no tag reset and no listener.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        // Needs the listener built first. It sets 0x4 in place of the initial -1, so the first
        // pass attaches the listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 and invalidates the title binding as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Also pending when only the title binding has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only loveGoalViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.loveGoalViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.EditLoveGoalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.EditLoveGoalVM ViewModel) {
        // Observes the model as local field 1. A null model makes the save tap do nothing.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.loveGoalViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 0 is the title layout and 1 is the view model; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.EditLoveGoalVM) object, fieldId);
        }
        return false;
    }
    /**
     * Only _all changes set 0x1.
     */
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only _all changes set 0x2.
     */
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.EditLoveGoalVM ViewModel, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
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
        // Copying and clearing under the lock keeps flags raised mid-update for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.EditLoveGoalVM viewModel = mViewModel;
        // Only a full rebind attaches the listener. It reads mViewModel when tapped, so a model
        // swap needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.textView.setOnClickListener(mCallback14);
        }
        // Runs the title binding's pending work on every pass.
        executeBindingsOn(topTitleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.lansarex.minemodule.viewModels.EditLoveGoalVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The single listener (id 1) needs no switch on sourceId. mViewModel is read once per tap,
        // and a null model skips saveLoveGoal.
        if (viewModelJavaLangObjectNull) {
            viewModel.saveLoveGoal();
        }
    }
}
