/*
 * Binds a SendRecordVM to the recording layout through eight click callbacks: each clickable view
 * gets a ClickListener carrying a number, and _internalCallbackOnClick turns that number into a
 * call to the view model's onClick with the clicked view. Listeners are attached only on a full
 * invalidation, while the view model is read fresh at each click, so replacing the model needs no
 * listener rebind. Dirty bit 0x1 marks the included mTitleBar binding, 0x2 the view model and 0x4
 * a full invalidation. The title bar binding is invalidated, checked, given the lifecycle owner
 * and executed along with this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.generated.callback.ClickListener;

public class ActivitySendRecordingBindingImpl extends ActivitySendRecordingBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots; the top_title_layout include is inside slot 1 and its binding goes to slot 10,
        // which becomes mTitleBar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"top_title_layout"},
            new int[] {10},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Id-only views occupy slots 11 to 20; slots 0 to 9 hold the root, the tagged views and
        // the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_recording_desc, 11);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.no_record_layout, 12);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_recording_tips, 13);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_record_time, 14);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_start_layout, 15);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_record_time2, 16);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view_animation, 17);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.ivRecording, 18);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.imgPause, 19);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.tv_start_record, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener is built once in the constructor and stays attached; its number equals the
     * case in _internalCallbackOnClick that handles it.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySendRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-element array indexed by slot for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySendRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is mTitleBar and id 1 is the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (cn.lansarex.commlib.utils.DiffuseView) bindings[17]
            );
        // Clears the tags that mapBindings used to find these views.
        this.mBtnBack.setTag(null);
        this.mRootLayout.setTag(null);
        this.mIvImage2.setTag(null);
        this.mIvImage3.setTag(null);
        this.mIvImage4.setTag(null);
        this.mIvImage5.setTag(null);
        this.mLayoutLinear.setTag(null);
        this.mIvPause.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mLayoutRelative2.setTag(null);
        // Links root to this binding so binding lookups on that view return it.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        // The listener fields must be assigned first, since the 0x4 pass scheduled here attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 replaces any other bits; it alone makes executeBindings attach listeners.
                mDirtyFlags = 0x4L;
        }
        mTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts.
        if (mTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the sendRecordVM id; other ids return false.
        if (cn.lansarex.minemodule.BindingVariables.sendRecordVM == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.SendRecordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.SendRecordVM ViewModel) {
        // Local id 1, so notifications from the model reach onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x2, which executeBindings does not test; clicks already read mViewModel
            // directly, so the new model takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.sendRecordVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.minemodule.viewModels.SendRecordVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleBar, int fieldId) {
        // Only the _all notification is treated as a change; other field ids return false.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.minemodule.viewModels.SendRecordVM ViewModel, int fieldId) {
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
        // Snapshot and reset under the lock, so changes during this pass raise new bits rather
        // than being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;

        // Example: after the constructor the flags are 0x4 and listeners are attached; a later
        // setViewModel leaves 0x2, and 0x2 & 0x4 = 0, so the listeners already attached stay in
        // place and keep working.
        if ((dirtyFlags & 0x4L) != 0) {

            // Callback numbers do not follow view order; the case comments below name the view
            // each number comes from.
            this.mBtnBack.setOnClickListener(mCallback6);
            this.mIvImage2.setOnClickListener(mCallback8);
            this.mIvImage3.setOnClickListener(mCallback7);
            this.mIvImage4.setOnClickListener(mCallback1);
            this.mIvImage5.setOnClickListener(mCallback4);
            this.mLayoutLinear.setOnClickListener(mCallback2);
            this.mIvPause.setOnClickListener(mCallback5);
            this.mLayoutRelative2.setOnClickListener(mCallback3);
        }
        // The included binding runs its own pending bindings whatever bits were set here.
        executeBindingsOn(mTitleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Every case makes the same call, viewModel.onClick with the clicked view, so the view model
    // tells sources apart by the view, not by sourceId; an unknown sourceId does nothing.
    switch(sourceId) {
        // From mIvImage4 (mCallback1).
        case 1: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            // A null view model turns the click into a no-op.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mLayoutLinear (mCallback2).
        case 2: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mLayoutRelative2 (mCallback3).
        case 3: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mIvImage5 (mCallback4).
        case 4: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mIvPause (mCallback5).
        case 5: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mBtnBack (mCallback6).
        case 6: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mIvImage3 (mCallback7).
        case 7: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
        // From mIvImage2 (mCallback8).
        case 8: {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.lansarex.minemodule.viewModels.SendRecordVM viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.onClick(callbackArg_0);
            }
            break;
        }
    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
