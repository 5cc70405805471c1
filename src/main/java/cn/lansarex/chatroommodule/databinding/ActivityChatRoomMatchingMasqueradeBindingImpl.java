/*
 * Concrete binding for the matching-masquerade layout that routes ivCancel clicks to the vm's
 * cancelMatching and keeps the included top title in step. The dirty mask has three bits: 0x1 for
 * a vm assignment or change, 0x2 for a top title change and 0x4 for full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * topTitle as well, so the nested binding is refreshed alongside this one.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.viewModels.ChatRoomMatchingMasqueradeVM;

public class ActivityChatRoomMatchingMasqueradeBindingImpl extends ActivityChatRoomMatchingMasqueradeBinding implements cn.lansarex.chatroommodule.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; the include inside the root view puts top_title_layout in slot 2, so
        // bindings[2] holds a binding object rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Ids map to slots 3 to 7; slot 1, ivCancel, is absent here and is found by its tag, which
        // the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_matching_content, 3);
        sViewsWithIds.put(R.id.rl_center_img, 4);
        sViewsWithIds.put(R.id.iv_center_avatar, 5);
        sViewsWithIds.put(R.id.matching_animation, 6);
        sViewsWithIds.put(R.id.matching_des, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // Pending-change bits; cleared in executeBindings
    private long mDirtyFlags = -1L;

    public ActivityChatRoomMatchingMasqueradeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomMatchingMasqueradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // onFieldChange maps local field 0 to vm and local field 1 to topTitle, hence a count of
        // 2.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (cn.lansarex.effectlib.views.DynamicImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivCancel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new cn.lansarex.chatroommodule.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the full-refresh bit and invalidates the nested
            // binding before scheduling a rebind.
            mDirtyFlags = 0x4L;
        }
        topTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding can be dirty while this mask is clear, so both are checked.
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.matchingMasqueradeVm == variableId) {
            setVm((ChatRoomMatchingMasqueradeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ChatRoomMatchingMasqueradeVM Vm) {
        // Moves the slot-0 observation from the previous vm to the new one, so onVmChange hears
        // only from the current model; null drops it.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.matchingMasqueradeVm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner.
        topTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmChange((ChatRoomMatchingMasqueradeVM) object, fieldId);
            case 1 :
                return onTopTitleChange((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onVmChange(ChatRoomMatchingMasqueradeVM Vm, int fieldId) {
        // Only BR._all marks dirty; executeBindings reads no vm property, so single-property
        // changes need no work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopTitleChange(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatRoomMatchingMasqueradeVM vm = this.vm;
        // Runs only on full invalidation, which the constructor triggers once; the 0x1 bit from
        // setVm does not re-attach the listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivCancel.setOnClickListener(clickListener);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own.
        executeBindingsOn(topTitle);
    }
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        ChatRoomMatchingMasqueradeVM vm = this.vm;
        boolean vmJavaLangObjectNull = false;
        // Reads vm once so the check and the call use one instance; a click before any setVm does
        // nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.cancelMatching();
        }
    }

    }
