/*
 * Concrete binding for the dissolution layout that wires one click path: a ClickListener on
 * btnComplete calls handleClick, which forwards to the current vm's onCompleteClick. The dirty
 * mask uses 0x1 for a vm assignment and 0x2 for full invalidation. The vm is not registered as an
 * observable, so onFieldChange reports nothing, and only setVm or invalidateAll mark the binding
 * dirty.
 */
package cn.lansarex.chatroommodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.viewModels.ChatRoomDissolutionVM;

public class ActivityChatRoomDissolutionBindingImpl extends ActivityChatRoomDissolutionBinding implements cn.lansarex.chatroommodule.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots in the array mapBindings fills: 0 is the root, 1 is btnComplete found by its tag,
        // and 2 and 3 are tvDesc and roomRecycler found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.roomRecycler, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // Pending-change bits; cleared in executeBindings
    private long mDirtyFlags = -1L;

    public ActivityChatRoomDissolutionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomDissolutionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; the indexes here must match the id
        // map above.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnComplete.setTag(null);
        setRootTag(root);
        // Source id 1 is passed to handleClick, which ignores it because only one view uses this
        // listener.
        clickListener = new cn.lansarex.chatroommodule.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // The accepted id is BR.dissolutionVm, so a call with any other id, BR.vm included,
        // returns false.
        if (BR.dissolutionVm == variableId) {
            setVm((ChatRoomDissolutionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ChatRoomDissolutionVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under dissolutionVm, then schedules executeBindings.
        notifyPropertyChanged(BR.dissolutionVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatRoomDissolutionVM vm = this.vm;
        // invalidateAll leaves 0x2 after construction, so the first pass sets the listener. A
        // later setVm sets only 0x1 and skips this, yet clicks still reach the new vm because
        // handleClick reads this.vm each time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnComplete.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        boolean vmJavaLangObjectNull = false;
        ChatRoomDissolutionVM vm = this.vm;
        // Clicks before setVm, or after setVm(null), do nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onCompleteClick(callbackArg_0);
        }
    }

    }
