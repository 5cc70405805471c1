/*
 * Fills the fields of ViewCallRoomTopMoreBinding from a single pass over an inflated view tree,
 * and tracks whether a rebind is pending. sViewsWithIds gives each view id a slot in the array
 * that mapBindings fills. The constructor then reads those slots back in the parameter order of
 * the parent constructor. executeBindings evaluates nothing, so a rebind only clears mDirtyFlags.
 * That flag is the one piece of state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.commlib.R;

public class ViewCallRoomTopMoreBindingImpl extends ViewCallRoomTopMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indexes the private constructor reads. For example,
     * call_exit_layout is slot 9, and bindings[9] becomes the first view argument, callExitLayout.
     * No id uses slot 0, which holds the root layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.call_mic_layout, 1);
        sViewsWithIds.put(R.id.iv_call_mic, 2);
        sViewsWithIds.put(R.id.tv_call_mic, 3);
        sViewsWithIds.put(R.id.call_speaker_layout, 4);
        sViewsWithIds.put(R.id.iv_call_speaker, 5);
        sViewsWithIds.put(R.id.tv_call_speaker, 6);
        sViewsWithIds.put(R.id.call_report_layout, 7);
        sViewsWithIds.put(R.id.iv_call_report, 8);
        sViewsWithIds.put(R.id.call_exit_layout, 9);
        sViewsWithIds.put(R.id.iv_call_exit, 10);
        sViewsWithIds.put(R.id.tv_call_exit, 11);
    }

    /**
     * The count 12 is one more than the highest slot, 11, so mapBindings has room for slots 0
     * through 11.
     */
    public ViewCallRoomTopMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewCallRoomTopMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on the root view once the lookup has finished. setRootTag then ties this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings has a single pass to run; any nonzero
                // value reads as pending. This overwrites the all-ones initial value, and
                // executeBindings later resets it to 0.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock used by invalidateAll and hasPendingBindings, so once
            // this pass ends hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
