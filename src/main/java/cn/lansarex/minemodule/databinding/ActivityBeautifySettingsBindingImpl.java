/*
 * Wires the beautify-settings layout to its BeautifySettingsVM. The constructor maps three views
 * out of the inflated hierarchy and schedules a first rebind. The view model arrives through
 * setVariable or setViewModel. Dirty bits in dirtyFlags record what changed; executeBindings takes
 * and clears them under the lock and, on the full-invalidate bit, attaches one shared click
 * listener to backImage. Clicks come back through _internalCallbackOnClick, which forwards to the
 * view model's onClick only when one is set.
 */
package cn.lansarex.minemodule.databinding;

import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.BindingVariables;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.generated.callback.ClickListener;
import cn.lansarex.minemodule.viewModels.BeautifySettingsVM;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class ActivityBeautifySettingsBindingImpl extends ActivityBeautifySettingsBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idViewMap;
    static {
        includedLayouts = null;
        // Views with an id but no binding expression are found by id; txCloudVideoView goes to
        // slot 2. Slot 0 is the root and slot 1 is backImage, located through its binding tag.
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.txCloudVideoView, 2);
    }

    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ActivityBeautifySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, idViewMap));
    }

    private ActivityBeautifySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, so onFieldChange
        // never sees a real field.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TXCloudVideoView) bindings[2]);
        this.backImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId on every click, but the callback does not branch on
        // it because backImage is the only clickable view.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means everything must be rebound. It is the only bit executeBindings acts
            // on, so this call is what gets the click listener attached.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.beautifySettingsViewModel == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.BeautifySettingsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.BeautifySettingsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model dirty, but executeBindings reads no view-model data, so
            // this bit alone changes no view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.beautifySettingsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means an invalidation made during the bind
            // queues a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BeautifySettingsVM viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {

            this.backImage.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        cn.lansarex.minemodule.viewModels.BeautifySettingsVM viewModel = mViewModel;

        // The view model is read into a local once, so a setViewModel(null) between the check and
        // the call cannot cause a null dereference.
        viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {



            viewModel.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
