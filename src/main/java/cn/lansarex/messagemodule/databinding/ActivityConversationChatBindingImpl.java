/*
 * Concrete binding for the chat screen. It maps the inflated views into the fields of its abstract
 * parent and pushes the title view model into the included title layout. The constructor locates
 * the views once through mapBindings, using the static include and id tables, and then calls
 * invalidateAll to schedule the first pass. Setters and field-change callbacks OR bits into
 * mDirtyFlags under the object lock. executeBindings takes and clears those bits, applies the
 * title when bit 0x4 or 0x8 is set, and then flushes the nested title binding.
 */
package cn.lansarex.messagemodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.messagemodule.R;
import cn.lansarex.messagemodule.BR;

public class ActivityConversationChatBindingImpl extends ActivityConversationChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has five slots: 0 is the root, 1 is the included title layout, and 2 to 4 are
        // the views with ids. The same count of 5 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The title layout is included directly under the root (index 0), and its binding lands in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout"},
            new int[] {1},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout});
        // Maps each view id to the slot its view fills: view_line to 2, view_conversation_chat to
        // 3, fate_value_view to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.view_conversation_chat, 3);
        sViewsWithIds.put(R.id.fate_value_view, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConversationChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityConversationChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields to observe match the two cases in onFieldChange. Each array slot is
        // cast to the type the parent constructor expects.
        super(bindingComponent, root, 2
            , (cn.lansarex.chatroommodule.widget.FateValueDescView) bindings[4]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the inflated root carried, which mapBindings used to recognise it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind() on the same view can return it.
        setRootTag(root);
        // Schedules the first binding pass. No title is applied before it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: it replaces any pending bits with the
            // full-invalidate bit 0x8, which the 0xc mask in executeBindings includes.
            mDirtyFlags = 0x8L;
        }
        // The nested title binding is invalidated too, so its own views refresh on the next pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending work for this screen.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves this false, so the caller can tell the variable does not
        // belong to this layout. A known id with a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.titleModel == variableId) {
            setTitleModel((cn.lansarex.baseproject.base.viewModels.TopTitleViewModel) variable);
        }
        else if (BR.MessageConversationChatVM == variableId) {
            setMessageConversationChatVM((cn.lansarex.messagemodule.viewModels.MessageConversationChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleModel(@Nullable cn.lansarex.baseproject.base.viewModels.TopTitleViewModel TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            // Bit 0x4 marks the title model dirty, and it falls inside the 0xc mask checked in
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleModel);
        super.requestRebind();
    }
    @Override
    public void setMessageConversationChatVM(@Nullable cn.lansarex.messagemodule.viewModels.MessageConversationChatVM MessageConversationChatVM) {
        // The value is only stored. No dirty bit is set and no rebind is requested, so changing it
        // alone starts no binding pass.
        this.mMessageConversationChatVM = MessageConversationChatVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the title layout's observed data follows this screen's
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are handled. Any other id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeMessageConversationChatVM((cn.lansarex.messagemodule.viewModels.MessageConversationChatVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag. A change to any single property
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageConversationChatVM(cn.lansarex.messagemodule.viewModels.MessageConversationChatVM MessageConversationChatVM, int fieldId) {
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
            // Copying and clearing under the lock means flags set while this pass runs stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.lansarex.baseproject.base.viewModels.TopTitleViewModel titleModel = mTitleModel;
        // The 0xc mask is 0x4 (title model set) plus 0x8 (full invalidate). For example, dirty 0x1
        // from a title layout change skips setTitle, while 0x4 or 0x8 applies it.
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleLayout.setTitle(titleModel);
        }
        // Runs the included binding's pending work after setTitle, so it sees the new model.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): MessageConversationChatVM
        flag 2 (0x4L): titleModel
        flag 3 (0x8L): null
    flag mapping end*/
}
