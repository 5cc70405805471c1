/*
 * Implements the fate value detail row binding on top of a static table. The table maps four view
 * ids to slots 1 to 4 of the array that mapBindings fills by walking the view tree, and slot 0
 * holds the root RelativeLayout. The constructor passes those slots to the parent's TextView
 * fields, attaches this binding to the root and forces a first rebind. One long of dirty flags,
 * guarded by synchronizing on the binding, records whether a rebind is pending, and
 * executeBindings clears it.
 */
package cn.lansarex.chatroommodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.chatroommodule.BR;
import cn.lansarex.chatroommodule.R;

public class ItemFateValueDetailBindingImpl extends ItemFateValueDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The values are indexes into the bindings array and must match the casts in the private
        // constructor; for example, tv_fate_value_type_score resolves to bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fate_value_type_name, 1);
        sViewsWithIds.put(R.id.tv_fate_value_type_operation, 2);
        sViewsWithIds.put(R.id.tv_fate_value_type_score, 3);
        sViewsWithIds.put(R.id.tv_fate_value_type_score_text, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemFateValueDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root plus the four TextViews that have ids, so indexes 0 to 4 are
        // all valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFateValueDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding uses; setting it marks the binding dirty so
            // requestRebind schedules executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.fateValueDetailVM is accepted, and any other id returns false to show the
        // variable does not belong to this layout.
        if (BR.fateValueDetailVM == variableId) {
            setFateValueDetailVM((cn.lansarex.commlib.model.chatRoom.FateValueDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFateValueDetailVM(@Nullable cn.lansarex.commlib.model.chatRoom.FateValueDetailModel FateValueDetailVM) {
        // Only the field changes here; no dirty bit is set and no rebind is requested.
        this.mFateValueDetailVM = FateValueDetailVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observable is watched and every
        // change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
