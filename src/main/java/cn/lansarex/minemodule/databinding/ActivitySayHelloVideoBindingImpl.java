/*
 * Ties the say-hello video screen to a SayHelloVideoVM. A String LiveData supplies the text of one
 * view, and the back image and the action text forward clicks to the view model. setViewModel and
 * LiveData changes set bits in mDirtyFlags. executeBindings takes and clears them under the lock,
 * updates the text, and attaches the two click listeners only on the initial pass or an
 * invalidateAll pass.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.R;

public class ActivitySayHelloVideoBindingImpl extends ActivitySayHelloVideoBinding implements cn.lansarex.minemodule.binding.callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views have ids but no binding expressions, so they are looked up by id into
        // slots 4 to 8; slots 1 to 3 hold the views that have expressions.
        sViewsWithIds.put(R.id.vTitleBar, 4);
        sViewsWithIds.put(R.id.tvState, 5);
        sViewsWithIds.put(R.id.rlScreenSaver, 6);
        sViewsWithIds.put(R.id.videoView, 7);
        sViewsWithIds.put(R.id.ivScreenSaver, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the guide text; it has no public field in the base class and sits at slot 2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySayHelloVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8, from the root through the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySayHelloVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example,
        // ivScreenSaver comes first but is slot 8, while ivBack is slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (cn.lansarex.commlib.ui.TitleBarLayout) bindings[4]
            , (android.widget.VideoView) bindings[7]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        mCallback2 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 2);
        // Runs after both listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only sayHelloVideoVm is accepted; any other id returns false.
        if (cn.lansarex.minemodule.BindingVariables.sayHelloVideoVm == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.SayHelloVideoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.SayHelloVideoVM viewModel) {
        // Set before the flag so the scheduled pass reads this view model and moves slot 0 to its
        // getGuideDesc LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.sayHelloVideoVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all field id sets bit 0x1, which makes the next pass re-read the text.
     */
    private boolean onVideoDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VideoData, int fieldId) {
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.SayHelloVideoVM viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null ? viewModel.getGuideDesc() : null
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGuideDesc = null;
        // viewModel.getGuideDesc().getValue()
        java.lang.String viewModelGuideDescGetValue = null;

        // Any of the three bits re-reads the text; with no view model or a null LiveData, null is
        // passed on as the text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getGuideDesc()
                    viewModelGuideDesc = viewModel.getGuideDesc();
                }
                // Slot 0 tracks the current view model's LiveData, and null drops the previous
                // observer.
                updateLiveDataRegistration(0, viewModelGuideDesc);


                if (viewModelGuideDesc != null) {
                    // read viewModel.getGuideDesc().getValue()
                    viewModelGuideDescGetValue = viewModelGuideDesc.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGuideDescGetValue);
        }
        // Example: a guide text change gives dirty 0x1, which updates the text above but skips
        // this block, leaving the listeners as they were.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.tvAction.setOnClickListener(mCallback2);
        }
    }
    /**
     * Id 1 is the back image and id 2 the action text. Both call onViewClick with the clicked
     * view, and a click with no view model set does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SayHelloVideoVM viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onViewClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.lansarex.minemodule.viewModels.SayHelloVideoVM viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.guideDesc
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding (click listeners)
    flag mapping end*/
}
