/*
 * Binds the real-name authentication screen's views to a RealNameAuthenticationVM and sends the
 * submit button and one text view's taps to it. The constructor maps the tagged views, keeps the
 * two bound views that have no public field, makes two ClickListener objects and invalidates
 * everything, so the first executeBindings sets those listeners once. Dirty flags, guarded by
 * synchronized(this), link the setters and change callbacks to executeBindings. The title bar
 * include is invalidated, rebound and given the lifecycle owner together with this binding.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.baseproject.R;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class ActivityRealNameAuthenticationBindingImpl extends ActivityRealNameAuthenticationBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: index 0 is the root RelativeLayout, which holds top_title_layout at
        // index 3; indices 1 and 2 are tagged views, and 4 to 11 come from plain ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {3},
            new int[] {R.layout.top_title_layout});
        // Views found only by id, with no expressions, go to slots 4 to 11 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.des_top, 4);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.et_name, 5);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.et_idcard, 6);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.rl_success, 7);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.iv_success_icon, 8);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.tv_success_top, 9);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.tv_success_bottom, 10);
        sViewsWithIds.put(cn.lansarex.chatroommodule.R.id.view_placeholder, 11);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The root and the clickable text view at index 2 are kept here because the parent class has
     * no field for them.
     */
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Built once in the constructor and set on the views on the first bind only.
     */
    private final View.OnClickListener mCallback3;

    public ActivityRealNameAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRealNameAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the title bar binding and local field 1 is the view model, matching
        // updateRegistration(1, ...) and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Removes the binding tags from the three tagged views after mapBindings has used them.
        this.submitButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with just 0x4, the one-time listener flag.
                mDirtyFlags = 0x4L;
        }
        topTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The pending state of the title bar include counts as this binding's own.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable accepted; for any other id this returns false and does
        // nothing.
        if (BR.viewModel == variableId) {
            setViewModel((cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM ViewModel) {
        // Observes the new model as local field 1 and drops any earlier registration in that slot.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include receives the same lifecycle owner, so its LiveData observers follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the include and field 1 the view model, the reverse of the matching-normal
        // binding, so flag bits 0x1 and 0x2 also swap meaning.
        switch (localFieldId) {
            case 0 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM ViewModel, int fieldId) {
        // Only a BR._all change sets 0x2; single-property changes fall through to false, since no
        // expression here reads them.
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
            // Takes the flags and resets them under the lock, so changes that arrive while views
            // are updated start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM viewModel = mViewModel;

        // Set only when 0x4 is present, which happens after invalidateAll; setViewModel alone
        // yields 0x2 and leaves the listeners as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // Brings the title bar include up to date in the same pass.
        executeBindingsOn(topTitleLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at tap time, so taps made while no model is set are ignored.
        cn.lansarex.chatroommodule.viewModels.RealNameAuthenticationVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        switch(sourceId) {
            // Case 2 is the text view at index 2 (mCallback2) and case 1 is submitButton
            // (mCallback3).
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTextClick();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topTitleLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
