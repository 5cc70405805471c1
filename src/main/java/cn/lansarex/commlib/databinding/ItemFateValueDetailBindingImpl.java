/*
 * Concrete binding for the value-detail row. It keeps the RelativeLayout root in slot 0 and passes
 * the four texts, found by id, in slots 1 to 4 to the superclass. setFateValueDetailModel stores
 * the model without touching the dirty flags or requesting a rebind. executeBindings writes
 * nothing to the views, so the texts keep whatever the layout or a caller put in them.
 */
package cn.lansarex.commlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.model.chatRoom.FateValueDetailModel;

public class ItemFateValueDetailBindingImpl extends ItemFateValueDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four ids map to slots 1 to 4 and slot 0 is left for the root, which is why mapBindings
        // is given a size of 5.
        sViewsWithIds.put(R.id.tv_fate_value_type_name, 1);
        sViewsWithIds.put(R.id.tv_fate_value_type_operation, 2);
        sViewsWithIds.put(R.id.tv_fate_value_type_score, 3);
        sViewsWithIds.put(R.id.tv_fate_value_type_score_text, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemFateValueDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFateValueDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id map order, which matches the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept in its own field and its tag is cleared; it is not one of the views
        // passed to the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // Any other id returns false, so a caller can tell the variable does not belong to this
        // binding.
        if (BR.fateValueDetailModel == variableId) {
            setFateValueDetailModel((FateValueDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFateValueDetailModel(@Nullable FateValueDetailModel FateValueDetailModel) {
        // Only the field changes; hasPendingBindings is unaffected and no rebind is scheduled.
        this.fateValueDetailModel = FateValueDetailModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only effect of a rebind here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything is dirty until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
