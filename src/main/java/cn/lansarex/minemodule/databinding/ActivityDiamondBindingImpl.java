/*
 * Connects a DiamondVM to the activity_diamond view tree. rootLayout and tvDiamondTitle both send
 * clicks to onViewClick with the clicked view, and the included title bar is rebound after them.
 * Here observed slot 0 is the view model and slot 1 the title, the reverse of the other Impl
 * bindings. mDirtyFlags uses 0x1 for the view model, 0x2 for the title and 0x4 for a full refresh.
 * executeBindings reads and clears the flags, and only the full-refresh bit leads to view work.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.R;
import cn.lansarex.minemodule.BR;

public class ActivityDiamondBindingImpl extends ActivityDiamondBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The view in slot 0 contains the title include, whose binding goes to index 3 of the
        // 8-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
                8);
        sIncludes.setIncludes(0, new String[]{"top_title_layout"}, new int[]{3},
                new int[]{R.layout.top_title_layout});
        // Maps plain view ids to array slots 4 to 7, so mapBindings can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.diamond_layout, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_diamond, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_detail, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_diamond_balance, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback19;
    /**
     * mCallback19 carries source id 1 for rootLayout and mCallback18 carries id 2 for
     * tvDiamondTitle.
     */
    private final android.view.View.OnClickListener mCallback18;
    /**
     * -1 keeps every bit pending until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityDiamondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityDiamondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots are reserved. tvDiamondTitle is declared last but is taken from slot 2,
        // one of the views with a binding expression.
        super(bindingComponent, root, 2
                // views
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tags of the three views with binding expressions once mapping has located
        // them.
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDiamondTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        mCallback18 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full refresh replaces any partial bits.
            mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only diamondViewModel is accepted; any other id returns false.
        if (BR.diamondViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.DiamondVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.DiamondVM ViewModel) {
        // Registers in slot 0, matching case 0 in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.diamondViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the view model and 1 the title. A true result lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.DiamondVM) object, fieldId);
            case 1:
                return onChangeTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1, which executeBindings does not test; listeners read mViewModel only when
     * clicked.
     */
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.DiamondVM ViewModel, int fieldId) {
        // Only a BR._all notification marks the view model dirty. A change to a single property
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made during this pass schedule a
        // new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.DiamondVM viewModel = mViewModel;

        // The listeners depend only on the full-refresh bit, since the callback reads mViewModel
        // when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback19);
            this.tvDiamondTitle.setOnClickListener(mCallback18);
        }
        // The included title's bindings run after this layout's own views.
        executeBindingsOn(topTitleLayout);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.DiamondVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Ids 1 and 2 share one branch and any other id is ignored. A null view model skips the
        // call, and the clicked view is passed on so onViewClick can tell rootLayout from
        // tvDiamondTitle.
        switch (sourceId) {
            case 1:
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }

}
