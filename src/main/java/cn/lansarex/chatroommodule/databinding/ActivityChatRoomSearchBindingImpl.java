/*
 * Concrete binding for the search screen: it locates its views, attaches four click listeners once
 * and routes every click to the search view model. The constructor maps views into a 12-slot array
 * and hands them to the parent constructor. It then calls invalidateAll, which marks the listener
 * bit and schedules executeBindings. setVm registers the model in observable slot 0 and marks the
 * vm bit. executeBindings clears both bits but acts only on the listener bit, and mDirtyFlags is
 * the shared state guarded by synchronized(this).
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;
import cn.lansarex.chatroommodule.listener.ClickListener;

public class ActivityChatRoomSearchBindingImpl extends ActivityChatRoomSearchBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings resolves every slot from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 through 11 of the bindings array; slots 0 to 4 are not listed
        // here and are the views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 5);
        sViewsWithIds.put(R.id.ev_search, 6);
        sViewsWithIds.put(R.id.search_history, 7);
        sViewsWithIds.put(R.id.search_history_layout, 8);
        sViewsWithIds.put(R.id.search_history_list, 9);
        sViewsWithIds.put(R.id.search_tab_view, 10);
        sViewsWithIds.put(R.id.search_content, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnClick2;
    /**
     * Each listener is created once in the constructor with a source id that matches a case in
     * handleClick, and is attached in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnClick3;
    @Nullable
    private final android.view.View.OnClickListener mOnClick1;
    @Nullable
    private final android.view.View.OnClickListener mOnClick4;

    /**
     * Asks mapBindings for 12 slots, enough for every index used below, 0 through 11.
     */
    public ActivityChatRoomSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityChatRoomSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setVm uses as slot 0. Each cast must match the
        // view type at its slot; for example, slot 6 is the EditText for ev_search.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (cn.lansarex.commlib.widgets.ZFlowLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (cn.lansarex.commlib.widgets.HorizontalSearchTabView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the five views held in slots 0 to 4 now that they are stored in
        // fields.
        this.ivClear.setTag(null);
        this.ivSearch.setTag(null);
        this.ivBack.setTag(null);
        this.headerLayout.setTag(null);
        this.tvCancel.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        mOnClick2 = new ClickListener(this, 2);
        mOnClick3 = new ClickListener(this, 3);
        mOnClick1 = new ClickListener(this, 1);
        mOnClick4 = new ClickListener(this, 4);
        // Runs last, after all listeners exist, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the initial all-ones value becomes just 0x2, which also
                // drops any pending vm bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, vm (0x1) or listener (0x2), counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.vm id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            setVm((cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM Vm) {
        // Moves observation in slot 0 to the new model and drops the previous one; a null model
        // just stops observing.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            // Marks the vm bit. executeBindings reads no views from the model, so the rebind that
            // follows changes nothing visible, while handleClick uses the new model on the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onVmChange((cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM) object, fieldId);
        }
        return false;
    }
    private boolean onVmChange(cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM Vm, int fieldId) {
        // Only a whole-object change marks the model dirty; a change to a single property returns
        // false and schedules nothing.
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
            // Snapshot and clear under the lock, so bits set while views are being updated stay in
            // mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM vm = this.vm;
        // Only the listener bit triggers work. Trace: the constructor sets 0x2, so the first pass
        // attaches four listeners; a later setVm sets 0x1, and the next pass skips this block.
        if (((dirtyFlags & 0x2L) != 0)) {

            this.ivClear.setOnClickListener(mOnClick2);
            this.ivSearch.setOnClickListener(mOnClick4);
            this.ivBack.setOnClickListener(mOnClick1);
            this.tvCancel.setOnClickListener(mOnClick3);
        }
    }

    /**
     * Called with the source id of the listener that fired; when no model is set, every click does
     * nothing.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.lansarex.chatroommodule.viewModels.ChatRoomSearchVM vm = this.vm;



        // Ids 1 to 4 come from the back, clear, cancel and search views, and every case passes the
        // clicked view to the same onViewClick, so the model must tell them apart itself. An
        // unknown id matches no case and does nothing.
        switch (sourceId) {
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onViewClick(callbackArg_0);
                }
                break;
            }
            case 4: {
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
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
