/*
 * Binds the say-hello screen's views to a SayHelloViewModel. Three text views are shown or hidden
 * from the view model's config LiveData, and four text views send their clicks back to the view
 * model. setVm or a LiveData change sets bits in mDirtyFlags and asks for a rebind;
 * executeBindings then takes and clears those bits under the lock and applies only the parts they
 * cover. Clicks go through ClickListener objects created once in the constructor, each carrying a
 * small id that onClick switches on.
 */
package cn.lansarex.minemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.minemodule.R;

public class ActivitySayHelloBindingImpl extends ActivitySayHelloBinding implements cn.lansarex.minemodule.binding.callback.ClickListener.ClickCallback {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at these
        // slots of the bindings array: the title bar at 8 and tvVideoNone at 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTitleBar, 8);
        sViewsWithIds.put(R.id.tvVideoNone, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySayHelloBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once and collects ten views into an array indexed 0 to 9;
        // the private constructor then picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySayHelloBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding keeps; slot 0 holds the config
        // LiveData. bindings[8] and bindings[9] come from the id table in the static block.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (cn.lansarex.commlib.ui.TitleBarLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.tvHelloCancel.setTag(null);
        this.tvHelloRecord.setTag(null);
        this.tvHelloSend.setTag(null);
        this.tvHelloSubtitle.setTag(null);
        this.tvHelloTip1.setTag(null);
        this.tvHelloTip2.setTag(null);
        this.tvHelloCount.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 3);
        mCallback4 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 4);
        mCallback1 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 1);
        mCallback2 = new cn.lansarex.minemodule.binding.callback.ClickListener(this, 2);
        // Must come last: it sets the initial flag and schedules the first executeBindings, which
        // needs the listeners above to exist.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x4 instead of OR-ing. This is enough because 0x4 alone passes the
     * 0x7 test in executeBindings, so the pass re-reads the view model and its LiveData as well as
     * re-attaching the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change being recorded and
     * executeBindings clearing the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the sayHelloVm variable id and returns false for any other id; a value of
     * another type under that id fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.lansarex.minemodule.BindingVariables.sayHelloVm == variableId) {
            setVm((cn.lansarex.minemodule.viewModels.SayHelloViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag so the pass that the flag triggers reads the new view
     * model. Setting 0x2 makes the next pass call getSayHelloConfig again and move the LiveData
     * observer to the new instance.
     */
    @Override
    public void setVm(@Nullable cn.lansarex.minemodule.viewModels.SayHelloViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.lansarex.minemodule.BindingVariables.sayHelloVm);
        super.requestRebind();
    }

    /**
     * Called when an observed slot reports a change. Slot 0 is the config LiveData registered in
     * executeBindings, and any other slot is ignored. Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onConfigChanged((androidx.lifecycle.MutableLiveData<cn.lansarex.commlib.model.SayHelloConfigModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all field id counts as a change of the LiveData value; it sets bit 0x1 so the next
     * pass recomputes the visibilities.
     */
    private boolean onConfigChanged(androidx.lifecycle.MutableLiveData<cn.lansarex.commlib.model.SayHelloConfigModel> Config, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change recorded during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.minemodule.viewModels.SayHelloViewModel vm = this.mVm;
        // localize variables for thread safety
        // vm != null ? vm.getSayHelloConfig() : null
        androidx.lifecycle.MutableLiveData<cn.lansarex.commlib.model.SayHelloConfigModel> vmSayHelloConfig = null;
        // vm.getSayHelloConfig().getValue().getPhotoNotify()
        boolean vmSayHelloConfigValuePhotoNotify = false;
        // vm.getSayHelloConfig().getValue().getVoiceNotify()
        boolean vmSayHelloConfigValueVoiceNotify = false;
        // vm.getSayHelloConfig().getValue()
        cn.lansarex.commlib.model.SayHelloConfigModel vmSayHelloConfigValue = null;
        // vm.getSayHelloConfig().getValue().getTextNotify()
        boolean vmSayHelloConfigValueTextNotify = false;

        // Any of the three bits re-reads the config. With a null vm or a null config value, every
        // flag stays false, and false is what gets applied.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.getSayHelloConfig()
                    vmSayHelloConfig = vm.getSayHelloConfig();
                }
                // Keeps slot 0 observing the current vm's LiveData; passing null when vm is null
                // drops the old observer.
                updateLiveDataRegistration(0, vmSayHelloConfig);


                if (vmSayHelloConfig != null) {
                    // read vm.getSayHelloConfig().getValue()
                    vmSayHelloConfigValue = vmSayHelloConfig.getValue();
                }


                if (vmSayHelloConfigValue != null) {
                    // read vm.getSayHelloConfig().getValue().getPhotoNotify()
                    vmSayHelloConfigValuePhotoNotify = vmSayHelloConfigValue.getPhotoNotify();
                    // read vm.getSayHelloConfig().getValue().getVoiceNotify()
                    vmSayHelloConfigValueVoiceNotify = vmSayHelloConfigValue.getVoiceNotify();
                    // read vm.getSayHelloConfig().getValue().getTextNotify()
                    vmSayHelloConfigValueTextNotify = vmSayHelloConfigValue.getTextNotify();
                }
        }
        // Only the initial pass or an invalidateAll pass re-attaches the click listeners. For
        // example, a config change gives dirty 0x1, which passes the 0x7 test but not this one.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvHelloCancel.setOnClickListener(mCallback1);
            this.tvHelloSend.setOnClickListener(mCallback2);
            this.tvHelloTip1.setOnClickListener(mCallback3);
            this.tvHelloCount.setOnClickListener(mCallback4);
        }
        // voiceNotify drives tvHelloRecord, photoNotify drives tvHelloSubtitle and textNotify
        // drives tvHelloTip2.
        if ((dirtyFlags & 0x7L) != 0) {

            cn.lansarex.commlib.binding.ImageUtils.setVisible(this.tvHelloRecord, vmSayHelloConfigValueVoiceNotify);
            cn.lansarex.commlib.binding.ImageUtils.setVisible(this.tvHelloSubtitle, vmSayHelloConfigValuePhotoNotify);
            cn.lansarex.commlib.binding.ImageUtils.setVisible(this.tvHelloTip2, vmSayHelloConfigValueTextNotify);
        }
    }
    /**
     * All four cases call onViewClick with the clicked view, so the view model tells the buttons
     * apart by the view. With no view model set, a click does nothing, and an id outside 1 to 4
     * matches no case.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.lansarex.minemodule.viewModels.SayHelloViewModel vm = this.mVm;



                // this.mVm is read once into a local, so a concurrent setVm cannot null it between
                // the check and the call.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.lansarex.minemodule.viewModels.SayHelloViewModel vm = this.mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.lansarex.minemodule.viewModels.SayHelloViewModel vm = this.mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                cn.lansarex.minemodule.viewModels.SayHelloViewModel vm = this.mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sayHelloConfig
        flag 1 (0x2L): vm
        flag 2 (0x4L): initial binding (click listeners)
    flag mapping end*/
}
