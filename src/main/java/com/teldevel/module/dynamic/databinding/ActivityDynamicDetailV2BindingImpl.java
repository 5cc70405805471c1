/*
 * Concrete binding for activity_dynamic_detail_v2 that casts the views returned by mapBindings
 * into the base-class fields and tracks dirty state in one long bitmask. The layout binds no
 * expressions of its own. executeBindings only clears the mask and runs the pending bindings of
 * the top title and comment input includes. invalidateAll, hasPendingBindings and
 * setLifecycleOwner forward to those same two children. Bits 0x1, 0x2 and 0x4 follow local fields
 * 0 to 2 as listed in onFieldChange, and 0x8 marks a full invalidation.
 */
package com.teldevel.module.dynamic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.teldevel.module.dynamic.BR;

public class ActivityDynamicDetailV2BindingImpl extends ActivityDynamicDetailV2Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots are set up. Slot 0 is the root LinearLayout, slots 1 and 2 hold the
        // included top title and comment input bindings (per the second array), and slots 3 and 4
        // are the views located by id below.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_title_layout", "comment_message_input"},
            new int[] {1, 2},
            new int[] {cn.lansarex.baseproject.R.layout.top_title_layout,
                com.teldevel.module.dynamic.R.layout.comment_message_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.teldevel.module.dynamic.R.id.refresh, 3);
        sViewsWithIds.put(com.teldevel.module.dynamic.R.id.list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDynamicDetailV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an Object[5] laid out by sIncludes and
        // sViewsWithIds, and the private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDynamicDetailV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
            , (com.teldevel.module.dynamic.databinding.CommentMessageInputBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker on the root LinearLayout, then setRootTag attaches this
        // binding to root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the includes get bound even if
        // no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies outside the three field bits, so a full refresh is distinct from a
                // single child change. The includes are invalidated separately because their flags
                // live in their own objects.
                mDirtyFlags = 0x8L;
        }
        topTitle.invalidateAll();
        commentMessageInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that guards every write to mDirtyFlags, while each child is
            // asked outside it because each guards its own state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTitle.hasPendingBindings()) {
            return true;
        }
        if (commentMessageInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false so the caller knows the
        // variable does not exist in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.teldevel.module.dynamic.viewModel.DynamicDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teldevel.module.dynamic.viewModel.DynamicDetailViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner as this one, so any LiveData in their own
        // expressions is observed against that lifecycle.
        topTitle.setLifecycleOwner(lifecycleOwner);
        commentMessageInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopTitleChanged((cn.lansarex.baseproject.databinding.TopTitleLayoutBinding) object, fieldId);
            case 1 :
                return onCommentInputChanged((com.teldevel.module.dynamic.databinding.CommentMessageInputBinding) object, fieldId);
            case 2 :
                return onViewModelChanged((com.teldevel.module.dynamic.viewModel.DynamicDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTopTitleChanged(cn.lansarex.baseproject.databinding.TopTitleLayoutBinding TopTitle, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit and returns true, which makes
        // the base class schedule a rebind. Any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommentInputChanged(com.teldevel.module.dynamic.databinding.CommentMessageInputBinding CommentInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(com.teldevel.module.dynamic.viewModel.DynamicDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change that arrives while they
            // bind sets a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topTitle);
        executeBindingsOn(commentMessageInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
