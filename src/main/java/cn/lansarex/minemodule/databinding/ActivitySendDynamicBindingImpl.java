/*
 * Binds a SendDynamicVM to its layout: the constructor takes views from the array mapBindings
 * fills, and setViewModel and change callbacks set bits in mDirtyFlags. executeBindings reads
 * those bits and attaches three click listeners that forward clicks on ivPhotoAdd, ivVideoAdd and
 * the send image to onPickPhotoClick, onVoiceClick and onSendClick. Bit 0x1 stands for the view
 * model, 0x2 for the included topTitleLayout binding and 0x4 for a full invalidation. The included
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed along
 * with this one.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySendDynamicBindingImpl extends ActivitySendDynamicBinding  {

    /**
     * Eight binding slots; the top_title_layout include sits inside slot 0 (the root) and its
     * binding lands in slot 4, which the constructor passes on as topTitleLayout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped from resource id to slot 5, 6 or 7
     * so mapBindings can place them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {4},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.et_edit_dynamic, 5);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.rc_send_message, 6);
        sViewsWithIds.put(cn.lansarex.minemodule.R.id.view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3 is kept privately here rather than passed to the superclass constructor;
     * executeBindings gives it the send click listener.
     */
    @NonNull
    private final android.widget.ImageView mSendButton;
    // listeners
    private OnVoiceClickListenerImpl mVmVoiceClickCbAndroidViewViewOnClickListener;
    private OnSendClickListenerImpl mVmSendBtClickCbAndroidViewViewOnClickListener;
    private OnPickPhotoClickListenerImpl mVmPickPhotoClickCbAndroidViewViewOnClickListener;

    /**
     * Public entry: mapBindings walks root and returns an 8-element array indexed by slot, which
     * the private constructor unpacks.
     */
    public ActivitySendDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySendDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: id 0 is the view model and id 1 is topTitleLayout, matching the
        // cases in onFieldChange; the casts pick slots 5, 1, 2, 6, 4 and 7 in the superclass
        // parameter order.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.ivPhotoAdd.setTag(null);
        this.ivVideoAdd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mSendButton = (android.widget.ImageView) bindings[3];
        this.mSendButton.setTag(null);
        setRootTag(root);
        // Sets 0x4 and schedules the first executeBindings, so listeners get attached even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x4 covers every binding, so other pending bits add nothing.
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
        // Work pending in the included layout counts as pending here too, since executeBindings
        // runs it through executeBindingsOn.
        if (topTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the sendDynamicVM variable id is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (cn.lansarex.minemodule.BindingVariables.sendDynamicVM == variableId) {
            setViewModel((cn.lansarex.minemodule.viewModels.SendDynamicVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.lansarex.minemodule.viewModels.SendDynamicVM Vm) {
        updateRegistration(0, Vm);
        this.viewModel = Vm;
        synchronized(this) {
            // Sets 0x1, which the 0x5 mask in executeBindings picks up, so the listeners get
            // rebound to the new Vm.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.sendDynamicVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((cn.lansarex.minemodule.viewModels.SendDynamicVM) object, fieldId);
            case 1 :
                return onChangeTopTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(cn.lansarex.minemodule.viewModels.SendDynamicVM Vm, int fieldId) {
        // Only the _all notification marks the view model dirty; a notification for a single
        // property returns false because no expression here reads a property.
        if (fieldId == cn.lansarex.minemodule.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitleLayout, int fieldId) {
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
        // Flags are copied and reset under the lock, so a change arriving while bindings run sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.SendDynamicVM vm = viewModel;
        OnVoiceClickListenerImpl vmVoiceClickCbAndroidViewViewOnClickListener = null;
        OnSendClickListenerImpl vmSendBtClickCbAndroidViewViewOnClickListener = null;
        OnPickPhotoClickListenerImpl vmPickPhotoClickCbAndroidViewViewOnClickListener = null;

        // Mask 0x5 covers the view model bit and the full-invalidation bit; for example
        // setViewModel leaves 0x1, and 0x1 & 0x5 = 1, while a title-only change leaves 0x2, and
        // 0x2 & 0x5 = 0, so the listeners are untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                if (vm != null) {
                    // listener objects are created once and rebound to the current vm
                    if (mVmVoiceClickCbAndroidViewViewOnClickListener == null) {
                        mVmVoiceClickCbAndroidViewViewOnClickListener = new OnVoiceClickListenerImpl();
                    }
                    vmVoiceClickCbAndroidViewViewOnClickListener = mVmVoiceClickCbAndroidViewViewOnClickListener.setValue(vm);
                    if (mVmSendBtClickCbAndroidViewViewOnClickListener == null) {
                        mVmSendBtClickCbAndroidViewViewOnClickListener = new OnSendClickListenerImpl();
                    }
                    vmSendBtClickCbAndroidViewViewOnClickListener = mVmSendBtClickCbAndroidViewViewOnClickListener.setValue(vm);
                    if (mVmPickPhotoClickCbAndroidViewViewOnClickListener == null) {
                        mVmPickPhotoClickCbAndroidViewViewOnClickListener = new OnPickPhotoClickListenerImpl();
                    }
                    vmPickPhotoClickCbAndroidViewViewOnClickListener = mVmPickPhotoClickCbAndroidViewViewOnClickListener.setValue(vm);
                }
        }
        // Same mask as above; when vm was null, the null locals remove any earlier click listeners
        // from all three views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivPhotoAdd.setOnClickListener(vmPickPhotoClickCbAndroidViewViewOnClickListener);
            this.ivVideoAdd.setOnClickListener(vmVoiceClickCbAndroidViewViewOnClickListener);
            this.mSendButton.setOnClickListener(vmSendBtClickCbAndroidViewViewOnClickListener);
        }
        executeBindingsOn(topTitleLayout);
    }
    // Listener Stub Implementations
    public static class OnVoiceClickListenerImpl implements android.view.View.OnClickListener{
        private cn.lansarex.minemodule.viewModels.SendDynamicVM mValue;

        /**
         * Returns null for a null value, so the caller passes null to setOnClickListener instead
         * of a listener with nothing to call.
         */
        public OnVoiceClickListenerImpl setValue(cn.lansarex.minemodule.viewModels.SendDynamicVM value) {
            mValue = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reads mValue at click time, so it reaches whichever view model the last setValue
            // stored.
            mValue.onVoiceClick(arg0); 
        }
    }
    public static class OnSendClickListenerImpl implements android.view.View.OnClickListener{
        private cn.lansarex.minemodule.viewModels.SendDynamicVM mValue;

        public OnSendClickListenerImpl setValue(cn.lansarex.minemodule.viewModels.SendDynamicVM value) {
            mValue = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mValue.onSendClick(arg0); 
        }
    }
    public static class OnPickPhotoClickListenerImpl implements android.view.View.OnClickListener{
        private cn.lansarex.minemodule.viewModels.SendDynamicVM mValue;

        public OnPickPhotoClickListenerImpl setValue(cn.lansarex.minemodule.viewModels.SendDynamicVM value) {
            mValue = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            mValue.onPickPhotoClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
