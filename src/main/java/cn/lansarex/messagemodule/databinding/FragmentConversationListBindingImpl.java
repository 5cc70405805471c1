/*
 * Concrete binding for the conversation list fragment. It maps the inflated views into the
 * parent's fields and wires a click on the no-network row to the list view model's onRefresh. It
 * also forwards lifecycle, invalidation and pending-work queries to the three included bindings.
 * Setters and field-change callbacks set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, attaches the click listener only on a full
 * invalidate (bit 0x10), and then flushes each included binding. Clicks arrive as
 * _internalCallbackOnClick, which reads the current view model at click time.
 */
package cn.lansarex.messagemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.BR;

public class FragmentConversationListBindingImpl extends FragmentConversationListBinding implements cn.lansarex.messagemodule.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has nine slots: 0 to 2 are the root, a LinearLayout and a RelativeLayout; 3,
        // 7 and 8 are the views with ids; 4 to 6 are the included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The push banner is included inside the view in slot 1, and its binding lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"view_chat_push_top"},
            new int[] {4},
            new int[] {cn.lansarex.commlib.R.layout.view_chat_push_top});
        // The empty-view and no-network layouts are both included inside the view in slot 2, and
        // land in slots 5 and 6 in that order.
        sIncludes.setIncludes(2, 
            new String[] {"layout_empty_view", "layout_no_network_view"},
            new int[] {5, 6},
            new int[] {R.layout.layout_empty_view, R.layout.layout_no_network_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_not_net, 3);
        sViewsWithIds.put(R.id.swipe, 7);
        sViewsWithIds.put(R.id.fragment_conversation_list, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentConversationListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentConversationListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields to observe match the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (cn.lansarex.messagemodule.databinding.LayoutEmptyViewBinding) bindings[5]
            , (cn.lansarex.messagemodule.databinding.LayoutNoNetworkViewBinding) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (cn.lansarex.commlib.databinding.ViewChatPushTopBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new cn.lansarex.messagemodule.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-invalidate bit, the only bit executeBindings tests, so this ensures
            // the listener is attached on the next pass.
            mDirtyFlags = 0x10L;
        }
        viewChatPushTop.invalidateAll();
        layoutEmptyView.invalidateAll();
        layoutNoNetworkView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order, and the first nested binding with pending work makes the answer true.
        if (viewChatPushTop.hasPendingBindings()) {
            return true;
        }
        if (layoutEmptyView.hasPendingBindings()) {
            return true;
        }
        if (layoutNoNetworkView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.MessageConversationListVM == variableId) {
            setMessageConversationListVM((cn.lansarex.messagemodule.viewModels.MessageConversationListVM) variable);
        }
        else {
            // An unknown variable id is reported as not set, so the caller can tell it does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageConversationListVM(@Nullable cn.lansarex.messagemodule.viewModels.MessageConversationListVM MessageConversationListVM) {
        // Observes the new model under local field id 1 and drops any previous registration, so a
        // whole-object change it reports reaches onChangeMessageConversationListVM.
        updateRegistration(1, MessageConversationListVM);
        this.mMessageConversationListVM = MessageConversationListVM;
        synchronized(this) {
            // Bit 0x2 marks the model dirty, but executeBindings tests only 0x10. Setting the
            // model therefore schedules a pass that only flushes the nested bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.MessageConversationListVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so the observed data follows the fragment's
        // lifecycle.
        viewChatPushTop.setLifecycleOwner(lifecycleOwner);
        layoutEmptyView.setLifecycleOwner(lifecycleOwner);
        layoutNoNetworkView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewChatPushTop((cn.lansarex.commlib.databinding.ViewChatPushTopBinding) object, fieldId);
            case 1 :
                return onChangeMessageConversationListVM((cn.lansarex.messagemodule.viewModels.MessageConversationListVM) object, fieldId);
            case 2 :
                return onChangeLayoutEmptyView((cn.lansarex.messagemodule.databinding.LayoutEmptyViewBinding) object, fieldId);
            case 3 :
                return onChangeLayoutNoNetworkView((cn.lansarex.messagemodule.databinding.LayoutNoNetworkViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewChatPushTop(cn.lansarex.commlib.databinding.ViewChatPushTopBinding ViewChatPushTop, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag. Single-property ids return false and
        // request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageConversationListVM(cn.lansarex.messagemodule.viewModels.MessageConversationListVM MessageConversationListVM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutEmptyView(cn.lansarex.messagemodule.databinding.LayoutEmptyViewBinding LayoutEmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoNetworkView(cn.lansarex.messagemodule.databinding.LayoutNoNetworkViewBinding LayoutNoNetworkView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.messagemodule.viewModels.MessageConversationListVM messageConversationListVM = mMessageConversationListVM;
        // For example, dirty 0x2 after setMessageConversationListVM skips this branch, while 0x10
        // from invalidateAll enters it.
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener looks up the view model only when clicked, so attaching it once still
            // reaches a model set later.
            this.rlNotNet.setOnClickListener(mCallback4);
        }
        // Included bindings are flushed after this binding's own work, in the same order they are
        // invalidated.
        executeBindingsOn(viewChatPushTop);
        executeBindingsOn(layoutEmptyView);
        executeBindingsOn(layoutNoNetworkView);
    }
    /**
     * The shared click listener calls this method. sourceId is not checked, because only one
     * callback with id 1 exists. The model is read into a local once, so the null check and the
     * call see the same object.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // messageConversationListVM != null
        boolean messageConversationListVMJavaLangObjectNull = false;
        // messageConversationListVM
        cn.lansarex.messagemodule.viewModels.MessageConversationListVM messageConversationListVM = mMessageConversationListVM;



        messageConversationListVMJavaLangObjectNull = (messageConversationListVM) != (null);
        // With no view model set, the click does nothing.
        if (messageConversationListVMJavaLangObjectNull) {


            messageConversationListVM.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewChatPushTop
        flag 1 (0x2L): MessageConversationListVM
        flag 2 (0x4L): layoutEmptyView
        flag 3 (0x8L): layoutNoNetworkView
        flag 4 (0x10L): null
    flag mapping end*/
}
