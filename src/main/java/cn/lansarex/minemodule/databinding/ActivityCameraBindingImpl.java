/*
 * Concrete camera binding that maps four views, observes the CameraVM and routes the takePhoto
 * button's clicks to the view model. setViewModel registers the view model as observed field 0,
 * stores it and schedules a rebind. executeBindings clears the dirty bits and attaches the click
 * listener only on a full invalidate. When the button is tapped, _internalCallbackOnClick forwards
 * the view to the view model's onClick if one is set.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.widgets.CameraSurfaceView;
import cn.lansarex.commlib.widgets.CameraTopRectView;
import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.generated.callback.ClickListener;

public class ActivityCameraBindingImpl extends ActivityCameraBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idViewMap;
    static {
        includedLayouts = null;
        idViewMap = new SparseIntArray();
        // Views without binding expressions are found by id: cameraSurfaceView goes to slot 2 and
        // rectOnCamera to slot 3. Slot 0 is the root, and slot 1 is takePhoto, located through its
        // binding tag because it carries the click binding.
        idViewMap.put(R.id.cameraSurfaceView, 2);
        idViewMap.put(R.id.rectOnCamera, 3);
    }

  
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1;

    public ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, idViewMap));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field, slot 0, which setViewModel registers for the view model.
        super(bindingComponent, root, 1
            , (CameraSurfaceView) bindings[2]
            , (CameraTopRectView) bindings[3]
            , (Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takePhoto.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; bit 0x1 belongs to the view model.
                mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.cameraViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.CameraVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((cn.lansarex.minemodule.viewModels.CameraVM) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(cn.lansarex.minemodule.viewModels.CameraVM ViewModel, int fieldId) {
        // Only a whole-object change dirties the binding; a change to a single bindable property
        // returns false and triggers no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.CameraVM ViewModel) {
        // Moves the change listener from any previous view model to this one, so its change
        // notifications reach onFieldChange as field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.cameraViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.CameraVM viewModel = mViewModel;
        // The listener is set only on a full invalidate, which the constructor triggers. A
        // view-model change alone (bit 0x1) leaves it in place, since it forwards to whichever
        // view model is current at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.takePhoto.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.lansarex.minemodule.viewModels.CameraVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Checking a local copy means a view model cleared between the check and the call is never
        // dereferenced.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick(callbackArg_0);
        }
    }
}
