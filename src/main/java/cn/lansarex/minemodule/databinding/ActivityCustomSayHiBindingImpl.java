/*
 * Connects an activity_custom_say_hi view tree to a CustomSayHiVM. mapBindings collects nine
 * views, one text view forwards clicks to onCustomSayHiClick, and the included title bar is
 * rebound on each pass. mDirtyFlags records a pending title change (0x1), a view-model change
 * (0x2) and a full refresh (0x4), and executeBindings reads and clears them under the lock. Only
 * the full-refresh bit leads to view work here, so setting a new view model changes what a click
 * calls, not what is shown.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.baseproject.R;
import cn.lansarex.minemodule.BR;

public class ActivityCustomSayHiBindingImpl extends ActivityCustomSayHiBinding implements cn.lansarex.minemodule.generated.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The view in slot 0 contains the top_title_layout include, whose binding is placed at
        // index 2 of the 9-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
                9);
        sIncludes.setIncludes(0, new String[]{"top_title_layout"}, new int[]{2},
                new int[]{R.layout.top_title_layout});
        // Maps plain view ids to array slots 3 to 8, so mapBindings can place them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_tip_desc, 3);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_data_layout, 4);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.iv_no_data, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_no_data, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.place_view, 7);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.custom_say_hi_list, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Text view from slot 1; it receives the single click callback.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback17;
    /**
     * -1 marks everything as pending until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustomSayHiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityCustomSayHiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots are reserved: the title binding (0) and the view model (1).
        super(bindingComponent, root, 2
                // views
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.view.View) bindings[7]
                , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new cn.lansarex.minemodule.generated.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 rather than ORing it, so a full refresh replaces any partial bits
            // already pending.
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
        // The accepted id is sayHiViewModel, so setVariable with any other id, including a generic
        // viewModel id, returns false.
        if (BR.sayHiViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.CustomSayHiVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.CustomSayHiVM ViewModel) {
        // Slot 1 is routed back to onChangeViewModel by onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sayHiViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered: 0 title, 1 view model. A true result lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1:
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.CustomSayHiVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding Title, int fieldId) {
        // Only a BR._all notification marks the title dirty. A change to a single property returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.CustomSayHiVM ViewModel, int fieldId) {
        // Only a whole-object notification sets 0x2; property-level changes return false.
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
        // Takes and clears the flags under the lock, so changes during this pass start a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.CustomSayHiVM viewModel = mViewModel;

        // Only a full refresh attaches the listener. View-model changes need no work here, because
        // the callback reads mViewModel when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback17);
        }
        // The included title's bindings run after this layout's own views.
        executeBindingsOn(topTitleLayout);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.CustomSayHiVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // A click before any view model is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCustomSayHiClick();
        }
    }

}
