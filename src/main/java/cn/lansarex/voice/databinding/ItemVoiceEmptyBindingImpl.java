/*
 * Binds the item_voice_empty layout, a card whose ConstraintLayout holds an included
 * view_empty_new layout, and passes the EmptyViewModel down to that included binding. setModel
 * marks bit 0x2 and requests a rebind; executeBindings then hands the model to
 * viewEmptyBinding.setViewModel and flushes the included binding in the same pass. Invalidation,
 * pending-binding checks and the lifecycle owner are forwarded to the included binding, so parent
 * and child stay in step.
 */
package cn.lansarex.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.voice.BR;

public class ItemVoiceEmptyBindingImpl extends ItemVoiceEmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots match the three bindings; setIncludes puts view_empty_new inside slot 1, the
        // ConstraintLayout, and stores its binding at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"view_empty_new"},
            new int[] {2},
            new int[] {cn.lansarex.commlib.R.layout.view_empty_new});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemVoiceEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the card root at 0, the ConstraintLayout at 1 and the included binding at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemVoiceEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, observed as field 0.
        super(bindingComponent, root, 1
            , (cn.lansarex.commlib.databinding.ViewEmptyNewBinding) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x4, which is in mask 0x6, so the model is pushed
                // again on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Forwarding ensures the included layout is fully rebound as well, not just this wrapper.
        viewEmptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts as pending here.
        if (viewEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((cn.lansarex.commlib.model.EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable cn.lansarex.commlib.model.EmptyViewModel Model) {
        // The model is not registered for observation, so in this binding it is a new setModel
        // call that triggers a rebind, not changes inside the model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any LiveData it binds follows
        // this item's lifecycle.
        viewEmptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewEmptyBinding((cn.lansarex.commlib.databinding.ViewEmptyNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewEmptyBinding(cn.lansarex.commlib.databinding.ViewEmptyNewBinding ViewEmptyBinding, int fieldId) {
        // Bit 0x1 is not part of mask 0x6, so a change reported by the included binding does not
        // push the model again; executeBindingsOn still runs on every pass.
        if (fieldId == BR._all) {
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
        cn.lansarex.commlib.model.EmptyViewModel model = mModel;

        // Mask 0x6 runs for a new model or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            this.viewEmptyBinding.setViewModel(model);
        }
        // Runs the included binding's pending work now, in the same pass as this binding.
        executeBindingsOn(viewEmptyBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewEmptyBinding
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
